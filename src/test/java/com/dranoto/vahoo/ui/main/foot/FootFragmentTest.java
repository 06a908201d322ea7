/*
 * Tests the main screen's foot tab against the ShopServer replacement. setUp only starts the
 * server and points the app at it. Each test calls openFootTab with a phone, which logs in, stores
 * the user, opens the main screen and returns the attached FootFragment. Tests wait for fields
 * that io-thread fetches fill, then check views, started intents, the popup and the server's
 * stored state. They read MainSurfaceView's private buffers through reflection. One test holds the
 * server's api lock to delay its answers, and another edits the server's state before opening the
 * tab so that a fetch fails.
 */
package com.dranoto.vahoo.ui.main.foot;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.app.lib.core.EventBus;
import com.app.lib.event.ValueEvent;
import com.baidu.location.BDLocation;
import com.dranoto.vahoo.CustomApplication;
import com.dranoto.vahoo.R;
import com.dranoto.vahoo.data.model.FamilyEntity;
import com.dranoto.vahoo.footmodel.MainSurfaceView;
import com.dranoto.vahoo.server.ShopServer;
import com.dranoto.vahoo.ui.base.TbsTitleActivity;
import com.dranoto.vahoo.ui.capture.CaptureActivity;
import com.dranoto.vahoo.ui.main.MainActivity;
import com.dranoto.vahoo.ui.shoplbs.LbsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;

import static com.dranoto.vahoo.AppTesting.app;
import static com.dranoto.vahoo.AppTesting.clickText;
import static com.dranoto.vahoo.AppTesting.fragment;
import static com.dranoto.vahoo.AppTesting.logIn;
import static com.dranoto.vahoo.AppTesting.openFamilyList;
import static com.dranoto.vahoo.AppTesting.openMainScreen;
import static com.dranoto.vahoo.AppTesting.started;
import static com.dranoto.vahoo.AppTesting.storeUser;
import static com.dranoto.vahoo.AppTesting.swipeDelete;
import static com.dranoto.vahoo.AppTesting.touch;
import static com.dranoto.vahoo.AppTesting.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The foot tab, the main screen's first tab: member, sizes, the 3D model, popup, scan, store. */
@RunWith(RobolectricTestRunner.class)
public class FootFragmentTest {
    /**
     * A new server each test; tests may change its state() before openFootTab so the fetches see
     * those changes.
     */
    private ShopServer server;
    private CustomApplication app;

    @Before
    public void setUp() {
        server = ShopServer.start().point();
        app = app();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Logs this phone's user in as LoginActivityEX leaves it and opens the main screen's foot tab. */
    private FootFragment openFootTab(String phone) {
        logIn(server, phone);
        storeUser();
        MainActivity main = openMainScreen();
        // Idling first lets the fragment transactions run, so the lookup finds the attached tab.
        // fragment returns null when no FootFragment is present, which the assert turns into a
        // clear failure.
        shadowOf(Looper.getMainLooper()).idle();
        FootFragment foot = fragment(main, FootFragment.class);
        assertNotNull("no foot tab", foot);
        return foot;
    }

    private static String title(FootFragment foot) {
        // The title ends with a trailing space, as in "小明 F1001 ".
        return foot.titlebar.getTxtTitle().getText().toString();
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }

    private static Object field(Object target, String name) throws Exception {
        // Always looks the field up on MainSurfaceView, so target must be one. setAccessible is
        // needed because these fields are private.
        Field f = MainSurfaceView.class.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(target);
    }

    @Test
    public void aMemberWithAFootShowsSizesAndModelsOfBothSides() throws Exception {
        final FootFragment foot = openFootTab(server.phone());
        // leftModelData is set once the left model's io-thread fetch has been handled on the main
        // looper, which waitFor keeps idling.
        waitFor(() -> foot.leftModelData != null);
        assertEquals("小明 F1001 ", title(foot));
        assertEquals("F1001", text(foot.tvFootId));
        assertEquals("左脚长", text(foot.tvlength));
        assertEquals("245mm", text(foot.tvFootlength));
        assertEquals("95mm", text(foot.tvFootwidth));
        // the left model's bytes were parsed into the view's buffers
        MainSurfaceView model = foot.footModeView;
        int points = (Integer) field(model, "pointCount");
        assertTrue(points > 0);
        // The vertex buffer's capacity is three floats per point, e.g. 1000 points give 3000.
        assertEquals(points * 3, ((java.nio.FloatBuffer) field(model, "vertexBuffer")).capacity());
        assertTrue((Integer) field(model, "indexCount") > 0);

        // a drag turns the model
        touch(model, MotionEvent.ACTION_DOWN, 100, 100);
        touch(model, MotionEvent.ACTION_MOVE, 160, 100);
        touch(model, MotionEvent.ACTION_UP, 160, 100);
        // Passes only if modelMatrix[0] ends below 0.999 after the 60-pixel horizontal drag.
        assertTrue(((float[]) field(model, "modelMatrix"))[0] < 0.999f);

        // The right side is fetched only after this click, so the test waits again for
        // rightModelData. The tag is the string "true".
        foot.rbRight.performClick();
        waitFor(() -> foot.rightModelData != null);
        assertEquals("右脚长", text(foot.tvlength));
        assertEquals("246mm", text(foot.tvFootlength));
        assertEquals("true", foot.rbRight.getTag());

        // scan and shoe choice open their pages
        foot.imScanShose.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // started skips any other activities launched meanwhile and returns the next
        // CaptureActivity intent.
        Intent scan = started(foot.getActivity(), CaptureActivity.class);
        assertEquals(((MainActivity) foot.getActivity()).navInfo.getShaoyishaoUrl(), scan.getStringExtra("WEBURL"));
        foot.im_selectshose.performClick();
        Intent match = started(foot.getActivity(), TbsTitleActivity.class);
        // familyId is empty here, the same URL the later test expects for the user's own feet.
        assertEquals(server.url("h5/footmatch?familyId="), match.getStringExtra("url"));
    }

    @Test
    public void choosingAnotherMemberInThePopupLoadsThatMember() {
        final FootFragment foot = openFootTab(server.phone());
        // The member list and the model arrive by separate requests, so the test waits for both.
        waitFor(() -> foot.leftModelData != null && foot.familyList != null);
        foot.titlebar.findViewById(R.id.ll_centre_titile).performClick();
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        ListView members = (ListView) popup.getContentView().findViewById(R.id.lv_offilne_familylist);
        assertEquals(2, members.getAdapter().getCount());
        // The member is found by nick rather than by position. If no row matches, mother stays -1
        // and getView fails the test.
        int mother = -1;
        for (int i = 0; i < members.getAdapter().getCount(); i++) {
            View row = members.getAdapter().getView(i, null, members);
            if ("妈妈".equals(text((TextView) row.findViewById(R.id.nick_text)))) {
                mother = i;
            }
        }
        members.performItemClick(members.getAdapter().getView(mother, null, members), mother, mother);
        // Advances the main looper two seconds so tasks posted with a delay after the click also
        // run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        waitFor(() -> title(foot).startsWith("妈妈"));
        assertEquals("妈妈 F1002 ", title(foot));
        assertEquals("F1002", text(foot.tvFootId));
    }

    @Test
    public void deletingAnotherMemberInTheFamilyListKeepsTheChosenOne() {
        final FootFragment foot = openFootTab(server.phone());
        waitFor(() -> foot.leftModelData != null && foot.familyList != null);
        // 妈妈 chosen, as the member popup posts it
        for (FamilyEntity member : foot.familyList) {
            if ("妈妈".equals(member.getMemeberTitle())) {
                // Only the member titled 妈妈 matches, so exactly one event is posted.
                EventBus.getInstance().post(new ValueEvent(40, member));
            }
        }
        waitFor(() -> title(foot).startsWith("妈妈"));

        // 宝宝 deleted in the family list: back on the foot tab, 妈妈 is still shown
        final MainActivity main = (MainActivity) foot.getActivity();
        final ListView list = (ListView) openFamilyList(main).findViewById(R.id.family_list_view);
        waitFor(() -> list.getChildCount() == 3);
        swipeDelete(list, 2);
        waitFor(() -> list.getAdapter().getCount() == 2);
        // Clearing userFoot and tapping the foot tab again forces a new fetch. Waiting for it to
        // be non-null means the title is checked after that refresh.
        main.userFoot = null;
        clickText(main.getWindow().getDecorView(), "脚型");
        waitFor(() -> main.userFoot != null);
        assertEquals("妈妈 F1002 ", title(foot));
    }

    @Test
    public void theShoeMatchAndAnotherTabBeforeTheFootArrives() throws Exception {
        // a first start fetches the nav data, which the next start of the day keeps
        final MainActivity first = (MainActivity) openFootTab(server.phone()).getActivity();
        // The nav data now points at this server; the second openMainScreen inside the lock reuses
        // it instead of fetching.
        waitFor(() -> first.navInfo.getFootMatchUrl().startsWith(server.url("")));
        MainActivity main;
        final FootFragment foot;
        Field api = ShopServer.class.getDeclaredField("api");
        api.setAccessible(true);
        // the server answers nothing while the test holds its lock
        synchronized (api.get(server)) {
            // Opened while the lock is held, so its requests go out but stay unanswered and
            // footEntity is still null.
            main = openMainScreen();
            shadowOf(Looper.getMainLooper()).idle();
            foot = fragment(main, FootFragment.class);
            assertNull(foot.footEntity);
            // the shoe match opens for the user's own feet
            foot.im_selectshose.performClick();
            assertEquals(server.url("h5/footmatch?familyId="), started(main, TbsTitleActivity.class).getStringExtra("url"));
            clickText(main.getWindow().getDecorView(), "我的");
            shadowOf(Looper.getMainLooper()).idle();
        }
        // the model arrives while the Me tab is shown; back on the foot tab it is the one drawn
        waitFor(() -> foot.leftModelData != null);
        clickText(main.getWindow().getDecorView(), "脚型");
        shadowOf(Looper.getMainLooper()).idle();
        // A positive pointCount shows the model view built its buffers from that late answer.
        assertTrue((Integer) field(foot.footModeView, "pointCount") > 0);
    }

    @Test
    public void aUserWithoutAFootSeesTheNotScannedStateAndCanFindAStore() {
        // Granted before the tab opens, so the location request is allowed when the store button
        // is used.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // A phone other than server.phone(); the server holds no foot for this user.
        final FootFragment foot = openFootTab("13900139000");
        waitFor(() -> foot.layoutWeisaojiao.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, foot.footlayout.getVisibility());
        assertNotNull(foot.sdv_footTask.getController());

        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(22.54);
        fix.setLongitude(114.05);
        fix.setTime(System.currentTimeMillis());
        // The simulated GPS fix reaches the location listeners. Its latitude is what LbsActivity
        // receives inside a BDLocation extra, compared within 1e-9.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();
        foot.imgQusaojiao.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent store = started(foot.getActivity(), LbsActivity.class);
        assertEquals(22.54, ((BDLocation) store.getParcelableExtra("location")).getLatitude(), 1e-9);
    }

    @Test
    public void aFailedModelFetchShowsItsMessage() {
        // the server cannot build the left model of this foot: its request fails
        server.state().getAsJsonObject("feet").getAsJsonObject("U1001").remove("leftHigh");
        final FootFragment foot = openFootTab(server.phone());
        // onError3 shows the request's message; no model was kept
        waitFor(() -> ShadowToast.showedToast("HTTP 400 Bad Request"));
        // No left model data was kept after the failed fetch.
        assertFalse(foot.leftModelData != null);
    }
}
