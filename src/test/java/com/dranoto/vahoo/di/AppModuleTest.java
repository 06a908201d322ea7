package com.dranoto.vahoo.di;

import com.dranoto.vahoo.CustomApplication;
import com.dranoto.vahoo.data.api.ApiService;
import com.dranoto.vahoo.data.bean.Session;
import com.dranoto.vahoo.data.model.BaseEntity;
import com.dranoto.vahoo.data.model.TokenEntity;
import com.dranoto.vahoo.data.model.User;
import com.dranoto.vahoo.server.ShopServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import retrofit2.HttpException;

import static com.dranoto.vahoo.AppTesting.app;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

/**
 * The ApiService as the application's component builds it (AppModule) talks to the server with
 * the application's headers and reads BaseEntity, String and byte[] answers.
 */
@RunWith(RobolectricTestRunner.class)
public class AppModuleTest {
    private ShopServer server;

    @Before
    public void setUp() {
        // point directs the app's ApiService at this server; tearDown stops it after each test.
        server = ShopServer.start().point();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void apiServiceCarriesTheAppHeadersAndReadsEveryAnswerKind() throws Exception {
        CustomApplication app = app();
        ApiService api = app.getAppComponent().getDataManager();
        String phone = server.phone();

        // no Authorization header yet: the user call is refused
        try {
            // No headers are set yet at this point. Retrofit raises the refusal as an
            // HttpException that carries the status code.
            api.getUserInfo().toBlocking().first();
            fail("answered without a token");
        } catch (HttpException e) {
            assertEquals(401, e.code());
        }

        // BaseEntity answers; the session goes back as the Cookie header and the token as Authorization
        Session session = api.getVerifyCode(phone).toBlocking().first().getData();
        // The Cookie header is "key=value", e.g. "SID=abc". checkVerifyCode is matched against the
        // session that getVerifyCode opened.
        app.putHeader("Cookie", session.getSessionKey() + "=" + session.getSessionValue());
        Map<String, String> check = new HashMap<>();
        check.put("phoneNum", phone);
        // codeFor gives the code this server issued for the phone.
        check.put("checkNum", server.codeFor(phone));
        BaseEntity<TokenEntity> token = api.checkVerifyCode(check).toBlocking().first();
        assertEquals(0, token.getCode());
        // Authorization is "type token", e.g. "bearer tok".
        app.putHeader("Authorization", token.getData().getToken_type() + " " + token.getData().getAccess_token());
        User user = api.getUserInfo().toBlocking().first();
        assertEquals(phone, user.getPhoneNumber());

        // a String answer
        String nav = api.getBelowNavInfoH5Cart(new HashMap<String, Object>()).toBlocking().first();
        // A String answer arrives unparsed, so the JSON is read here for RetCode 0.
        assertEquals(0, new JSONObject(nav).getInt("RetCode"));

        // a byte[] answer: the user's picture
        byte[] picture = api.fetchUrlBytes(user.getPicId()).toBlocking().first();
        // Only the first four bytes are compared: the start of the PNG signature.
        assertArrayEquals(new byte[]{(byte) 0x89, 'P', 'N', 'G'}, Arrays.copyOf(picture, 4));
    }
}
