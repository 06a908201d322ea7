package com.dranoto.vahoo.ui.family;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dranoto.vahoo.CustomApplication;
import com.dranoto.vahoo.R;
import com.dranoto.vahoo.server.ShopServer;
import com.dranoto.vahoo.ui.main.MainActivity;
import com.dranoto.vahoo.ui.main.personal.info.FamilyInfoActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The family list, opened from the Me tab of a logged-in user who has family members.
 */
@RunWith(RobolectricTestRunner.class)
public class FamilyManageActivityTest {
    private ShopServer server;
    private FamilyManageActivity activity;
    private ListView list;

    @Before
    public void setUp() {
        server = ShopServer.start().point();
        CustomApplication app = (CustomApplication) RuntimeEnvironment.getApplication();
        app.putHeader("Authorization", server.login(server.phone()));
        app.setUser(app.getAppComponent().getDataManager().getUserInfo().toBlocking().first());
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // the main screen settles and learns the user has family members
        final long settled = System.currentTimeMillis() + 1000;
        waitFor(() -> MainActivity.shopCarEnabled && System.currentTimeMillis() > settled);
        clickText(main.getWindow().getDecorView(), "我的");
        waitFor(() -> main.findViewById(R.id.family_layout) != null);
        main.findViewById(R.id.family_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(main).getNextStartedActivity();
        while (intent.getComponent() == null
                || !FamilyManageActivity.class.getName().equals(intent.getComponent().getClassName())) {
            intent = shadowOf(main).getNextStartedActivity();
        }
        activity = Robolectric.buildActivity(FamilyManageActivity.class, intent).setup().get();
        list = (ListView) activity.findViewById(R.id.family_list_view);
        waitFor(() -> list.getChildCount() == 3);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static void waitFor(Callable<Boolean> condition) {
        try {
            for (int i = 0; i < 500; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.call()) {
                    return;
                }
                Thread.sleep(10);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        fail("timed out");
    }

    private static boolean clickText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            ((View) view.getParent()).performClick();
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (clickText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private String nick(int row) {
        return ((TextView) list.getChildAt(row).findViewById(R.id.nick_text)).getText().toString();
    }

    private void touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        list.dispatchTouchEvent(event);
        event.recycle();
    }

    /** Swipes the row to the left, then taps its delete button at the right edge. */
    private void swipeDelete(int row) {
        float y = list.getChildAt(row).getTop() + list.getChildAt(row).getHeight() / 2f;
        float right = list.getWidth() - 5;
        touch(MotionEvent.ACTION_DOWN, right, y);
        for (int step = 1; step <= 5; step++) {
            touch(MotionEvent.ACTION_MOVE, right - step * list.getWidth() / 6f, y);
        }
        touch(MotionEvent.ACTION_UP, right - list.getWidth() * 5 / 6f, y);
        touch(MotionEvent.ACTION_DOWN, right, y);
        touch(MotionEvent.ACTION_UP, right, y);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void listsTheUserFirstThenTheServersMembers() {
        assertEquals("小明", nick(0));
        assertEquals("妈妈", nick(1));
        assertEquals("宝宝", nick(2));
        // a tap opens the member's profile
        list.performItemClick(list.getChildAt(1), 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        Intent profile = shadowOf(activity).getNextStartedActivity();
        assertEquals(FamilyInfoActivity.class.getName(), profile.getComponent().getClassName());
    }

    @Test
    public void aSwipeDeleteRemovesTheMemberOnTheServer() {
        swipeDelete(1);
        waitFor(() -> list.getAdapter().getCount() == 2);
        assertEquals(1, server.families(server.phone()).size());
        assertEquals("M2002", server.families(server.phone()).get(0).getAsJsonObject().get("MemeberGuid").getAsString());
    }

    @Test
    public void theUsersOwnRowCannotBeDeleted() {
        swipeDelete(0);
        assertEquals("不能删除自己", ShadowToast.getTextOfLatestToast());
        assertEquals(3, list.getAdapter().getCount());
        assertEquals(2, server.families(server.phone()).size());
    }
}
