/*
 * Declares the two sides of the profile-update flow: Model pairs server calls that each emit a
 * BaseEntity<String> reply with local saves of the nickname and head URL, and View2 receives the
 * outcome as success with a value, failure, or rejected input.
 */
package com.dranoto.vahoo.ui.main.personal.info.upadate;

import com.dranoto.vahoo.data.model.BaseEntity;
import com.dranoto.vahoo.ui.base.LifecycleBinder;

import java.util.Map;

import okhttp3.MultipartBody;

import rx.Observable;

public interface UpdateInfoContract {

    interface Model{
        void saveUserHeadUrl(String url);
        Observable<BaseEntity<String>> updateNickName(String nickname);

        Observable<BaseEntity<String>> updateFamilyMember(String memberGuid, Map<String, String> info);

        Observable<BaseEntity<String>> uploadFamilyMemberAvatar(String memberGuid, MultipartBody.Part part);

        Observable<BaseEntity<String>> uploadAvatar(MultipartBody.Part avatar);

        void saveNickName(String nickname);
    }

    interface View2 extends LifecycleBinder {

        void showUpdateSuccess(String value);

        void showUpdateFailure();

        void showInputInvalid();
    }
}
