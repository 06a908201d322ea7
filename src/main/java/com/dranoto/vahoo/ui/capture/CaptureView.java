/*
 * Callbacks that CapturePresenter uses to report server results back to the scanning screen.
 */
package com.dranoto.vahoo.ui.capture;

import com.dranoto.vahoo.ui.base.LifecycleBinder;

public interface CaptureView extends LifecycleBinder {
    void onScanSuccess(final String data);
    void onScanFailure(final String message);
    void onError(Throwable e);
}
