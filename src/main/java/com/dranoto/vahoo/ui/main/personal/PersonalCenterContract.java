package com.dranoto.vahoo.ui.main.personal;

import com.dranoto.vahoo.data.bean.MeBaseBean;
import com.dranoto.vahoo.data.model.BaseEntity;
import com.dranoto.vahoo.data.model.User;
import com.dranoto.vahoo.ui.base.LifecycleBinder;

import rx.Observable;

/**
 * Declares the personal-center contract. The model loads, saves and clears user and me-page data
 * and logs out. The view, tied to a lifecycle through LifecycleBinder, renders the user and me
 * data, reports error codes and performs logout.
 */
public interface PersonalCenterContract {
    interface PersonalCenterContractModel {

        Observable<User> loadUser();

        void saveUser(User user);

        Observable<String> logout();

        Observable<BaseEntity<MeBaseBean>> loadMeData();

        void clearCache();
    }

    interface PersonalCenterContractView extends LifecycleBinder {
        void showUser(User user);

        void showMeData(boolean isH5Url, MeBaseBean meBaseBean);

        void onRequestError(int errorCode);

        void logout();

    }
}
