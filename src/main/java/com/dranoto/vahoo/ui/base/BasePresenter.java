/*
 * Holds the attached view from attach until detach; getView returns null outside that span.
 */
package com.dranoto.vahoo.ui.base;

public class BasePresenter<T extends LifecycleBinder> {
    private T view;

    public void detach() {
        this.view = null;
    }

    public void attach(T view){
        this.view = view;
    }

    public T getView() {
        return view;
    }
}
