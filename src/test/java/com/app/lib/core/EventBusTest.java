/*
 * Checks the shared EventBus singleton under Robolectric. Type observers receive posts of their
 * class, and status events also reach the single global subscriber on the main thread. Tests
 * remove their observers and the global subscriber at the end, because the bus outlives each test.
 */
package com.app.lib.core;

import android.os.Looper;

import com.app.lib.event.Event;
import com.app.lib.event.StatusEvent;
import com.app.lib.event.TaskEvent;
import com.app.lib.event.ValueEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.functions.Action1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

/** The bus hands each event to the observers of its type, and status events to the global subscriber. */
@RunWith(RobolectricTestRunner.class)
public class EventBusTest {

    @Test
    public void deliversByTypeIncludingSubclasses() {
        final List<Object> values = new ArrayList<>();
        final List<Object> events = new ArrayList<>();
        Subscription a = EventBus.getInstance().observeType(ValueEvent.class).subscribe(new Action1<ValueEvent>() {
            @Override
            public void call(ValueEvent e) {
                values.add(e);
            }
        });
        Subscription b = EventBus.getInstance().observeType(Event.class).subscribe(new Action1<Event>() {
            @Override
            public void call(Event e) {
                events.add(e);
            }
        });
        ValueEvent value = new ValueEvent(41, "13800000000");
        TaskEvent task = new TaskEvent(52);
        EventBus.getInstance().post(value);
        EventBus.getInstance().post(task);
        EventBus.getInstance().post(new StatusEvent(110007));
        // Unsubscribing before the asserts keeps these observers from catching posts made by later
        // tests.
        a.unsubscribe();
        b.unsubscribe();

        // Two of the three posts reach the Event observer, with task second; since posts arrive in
        // order, the first is value, and the StatusEvent posted last is left out.
        assertEquals(1, values.size());
        assertSame(value, values.get(0));
        assertEquals(2, events.size());
        assertSame(task, events.get(1));
    }

    @Test
    public void statusEventsReachTheGlobalSubscriberOnTheMainThread() {
        final List<StatusEvent> got = new ArrayList<>();
        EventBus.getInstance().register();
        EventBus.getInstance().setSubscriber(new RxSubscriptions.ResultSubscriber<StatusEvent>() {
            @Override
            public void onNext2(StatusEvent event) {
                assertSame(Looper.getMainLooper(), Looper.myLooper());
                got.add(event);
            }

            @Override
            public void onError2(Throwable e) {
            }
        });
        // The same code is posted as a StatusEvent and as a plain Event; only the StatusEvent may
        // reach the subscriber.
        EventBus.getInstance().post(new StatusEvent(110005, true));
        EventBus.getInstance().post(new Event(110005));
        // Runs whatever the bus has queued on the main looper before the results are counted.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, got.size());
        assertEquals(110005, got.get(0).code);
        // Resetting the shared bus keeps this subscriber from receiving status events posted by
        // other tests.
        EventBus.getInstance().setSubscriber(null);
    }
}
