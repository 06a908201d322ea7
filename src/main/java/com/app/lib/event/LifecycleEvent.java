/*
 * Base for lifecycle events, built with code 0 and only through subclasses; BoilerplateFragment
 * passes these to onEventMessage without checking their target.
 */
package com.app.lib.event;

public class LifecycleEvent extends Event {
    protected LifecycleEvent() {
        super(0);
    }
}
