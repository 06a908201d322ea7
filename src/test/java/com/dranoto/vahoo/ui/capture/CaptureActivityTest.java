/*
 * Drives the QR scan screen under Robolectric against a local ShopServer that each test starts and
 * stops. scan opens CaptureActivity with a given intent and fires the preview surface's callbacks
 * so the camera is opened. It then draws a QR code of the given text into a synthetic preview
 * frame and hands that frame to the camera's preview callback. One test enters from the login
 * screen and expects the phone field to receive the server's answer. The other enters from the
 * main screen's foot tab and expects the scanned ids in the next page's URL, with the scan screen
 * finishing in both.
 */
package com.dranoto.vahoo.ui.capture;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.EditText;

import com.dranoto.vahoo.R;
import com.dranoto.vahoo.server.ShopServer;
import com.dranoto.vahoo.ui.login.LoginActivityEX;
import com.dranoto.vahoo.ui.main.MainActivity;
import com.dranoto.vahoo.ui.main.foot.FootFragment;
import com.dranoto.vahoo.zxing.camera.CameraManager;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;

import static com.dranoto.vahoo.AppTesting.fragment;
import static com.dranoto.vahoo.AppTesting.logIn;
import static com.dranoto.vahoo.AppTesting.openMainScreen;
import static com.dranoto.vahoo.AppTesting.storeUser;
import static com.dranoto.vahoo.AppTesting.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CaptureActivityTest {
    private ShopServer server;

    @Before
    public void setUp() {
        // Each test gets its own server, which tearDown stops.
        server = ShopServer.start().point();
        // Robolectric's MediaPlayer shadow needs media info for a data source; this gives every
        // source an empty one, so setting a source does not throw.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Opens the scan screen, lets its surface appear and puts a QR code of text before the camera. */
    private CaptureActivity scan(Intent intent, String text) throws Exception {
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, intent).setup().get();
        SurfaceView preview = (SurfaceView) capture.findViewById(R.id.preview_view);
        // The callbacks are copied first, so a callback that adds or removes callbacks during
        // surfaceCreated cannot break the loop.
        for (SurfaceHolder.Callback callback : new ArrayList<>(shadowOf(preview).getFakeSurfaceHolder().getCallbacks())) {
            callback.surfaceCreated(preview.getHolder());
        }
        // The surface callback opened the camera, and only CameraManager's private field holds it;
        // its shadow is what accepts preview frames.
        Camera camera = ReflectionHelpers.getField(CameraManager.get(), "camera");
        Camera.Size size = camera.getParameters().getPreviewSize();
        // The QR square uses the shorter preview side so it fits in the frame; a 640x480 preview
        // gives a 480x480 code.
        int side = Math.min(size.width, size.height);
        BitMatrix qr = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side);
        // The buffer is sized as a YUV 4:2:0 frame: a full luminance plane plus half as many
        // chroma bytes, e.g. 640*480*3/2 = 460800. Only the luminance plane is written, and the
        // chroma bytes stay zero.
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        for (int y = 0; y < size.height; y++) {
            for (int x = 0; x < size.width; x++) {
                // The code sits in the top-left corner, and every pixel outside the square is
                // white (255).
                boolean dark = x < side && y < side && qr.get(x, y);
                frame[y * size.width + x] = (byte) (dark ? 0 : 255);
            }
        }
        shadowOf(camera).invokePreviewCallback(frame);
        return capture;
    }

    /** The next screen of the app started (requests to the system, such as permissions, skipped). */
    private static Intent nextScreen(Activity activity) {
        // A one-slot array lets the lambda store the intent it finds.
        final Intent[] next = new Intent[1];
        waitFor(() -> {
            Intent started = shadowOf(activity).getNextStartedActivity();
            // getNextStartedActivity removes each intent it returns, so intents without a
            // component (such as permission requests) are dropped and the poll goes on to the next
            // one.
            if (started != null && started.getComponent() != null) {
                next[0] = started;
            }
            return next[0] != null;
        });
        return next[0];
    }

    @Test
    public void loginCodeFillsThePhoneWithTheServersAnswer() throws Exception {
        LoginActivityEX login = Robolectric.buildActivity(LoginActivityEX.class).setup().get();
        login.findViewById(R.id.im_loginerweima).performClick();
        // The scan screen is opened with the very intent the login button started, so it sees the
        // same extras.
        Intent intent = shadowOf(login).getNextStartedActivity();

        final CaptureActivity capture = scan(intent, server.loginQrText());

        final EditText phone = (EditText) login.findViewById(R.id.et_phone);
        // The server round trip is asynchronous, so this polls until the field holds the server's
        // phone.
        waitFor(() -> server.phone().equals(phone.getText().toString()));
        assertTrue(capture.isFinishing());
    }

    @Test
    public void membershipCodeFromTheFootTabOpensTheMembershipPageWithItsValues() throws Exception {
        // a logged-in user on the main screen's foot tab, nav data from the server
        logIn(server, server.phone());
        storeUser();
        final MainActivity main = openMainScreen();
        // The scan button is used only after navInfo comes from this server, which is shown by its
        // URL starting with the server's base.
        waitFor(() -> main.navInfo != null && main.navInfo.getShaoyishaoUrl().startsWith(server.url("")));
        fragment(main, FootFragment.class).getView().findViewById(R.id.im_ScanShose).performClick();
        Intent intent = nextScreen(main);
        assertEquals(CaptureActivity.class.getName(), intent.getComponent().getClassName());

        // The shoe id and the shop id are joined by '|', and the expected URL carries them as
        // shoeId and shopId.
        final CaptureActivity capture = scan(intent, "SH1001|S01");

        Intent page = nextScreen(capture);
        assertEquals(server.url("h5/show?shoeId=SH1001&shopId=S01"), page.getStringExtra("url"));
        assertTrue(capture.isFinishing());
    }
}
