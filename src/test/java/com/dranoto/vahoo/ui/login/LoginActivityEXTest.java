/*
 * Exercises the phone-and-code login screen against a local ShopServer. setUp stores a device id,
 * opens LoginActivityEX, and waits until its token field is set. Helpers type into the fields and
 * press the request-code and login buttons, and the tests read the issued code back from the
 * server. They then check the saved users in the DAO, the application's private user field and its
 * header map. On failure they check the toast instead, and that no next screen was started.
 */
package com.dranoto.vahoo.ui.login;

import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.widget.EditText;

import com.dranoto.vahoo.CustomApplication;
import com.dranoto.vahoo.R;
import com.dranoto.vahoo.data.dao.UserInfoDao;
import com.dranoto.vahoo.data.model.User;
import com.dranoto.vahoo.server.ShopServer;
import com.dranoto.vahoo.ui.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import static com.dranoto.vahoo.AppTesting.app;
import static com.dranoto.vahoo.AppTesting.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityEXTest {
    private ShopServer server;
    private LoginActivityEX activity;
    private CustomApplication app;

    @Before
    public void setUp() {
        server = ShopServer.start().point();
        // a device has an id; login sends it
        Settings.Secure.putString(app().getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        activity = Robolectric.buildActivity(LoginActivityEX.class).setup().get();
        // Headers, the user field and the DAO are all read from this application object.
        app = activity.getCustomApplication();
        // the phone pattern comes from the server
        waitFor(() -> activity.token != null);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * This sets the text directly, without key events.
     */
    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private void requestCode(String phone) {
        type(R.id.et_phone, phone);
        activity.findViewById(R.id.btn_getcode).performClick();
    }

    private void login(String code) {
        type(R.id.et_password, code);
        activity.findViewById(R.id.btn_longin).performClick();
    }

    private UserInfoDao users() {
        return app.getAppComponent().getDaoSession().getUserInfoDao();
    }

    @Test
    public void issuedCodeSavesUserSetsHeadersAndOpensMain() {
        final String phone = server.phone();
        requestCode(phone);
        // Login needs both the issued code and the session cookie from the code request, so both
        // are awaited.
        waitFor(() -> server.codeFor(phone) != null && app.getHeaders().containsKey("Cookie"));
        login(server.codeFor(phone));

        // peek leaves the intent queued, and the get call on the next line takes it.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, users().loadAll().size());
        assertEquals(phone, users().loadAll().get(0).getPhoneNumber());
        // CustomApplication.getUser is hidden behind Context.getUser at this SDK level
        User user = ReflectionHelpers.getField(app, "user");
        assertEquals(phone, user.getPhoneNumber());
        // The Authorization header is token type, a space, then access token, e.g. "Bearer" and
        // "abc" give "Bearer abc". The Cookie header is session key '=' session id.
        assertEquals(user.getToken_type() + " " + user.getAccess_token(), app.getHeaders().get("Authorization"));
        assertEquals(user.getSessionKey() + "=" + user.getSessionId(), app.getHeaders().get("Cookie"));
    }

    @Test
    public void wrongCodeShowsErrorAndSavesNothing() {
        final String phone = server.phone();
        requestCode(phone);
        // the session cookie the code request answers goes back with the login
        waitFor(() -> server.codeFor(phone) != null && app.getHeaders().containsKey("Cookie"));
        // This picks a code that cannot match the issued one: 111111 if the server issued 000000,
        // otherwise 000000.
        String wrong = server.codeFor(phone).equals("000000") ? "111111" : "000000";
        // Earlier toasts are cleared, so the wait below only sees a toast raised by this login.
        ShadowToast.reset();
        login(wrong);

        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertEquals(0, users().loadAll().size());
        assertNull(ReflectionHelpers.getField(app, "user"));
        assertNull(app.getHeaders().get("Authorization"));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void phoneThePatternRefusesRequestsNoCode() {
        // This number must fail the pattern the screen got from the server, so no code request is
        // expected.
        requestCode("12800138000");
        // No request is made, so running the queued main-thread work is enough for the toast to
        // appear.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        assertNull(server.codeFor("12800138000"));
        // The button still being enabled shows no countdown was started.
        assertTrue(activity.findViewById(R.id.btn_getcode).isEnabled());
    }
}
