/*
 * Opens TbsActivity and TbsTitleActivity pages under Robolectric with a user who holds a session
 * cookie and a bearer token, and records each Event posted on the shared EventBus so tests can
 * look for codes. URL routing is driven by handing URLs straight to the WebView's client and
 * idling the main looper. Started screens are read one at a time from the application's shadow.
 * tearDown destroys every activity opened through open, drops the bus recorder and resets the
 * RxJava scheduler hooks, so no page or clock carries into the next test.
 */
package com.dranoto.vahoo.ui.base;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.location.Location;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;

import com.app.lib.core.EventBus;
import com.app.lib.event.Event;
import com.app.lib.event.ValueEvent;
import com.baidu.location.BDLocation;
import com.dranoto.vahoo.CustomApplication;
import com.dranoto.vahoo.R;
import com.dranoto.vahoo.data.model.User;
import com.dranoto.vahoo.receiver.JPushReceiver;
import com.dranoto.vahoo.ui.login.LoginActivityEX;
import com.dranoto.vahoo.ui.main.MainActivity;
import com.dranoto.vahoo.ui.shoplbs.LbsActivity;
import com.dranoto.vahoo.ui.welcome.WelcomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import cn.jpush.android.api.JPushInterface;
import rx.Scheduler;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;
import rx.schedulers.TestScheduler;

import static com.dranoto.vahoo.AppTesting.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Web pages (TbsActivity/TbsTitleActivity), their URL routing, the push that opens them and the
 * share dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {
    /**
     * A loopback URL; the shadow WebView records each URL it is asked to load and getLastLoadedUrl
     * reads it back.
     */
    private static final String PAGE = "http://127.0.0.1/page.html";
    private CustomApplication app;
    private final List<Event> posted = new ArrayList<>();
    /**
     * Controllers of the pages opened through open, destroyed in tearDown.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();
    private Subscription recorder;

    @Before
    public void setUp() {
        app = app();
        // The session key and id are expected as the SID=abc cookie, and the token type and token
        // as Authorization=bearer tok, in the push test.
        User user = new User();
        user.setSessionKey("SID");
        user.setSessionId("abc");
        user.setToken_type("bearer");
        user.setAccess_token("tok");
        app.setUser(user);
        // Collects each Event on the bus for posted(code) to search.
        recorder = EventBus.getInstance().observeType(Event.class).subscribe(new Action1<Event>() {
            @Override
            public void call(Event event) {
                posted.add(event);
            }
        });
    }

    @After
    public void tearDown() {
        // The bus outlives each test: pages still subscribed would answer the next test's events.
        recorder.unsubscribe();
        for (ActivityController<?> controller : opened) {
            controller.destroy();
        }
        // Puts the default schedulers back after the timeout test has replaced the computation and
        // new-thread ones.
        RxJavaHooks.reset();
    }

    /**
     * Creates, starts and resumes the activity through setup, and keeps its controller for
     * tearDown.
     */
    private <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    private static WebView webView(Activity activity, int id) {
        // The WebView is the first child of the container with this id, not the container itself.
        return (WebView) ((ViewGroup) activity.findViewById(id)).getChildAt(0);
    }

    private static void route(WebView web, String url) {
        // Calls the page's client as the WebView would when a link is followed, then idles so
        // anything the client posted runs.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, url);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private boolean posted(int code) {
        for (Event event : posted) {
            if (event.code == code) return true;
        }
        return false;
    }

    private Intent nextStarted() {
        // Each call returns the next activity started through the application, in start order, or
        // null when none is left.
        return shadowOf(app).getNextStartedActivity();
    }

    private TbsActivity openTbsPage() {
        return open(TbsActivity.class, new Intent(app, TbsActivity.class).putExtra("url", PAGE));
    }

    @Test
    public void pushOpensPageWithUserCookies() {
        // Opening a push notification carries the url in a JSON extra. The receiver must start
        // TbsActivity and name itself as ActionType.
        app.sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED)
                .putExtra(JPushInterface.EXTRA_EXTRA, "{\"url\":\"" + PAGE + "\"}"));
        shadowOf(Looper.getMainLooper()).idle();
        Intent page = nextStarted();
        assertEquals(TbsActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(JPushReceiver.class.getName(), page.getStringExtra("ActionType"));

        TbsActivity activity = open(TbsActivity.class, page);
        assertEquals(PAGE, shadowOf(webView(activity, R.id.m_web_view)).getLastLoadedUrl());
        // The cookies for the page's URL must include the session, the token and VersionCode=1,
        // and the message shows the whole cookie string when the check fails.
        String cookies = CookieManager.getInstance().getCookie(PAGE);
        assertTrue(cookies, cookies.contains("SID=abc") && cookies.contains("Authorization=bearer tok")
                && cookies.contains("VersionCode=1"));
    }

    @Test
    public void pageWithoutUserOpensLogin() {
        // With no user, opening a page must start LoginActivityEX and finish the page.
        app.setUser(null);
        TbsActivity activity = openTbsPage();
        assertEquals(LoginActivityEX.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pageErrorShowsErrorLayoutAndRetryReloads() {
        TbsActivity activity = openTbsPage();
        WebView web = webView(activity, R.id.m_web_view);
        // Reports a load failure to the page's client, which must hide the web layout and show the
        // error layout.
        shadowOf(web).getWebViewClient().onReceivedError(web, -2, "net", PAGE);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.weblayout_error).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.weblayout).getVisibility());

        // Loading a different URL first means the last loaded URL can only be PAGE again if the
        // retry reloaded it.
        web.loadUrl("about:blank");
        activity.findViewById(R.id.netWork_refresh).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.weblayout_error).getVisibility());
        assertEquals(PAGE, shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void pageStillLoadingAfter20SecondsShowsErrorLayout() {
        final TestScheduler clock = new TestScheduler();
        // Computation work runs on the TestScheduler, so the page's timer fires only when the test
        // advances the clock. New-thread work runs at once on the calling thread.
        RxJavaHooks.setOnComputationScheduler(new Func1<Scheduler, Scheduler>() {
            @Override
            public Scheduler call(Scheduler scheduler) {
                return clock;
            }
        });
        RxJavaHooks.setOnNewThreadScheduler(new Func1<Scheduler, Scheduler>() {
            @Override
            public Scheduler call(Scheduler scheduler) {
                return Schedulers.immediate();
            }
        });
        TbsActivity activity = openTbsPage();
        WebView web = webView(activity, R.id.m_web_view);
        shadowOf(web).getWebViewClient().onPageStarted(web, PAGE, null);
        // After 19 seconds the error layout is still hidden, and one more second brings the total
        // to 20 and shows it.
        clock.advanceTimeBy(19, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, activity.findViewById(R.id.weblayout_error).getVisibility());
        clock.advanceTimeBy(1, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.weblayout_error).getVisibility());
    }

    @Test
    public void pageUrlsReachTheirScreensAndEvents() {
        // TbsFragment hands every link to the system (its scheme test holds a blank literal).
        WebView tbsWeb = webView(openTbsPage(), R.id.m_web_view);
        // Drains the start left over from opening the page, so the next call returns the start
        // caused by the link.
        nextStarted();
        route(tbsWeb, "http://127.0.0.1/shoppingcart");
        // The link goes out as an ACTION_VIEW intent carrying the same URL.
        Intent view = nextStarted();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://127.0.0.1/shoppingcart", view.getDataString());

        // A titled page opened from the splash.
        TbsTitleActivity activity = open(TbsTitleActivity.class, new Intent(app, TbsTitleActivity.class)
                .putExtra("url", PAGE).putExtra("ActionType", WelcomeActivity.class.getName()));
        WebView web = webView(activity, R.id.m_web_view);

        route(web, "http://127.0.0.1/openshare");
        // No share targets are installed in this test, so openshare shows this toast.
        assertEquals("您还未安装微博、微信和qq，无法分享", ShadowToast.getTextOfLatestToast());

        Location fix = new Location("gps");
        fix.setLatitude(31.2);
        fix.setLongitude(121.4);
        // Posting code 34 with a location hands the page its position. findstore then passes that
        // position on to LbsActivity as the location extra, which is checked by longitude to
        // within 1e-6.
        EventBus.getInstance().post(new ValueEvent(34, new BDLocation(fix)));
        route(web, "http://127.0.0.1/findstore");
        Intent lbs = nextStarted();
        assertEquals(LbsActivity.class.getName(), lbs.getComponent().getClassName());
        assertEquals(121.4, ((BDLocation) lbs.getParcelableExtra("location")).getLongitude(), 1e-6);

        route(web, "http://127.0.0.1/addcart");
        // addcart posts code 66 on the bus.
        assertTrue(posted(66));

        route(web, "http://127.0.0.1/next.html");
        // A URL with no special route is loaded in the same WebView.
        assertEquals("http://127.0.0.1/next.html", shadowOf(web).getLastLoadedUrl());

        route(web, "http://127.0.0.1/gotohomepage");
        // gotohomepage posts code 64, while closewindow starts MainActivity and finishes the page.
        assertTrue(posted(64));
        route(web, "http://127.0.0.1/closewindow");
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    // Legacy graphics write PNGs uncompressed, past the WeChat SDK's 64 KB thumbnail limit; the
    // native ones compress as a device does.
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Test
    public void shareDialogListsInstalledTargetsAndSharesImageToWeChat() {
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.applicationInfo = new ApplicationInfo();
        weChat.applicationInfo.packageName = "com.tencent.mm";
        // Registers the WeChat package with the shadow package manager so the share dialog finds
        // it installed.
        shadowOf(app.getPackageManager()).installPackage(weChat);
        TbsTitleActivity activity = open(TbsTitleActivity.class,
                new Intent(app, TbsTitleActivity.class).putExtra("url", PAGE));

        route(webView(activity, R.id.m_web_view), "http://127.0.0.1/openshare");
        GridView grid = (GridView) activity.getWindow().getDecorView().findViewById(R.id.share_gridView);
        // With WeChat installed the grid holds two cells, and WeChat is the first.
        assertEquals(2, grid.getAdapter().getCount());
        View first = grid.getAdapter().getView(0, null, grid);
        assertEquals("微信", ((TextView) first.findViewById(R.id.share_text)).getText().toString());

        // Tapping the WeChat cell must start an activity in the WeChat package whose identifier
        // extra names the image object type.
        grid.performItemClick(first, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        Intent share = nextStarted();
        assertEquals("com.tencent.mm", share.getComponent().getPackageName());
        assertEquals("com.tencent.mm.sdk.openapi.WXImageObject", share.getStringExtra("_wxobject_identifier_"));
    }
}
