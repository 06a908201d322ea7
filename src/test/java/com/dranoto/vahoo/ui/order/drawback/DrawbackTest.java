/*
 * Tests DrawbackActivity for order O1001, opened with APPLYTYPE 129, against a ShopServer. The
 * main test first checks that a commit with no reason is refused. It then picks a reason from the
 * list window, attaches one photo and commits, and reads the server's returnRequest. The second
 * test answers the photo pick with an empty result and expects an error dialog rather than a crash
 * or a closed screen.
 */
package com.dranoto.vahoo.ui.order.drawback;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.dranoto.vahoo.R;
import com.dranoto.vahoo.server.ShopServer;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.dranoto.vahoo.AppTesting.app;
import static com.dranoto.vahoo.AppTesting.findList;
import static com.dranoto.vahoo.AppTesting.pickImage;
import static com.dranoto.vahoo.AppTesting.serverWithUser;
import static com.dranoto.vahoo.AppTesting.waitFor;
import static com.dranoto.vahoo.ui.order.OrderTesting.orderIntent;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A return (APPLYTYPE 129) of the signed order O1001, as the order list opens it. */
@RunWith(RobolectricTestRunner.class)
public class DrawbackTest {
    private ShopServer server;
    private DrawbackActivity activity;

    @Before
    public void setUp() {
        server = serverWithUser();
        // APPLYTYPE 129 is the value the order's orderStatus must reach once the request has been
        // accepted.
        activity = Robolectric.buildActivity(DrawbackActivity.class,
                orderIntent(server, DrawbackActivity.class, "O1001").putExtra("APPLYTYPE", 129)).setup().get();
    }

    @After
    public void tearDown() {
        // Runs work still queued on the main looper while the server can still answer it.
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }

    @Test
    public void aReturnWithReasonAndPhotoReachesTheServer() throws Exception {
        // no reason yet: refused
        activity.findViewById(R.id.bt_commit).performClick();
        // The refusal is posted as a toast, so the looper must run before the latest toast can be
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请先选择退货原因", ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.rl_check_reason).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The reasons show in a separate window, so findList searches the decor view for the
        // ListView rather than using an id.
        ListView reasons = findList(activity.getWindow().getDecorView());
        // Position 1 is the reason whose text appears below as userReason.
        reasons.performItemClick(null, 1, 1);
        shadowOf(Looper.getMainLooper()).idle();

        activity.findViewById(R.id.ll_check_photo).performClick();
        PopupWindow popup = shadowOf(app()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.from_album_tv).performClick();
        // pickImage answers the album request with an 8 by 8 image in this colour.
        pickImage(activity, "#3366CC", 8, 8, false);
        // fr_have_photo becomes visible only once an image has been taken.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.fr_have_photo).getVisibility());

        activity.findViewById(R.id.bt_commit).performClick();
        // The server moves the order to the APPLYTYPE value, 129, after the request is stored.
        waitFor(() -> server.order("O1001").get("orderStatus").getAsInt() == 129);
        JsonObject request = server.order("O1001").getAsJsonObject("returnRequest");
        assertEquals("商品质量问题", request.get("userReason").getAsString());
        assertEquals(1, request.getAsJsonArray("photos").size());
        waitFor(() -> activity.isFinishing());
    }

    @Test
    public void aPickThatBringsNoImageShowsTheErrorDialog() {
        activity.findViewById(R.id.ll_check_photo).performClick();
        shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.from_album_tv).performClick();
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        // RESULT_OK with an Intent that carries no data brings the screen no image, and that path
        // must show the dialog.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, new Intent());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(activity.isFinishing());
    }
}
