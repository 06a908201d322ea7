/*
 * Walks the Me tab of a logged-in main screen and the screens it opens, with native graphics so
 * bitmaps really decode. setUp stores the user and opens MainActivity, waits a second of real
 * time, taps the tab by its text, and waits until the tab shows the server's nickname. open builds
 * an activity and idles the main looper; next opens the activity another one last started, and
 * click idles after each tap. me() refreshes the me field on each call, and confirm presses the
 * positive button of the newest showing dialog. Tests compare what the screens show with the
 * server's user record, the DAO cache and the http cache.
 */
package com.dranoto.vahoo.ui.main.personal;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.dranoto.vahoo.CustomApplication;
import com.dranoto.vahoo.R;
import com.dranoto.vahoo.data.dao.UserInfo;
import com.dranoto.vahoo.server.ShopServer;
import com.dranoto.vahoo.ui.login.LoginActivityEX;
import com.dranoto.vahoo.ui.main.MainActivity;
import com.dranoto.vahoo.ui.main.personal.about.AboutVahooActivity;
import com.dranoto.vahoo.ui.main.personal.about.ProtocolActivity;
import com.dranoto.vahoo.ui.main.personal.footid.MyFootIDActivity;
import com.dranoto.vahoo.ui.main.personal.info.UserInfoActivity;
import com.dranoto.vahoo.ui.main.personal.info.upadate.avatar.ClipImageActivity;
import com.dranoto.vahoo.ui.main.personal.info.upadate.avatar.UpdateAvatarActivity;
import com.dranoto.vahoo.ui.main.personal.info.upadate.nick.UpdateNickActivity;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.util.List;

import static com.dranoto.vahoo.AppTesting.app;
import static com.dranoto.vahoo.AppTesting.clickText;
import static com.dranoto.vahoo.AppTesting.fragment;
import static com.dranoto.vahoo.AppTesting.pickImage;
import static com.dranoto.vahoo.AppTesting.serverWithUser;
import static com.dranoto.vahoo.AppTesting.started;
import static com.dranoto.vahoo.AppTesting.storeUser;
import static com.dranoto.vahoo.AppTesting.text;
import static com.dranoto.vahoo.AppTesting.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Me tab and the screens it opens, from the main screen of a logged-in user.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PersonalCenterTest {
    private ShopServer server;
    private CustomApplication app;
    private MainActivity main;
    /** The Me tab's view. */
    private View me;

    @Before
    public void setUp() {
        // the session LoginActivityEX leaves behind: the token header and the user
        server = serverWithUser();
        storeUser();
        app = app();
        // open has already idled the looper, so work posted during creation has run.
        main = open(MainActivity.class, new Intent(app, MainActivity.class));
        // the main screen settles (nav data from the server) before the Me tab is tapped
        long settled = System.currentTimeMillis() + 1000;
        waitFor(() -> System.currentTimeMillis() > settled);
        clickText(main.getWindow().getDecorView(), "我的");
        // me() is called first in the condition, so the me field is set before text(me, ...) reads
        // it.
        waitFor(() -> me() != null && me().isVisible() && "小明".equals(text(me, R.id.name_text)));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        // Idling runs work the activity posted while it was created.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Opens the activity the given one started last, which must be of this type. */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        return open(type, started(from, type));
    }

    private Fragment me() {
        Fragment fragment = fragment(main, PersonalCenterFragment.class);
        if (fragment != null) {
            // The field is refreshed as a side effect, because tests read me directly after setUp.
            me = fragment.getView();
        }
        return fragment;
    }

    /** Taps the view; ButterKnife's debounced taps need the main looper to run after each. */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Confirms the last shown AlertDialogBuilder dialog. */
    private static void confirm() {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        // Dialogs are searched newest first. Only a showing dialog with a btn_pos button is
        // confirmed, and the test fails if none is found.
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            View positive = dialogs.get(i).findViewById(R.id.btn_pos);
            if (positive != null && dialogs.get(i).isShowing()) {
                click(positive);
                return;
            }
        }
        fail("no dialog to confirm");
    }

    private String serverUser(String field) {
        // This reads one field of the server's stored user for the test phone, as a string.
        return server.user(server.phone()).get(field).getAsString();
    }

    private UserInfoActivity openProfile() {
        // The profile is opened through the title bar's more layout inside the Me tab.
        click(me.findViewById(R.id.title_bar).findViewById(R.id.ll_more_layout));
        return next(main, UserInfoActivity.class);
    }

    @Test
    public void meTabShowsTheServersUserAndCachesIt() {
        assertEquals("F1001", text(me, R.id.foot_id_text));
        List<UserInfo> cached = app.getAppComponent().getDaoSession().getUserInfoDao().loadAll();
        assertEquals(1, cached.size());
        assertEquals("小明", cached.get(0).getNickName());
    }

    @Test
    public void footIdShowsTheQrTheServerMadeForTheId() throws Exception {
        click(me.findViewById(R.id.foot_id_layout));
        final MyFootIDActivity footId = next(main, MyFootIDActivity.class);
        final ImageView image = (ImageView) footId.findViewById(R.id.foot_id_image);
        // The QR image is set asynchronously, so the test waits for a drawable.
        waitFor(() -> image.getDrawable() != null);

        Bitmap qr = ((BitmapDrawable) image.getDrawable()).getBitmap();
        // The ARGB pixels are copied into an array for RGBLuminanceSource; decode throws if no QR
        // code is found.
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        String content = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText();
        assertEquals("F1001", content);
        assertEquals("F1001", text(footId, R.id.foot_id_text));
    }

    @Test
    public void aboutShowsTheCacheSizeAndClearingEmptiesTheCache() throws Exception {
        click(me.findViewById(R.id.about_us_layout));
        AboutVahooActivity about = next(main, AboutVahooActivity.class);
        // the Me tab's user request is in the http cache
        assertTrue(app.getAppComponent().getHttpCache().size() > 0);
        assertNotEquals("0B", text(about, R.id.tv_CacheSize));

        click(about.findViewById(R.id.ll_deleteCache));
        // Clearing happens only after the confirmation dialog.
        confirm();
        assertEquals(0, app.getAppComponent().getHttpCache().size());
        assertEquals("0B", text(about, R.id.tv_CacheSize));

        click(about.findViewById(R.id.service_protocol));
        ProtocolActivity protocol = next(about, ProtocolActivity.class);
        assertEquals("file:///android_asset/terms.html",
                shadowOf((android.webkit.WebView) protocol.findViewById(R.id.content)).getLastLoadedUrl());
        // Opening the asset throws if terms.html is not packaged, so this also checks the loaded
        // URL points at a real file.
        app.getAssets().open("terms.html").close();
    }

    @Test
    public void aValidNicknameIsSavedOnTheServerAndShownBack() {
        UserInfoActivity profile = openProfile();
        click(profile.findViewById(R.id.nick_layout));
        final UpdateNickActivity nick = next(profile, UpdateNickActivity.class);
        ((EditText) nick.findViewById(R.id.nick_edit_text)).setText("阿明2");
        click(nick.findViewById(R.id.title_bar).findViewById(R.id.ll_more_layout));

        // The screen finishing is the sign that the save has returned.
        waitFor(nick::isFinishing);
        assertEquals("阿明2", serverUser("Nickname"));
        assertEquals("阿明2", text(profile, R.id.nick_text));
        assertEquals("阿明2", app.getAppComponent().getDaoSession().getUserInfoDao().loadAll().get(0).getNickName());
    }

    @Test
    public void anOverlongNicknameIsRefusedWithoutARequest() {
        UserInfoActivity profile = openProfile();
        click(profile.findViewById(R.id.nick_layout));
        UpdateNickActivity nick = next(profile, UpdateNickActivity.class);
        ((EditText) nick.findViewById(R.id.nick_edit_text)).setText("123456789");
        click(nick.findViewById(R.id.title_bar).findViewById(R.id.ll_more_layout));
        // This is an extra idle, so any queued toast is shown before it is read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("输入范围必须1到8个中英文或数字", ShadowToast.getTextOfLatestToast());
        assertTrue(!nick.isFinishing());
        // The server still holding the old nickname shows no request was sent.
        assertEquals("小明", serverUser("Nickname"));
    }

    @Test
    public void aPickedImageCroppedAndUploadedBecomesTheUsersPicture() throws Exception {
        UserInfoActivity profile = openProfile();
        click(profile.findViewById(R.id.avatar_layout));
        UpdateAvatarActivity avatar = next(profile, UpdateAvatarActivity.class);
        // The old PicId is kept, so a change marks a finished upload.
        final String before = serverUser("PicId");

        // the title bar's more button opens the picker; the gallery answers with a picture
        click(avatar.findViewById(R.id.title_bar).findViewById(R.id.ll_more_layout));
        // The more button shows a popup window, which Robolectric records as the latest popup.
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        click(popup.getContentView().findViewById(R.id.from_album_tv));
        // peek leaves the pick request queued for pickImage to answer.
        assertEquals(Intent.ACTION_PICK, shadowOf(avatar).peekNextStartedActivityForResult().intent.getAction());
        // The width and height passed here differ, so a square upload at the end shows the crop
        // happened.
        pickImage(avatar, "#339933", 400, 300, true);

        ClipImageActivity clip = next(avatar, ClipImageActivity.class);
        click(clip.findViewById(R.id.title_bar).findViewById(R.id.ll_more_layout));
        // The server's PicId changing marks a finished upload.
        waitFor(() -> !serverUser("PicId").equals(before));

        final String url = serverUser("PicId");
        // After the upload, the app's current user must pick up the same URL.
        waitFor(() -> url.equals(app.getCurrentUser().getPicId()));
        // the upload is the square cut out of the picture
        InputStream in = new URL(url).openStream();
        Bitmap uploaded = BitmapFactory.decodeStream(in);
        in.close();
        assertEquals(uploaded.getWidth(), uploaded.getHeight());
    }

    @Test
    public void logoutClearsTheStoredUserAndOpensLogin() {
        click(me.findViewById(R.id.logout_layout));
        confirm();
        // Logout is asynchronous, so the test waits until the current user is cleared.
        waitFor(() -> app.getCurrentUser() == null);

        // The helper's result is unused; the call checks that the main screen started the login
        // screen.
        started(main, LoginActivityEX.class);
        assertTrue(app.getAppComponent().getDaoSession().getUserInfoDao().loadAll().isEmpty());
    }
}
