/*
 * Declares one generic method that takes an Observable and returns one of the same element type.
 */
package com.dranoto.vahoo.ui.base;

import rx.Observable;

public interface LifecycleBinder {
    <T> Observable<T> bindUntilDestroy(Observable<T> source);
}
