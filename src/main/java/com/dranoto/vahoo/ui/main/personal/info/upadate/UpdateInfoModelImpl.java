/*
 * Implements the model by passing each network call straight to ApiService and returning its
 * Observable as is. The two save methods write into the locally stored UserInfo through the
 * DaoSession. Local saves touch only the first UserInfo row and do nothing when the table is
 * empty.
 */
package com.dranoto.vahoo.ui.main.personal.info.upadate;

import com.dranoto.vahoo.data.api.ApiService;
import com.dranoto.vahoo.data.dao.DaoSession;
import com.dranoto.vahoo.data.dao.UserInfo;
import com.dranoto.vahoo.data.dao.UserInfoDao;
import com.dranoto.vahoo.data.model.BaseEntity;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.MultipartBody;

import rx.Observable;

public class UpdateInfoModelImpl implements UpdateInfoContract.Model {

    private ApiService apiService;
    private DaoSession daoSession;

    @Inject
    public UpdateInfoModelImpl(ApiService apiService, DaoSession daoSession) {
        this.apiService = apiService;
        this.daoSession = daoSession;
    }


    @Override
    public Observable<BaseEntity<String>> updateNickName(String nickname) {
        return apiService.changeNickname(nickname);
    }

    @Override
    public Observable<BaseEntity<String>> updateFamilyMember(String memberGuid, Map<String, String> info) {
        return this.apiService.updateFamily(memberGuid, info);
    }

    @Override
    public Observable<BaseEntity<String>> uploadFamilyMemberAvatar(String memberGuid, MultipartBody.Part part) {
        return apiService.uploadFamilyMemberPic(memberGuid, part);
    }

    @Override
    public Observable<BaseEntity<String>> uploadAvatar(MultipartBody.Part avatar) {
        return apiService.uploadUserPic(avatar);
    }

    /**
     * Updates the stored row in place and never inserts one, so with no row present the head URL
     * is not kept locally.
     */
    @Override
    public void saveUserHeadUrl(String url) {
        UserInfoDao userInfoDao = daoSession.getUserInfoDao();
        UserInfo userInfo = findUserInfo(userInfoDao);
        if (userInfo != null) {
            userInfo.setUserHeadUrl(url);
            userInfoDao.update(userInfo);
        }
    }

    @Override
    public void saveNickName(String nickname) {
        UserInfoDao userInfoDao = daoSession.getUserInfoDao();
        UserInfo userInfo = findUserInfo(userInfoDao);
        if (userInfo != null) {
            userInfo.setNickName(nickname);
            userInfoDao.update(userInfo);
        }
    }

    /**
     * Treats the first row from loadAll as the current user. With rows A and B it returns A, and
     * with no rows it returns null, which both save methods check before writing.
     */
    UserInfo findUserInfo(UserInfoDao userInfoDao) {
        List<UserInfo> list = userInfoDao.loadAll();
        return list.size() > 0 ? list.get(0) : null;
    }
}
