package com.dranoto.vahoo.ui.order;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.dranoto.vahoo.CustomApplication;
import com.dranoto.vahoo.server.ShopServer;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Small helpers of the order screens' tests. */
public final class OrderTesting {
    private OrderTesting() {
    }

    /** Starts the server replacement, points the app at it and logs its first user in. */
    public static ShopServer serverWithUser() {
        ShopServer server = ShopServer.start().point();
        app().putHeader("Authorization", server.login(server.phone()));
        return server;
    }

    public static CustomApplication app() {
        return (CustomApplication) RuntimeEnvironment.getApplication();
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

    /** An intent carrying the server's order as the order list passes it on ("ORDER", JSON). */
    public static Intent orderIntent(ShopServer server, Class<? extends Activity> screen, String orderId) {
        return new Intent(app(), screen).putExtra("ORDER", server.order(orderId).toString());
    }

    /**
     * Answers the screen's last startActivityForResult (a gallery pick) with a small PNG, as a
     * file:// uri, or as a bare path (fileScheme false) for screens that show it through
     * ImageView.setImageURI, whose decoder of file and content uris this JVM host lacks.
     */
    public static void pickImage(Activity activity, String color, boolean fileScheme) throws Exception {
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        File png = File.createTempFile("pick", ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(android.graphics.Color.parseColor(color));
            bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(fileScheme ? Uri.fromFile(png) : Uri.parse(png.getAbsolutePath())));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
