/*
 * Checks that RxSubscriptions.subscribe2 delivers an observable's item or error to the subscriber
 * on the main thread. The flags given to ResultSubscriber decide which events appear on the
 * EventBus. A recorder collects those events, and await waits for them to arrive.
 */
package com.app.lib.core;

import android.os.Looper;

import com.app.lib.event.Event;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** subscribe2 runs the work off the main thread and reports start, complete and error on the bus. */
@RunWith(RobolectricTestRunner.class)
public class RxSubscriptionsTest {

    private final List<Event> events = new ArrayList<>();
    private final List<Object> calls = new ArrayList<>();
    private Subscription recorder;

    @Before
    public void record() {
        // Subscribing before each test means no event posted by subscribe2 is missed; stop removes
        // the recorder so tests do not share records.
        recorder = EventBus.getInstance().observeType(Event.class).subscribe(new Action1<Event>() {
            @Override
            public void call(Event event) {
                if (event.code == 110003 || event.code == 110004) {
                    events.add(event);
                }
            }
        });
    }

    @After
    public void stop() {
        recorder.unsubscribe();
    }

    private void await(int callCount, int eventCount) throws InterruptedException {
        // At most 500 rounds of idling plus a 10 ms sleep, about five seconds, because the work
        // runs off the main thread; only the callback count can fail here.
        for (int i = 0; i < 500 && (calls.size() < callCount || events.size() < eventCount); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("callbacks seen: " + calls, calls.size() >= callCount);
    }

    private RxSubscriptions.ResultSubscriber<String> subscriber(boolean start, boolean complete, boolean error) {
        return new RxSubscriptions.ResultSubscriber<String>(start, complete, error) {
            @Override
            public void onNext2(String s) {
                // Both callbacks assert the main looper, so a delivery on a worker thread fails
                // the test.
                assertSame(Looper.getMainLooper(), Looper.myLooper());
                calls.add(s);
            }

            @Override
            public void onError2(Throwable e) {
                assertSame(Looper.getMainLooper(), Looper.myLooper());
                calls.add(e);
            }
        };
    }

    @Test
    public void startAndCompleteEventsFrameTheItem() throws Exception {
        RxSubscriptions.subscribe2(Observable.just("item"), subscriber(true, true, false));
        await(1, 2);

        assertEquals("item", calls.get(0));
        assertEquals(2, events.size());
        assertEquals(110003, events.get(0).code);
        // With the first two flags set, events 110003 and then 110004 arrive, and the second
        // carries no data.
        assertEquals(110004, events.get(1).code);
        assertEquals(null, events.get(1).data);
    }

    @Test
    public void errorIsPostedWithItsFlagAndHandedToTheSubscriber() throws Exception {
        IOException failure = new IOException("down");
        RxSubscriptions.subscribe2(Observable.<String>error(failure), subscriber(false, true, true));
        await(1, 1);

        assertSame(failure, calls.get(0));
        assertEquals(1, events.size());
        assertEquals(110004, events.get(0).code);
        // With the flags false, true, true, the failure is posted as a 110004 event with subCode 1
        // and the exception as its data.
        assertEquals(1, events.get(0).subCode);
        assertSame(failure, events.get(0).data);

        events.clear();
        calls.clear();
        RxSubscriptions.subscribe2(Observable.<String>error(failure), subscriber(false, false, false));
        await(1, 1);
        // With every flag false, a 110004 event still arrives, now with subCode 0.
        assertEquals(0, events.get(0).subCode);
    }
}
