/*
 * Subscribes to an observable on the io scheduler and delivers its items, completion and error on
 * the Android main thread, turning each of them into callbacks on an options object plus Event
 * posts on the EventBus singleton. SubscriberOptions carries the notify flags and requestCode and
 * receives items; ResultSubscriber adds an error callback; LifecycleSubscriber adds start and
 * completion callbacks. The order is: onStart posts its event and then calls onStart2, each item
 * goes to onNext2, and the run ends in either the completion or the error path.
 */
package com.app.lib.core;

import com.app.lib.event.Event;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import timber.log.Timber;

/**
 * @Title: RxSubscriptions
 * @Package com.app.lib.core
 */
public class RxSubscriptions {
    
    public static <N> Subscription subscribe2(Observable<N> observable, final SubscriberOptions<N> options) {
        // Only onNext, onCompleted and onError are moved to the main thread; onStart runs on the
        // thread that calls subscribe2.
        return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<N>() {
            @Override
            public void onCompleted() {
                if (options instanceof LifecycleSubscriber) {
                    ((LifecycleSubscriber) options).onComplete();
                }
                // For a LifecycleSubscriber this event is posted after onComplete has already run.
                if (options.notifyComplete)
                    EventBus.getInstance().post(new Event(110004, 0, options.requestCode));
            }
    
            @Override
            public void onError(Throwable e) {
                Timber.e(e, "error");
                // The error event is posted whatever the flags are; notifyError only chooses 1 or
                // 0 for its second argument. It goes out before the options callbacks, and a plain
                // SubscriberOptions gets nothing but this event.
                EventBus.getInstance().post(new Event(110004, options.notifyError?1:0, options.requestCode, e));
                // LifecycleSubscriber is tested first because it extends ResultSubscriber, so a
                // LifecycleSubscriber gets onError2 and then onComplete here.
                if (options instanceof LifecycleSubscriber) {
                    ((LifecycleSubscriber) options).onError2(e);
                    ((LifecycleSubscriber) options).onComplete();
                } else if (options instanceof ResultSubscriber) {
                    ((ResultSubscriber) options).onError2(e);
                }
            }
    
            @Override
            public void onNext(N o) {
                options.onNext2(o);
            }
    
            @Override
            public void onStart() {
                // super.onStart runs first, then the start event is posted, and only then is
                // onStart2 called.
                super.onStart();
                if (options.notifyStart)
                    EventBus.getInstance().post(new Event(110003, 0, options.requestCode));
                if (options instanceof LifecycleSubscriber) {
                    ((LifecycleSubscriber) options).onStart2();
                }
            }
        });
    }
    
    public static abstract class SubscriberOptions<N> {
        /**
         * By default start and completion events are posted and errors are posted with flag 0.
         */
        boolean notifyStart = true;
        boolean notifyComplete = true;
        boolean notifyError = false;
        /**
         * Package-private and never assigned here, so it is 0 unless set from code in
         * com.app.lib.core; every Event posted for this subscription carries it.
         */
        int requestCode;
    
        public SubscriberOptions(){
        }
    
        public SubscriberOptions(boolean notifyStart, boolean notifyComplete) {
            this.notifyStart = notifyStart;
            this.notifyComplete = notifyComplete;
        }
    
        public SubscriberOptions(boolean notifyStart, boolean notifyComplete, boolean notifyError) {
            this.notifyStart = notifyStart;
            this.notifyComplete = notifyComplete;
            this.notifyError = notifyError;
        }
    
        public abstract void onNext2(N n);
    }
    
    public static abstract class ResultSubscriber<N> extends SubscriberOptions<N> {

        public ResultSubscriber(){
        }
        
        public ResultSubscriber(boolean notifyStart, boolean notifyComplete) {
            super(notifyStart, notifyComplete);
        }
    
        public ResultSubscriber(boolean notifyStart, boolean notifyComplete, boolean notifyError) {
            super(notifyStart, notifyComplete, notifyError);
        }
    
        @Override
        public abstract void onNext2(N n);
    
        public abstract void onError2(Throwable e);
    }
    
    /**
     * Only the implicit no-argument constructor exists, so the notify flags always keep their
     * defaults.
     */
    public static abstract class LifecycleSubscriber<N> extends ResultSubscriber<N> {
        public abstract void onStart2();
        public abstract void onComplete();
    }
}
