/*
 * Writes one user row through the application's DAO session, then reads the table back through a
 * second session that DaoSessionFactory builds from a new AppModule. The test checks that each
 * field set here survives the round trip, along with the generated id and a column left unset.
 */
package com.dranoto.vahoo.data.dao;

import com.dranoto.vahoo.CustomApplication;
import com.dranoto.vahoo.data.database.DaoSessionFactory;
import com.dranoto.vahoo.di.module.AppModule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static com.dranoto.vahoo.AppTesting.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The logged-in user is kept in the USER_INFO table and read back whole by a later session. */
@RunWith(RobolectricTestRunner.class)
public class UserInfoDaoTest {

    @Test
    public void savedUserLoadsBackInANewSession() {
        CustomApplication app = app();
        // This DAO comes from the session the application component already holds, so the later
        // read through a separately created session goes to the stored table and not to this
        // session's objects.
        UserInfoDao dao = app.getAppComponent().getDaoSession().getUserInfoDao();
        // Clearing first leaves exactly the one row inserted below, which the size check of 1
        // depends on.
        dao.deleteAll();
        UserInfo user = new UserInfo();
        user.setUserId("U1001");
        user.setPhoneNumber("13800000000");
        user.setAccess_token("token-1");
        user.setToken_type("bearer");
        user.setAgeCategory(2);
        user.setHasRegistered(true);
        user.setIsScand(false);
        user.setNickName("nick");
        dao.insert(user);
        // The insert fills the entity's id with the generated key, and the loaded row must carry
        // that same id.
        assertNotNull(user.getId());

        List<UserInfo> users = DaoSessionFactory.create(new AppModule(app)).get().getUserInfoDao().loadAll();
        assertEquals(1, users.size());
        UserInfo loaded = users.get(0);
        assertEquals(user.getId(), loaded.getId());
        assertEquals("U1001", loaded.getUserId());
        assertEquals("13800000000", loaded.getPhoneNumber());
        assertEquals("token-1", loaded.getAccess_token());
        assertEquals("bearer", loaded.getToken_type());
        assertEquals(Integer.valueOf(2), loaded.getAgeCategory());
        assertTrue(loaded.getHasRegistered());
        assertEquals(Boolean.FALSE, loaded.getIsScand());
        assertEquals("nick", loaded.getNickName());
        // The head url was never set, so it must still read null after the round trip.
        assertNull(loaded.getUserHeadUrl());
    }
}
