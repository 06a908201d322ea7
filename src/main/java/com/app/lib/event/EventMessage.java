/*
 * Message handed to onEventMessage hooks: a code, payload, target and an optional override code.
 */
package com.app.lib.event;

public class EventMessage {
    public int code;
    public Object payload;
    public int target;

    public int overrideCode;

    public String message = "";

    public EventMessage(int code, Object payload) {
        this.payload = payload;
        this.code = code;

    }

    public EventMessage(int code, Object payload, int target) {
        this.payload = payload;
        this.code = code;
        this.target = target;

    }

    /**
     * Returns overrideCode when it is non-zero, otherwise code; with code 110007 and overrideCode
     * 0 the result is 110007.
     */
    public int resolveCode() {
        return overrideCode == 0 ? code : overrideCode;
    }
}
