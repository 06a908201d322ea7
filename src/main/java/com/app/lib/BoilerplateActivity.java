/*
 * Base activity that connects each screen to the app's event bus and to a status listener, and
 * gives subclasses empty hooks to override. onCreate can go full screen, sets the layout from
 * getContentLayoutId and subscribes to the bus. onResume registers the status listener again and
 * resubscribes if the earlier subscription has ended. Bus events are filtered by type and target
 * hash on the main thread and then reach onEventMessage, onErrorEvent or onStatusChanged. Small
 * boolean and string values are stored in the shared preferences named after the package.
 */
package com.app.lib;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.view.WindowManager;

import com.app.lib.core.EventBus;
import com.app.lib.core.RxSubscriptions;
import com.app.lib.event.Event;
import com.app.lib.event.EventMessage;
import com.app.lib.event.LifecycleEvent;
import com.app.lib.event.StatusEvent;
import com.app.lib.event.TaskEvent;
import com.app.lib.event.ValueEvent;
import com.trello.rxlifecycle.ActivityEvent;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import timber.log.Timber;
import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Base activity: routes bus events to overridable hooks as BoilerplateFragment does (ValueEvents
 * reach activities too), keeps small flags in the package's preferences and ends streams at
 * DESTROY.
 */
public abstract class BoilerplateActivity extends RxAppCompatActivity {

    /** Set before onCreate to hide the status bar. */
    protected boolean fullScreen;
    /**
     * This holds the live bus subscription. subscribeRxBus builds a new one only when this is null
     * or already unsubscribed, so repeated calls never stack subscribers.
     */
    private Subscriber<Event> eventSubscriber;

    /**
     * It is handed to EventBus.setSubscriber on every onResume.
     */
    private RxSubscriptions.ResultSubscriber<StatusEvent> globalTagListener = new RxSubscriptions.ResultSubscriber<StatusEvent>() {
        @Override
        public void onNext2(StatusEvent event) {
            // Codes 110005 and 110006 get extra handling first, and then every event goes to
            // onEventMessage. Code 110006 casts the payload to Throwable, so a payload of another
            // type throws ClassCastException here.
            switch (event.code) {
                case 110005:
                    onStatusChanged(true);
                    break;
                case 110006:
                    onErrorEvent((Throwable) event.payload);
                    break;
            }
            onEventMessage(new EventMessage(event.code, event.payload));
        }

        @Override
        public void onError2(Throwable error) {
        }
    };

    /**
     * Messages posted here (payment results and the like) are forwarded to handleHandlerMessage on
     * the main thread.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            handleHandlerMessage(msg);
        }
    };

    private void subscribeRxBus() {
        // onCreate and onResume both call this. The guard keeps a single subscription alive and
        // builds a fresh one only after the DESTROY binding or an error has ended the old one.
        if (eventSubscriber == null || eventSubscriber.isUnsubscribed()) {
            eventSubscriber = new Subscriber<Event>() {
                @Override
                public void onNext(Event event) {
                    // Lifecycle events skip the target and type checks below and reach
                    // onEventMessage whatever their targetHash.
                    if (event instanceof LifecycleEvent) {
                        onEventMessage(new EventMessage(event.code, event.data, event.targetHash));
                        return;
                    }
                    // A targetHash of 0 means the event goes to every activity. Any other value
                    // must equal this activity's hashCode, so an event aimed at one screen is
                    // dropped by the others; for example, a hash belonging to another activity
                    // returns here.
                    if (event.targetHash != 0 && event.targetHash != BoilerplateActivity.this.hashCode()) {
                        return;
                    }
                    // Only TaskEvent, ValueEvent or a plain Event get past this point, and any
                    // other Event subclass is ignored here.
                    if (!(event instanceof TaskEvent) && !(event instanceof ValueEvent) && event.getClass() != Event.class) {
                        return;
                    }
                    // This branch handles targeted events with code 110004 and a Throwable as
                    // data. subCode 1 reports a status change and any other subCode goes to
                    // onErrorEvent, and either way the event still reaches onEventMessage
                    // afterwards.
                    if (event.targetHash != 0 && event.code == 110004 && event.data instanceof Throwable) {
                        if (event.subCode == 1) {
                            onStatusChanged(true);
                        } else {
                            onErrorEvent((Throwable) event.data);
                        }
                    }
                    onEventMessage(new EventMessage(event.code, event.data, event.targetHash));
                }

                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable error) {
                    // An error ends this subscriber, and the guard in subscribeRxBus builds a new
                    // one once it reports unsubscribed.
                    Timber.e(error, "return");
                }
            };
            // Delivery switches to the main thread before the hooks run, and the stream is cut at
            // DESTROY so the bus keeps no subscriber past the activity's life.
            EventBus.getInstance().observeType(Event.class).observeOn(AndroidSchedulers.mainThread())
                    .compose(this.<Event>bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(eventSubscriber);
        }
    }

    /**
     * This lets subclasses end any other stream at the same DESTROY point the bus subscription
     * uses.
     */
    public <T> Observable<T> bindUntilDestroy(Observable<T> source) {
        return source.compose(this.<T>bindUntilEvent(ActivityEvent.DESTROY));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The flag goes on the window ahead of super.onCreate and setContentView, so a subclass
        // that sets fullScreen after calling super.onCreate gets no effect.
        if (fullScreen) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        super.onCreate(savedInstanceState);
        // A value of 0 means no layout, so subclasses that build their views themselves keep the
        // default getContentLayoutId.
        if (getContentLayoutId() != 0) {
            setContentView(getContentLayoutId());
        }
        subscribeRxBus();
    }

    @Override
    protected void onResume() {
        super.onResume();
        EventBus.getInstance().setSubscriber(globalTagListener);
        subscribeRxBus();
    }

    public void setTitleBar(Toolbar titleBar) {
        setSupportActionBar(titleBar);
        // The title text is turned off, leaving only what the toolbar itself lays out.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    public abstract void openActivity(Class<? extends Activity> activity, boolean isFinish, boolean isResult);

    /** Whether the page named key was already shown once. */
    public boolean isShown(String key) {
        // This reads the private preferences named after the package, the same file that
        // putBoolean and cacheValue write, so a key never written reads as false.
        return getSharedPreferences(getPackageName(), Context.MODE_PRIVATE).getBoolean(key, false);
    }

    public void setShown(String key, boolean shown) {
        putBoolean(key, shown);
    }

    public void putBoolean(String key, boolean value) {
        // commit writes synchronously, so a following isShown already sees the new value.
        getSharedPreferences(getPackageName(), Context.MODE_PRIVATE).edit().putBoolean(key, value).commit();
    }

    public void cacheValue(String key, String value) {
        getSharedPreferences(getPackageName(), Context.MODE_PRIVATE).edit().putString(key, value).commit();
    }

    public int getContentLayoutId() {
        return 0;
    }

    public abstract BaseApplication getBaseApplication();

    /**
     * The hooks below do nothing by default, and subclasses override only those they need.
     */
    public void handleHandlerMessage(Message msg) {
    }

    public void onEventMessage(EventMessage eventMessage) {
    }

    public void onErrorEvent(Throwable error) {
    }

    public void onStatusChanged(boolean status) {
    }
}
