/*
 * Event with an integer code, untyped data and an integer target; BaseApplication repackages each
 * one into an EventMessage.
 */
package com.app.lib.event;

public class AppEvent {
    public int code;
    public Object data;
    public int target;

    public AppEvent(int code) {
        this.code = code;
    }
}
