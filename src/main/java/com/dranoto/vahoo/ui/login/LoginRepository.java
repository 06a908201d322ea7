/*
 * Sits between the login presenter and its two data sources. Remote calls go straight through
 * ApiService and return Observables. The local user record is written and cleared synchronously
 * through the DaoSession's UserInfoDao, and toUserInfo converts a User into the stored row.
 */
package com.dranoto.vahoo.ui.login;

import com.dranoto.vahoo.data.api.ApiService;
import com.dranoto.vahoo.data.bean.Session;
import com.dranoto.vahoo.data.dao.DaoSession;
import com.dranoto.vahoo.data.dao.UserInfo;
import com.dranoto.vahoo.data.dao.UserInfoDao;
import com.dranoto.vahoo.data.model.BaseEntity;
import com.dranoto.vahoo.data.model.TokenEntity;
import com.dranoto.vahoo.data.model.User;

import java.util.Map;

import javax.inject.Inject;

import rx.Observable;

public class LoginRepository {
    /**
     * Package-private fields set once in the constructor. remoteDataSource serves each Observable
     * method, and daoSession serves the local writes.
     */
    ApiService remoteDataSource;
    DaoSession daoSession;

    @Inject
    public LoginRepository(ApiService remoteDataSource, DaoSession daoSession) {
       this.remoteDataSource = remoteDataSource;
        this.daoSession = daoSession;
    }
    /**
     * Copies the User field for field into a new UserInfo, except that picId becomes userHeadUrl
     * and nickname becomes nickName.
     */
    private UserInfo toUserInfo(User user){
        UserInfo userInfo =new UserInfo();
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
    /**
     * Fetches the remote user info; it touches no local data.
     */
    public Observable<User> getUserInfo() {
        return remoteDataSource.getUserInfo();
    }

    /**
     * Passes the phone straight to the API. The presenter validates it before calling this.
     */
    public  Observable<BaseEntity<Session>> getVerifyCode(String phone) {
        return  this.remoteDataSource.getVerifyCode(phone);
    }

    /**
     * Forwards params unchanged. The presenter reads phoneNum and checkNum from the same map
     * before calling this.
     */
    public  Observable<BaseEntity<TokenEntity>> checkVerifyCode(Map<String, String> params) {
        return  this.remoteDataSource.checkVerifyCode(params);
    }

    /**
     * Replaces rather than adds: existing rows are deleted first, so after a save the table holds
     * only this user.
     */
    public  void saveUser(User user) {
        UserInfoDao userInfoDao=daoSession.getUserInfoDao();
        if(userInfoDao.loadAll().size()>0){
            userInfoDao.deleteAll();
        }
       userInfoDao.insert(toUserInfo(user));
    }

    /**
     * Returns the remote phone-number pattern, which the presenter hands to the view.
     */
    public  Observable<BaseEntity<String>> getRegexString() {
        return remoteDataSource.getRegexString();
    }

    /**
     * Deletes all stored UserInfo rows.
     */
    public void clearCache() {
       UserInfoDao userInfoDao=daoSession.getUserInfoDao();
        if(userInfoDao.loadAll().size()>0){
            userInfoDao.deleteAll();
        }
    }
}
