/*
 * Process-wide event hub: a single lazily created instance holds a thread-serialized publish
 * subject. post pushes any object into it, and observeType returns a stream of only the items of
 * one class. register subscribes once to StatusEvent items and hands each one, on the Android main
 * thread, to whatever subscriber was set last; unregister ends that subscription. Observers see
 * only items posted after they subscribe.
 */
package com.app.lib.core;

import com.app.lib.event.StatusEvent;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;
import timber.log.Timber;

/**
 * @Title: EventBus
 * @Package com.app.lib.core
 */
public class EventBus {

    /**
     * volatile, so a thread taking the unlocked fast path in getInstance never sees a half-built
     * instance.
     */
    private static volatile EventBus instance;
    /**
     * SerializedSubject lets post be called from several threads at once. PublishSubject keeps
     * nothing, so events posted while nobody listens are dropped.
     */
    private final Subject<Object, Object> subject = new SerializedSubject<>(PublishSubject.create());
    
    private Subscription subscription;
    private RxSubscriptions.ResultSubscriber<StatusEvent> subscriber;

    public static EventBus getInstance() {
        EventBus b = instance;
        if (b == null) {
            synchronized (EventBus.class) {
                b = instance;
                // The second check inside the lock stops two threads that both saw null from each
                // creating an instance.
                if (b == null) {
                    b = new EventBus();
                    instance = b;
                }
            }
        }
        return b;
    }

    public <T> Observable<T> observeType(final Class<T> eventType) {
        // ofType filters and casts, so instances of subclasses of eventType pass as well.
        return subject.ofType(eventType);
    }
    
    public void setSubscriber(RxSubscriptions.ResultSubscriber<StatusEvent> subscriber) {
        this.subscriber = subscriber;
    }

    public void post(Object obj) {
        subject.onNext(obj);
    }

    // Forwards posted StatusEvents to the global subscriber on the main thread
    public void register() {
        // This guard stops repeated register calls from stacking subscriptions, and lets register
        // subscribe again after unregister.
        if (subscription == null || subscription.isUnsubscribed()) {
            subscription = getInstance().observeType(StatusEvent.class)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnUnsubscribe(new Action0() {
                        @Override
                        public void call() {
                            Timber.d("Global subscribe is unRegister");
                        }
                    }).subscribe(new Action1<StatusEvent>() {
                        @Override
                        public void call(StatusEvent o) {
                            // The field is read at delivery time, so setSubscriber can change the
                            // target after register; with null the event is dropped.
                            if (subscriber != null)
                                subscriber.onNext2(o);
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            Timber.e(throwable, "Global on error");
                        }
                    });
        }
    }
    
    public void unregister() {
        if (!subscription.isUnsubscribed())
            subscription.unsubscribe();
    }
}
