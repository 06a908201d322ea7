/*
 * Drives WelcomeActivity under Robolectric and checks which activity it starts next, depending on
 * state each test prepares before building it: the guide flag in the package-named shared
 * preferences, a UserInfo row in the app's DAO session, and an ad image under the files directory.
 * next idles the main looper before reading the started intent, so work posted there has run. The
 * countdown test swaps RxJava's computation scheduler for a TestScheduler, so time moves only when
 * the test advances it.
 */
package com.dranoto.vahoo.ui.welcome;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.dranoto.vahoo.R;
import com.dranoto.vahoo.data.dao.UserInfo;
import com.dranoto.vahoo.ui.guidepage.GuidePageActivity;
import com.dranoto.vahoo.ui.login.LoginActivityEX;
import com.dranoto.vahoo.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

import static com.dranoto.vahoo.AppTesting.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The app's start: splash, guide on the first run, then login or the main screen. */
@RunWith(RobolectricTestRunner.class)
public class WelcomeStartTest {

    /**
     * commit writes synchronously, so the flag is stored before the activity is built. With this
     * file name and key set, these tests expect the start to go past the guide.
     */
    private void guideSeen() {
        app().getSharedPreferences(app().getPackageName(), Context.MODE_PRIVATE).edit()
                .putBoolean("GuidePageActivity", true).commit();
    }

    /**
     * getNextStartedActivity removes the intent it returns, so a second call gives the following
     * start or null, which the countdown test relies on.
     */
    private Intent next(android.app.Activity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void firstRunShowsGuideWhoseLastPageOpensLogin() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        Intent guide = next(welcome);
        assertEquals(GuidePageActivity.class.getName(), guide.getComponent().getClassName());

        GuidePageActivity activity = Robolectric.buildActivity(GuidePageActivity.class, guide).setup().get();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.guideviewPager);
        assertEquals(3, pager.getAdapter().getCount());
        // Index 2 is the last of the three pages. Jumping there without smooth scrolling and then
        // idling lets the page change settle before the button is clicked.
        pager.setCurrentItem(2, false);
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.iv_mainbut).performClick();
        assertEquals(LoginActivityEX.class.getName(), next(activity).getComponent().getClassName());
    }

    @Test
    public void guideSeenWithoutStoredUserOpensLogin() {
        guideSeen();
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        assertEquals(LoginActivityEX.class.getName(), next(welcome).getComponent().getClassName());
    }

    @Test
    public void storedUserOpensMainWithItsHeaders() {
        guideSeen();
        // The headers checked below are built from this row: the cookie name and session id give
        // ASP.NET_SessionId=sid-1, and the token type and token give bearer token-1.
        UserInfo info = new UserInfo(null, "u@example.com", "sid-1", "bearer", "token-1", 1, true,
                "13800000000", "1", "U1001", "user", "ASP.NET_SessionId", "F1", "0", "", "nick", true);
        app().getAppComponent().getDaoSession().getUserInfoDao().insert(info);

        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(), next(welcome).getComponent().getClassName());
        assertEquals("ASP.NET_SessionId=sid-1", app().getHeaders().get("Cookie"));
        assertEquals("bearer token-1", app().getHeaders().get("Authorization"));
        assertEquals("U1001", app().getCurrentUser().getUserId());
    }

    @Test
    public void skippingTheAdCountdownGoesOnAtOnce() throws Exception {
        TestScheduler clock = new TestScheduler();
        RxJavaHooks.setOnComputationScheduler(scheduler -> clock);
        try {
            guideSeen();
            File dir = new File(app().getFilesDir(), "image");
            dir.mkdirs();
            // With an ad image present, the start shows the countdown view, as the next assertions
            // expect.
            FileOutputStream out = new FileOutputStream(new File(dir, "ad1.jpg"));
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();

            WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
            View skip = welcome.findViewById(R.id.ll_CountDown);
            assertEquals(View.VISIBLE, skip.getVisibility());
            shadowOf(Looper.getMainLooper()).idle();
            // One tick of the test clock brings the counter to 2 while no activity has been
            // started yet.
            clock.advanceTimeBy(1, TimeUnit.SECONDS);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("2", ((TextView) welcome.findViewById(R.id.tv_number)).getText().toString());
            assertNull(next(welcome));

            skip.performClick();
            assertEquals(LoginActivityEX.class.getName(), next(welcome).getComponent().getClassName());
            // the stopped countdown opens nothing more when its time runs out
            clock.advanceTimeBy(5, TimeUnit.SECONDS);
            assertNull(next(welcome));
        } finally {
            // Restores the default hooks even when an assertion fails, so later tests run on the
            // real computation scheduler.
            RxJavaHooks.reset();
        }
    }
}
