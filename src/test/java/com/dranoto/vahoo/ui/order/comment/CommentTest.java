/*
 * Drives CommentActivity for order O1001 against a ShopServer that serverWithUser starts. Each
 * test sets the star rating, the text and the photos through the activity's own views, then taps
 * commit. Because the upload is asynchronous, the tests poll the server's copy of the order with
 * waitFor until an "appraisals" array appears, and only then read what arrived. The refusal test
 * has no server change to wait for, so it sleeps, drains the main looper and checks the toast
 * instead.
 */
package com.dranoto.vahoo.ui.order.comment;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.dranoto.vahoo.R;
import com.dranoto.vahoo.server.ShopServer;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.dranoto.vahoo.AppTesting.app;
import static com.dranoto.vahoo.AppTesting.pickImage;
import static com.dranoto.vahoo.AppTesting.serverWithUser;
import static com.dranoto.vahoo.AppTesting.waitFor;
import static com.dranoto.vahoo.ui.order.OrderTesting.orderIntent;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** Comment on the signed order O1001 (the detail screen opens this after signing). */
@RunWith(RobolectricTestRunner.class)
public class CommentTest {
    private ShopServer server;
    private CommentActivity activity;

    @Before
    public void setUp() {
        server = serverWithUser();
        // setup() takes the activity through create, start and resume, so every view the tests
        // look up already exists; orderIntent fills the intent with the server's copy of O1001.
        activity = Robolectric.buildActivity(CommentActivity.class, orderIntent(server, CommentActivity.class, "O1001")).setup().get();
    }

    @After
    public void tearDown() {
        // Runs whatever is still queued on the main looper while the server is still up, before
        // stopping it.
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }

    /**
     * Opens the image-source popup, picks the album entry, and lets pickImage answer the pending
     * request with an 8 by 8 image of the given colour; each call adds one thumbnail.
     */
    private void addPhoto(String color) throws Exception {
        activity.findViewById(R.id.comment_images_selector).performClick();
        shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.from_album_tv).performClick();
        pickImage(activity, color, 8, 8, true);
    }

    @Test
    public void fourStarsTextAndTwoPhotosReachTheServer() throws Exception {
        ViewGroup stars = (ViewGroup) activity.findViewById(R.id.rt_user_comment_rating);
        // Children of the rating view are the stars in order, so index 3 is the fourth star and
        // the score checked below is 4.
        stars.getChildAt(3).performClick();
        ((EditText) activity.findViewById(R.id.write_comment_etv)).setText("很合脚");
        addPhoto("#FF0000");
        addPhoto("#00FF00");
        assertEquals(2, ((LinearLayout) activity.findViewById(R.id.comment_images_container)).getChildCount());

        activity.findViewById(R.id.bt_commit).performClick();
        // The submit returns before the server has the appraisal, so this polls until the order
        // gains the array.
        waitFor(() -> server.order("O1001").has("appraisals"));
        JsonObject appraisal = server.order("O1001").getAsJsonArray("appraisals").get(0).getAsJsonObject();
        assertEquals(4, appraisal.get("score").getAsInt());
        // The comment text travels under the key "node".
        assertEquals("很合脚", appraisal.get("node").getAsString());
        assertEquals(2, appraisal.getAsJsonArray("photos").size());
        // The screen closes itself only after the server has answered the submit.
        waitFor(() -> activity.isFinishing());
    }

    @Test
    public void aDeletedPhotoIsNotSent() throws Exception {
        ((ViewGroup) activity.findViewById(R.id.rt_user_comment_rating)).getChildAt(4).performClick();
        ((EditText) activity.findViewById(R.id.write_comment_etv)).setText("好");
        addPhoto("#FF0000");
        addPhoto("#00FF00");
        LinearLayout thumbnails = (LinearLayout) activity.findViewById(R.id.comment_images_container);
        // Tapping a thumbnail asks for confirmation; btn_pos confirms, and the container drops
        // from two children to one.
        thumbnails.getChildAt(0).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos).performClick();
        assertEquals(1, thumbnails.getChildCount());

        activity.findViewById(R.id.bt_commit).performClick();
        waitFor(() -> server.order("O1001").has("appraisals"));
        assertEquals(1, server.order("O1001").getAsJsonArray("appraisals").get(0).getAsJsonObject().getAsJsonArray("photos").size());
    }

    @Test
    public void anEmptyCommentIsRefused() throws Exception {
        ((ViewGroup) activity.findViewById(R.id.rt_user_comment_rating)).getChildAt(4).performClick();
        activity.findViewById(R.id.bt_commit).performClick();
        // There is no server change to poll for, so a fixed sleep gives the submit time to reach
        // its check; the idle then shows any posted toast.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("评论不能为空", ShadowToast.getTextOfLatestToast());
        // A refused comment leaves the order untouched and keeps the screen open.
        assertFalse(server.order("O1001").has("appraisals"));
        assertFalse(activity.isFinishing());
    }
}
