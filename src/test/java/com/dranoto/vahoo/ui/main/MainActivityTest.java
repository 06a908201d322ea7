package com.dranoto.vahoo.ui.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dranoto.vahoo.CustomApplication;
import com.dranoto.vahoo.R;
import com.dranoto.vahoo.server.ShopServer;
import com.dranoto.vahoo.ui.base.TbsTitleActivity;
import com.dranoto.vahoo.ui.main.foot.FootFragment;
import com.dranoto.vahoo.ui.main.personal.PersonalCenterFragment;
import com.dranoto.vahoo.ui.shoppingcar.fragment.ShoppingCarFregment;
import com.dranoto.vahoo.widget.ItemFrameLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** The main screen of a logged-in user: bottom nav, tabs, ads, push tags, location, version. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private ShopServer server;
    private CustomApplication app;

    @Before
    public void setUp() {
        server = ShopServer.start().point();
        app = (CustomApplication) RuntimeEnvironment.getApplication();
        // the session LoginActivityEX leaves behind: the token header and the user
        app.putHeader("Authorization", server.login(server.phone()));
        app.setUser(app.getAppComponent().getDataManager().getUserInfo().toBlocking().first());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    static void waitFor(Callable<Boolean> condition) {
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

    private MainActivity openMain() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** The bar's items, in order, as ItemFrameLayout built them. */
    private static List<LinearLayout> items(ItemFrameLayout bar) {
        List<LinearLayout> items = new ArrayList<>();
        collect(bar, items);
        return items;
    }

    private static void collect(View view, List<LinearLayout> items) {
        if (view.getTag() != null && view instanceof LinearLayout) {
            items.add((LinearLayout) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), items);
            }
        }
    }

    private static String label(LinearLayout item) {
        return ((TextView) item.getChildAt(1)).getText().toString();
    }

    private static Fragment shown(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f != null && f.isAdded() && !f.isHidden()) {
                return f;
            }
        }
        return null;
    }

    @Test
    public void navBarIsBuiltFromTheNavDataAndEachTabShowsItsPage() {
        final MainActivity main = openMain();
        List<LinearLayout> items = items(main.frameLayout2);
        assertEquals(4, items.size());
        assertEquals("脚型", label(items.get(0)));
        assertEquals("购物车", label(items.get(2)));
        assertEquals("我的", label(items.get(3)));
        // the default item, the foot tab, is open
        assertTrue(shown(main) instanceof FootFragment);

        items.get(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(main) instanceof ShoppingCarFregment);

        items.get(3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(main) instanceof PersonalCenterFragment);

        // the foot-match item opens its web page for this user
        items.get(1).performClick();
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(TbsTitleActivity.class.getName(), web.getComponent().getClassName());
        String userId = app.getCurrentUser().getUserId();
        assertTrue(web.getStringExtra("url"), web.getStringExtra("url").contains("userId=" + userId));
    }
}
