/*
 * Checks the logged-in main screen against a local ShopServer seeded with a user. setUp stores
 * that user and clears JPushInterface's static tags and alias, whose return to non-null later
 * tests use as a sign that the requests after the nav check have come back. tearDown stops the
 * server and resets the RxJava hooks that the download test replaces. openMain waits for the
 * server's nav data (version 2), while items, collect, label and shown read the nav bar and the
 * visible fragment. Tests cover tab switching, the once-a-day nav fetch, the saved ad image, push
 * tags, a location event and the version check with its Wi-Fi download.
 */
package com.dranoto.vahoo.ui.main;

import android.Manifest;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.lib.core.EventBus;
import com.app.lib.event.Event;
import com.baidu.location.BDLocation;
import com.dranoto.vahoo.CustomApplication;
import com.dranoto.vahoo.R;
import com.dranoto.vahoo.server.ShopServer;
import com.dranoto.vahoo.ui.base.TbsTitleActivity;
import com.dranoto.vahoo.ui.main.foot.FootFragment;
import com.dranoto.vahoo.ui.main.personal.PersonalCenterFragment;
import com.dranoto.vahoo.ui.main.version.VersionService;
import com.dranoto.vahoo.ui.shoppingcar.fragment.ShoppingCarFregment;
import com.dranoto.vahoo.ui.welcome.WelcomeActivity;
import com.dranoto.vahoo.widget.ItemFrameLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.TimeUnit;

import cn.jpush.android.api.JPushInterface;
import rx.Subscription;
import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

import static com.dranoto.vahoo.AppTesting.app;
import static com.dranoto.vahoo.AppTesting.openMainScreen;
import static com.dranoto.vahoo.AppTesting.serverWithUser;
import static com.dranoto.vahoo.AppTesting.storeUser;
import static com.dranoto.vahoo.AppTesting.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main screen of a logged-in user: bottom nav, tabs, ads, push tags, location, version. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private ShopServer server;
    private CustomApplication app;

    @Before
    public void setUp() {
        // the session LoginActivityEX leaves behind: the token header and the user
        server = serverWithUser();
        storeUser();
        app = app();
        // These are static fields, so values from an earlier test would otherwise satisfy the
        // waits.
        JPushInterface.tags = null;
        JPushInterface.alias = null;
    }

    @After
    public void tearDown() {
        server.stop();
        // This undoes the computation-scheduler hook set in the download test, so later tests run
        // on real schedulers.
        RxJavaHooks.reset();
    }

    /** Opens the main screen and waits until the server's nav data has replaced the asset's. */
    private MainActivity openMain() {
        final MainActivity main = openMainScreen();
        waitFor(() -> main.navInfo.getVersion() == 2);
        return main;
    }

    /** The bar's items, in order, as ItemFrameLayout built them. */
    private static List<LinearLayout> items(ItemFrameLayout bar) {
        List<LinearLayout> items = new ArrayList<>();
        collect(bar, items);
        return items;
    }

    private static void collect(View view, List<LinearLayout> items) {
        // A tagged LinearLayout counts as one item and is not searched further, so its own
        // children are never counted. Untagged groups are searched child by child, which keeps the
        // bar's order.
        if (view.getTag() != null && view instanceof LinearLayout) {
            items.add((LinearLayout) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), items);
            }
        }
    }

    private static String label(LinearLayout item) {
        // This takes an item's second child as its TextView label.
        return ((TextView) item.getChildAt(1)).getText().toString();
    }

    private static Fragment shown(MainActivity main) {
        // This returns the first added, unhidden fragment, or null if there is none. Other tabs
        // stay added but hidden, and null entries in the manager's list are skipped.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f != null && f.isAdded() && !f.isHidden()) {
                return f;
            }
        }
        return null;
    }

    @Test
    public void navBarIsBuiltFromTheNavDataAndEachTabShowsItsPage() {
        MainActivity main = openMain();
        List<LinearLayout> items = items(main.frameLayout2);
        // The item at index 1 has its label left unchecked; it is the foot-match item tested at
        // the end.
        assertEquals(4, items.size());
        assertEquals("脚型", label(items.get(0)));
        assertEquals("购物车", label(items.get(2)));
        assertEquals("我的", label(items.get(3)));
        // the default item, the foot tab, is open
        assertTrue(shown(main) instanceof FootFragment);

        items.get(2).performClick();
        // Idling lets the tab's fragment transaction commit before the visible fragment is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(main) instanceof ShoppingCarFregment);

        items.get(3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(main) instanceof PersonalCenterFragment);

        // the foot-match item opens its web page for this user, with the location
        items.get(1).performClick();
        // Unlike the tabs, this item starts an activity instead of switching fragments.
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(TbsTitleActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(server.url("h5/footmatch?userId=" + app.getCurrentUser().getUserId()), web.getStringExtra("url"));
        assertTrue(web.hasExtra("mLocation"));
    }

    @Test
    public void navDataIsFetchedAtMostOnceADay() {
        openMain();
        // After the first screen has fetched version 2, the server now offers 3. A second screen
        // still showing 2 proves no new fetch was made.
        server.state().getAsJsonObject("nav").addProperty("Version", 3);
        // Clearing the tags makes the wait below track the second screen's requests, not the
        // first's.
        JPushInterface.tags = null;
        MainActivity again = openMainScreen();
        // the requests made after the nav check have come back
        waitFor(() -> JPushInterface.tags != null);
        assertEquals(2, again.navInfo.getVersion());
    }

    @Test
    public void adPictureIsSavedAndShownByTheNextSplash() {
        openMain();
        // The ad image is written under the app's files directory, in image/ad1.jpg.
        final File ad = new File(app.getFilesDir(), "image/ad1.jpg");
        waitFor(() -> ad.exists() && ad.length() > 0);
        // The PictureData preferences store, under the file name, a value that contains "ad1".
        assertTrue(app.getSharedPreferences("PictureData", Context.MODE_PRIVATE).getString("ad1.jpg", "").contains("ad1"));

        // This preference is set in the package-named preferences before the splash opens. With it
        // and the saved ad, the splash is expected to show its countdown layout.
        app.getSharedPreferences(app.getPackageName(), Context.MODE_PRIVATE).edit()
                .putBoolean("GuidePageActivity", true).commit();
        WelcomeActivity splash = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        assertEquals(View.VISIBLE, splash.findViewById(R.id.ll_CountDown).getVisibility());
    }

    @Test
    public void pushTagsAndAliasAreSetForTheUser() {
        openMain();
        waitFor(() -> JPushInterface.tags != null);
        // Both tags come from the server's state for this user.
        assertEquals(new HashSet<>(Arrays.asList("vip", "shenzhen")), JPushInterface.tags);
        assertEquals(app.getCurrentUser().getUserId(), JPushInterface.alias);
    }

    @Test
    public void aLocationFixIsPostedAsEvent34() {
        // Location permissions are granted before the screen opens, so its location request can
        // run.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        final List<Event> located = new ArrayList<>();
        // Events with code 34 are collected from the app-wide EventBus. The subscription is
        // removed in finally, so it cannot record events in later tests.
        Subscription recorder = EventBus.getInstance().observeType(Event.class).subscribe(event -> {
            if (event.code == 34) located.add(event);
        });
        try {
            MainActivity main = openMain();
            Location fix = new Location(LocationManager.NETWORK_PROVIDER);
            fix.setLatitude(22.54);
            fix.setLongitude(114.06);
            fix.setTime(System.currentTimeMillis());
            // A network fix is fed to the shadow LocationManager. The test expects it back as a
            // BDLocation in the event and in main.location.
            shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
            waitFor(() -> !located.isEmpty());

            BDLocation location = (BDLocation) located.get(0).data;
            assertEquals(22.54, location.getLatitude(), 1e-9);
            assertEquals(114.06, location.getLongitude(), 1e-9);
            assertEquals(22.54, main.location.getLatitude(), 1e-9);
        } finally {
            recorder.unsubscribe();
        }
    }

    private void onWifi() {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network is made a connected Wi-Fi network, because the download is limited to
        // Wi-Fi.
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        shadowOf(cm).setActiveNetworkInfo(wifi);
    }

    @Test
    public void aNewerServerVersionIsDownloadedOnWifiAndOffered() {
        // With the computation scheduler replaced, delayed work there runs only when advanceTimeBy
        // moves this clock.
        TestScheduler clock = new TestScheduler();
        RxJavaHooks.setOnComputationScheduler(scheduler -> clock);
        onWifi();
        File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        downloads.mkdirs();

        MainActivity main = openMain();
        String apkUrl = server.url("download/vahoo-1.1.0.apk");
        // restoreToken returns the package URL once the version check has found a newer server
        // version.
        waitFor(() -> apkUrl.equals(app.restoreToken()));
        // storage permission granted: the Wi-Fi-only download starts
        main.onRequestPermissionsResult(1313, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        // Granting the permission starts the version service, carrying the package URL as
        // packageUrl.
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(VersionService.class.getName(), start.getComponent().getClassName());
        assertEquals(apkUrl, start.getStringExtra("packageUrl"));

        // Robolectric does not run started services, so the service is built and given the start
        // intent by hand.
        Robolectric.buildService(VersionService.class, start).create().startCommand(0, 1);
        // The service keeps its download manager and request id in static fields, which is how the
        // test reaches the queued request.
        DownloadManager.Request request = shadowOf(VersionService.downloadManager).getRequest(VersionService.downloadId);
        assertEquals(DownloadManager.Request.NETWORK_WIFI, shadowOf(request).getAllowedNetworkTypes());
        // the download manager finishes the package
        try {
            // The temp file stands in for what the download manager wrote. The final check only
            // asks that vahoo-1.1.0.apk exists.
            new File(downloads, "vahoo-1.1.0.apk.temp").createNewFile();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
        shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        // Moving the test clock two seconds runs the scheduled status check, which now sees
        // success.
        clock.advanceTimeBy(2, TimeUnit.SECONDS);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("检测到最新版本，是否立即更新？",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertTrue(new File(downloads, "vahoo-1.1.0.apk").exists());
    }

    @Test
    public void theSameServerVersionAsksForNoUpdate() {
        // With the server's version code set to 1, the test expects no update offer.
        server.state().getAsJsonObject("version").addProperty("VersionCode", 1);
        openMain();
        // the requests made after the version check have come back
        final File ad = new File(app.getFilesDir(), "image/ad1.jpg");
        // The ad file and the push tags are only markers that the later requests have returned.
        waitFor(() -> ad.exists() && JPushInterface.tags != null);
        // Nothing stored under restoreToken and no started service means neither a download nor an
        // offer.
        assertNull(app.restoreToken());
        assertNull(shadowOf(app).getNextStartedService());
    }
}
