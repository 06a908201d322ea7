/*
 * Fragment base that inflates and caches a screen-scaled root view and routes event bus traffic to
 * overridable hooks, all empty by default. On each resume it hands a status listener to the bus if
 * the fragment is visible to the user. It also subscribes to Event objects on the main thread,
 * keeping at most one live subscription, which RxLifecycle ends when the fragment is destroyed.
 * The subscriber filters events by target hash and type and maps a few codes to specific hooks
 * before calling onEventMessage.
 */
package com.app.lib;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.app.lib.core.EventBus;
import com.app.lib.core.RxSubscriptions;
import com.app.lib.event.Event;
import com.app.lib.event.EventMessage;
import com.app.lib.event.LifecycleEvent;
import com.app.lib.event.StatusEvent;
import com.app.lib.event.TaskEvent;
import com.app.lib.util.ScreenAdapter;
import com.trello.rxlifecycle.FragmentEvent;
import com.trello.rxlifecycle.components.support.RxFragment;

import timber.log.Timber;
import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;

public abstract class BoilerplateFragment extends RxFragment {

    private boolean userHintSet;
    private View rootView;
    private Subscriber<Event> eventSubscriber;

    /**
     * Receives StatusEvent objects once registered through registerGlobalListener; for 110006 the
     * payload is cast to Throwable, so senders of that code must put a Throwable or null there.
     */
    private RxSubscriptions.ResultSubscriber<StatusEvent> globalTagListener = new RxSubscriptions.ResultSubscriber<StatusEvent>() {


        @Override
        public void onNext2(StatusEvent event) {
            Timber.d("text registerGlobalTag Fragment:%s---from code %d----current code:%d--",
                    BoilerplateFragment.this.getClass().getSimpleName(), event.fromCode, BoilerplateFragment.this.hashCode());
            // For codes 110005 to 110007 a specific hook runs first; the generic onEventMessage
            // below still runs for every code, and 110007 reaches it only once.
            switch (event.code) {
                case 110005:
                    onStatusChanged(true);
                    break;
                case 110006:
                    onErrorEvent((Throwable) event.payload);
                    break;
                case 110007:
                    onEventMessage(new EventMessage(event.code, event.payload));
                    return;

            }
            onEventMessage(new EventMessage(event.code, event.payload));
        }

        @Override
        public void onError2(Throwable error) {

        }

    };


    private void subscribeRxBus() {
        // A new subscriber is built only when none exists or the last one was unsubscribed, so
        // repeated onResume calls do not stack subscriptions.
        if (eventSubscriber == null || eventSubscriber.isUnsubscribed()) {
            eventSubscriber = new Subscriber<Event>() {

                public void onEvent(final Event event) {
                    // Lifecycle events skip both the target and type filters and go straight to
                    // onEventMessage.
                    if (event instanceof LifecycleEvent) {
                        onEventMessage(new EventMessage(event.code, event.data, event.targetHash));
                        return;
                    }
                    Timber.d("text registerLifecycleRxBus Fragment:%s---%s---from code %d----current code:%d--",
                            BoilerplateFragment.this.getClass().getSimpleName(),
                            event.getClass().getSimpleName(),
                            event.targetHash,
                            event.code);
                    // A targetHash of 0 addresses every fragment; any other value must equal this
                    // fragment's hashCode or the event is dropped.
                    if (event.targetHash != 0 && event.targetHash != BoilerplateFragment.this.hashCode()) {
                        return;
                    }
                    // Only TaskEvent and its subclasses or plain Event instances pass; ValueEvent
                    // and other Event subclasses stop here.
                    if (!(event instanceof TaskEvent) && event.getClass() != Event.class) {
                        return;
                    }

                    // Extra handling applies only to events addressed to this fragment:
                    // Event(110004, 1, hashCode(), someException) calls onStatusChanged(true),
                    // subCode 2 with the same data calls onErrorEvent, and non-Throwable or null
                    // data calls onReconnect; onEventMessage follows in each case.
                    if (event.targetHash != 0) {

                        if (event.code == 110004) {
                            if (event.data != null && event.data instanceof Throwable) {
                                if (event.subCode == 1) {
                                    onStatusChanged(true);
                                } else {
                                    onErrorEvent(((Throwable) event.data));
                                }
                            } else {
                                onReconnect();
                            }
                        } else if (event.code == 110003) {

                        }
                    }
                    onEventMessage(new EventMessage(event.code, event.data, event.targetHash));


                }

                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable error) {
                    Timber.e(error, "return");
                }

                public void onNext(Event event) {
                    onEvent(event);
                }

            };
            // Events are observed on the main thread so hooks may touch views, and
            // bindUntilEvent(DESTROY) unsubscribes when the fragment is destroyed, letting a later
            // subscribeRxBus build a fresh subscriber.
            EventBus.getInstance().observeType(Event.class).observeOn(AndroidSchedulers.mainThread())
                    .compose(BoilerplateFragment.this.<Event>bindUntilEvent(FragmentEvent.DESTROY))
                    .doOnUnsubscribe(new Action0() {
                        @Override
                        public void call() {

                        }
                    })
                    .subscribe(eventSubscriber);
        }
    }

    private void registerGlobalListener() {
        // The listener is handed to the bus only while the visible hint is true; onResume and
        // setUserVisibleHint(true) both call this.
        if (getUserVisibleHint()) {
            (EventBus.getInstance()).setSubscriber(globalTagListener);
        }
    }

    public View createView(LayoutInflater inflater, ViewGroup container,
                           int resourceId, boolean adaptScreen) {
        // The root view is built once and reused, so inflation, ScreenAdapter scaling and
        // initViews happen only on the first call; scaling again would multiply sizes a second
        // time.
        if (rootView == null) {
            View contentView = inflater.inflate(resourceId, container, false);
            ScreenAdapter.adaptView(contentView);
            if (contentView instanceof FrameLayout || contentView instanceof RelativeLayout) {
                rootView = contentView;
            } else {
                // other layouts are wrapped so the root is always a FrameLayout or RelativeLayout
                FrameLayout frame = new FrameLayout(getContext());
                frame.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                frame.addView(contentView);
                rootView = frame;
            }
            initViews(rootView);
        }
        return rootView;
    }

    public abstract boolean initViews(View baseView);

    public <T> Observable<T> bindUntilDestroy(Observable<T> source) {
        return source.compose(this.<T>bindUntilEvent(FragmentEvent.DESTROY));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaching the cached root from its old parent lets createView return it for a new
        // container; adding a view that still has a parent throws IllegalStateException.
        if (rootView != null) {

            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

    }

    @Override
    public void onPause() {

        super.onPause();
    }

    @Override
    public void onResume() {


        super.onResume();
        registerGlobalListener();
        subscribeRxBus();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userHintSet = true;
        if (isVisibleToUser) {
            registerGlobalListener();
        }
    }


    /**
     * Created with no Looper argument, so it is bound to the Looper of the thread that builds the
     * fragment; every message goes to handleHandlerMessage.
     */
    public Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            handleHandlerMessage(msg);
        }
    };

    /**
     * Empty hook, called when a targeted 110004 event carries no Throwable.
     */
    public void onReconnect() {


    }

    public void handleHandlerMessage(Message msg) {

    }

    public void onEventMessage(EventMessage eventMessage) {

    }

    /**
     * Empty hook; receives the Throwable from a 110006 status event or from a targeted 110004
     * event whose subCode is not 1.
     */
    public void onErrorEvent(Throwable error) {

    }

    /**
     * Empty hook; called with true for status code 110005 and for targeted 110004 errors with
     * subCode 1.
     */
    public void onStatusChanged(boolean status) {

    }
}
