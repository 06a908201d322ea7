package com.dranoto.vahoo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.dranoto.vahoo.server.ShopServer;
import com.dranoto.vahoo.ui.family.FamilyManageActivity;
import com.dranoto.vahoo.ui.main.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Support the app's tests share: the server replacement, the session, screens, waits and taps. */
public final class AppTesting {
    private AppTesting() {
    }

    public static CustomApplication app() {
        return (CustomApplication) RuntimeEnvironment.getApplication();
    }

    /** Starts the server replacement, points the app at it and logs its first user in. */
    public static ShopServer serverWithUser() {
        ShopServer server = ShopServer.start().point();
        logIn(server, server.phone());
        return server;
    }

    /** Gives the app the token header LoginActivityEX sets for this phone's user. */
    public static void logIn(ShopServer server, String phone) {
        app().putHeader("Authorization", server.login(phone));
    }

    /** Stores the logged-in user the server answers, as LoginActivityEX leaves it. */
    public static void storeUser() {
        app().setUser(app().getAppComponent().getDataManager().getUserInfo().toBlocking().first());
    }

    public static MainActivity openMainScreen() {
        return Robolectric.buildActivity(MainActivity.class, new Intent(app(), MainActivity.class)).setup().get();
    }

    /** Idles the main looper while io threads answer, until the condition holds. */
    public static void waitFor(Callable<Boolean> condition) {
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

    /** The activity's fragment of this type, or null. */
    public static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        return null;
    }

    /** Opens the family list from the main screen's Me tab, as a user taps through to it. */
    public static FamilyManageActivity openFamilyList(final MainActivity main) {
        clickText(main.getWindow().getDecorView(), "我的");
        waitFor(() -> main.findViewById(R.id.family_layout) != null);
        main.findViewById(R.id.family_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return Robolectric.buildActivity(FamilyManageActivity.class, started(main, FamilyManageActivity.class)).setup().get();
    }

    /** The next activity started of this type (others started meanwhile are skipped). */
    public static Intent started(Activity from, Class<? extends Activity> type) {
        Intent intent;
        do {
            intent = shadowOf(from).getNextStartedActivity();
        } while (intent != null && (intent.getComponent() == null
                || !type.getName().equals(intent.getComponent().getClassName())));
        assertNotNull("no " + type.getSimpleName() + " started", intent);
        return intent;
    }

    public static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Taps the parent of the first view under root showing this text (a nav bar item, a row). */
    public static boolean clickText(View view, String text) {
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

    /** The first plain ListView under view (a popup's list). */
    public static ListView findList(View view) {
        if (view instanceof ListView && !(view instanceof ExpandableListView)) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /** Swipes the row of a SwipeMenuListView to the left, then taps its delete button at the right edge. */
    public static void swipeDelete(ListView list, int row) {
        float y = list.getChildAt(row).getTop() + list.getChildAt(row).getHeight() / 2f;
        float right = list.getWidth() - 5;
        touch(list, MotionEvent.ACTION_DOWN, right, y);
        for (int step = 1; step <= 5; step++) {
            touch(list, MotionEvent.ACTION_MOVE, right - step * list.getWidth() / 6f, y);
        }
        touch(list, MotionEvent.ACTION_UP, right - list.getWidth() * 5 / 6f, y);
        touch(list, MotionEvent.ACTION_DOWN, right, y);
        touch(list, MotionEvent.ACTION_UP, right, y);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Answers the screen's last startActivityForResult (a gallery pick) with a PNG of one color,
     * as a file:// uri, or as a bare path (fileScheme false) for screens that show it through
     * ImageView.setImageURI, whose decoder of file and content uris this JVM host lacks.
     */
    public static void pickImage(Activity activity, String color, int width, int height, boolean fileScheme) throws Exception {
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        File png = File.createTempFile("pick", ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.parseColor(color));
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(fileScheme ? Uri.fromFile(png) : Uri.parse(png.getAbsolutePath())));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
