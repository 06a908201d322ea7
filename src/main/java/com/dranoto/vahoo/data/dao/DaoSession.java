/*
 * Holds one DAO per table for a single session, each bound to its own copy of the master's
 * DaoConfig. For each table, the constructor clones the configuration, gives the copy an identity
 * scope of the requested type, builds the DAO with this session and registers it under its entity
 * class. The getters then return those same DAO instances, and clear() empties the per-session
 * entity caches without touching the database.
 */
package com.dranoto.vahoo.data.dao;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

public class DaoSession extends AbstractDaoSession {
    private final DaoConfig userInfoDaoConfig;
    private final DaoConfig searchHistoryDaoConfig;
    private final DaoConfig shoseIdListDaoConfig;
    private final DaoConfig shoseIdListMatchDaoConfig;

    private final UserInfoDao userInfoDao;
    private final searchHistoryDao searchHistoryDao;
    private final ShoseIdListDao shoseIdListDao;
    private final ShoseIdListMatchDao shoseIdListMatchDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>,
            DaoConfig> daoConfigMap) {
        super(db);

        // Cloning keeps the identity scope private to this session. The lookup yields null, and
        // the clone call fails, for a class that DaoMaster did not register.
        userInfoDaoConfig = daoConfigMap.get(UserInfoDao.class).clone();
        userInfoDaoConfig.initIdentityScope(type);

        searchHistoryDaoConfig = daoConfigMap.get(searchHistoryDao.class).clone();
        searchHistoryDaoConfig.initIdentityScope(type);

        shoseIdListDaoConfig = daoConfigMap.get(ShoseIdListDao.class).clone();
        shoseIdListDaoConfig.initIdentityScope(type);

        shoseIdListMatchDaoConfig = daoConfigMap.get(ShoseIdListMatchDao.class).clone();
        shoseIdListMatchDaoConfig.initIdentityScope(type);

        userInfoDao = new UserInfoDao(userInfoDaoConfig, this);
        searchHistoryDao = new searchHistoryDao(searchHistoryDaoConfig, this);
        shoseIdListDao = new ShoseIdListDao(shoseIdListDaoConfig, this);
        shoseIdListMatchDao = new ShoseIdListMatchDao(shoseIdListMatchDaoConfig, this);

        // Mapping entity class to DAO is how the session's generic calls, such as insert(entity),
        // find the right table.
        registerDao(UserInfo.class, userInfoDao);
        registerDao(searchHistory.class, searchHistoryDao);
        registerDao(ShoseIdList.class, shoseIdListDao);
        registerDao(ShoseIdListMatch.class, shoseIdListMatchDao);
    }
    
    /**
     * Afterwards, loading a row builds a fresh object instead of returning a cached one, so
     * objects a caller still holds are no longer the ones the session tracks.
     */
    public void clear() {
        userInfoDaoConfig.getIdentityScope().clear();
        searchHistoryDaoConfig.getIdentityScope().clear();
        shoseIdListDaoConfig.getIdentityScope().clear();
        shoseIdListMatchDaoConfig.getIdentityScope().clear();
    }

    public UserInfoDao getUserInfoDao() {
        return userInfoDao;
    }

    public searchHistoryDao getSearchHistoryDao() {
        return searchHistoryDao;
    }

    public ShoseIdListDao getShoseIdListDao() {
        return shoseIdListDao;
    }

    public ShoseIdListMatchDao getShoseIdListMatchDao() {
        return shoseIdListMatchDao;
    }

}
