/*
 * Bus event carrying a code, sub-code, untyped data and a target hash, plus flags for stickiness,
 * repeat count and priority. In BoilerplateFragment a targetHash of 0 reaches every fragment,
 * while a non-zero value must equal the receiving fragment's hashCode.
 */
package com.app.lib.event;

public class Event {
    public int code;
    public int subCode;
    public Object data;
    public Class eventClass;
    public boolean sticky;
    public int repeatCount;
    public int priority;
    public int targetHash;

    public Event(int code) {
        this.code = code;
    }

    public Event(int eventCode, int subCode, int targetHascode) {
        this.targetHash = targetHascode;
        this.code = eventCode;
        this.subCode = subCode;
    }

    public Event(int i, int j, int hashCode, Object o) {
        this.code = i;
        this.subCode = j;
        this.targetHash = hashCode;
        this.data = o;
    }

    public Event(int code, Object data) {
        this.code = code;
        this.data = data;
    }

    /**
     * Returns the same instance so the flag can be set inline while posting.
     */
    public Event markSticky() {
        sticky = true;
        return this;
    }
}
