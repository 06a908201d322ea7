package com.dranoto.vahoo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dranoto.vahoo.server.ShopServer;
import com.dranoto.vahoo.ui.guidepage.GuidePageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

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
public class AppStart {

    @Test
    public void start() throws Exception {
        // Frames only as the clock moves: the login screen's background scrolls without end.
        ShadowChoreographer.setPaused(true);
        ShopServer server = ShopServer.start().point();
        System.out.println("server: " + server.url(""));
        try {
            // CustomApplication, named by the manifest, is already created; the launcher comes
            // from the manifest's MAIN/LAUNCHER filter.
            System.out.println("application: " + RuntimeEnvironment.getApplication().getClass().getName());
            Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
            Activity activity = open(intent);
            for (int hop = 0; hop < 10; hop++) {
                print(activity);
                Intent next = shadowOf(activity).getNextStartedActivity();
                if (next == null && activity instanceof GuidePageActivity) {
                    ViewPager pager = (ViewPager) activity.findViewById(R.id.guideviewPager);
                    pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
                    settle();
                    System.out.println("-- taps the last guide page's button");
                    activity.findViewById(R.id.iv_mainbut).performClick();
                    settle();
                    next = shadowOf(activity).getNextStartedActivity();
                }
                if (next == null) {
                    break;
                }
                activity = open(next);
            }
            File png = new File("target/start-screen.png");
            png.getParentFile().mkdirs();
            ImageIO.write(render(activity.getWindow().getDecorView()), "png", png);
            System.out.println("screenshot: " + png.getAbsolutePath());
        } finally {
            server.stop();
        }
    }

    private Activity open(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return activity;
    }

    /** Runs the main looper for a while as background requests come back. */
    private void settle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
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

    /** Draws the laid-out views: backgrounds, image frames and text at their places. */
    private BufferedImage render(View root) {
        int width = Math.max(1, root.getWidth());
        int height = Math.max(1, root.getHeight());
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, width, height);
        draw(g, root, 0, 0);
        g.dispose();
        return image;
    }

    private void draw(Graphics2D g, View view, int x, int y) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        int left = x + view.getLeft();
        int top = y + view.getTop();
        Drawable background = view.getBackground();
        if (background instanceof ColorDrawable) {
            g.setColor(new Color(((ColorDrawable) background).getColor(), true));
            g.fillRect(left, top, view.getWidth(), view.getHeight());
        } else if (background != null || view instanceof ImageView) {
            g.setColor(new Color(0xFFCCCCCC, true));
            g.drawRect(left, top, Math.max(0, view.getWidth() - 1), Math.max(0, view.getHeight() - 1));
        }
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            String text = textView.getText() == null ? "" : textView.getText().toString();
            if (text.length() > 0) {
                g.setColor(new Color(textView.getCurrentTextColor(), true));
                g.setFont(new Font(Font.SANS_SERIF, Font.PLAIN, Math.max(8, (int) textView.getTextSize())));
                g.drawString(text, left + textView.getPaddingLeft(),
                        top + textView.getPaddingTop() + g.getFontMetrics().getAscent());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                draw(g, group.getChildAt(i), left - view.getScrollX(), top - view.getScrollY());
            }
        }
    }
}
