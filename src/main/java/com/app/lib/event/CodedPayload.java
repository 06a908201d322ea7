/*
 * Pairs an integer code with an untyped payload; the code is set at construction and the payload
 * assigned afterwards.
 */
package com.app.lib.event;

public class CodedPayload {
    public int code;
    public Object payload;

    public CodedPayload(int code) {
        this.code = code;
    }
}
