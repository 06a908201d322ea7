/*
 * Reads the locally stored user record through the injected DaoSession and turns it into a User
 * model for the welcome screen's login check. loadLocalUser takes the first row the UserInfo DAO
 * returns and copies it into a new User via toUser; an empty table gives null, which callers treat
 * as not logged in.
 */
package com.dranoto.vahoo.ui.welcome;

import com.dranoto.vahoo.data.dao.DaoSession;
import com.dranoto.vahoo.data.dao.UserInfo;
import com.dranoto.vahoo.data.model.User;

import java.util.List;

import javax.inject.Inject;

public class LocalUserStore {
    DaoSession daoSession;

    @Inject
    public LocalUserStore(DaoSession daoSession) {
        this.daoSession = daoSession;
    }

    /**
     * Copies field by field, but the stored head URL goes into picId and isScand into scand, so a
     * field added to either class needs its own line here.
     */
    private User toUser(UserInfo mUserInfo) {
        User user = new User();
        user.setEmail(mUserInfo.getEmail());
        user.setSessionId(mUserInfo.getSessionId());
        user.setToken_type(mUserInfo.getToken_type());
        user.setAccess_token(mUserInfo.getAccess_token());
        user.setAgeCategory(mUserInfo.getAgeCategory());
        user.setHasRegistered(mUserInfo.getHasRegistered());
        user.setPhoneNumber(mUserInfo.getPhoneNumber());
        user.setSex(mUserInfo.getSex());
        user.setUserId(mUserInfo.getUserId());
        user.setUserName(mUserInfo.getUserName());
        user.setSessionKey(mUserInfo.getSessionKey());
        user.setFootId(mUserInfo.getFootId());
        user.setLoginType(mUserInfo.getLoginType());
        user.setPicId(mUserInfo.getUserHeadUrl());
        user.setNickname(mUserInfo.getNickName());
        user.setScand(mUserInfo.getIsScand());
        return user;
    }

    public User loadLocalUser() {
        List<UserInfo> userInfoList = daoSession.getUserInfoDao().loadAll();
        // Only the first row counts; any further rows are ignored.
        if (userInfoList.size() > 0) {
            return toUser(userInfoList.get(0));
        } else {
            return null;
        }
    }
}
