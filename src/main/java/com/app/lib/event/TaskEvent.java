/*
 * Event subtype that passes BoilerplateFragment's type filter, unlike other Event subclasses.
 */
package com.app.lib.event;

public class TaskEvent extends Event {

    public TaskEvent(int code) {
        super(code);
    }

    public TaskEvent(int code, Object data) {
        super(code, data);
    }
}
