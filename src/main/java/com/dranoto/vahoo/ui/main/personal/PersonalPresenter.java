/*
 * Drives the personal center screen: each public method subscribes to one model observable, tied
 * to the view's lifetime through bindUntilDestroy, and reports the outcome back to the view.
 * loadMeInfo chooses between freshly loaded and cached profile data. updateUser merges a fetched
 * user into the logged-in one, shows it and persists it. logout clears the stored user and signs
 * the view out whether the request succeeds or fails.
 */
package com.dranoto.vahoo.ui.main.personal;

import com.app.lib.core.RxSubscriptions;
import com.dranoto.vahoo.data.bean.MeBaseBean;
import com.dranoto.vahoo.data.model.BaseEntity;
import com.dranoto.vahoo.data.model.User;
import com.dranoto.vahoo.ui.base.BasePresenter;

import javax.inject.Inject;

import rx.functions.Func1;

public class PersonalPresenter extends BasePresenter<PersonalCenterContract.PersonalCenterContractView> {


    /**
     * Set once by the constructor; every request and every read or write of the stored user goes
     * through it.
     */
    private PersonalCenterContract.PersonalCenterContractModel model;

    @Inject
    public PersonalPresenter(PersonalCenterContract.PersonalCenterContractModel model) {
        this.model = model;
    }

    /**
     * 合并userInfo：将接口返回的user字段合并到本地user中
     */
    private User mergeUser(User localUser, User user){
        // Only the profile fields below are overwritten. Fields this method leaves out, such as
        // the email, session and token values that PersonalRepository.toUserInfo also stores, keep
        // the local user's values, so the merged user still carries its login session. The same
        // localUser object is returned, now changed.
        localUser.setLoginType(user.getLoginType());
        localUser.setNickname(user.getNickname());
        localUser.setPhoneNumber(user.getPhoneNumber());
        localUser.setPicId(user.getPicId());
        localUser.setSex(user.getSex());
        localUser.setUserId(user.getUserId());
        localUser.setUserName(user.getUserName());
        localUser.setFootId(user.getFootId());
        localUser.setScand(user.isScand());
        localUser.setHasRegistered(user.isHasRegistered());
        localUser.setAgeCategory(user.getAgeCategory());
        return localUser;
    }

    /**
     * The cache is cleared before the view is told to log out, so no stored user row remains by
     * the time the view reacts.
     */
    private void finishLogout() {
        model.clearCache();
        getView().logout();
    }

    public void loadMeInfo(final MeBaseBean cacheMe){
        // The filter keeps only entities whose code is 0, so a response with any other code never
        // reaches map or onNext2.
        RxSubscriptions.subscribe2(getView().bindUntilDestroy(model.loadMeData())
                .filter(new Func1<BaseEntity<MeBaseBean>, Boolean>() {
                    @Override
                    public Boolean call(BaseEntity<MeBaseBean> meBaseBeanBaseEntity) {
                        return meBaseBeanBaseEntity.getCode() == 0;
                    }
                })
                .map(new Func1<BaseEntity<MeBaseBean>, MeBaseBean>() {
                    @Override
                    public MeBaseBean call(BaseEntity<MeBaseBean> meBaseBeanBaseEntity) {
                        return meBaseBeanBaseEntity.getData();
                    }
                }), new RxSubscriptions.ResultSubscriber<MeBaseBean>() {
            @Override
            public void onNext2(MeBaseBean me) {
                //若接口返回的me的version 与 缓存的不一致，则更新界面显示
                if(me != null && me.getVersion() != cacheMe.getVersion()){
                    getView().showMeData(true, me);
                }else {
                    getView().showMeData(false, cacheMe);
                }
            }
            @Override
            public void onError2(Throwable e) {
                // A failure of any kind still shows the cached bean, so the view gets data on this
                // path as well.
                e.printStackTrace();
                //加载本地缓存数据
                getView().showMeData(false, cacheMe);
            }
        });
    }

    /**
     * 更新用户信息
     */
    public void updateUser(final User localUser){
        RxSubscriptions.subscribe2(getView().bindUntilDestroy(model.loadUser()),
                new RxSubscriptions.ResultSubscriber<User>(true, true) {
                    @Override
                    public void onNext2(User user) {
                        // A null user and a failed request (see onError2) are both reported with
                        // the same code 4.
                        if(user == null){
                            getView().onRequestError(4);
                        }else {
                            //将接口返回的对象与原先登录的user合并
                            User newUser = mergeUser(localUser, user);
                            //刷新页面
                            getView().showUser(newUser);
                            //更新数据库缓存
                            model.saveUser(newUser);
                        }
                    }

                    @Override
                    public void onError2(Throwable e) {
                        getView().onRequestError(4);
                    }
                });
    }


    /**
     * logout 即使失败也走退出操作
     */
    public void logout() {
        // onNext2 and onError2 both call finishLogout, so the local sign-out happens whatever the
        // request returns. The raw ResultSubscriber leaves the emitted value unused.
        RxSubscriptions.subscribe2(getView().bindUntilDestroy(model.logout()), new RxSubscriptions.ResultSubscriber() {
            @Override
            public void onNext2(Object o) {
                finishLogout();
            }

            @Override
            public void onError2(Throwable e) {
                finishLogout();
            }
        });
    }
}
