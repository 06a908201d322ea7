/*
 * Runs the family-management list against the ShopServer replacement. setUp logs in the server's
 * first user, stores that user and opens the main screen. It then taps through the Me tab to the
 * family list and waits until three rows are laid out. Each test reads rows through nick, or
 * swipe-deletes a row and checks both the adapter count and the members the server still holds.
 * tearDown stops the server that setUp started.
 */
package com.dranoto.vahoo.ui.family;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.dranoto.vahoo.R;
import com.dranoto.vahoo.server.ShopServer;
import com.dranoto.vahoo.ui.main.MainActivity;
import com.dranoto.vahoo.ui.main.personal.info.FamilyInfoActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.dranoto.vahoo.AppTesting.openFamilyList;
import static com.dranoto.vahoo.AppTesting.openMainScreen;
import static com.dranoto.vahoo.AppTesting.serverWithUser;
import static com.dranoto.vahoo.AppTesting.storeUser;
import static com.dranoto.vahoo.AppTesting.swipeDelete;
import static com.dranoto.vahoo.AppTesting.text;
import static com.dranoto.vahoo.AppTesting.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The family list, opened from the Me tab of a logged-in user who has family members.
 */
@RunWith(RobolectricTestRunner.class)
public class FamilyManageActivityTest {
    /**
     * Shared by setUp, the tests and tearDown; its families(phone) list is what the delete tests
     * check the list against.
     */
    private ShopServer server;
    private FamilyManageActivity activity;
    private ListView list;

    @Before
    public void setUp() {
        server = serverWithUser();
        storeUser();
        final MainActivity main = openMainScreen();
        // the main screen settles and learns the user has family members
        final long settled = System.currentTimeMillis() + 1000;
        // Both parts must hold: the static flag, and a deadline one second after the start.
        // waitFor therefore idles the main looper for at least that second, and fails after 500
        // rounds of about 10 ms.
        waitFor(() -> MainActivity.shopCarEnabled && System.currentTimeMillis() > settled);
        activity = openFamilyList(main);
        list = (ListView) activity.findViewById(R.id.family_list_view);
        // Three laid-out children: the user's own row followed by the server's two members.
        waitFor(() -> list.getChildCount() == 3);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private String nick(int row) {
        // Reads the row by child index among the laid-out views, not by adapter position.
        return text(list.getChildAt(row), R.id.nick_text);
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
        swipeDelete(list, 1);
        // The delete goes to the server on io threads, so the adapter only drops to 2 once that
        // answer is back.
        waitFor(() -> list.getAdapter().getCount() == 2);
        // The server held two members before; the one left is M2002, so the deleted row was the
        // other member.
        assertEquals(1, server.families(server.phone()).size());
        assertEquals("M2002", server.families(server.phone()).get(0).getAsJsonObject().get("MemeberGuid").getAsString());
    }

    @Test
    public void theUsersOwnRowCannotBeDeleted() {
        swipeDelete(list, 0);
        assertEquals("不能删除自己", ShadowToast.getTextOfLatestToast());
        // Nothing was removed: the list keeps three rows and the server keeps both members, so the
        // user's row is not one of the server's entries.
        assertEquals(3, list.getAdapter().getCount());
        assertEquals(2, server.families(server.phone()).size());
    }
}
