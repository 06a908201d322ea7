package com.dranoto.vahoo.ui.main.foot;

import com.dranoto.vahoo.ui.base.LifecycleBinder;

/**
 * View contract of the foot tab: the foot model bytes and load errors arrive here.
 */
public interface FootView extends LifecycleBinder {

    void onModelLoaded(byte[] modelData);

    /**
     * isLeft tells the left model ("0") from the right one ("1").
     */
    void onModelDownloaded(byte[] modelData, boolean isLeft);

    /**
     * As FootPresenter fills it, errorType is an HTTP status code or an exception's simple class
     * name.
     */
    void onError3(String errorMessage, String errorType);
}
