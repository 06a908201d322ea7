package com.dranoto.vahoo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dranoto.vahoo.server.ShopServer;
import com.dranoto.vahoo.ui.guidepage.GuidePageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static com.dranoto.vahoo.AppTesting.app;
import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command, no test (its name matches none of surefire's test patterns):
 * starts the server replacement, boots the app under Robolectric from its manifest, launches the
 * launcher activity and follows the screens it opens (on the guide, its last page's button),
 * printing each activity with its visible text, and saves target/start-screen.png of the last one.
 *
 *     mvn -q -o test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        // Frames only as the clock moves: the login screen's background scrolls without end.
        ShadowChoreographer.setPaused(true);
        // Stopped in the finally below even when a screen fails to open.
        ShopServer server = ShopServer.start().point();
        System.out.println("server: " + server.url(""));
        try {
            // CustomApplication, named by the manifest, is already created; the launcher comes
            // from the manifest's MAIN/LAUNCHER filter.
            System.out.println("application: " + app().getClass().getName());
            Intent intent = app().getPackageManager()
                    .getLaunchIntentForPackage(app().getPackageName());
            Activity activity = open(intent);
            // At most ten hops, so screens that keep opening one another cannot loop forever.
            for (int hop = 0; hop < 10; hop++) {
                print(activity);
                // Takes the intent off Robolectric's queue, so asking again returns the next one
                // or null.
                Intent next = shadowOf(activity).getNextStartedActivity();
                if (next == null && activity instanceof GuidePageActivity) {
                    ViewPager pager = (ViewPager) activity.findViewById(R.id.guideviewPager);
                    // false switches at once; a smooth scroll would wait on frames, which only
                    // come as the clock moves.
                    pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
                    settle();
                    System.out.println("-- taps the last guide page's button");
                    activity.findViewById(R.id.iv_mainbut).performClick();
                    settle();
                    // Asked again after the tap, which may be what starts the next activity.
                    next = shadowOf(activity).getNextStartedActivity();
                }
                if (next == null) {
                    break;
                }
                activity = open(next);
            }
            File png = new File("target/start-screen.png");
            // The path is relative to the working directory; mkdirs lets a first run create
            // target.
            png.getParentFile().mkdirs();
            savePng(activity.getWindow().getDecorView(), png);
            System.out.println("screenshot: " + png.getAbsolutePath());
        } finally {
            server.stop();
        }
    }

    private Activity open(Intent intent) throws Exception {
        // Only explicit intents can be followed: one without a component fails here.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup takes the activity through create, start, resume and becoming visible.
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return activity;
    }

    /** Runs the main looper for a while as background requests come back. */
    private void settle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            // Ten rounds move the looper clock 1 s and give background threads 0.5 s of real time
            // to answer.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
    }

    private void print(Activity activity) {
        System.out.println("== " + activity.getClass().getName());
        List<String> texts = new ArrayList<>();
        collectText(activity.getWindow().getDecorView(), texts);
        for (String text : texts) {
            System.out.println("   " + text);
        }
    }

    private void collectText(View view, List<String> texts) {
        // isShown is false when the view or any ancestor is hidden, so a hidden subtree is skipped
        // whole.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                texts.add(text.toString());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectText(group.getChildAt(i), texts);
            }
        }
    }

    /** Draws the window's views as the platform draws them, in Robolectric's native graphics. */
    private void savePng(View root, File png) throws Exception {
        // createBitmap rejects a zero width or height, so a window not yet laid out still gives a
        // 1x1 image.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
