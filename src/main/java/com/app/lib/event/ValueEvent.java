/*
 * Event subtype with a code and optional data; BoilerplateFragment's bus subscriber drops it
 * because it is neither a TaskEvent nor a plain Event.
 */
package com.app.lib.event;

public class ValueEvent extends Event {
    public ValueEvent(int code) {
        super(code);
    }

    public ValueEvent(int code, Object data) {
        super(code, data);
    }
}
