/*
 * Implements the personal center model on top of the remote ApiService and the local UserInfo
 * table of the DaoSession. Network calls are passed straight through as observables. saveUser and
 * clearCache work on the table directly on the calling thread. saveUser converts the User into a
 * UserInfo row and replaces whatever rows were there, so the table holds only the current user.
 */
package com.dranoto.vahoo.ui.main.personal;

import com.dranoto.vahoo.data.api.ApiService;
import com.dranoto.vahoo.data.bean.MeBaseBean;
import com.dranoto.vahoo.data.dao.DaoSession;
import com.dranoto.vahoo.data.dao.UserInfo;
import com.dranoto.vahoo.data.dao.UserInfoDao;
import com.dranoto.vahoo.data.model.BaseEntity;
import com.dranoto.vahoo.data.model.User;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;

/**
 * <p>描述：关于数据加载操作的封装 </p>
 */
public class PersonalRepository implements PersonalCenterContract.PersonalCenterContractModel {

    /**
     * Package-private fields, set once by the constructor.
     */
    ApiService api;
    DaoSession daoSession;

    @Inject
    public PersonalRepository(ApiService api, DaoSession daoSession) {
        this.api = api;
        this.daoSession = daoSession;
    }

    /**
     * Copies field by field, but some names differ: picId becomes userHeadUrl, nickname becomes
     * nickName, and isScand becomes IsScand.
     */
    private UserInfo toUserInfo(User user){
        UserInfo userInfo = new UserInfo();
        userInfo.setEmail(user.getEmail());
        userInfo.setSessionId(user.getSessionId());
        userInfo.setToken_type(user.getToken_type());
        userInfo.setAccess_token(user.getAccess_token());
        userInfo.setAgeCategory(user.getAgeCategory());
        userInfo.setHasRegistered(user.isHasRegistered());
        userInfo.setPhoneNumber(user.getPhoneNumber());
        userInfo.setSex(user.getSex());
        userInfo.setUserId(user.getUserId());
        userInfo.setUserName(user.getUserName());
        userInfo.setSessionKey(user.getSessionKey());
        userInfo.setFootId(user.getFootId());
        userInfo.setLoginType(user.getLoginType());
        userInfo.setUserHeadUrl(user.getPicId());
        userInfo.setNickName(user.getNickname());
        userInfo.setIsScand(user.isScand());

        return userInfo;

    }

    @Override
    public Observable<BaseEntity<MeBaseBean>> loadMeData() {
        return api.getPersonalCenter();
    }

    @Override
    public void saveUser(User user) {
        UserInfoDao userInfoDao = daoSession.getUserInfoDao();
        // Every row is loaded only to check for emptiness. deleteAll then empties the table, so
        // after the insert a single row remains; for example, two stale rows become one new row.
        List<UserInfo> users = userInfoDao.loadAll();
        if (users.size() > 0){
            userInfoDao.deleteAll();
        }
        userInfoDao.insert(toUserInfo(user));
    }

    /**
     * The sign-out request; the presenter signs out whatever it answers.
     */
    @Override
    public Observable<String> logout() {
        return api.logout();
    }

    @Override
    public Observable<User> loadUser() {
        return api.getUserInfo();
    }

    @Override
    public void clearCache() {
        // Runs the same delete as saveUser without the insert, leaving the UserInfo table empty;
        // nothing else is touched.
        UserInfoDao userInfoDao = daoSession.getUserInfoDao();
        List<UserInfo> users = userInfoDao.loadAll();
        if (users.size() > 0){
            userInfoDao.deleteAll();
        }
    }
}
