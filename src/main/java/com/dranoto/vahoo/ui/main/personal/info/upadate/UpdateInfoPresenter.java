/*
 * Validates user input, builds request data for the model, and turns each server reply into a
 * View2 callback. Each public method runs the same chain: call the model, keep only replies whose
 * code is 0, then on a kept reply optionally save locally and report success, or report failure
 * from onError2. The view must be attached before any call, since validation and results both go
 * through getView().
 */
package com.dranoto.vahoo.ui.main.personal.info.upadate;

import android.text.TextUtils;

import com.app.lib.core.RxSubscriptions;
import com.dranoto.vahoo.data.model.BaseEntity;
import com.dranoto.vahoo.data.model.FamilyEntity;
import com.dranoto.vahoo.ui.base.BasePresenter;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observable;
import rx.functions.Func1;

public class UpdateInfoPresenter extends BasePresenter<UpdateInfoContract.View2> {

    private UpdateInfoContract.Model model;

    @Inject
    public UpdateInfoPresenter(UpdateInfoContract.Model model) {
        this.model = model;
    }

    /**
     * Applies the nickname rules to the title. The request carries the new title plus the member's
     * current age, and success reports the input title rather than anything the server returned.
     */
    public void updateFamilyMemberTitle(FamilyEntity memeber, final String title){

        if (!isNickNameValid(title)) {
            return;
        }

        Map<String, String> info = new HashMap<>();
        info.put("memberTitle", title);
        info.put("age", memeber.getMemeberAge());
        Observable<BaseEntity<String>> observable = model.updateFamilyMember(memeber.getMemeberGuid(), info);
        // Here the filter runs inside bindUntilDestroy, while the other methods bind first and
        // filter after; a reply with a non-zero code is dropped, so neither onNext2 nor the
        // success call on the view happens for it.
        RxSubscriptions.subscribe2(
                getView().bindUntilDestroy(
                        observable.filter(new Func1<BaseEntity<String>, Boolean>() {
                            @Override
                            public Boolean call(BaseEntity<String> data) {
                                return data.getCode() == 0;
                            }
                        })),
                new RxSubscriptions.ResultSubscriber<BaseEntity<String>>() {
                    @Override
                    public void onNext2(BaseEntity<String> data) {
                        getView().showUpdateSuccess(title);
                    }

                    @Override
                    public void onError2(Throwable e) {
                        getView().showUpdateFailure();
                    }
                });
    }

    public void updateNickName(final String inputString) {
        final String nickname = inputString;

        if (!isNickNameValid(nickname)) {
            return;
        }

        Observable<BaseEntity<String>> observable = model.updateNickName(nickname);
        RxSubscriptions.subscribe2(
                getView().bindUntilDestroy(observable)
                        .filter(new Func1<BaseEntity<String>, Boolean>() {
                            @Override
                            public Boolean call(BaseEntity<String> data) {
                                return data.getCode() == 0;
                            }
                        }),
                new RxSubscriptions.ResultSubscriber<BaseEntity<String>>() {
                    @Override
                    public void onNext2(BaseEntity<String> data) {
                        // Saves the nickname locally only after the server accepted it, so a
                        // rejected or failed request leaves the local copy unchanged.
                        model.saveNickName(inputString);
                        getView().showUpdateSuccess(inputString);
                    }

                    @Override
                    public void onError2(Throwable e) {
                        getView().showUpdateFailure();
                    }
                });
    }

    /**
     * Accepts 1 to 8 characters, each a CJK ideograph in the U+4E00–U+9FA5 range, an ASCII letter
     * or a digit: "ab12" passes, while "abcdefghi" (nine characters) or "a b" (space) fails. The
     * empty check also catches null before matches() is called. On failure the view is told and
     * the caller stops.
     */
    private boolean isNickNameValid(final String nickname) {
        if (TextUtils.isEmpty(nickname) || !nickname.matches("[\\u4e00-\\u9fa5a-zA-Z\\d]{1,8}")) {
            getView().showInputInvalid();
            return false;
        }
        return true;
    }

    /**
     * Wraps the raw bytes as a multipart form field named "file", labelled image/png, with a
     * filename built from the current time in milliseconds, e.g. 1234567890123.jpg.
     */
    private MultipartBody.Part buildAvatarPart(byte[] data){
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/png"), data);
        return MultipartBody.Part.createFormData("file", System.currentTimeMillis()+".jpg", requestFile);
    }

    public void uploadAvatar(byte[] data) {

        MultipartBody.Part avatar = buildAvatarPart(data);

        Observable<BaseEntity<String>> observable = model.uploadAvatar(avatar);
        // A kept reply is mapped to its data string, which is treated as the new head URL: saved
        // to the local UserInfo and then passed to the view.
        RxSubscriptions.subscribe2(
                getView().bindUntilDestroy(observable)
                        .filter(new Func1<BaseEntity<String>, Boolean>() {
                            @Override
                            public Boolean call(BaseEntity<String> data) {
                                return data.getCode() == 0;
                            }
                        })
                        .map(new Func1<BaseEntity<String>, String>() {
                            @Override
                            public String call(BaseEntity<String> data) {
                                return data.getData();
                            }
                        }),
                new RxSubscriptions.ResultSubscriber<String>() {
                    @Override
                    public void onNext2(String url) {
                        model.saveUserHeadUrl(url);
                        getView().showUpdateSuccess(url);
                    }

                    @Override
                    public void onError2(Throwable e) {
                        getView().showUpdateFailure();
                    }
                });
    }

    public void uploadFamilyMemberAvatar(String memberGuid,byte[] data) {
        MultipartBody.Part avatar = buildAvatarPart(data);

        Observable<BaseEntity<String>> observable = model.uploadFamilyMemberAvatar(memberGuid, avatar);
        // This chain also drops replies whose data is null, and the returned URL goes only to the
        // view, with no local save.
        RxSubscriptions.subscribe2(
                observable.filter(new Func1<BaseEntity<String>, Boolean>() {
                    @Override
                    public Boolean call(BaseEntity<String> data) {
                        return data.getCode() == 0 && data.getData() != null;
                    }
                }).map(new Func1<BaseEntity<String>, String>() {
                    @Override
                    public String call(BaseEntity<String> data) {
                        return data.getData();
                    }
                }), new RxSubscriptions.ResultSubscriber<String>() {
                    @Override
                    public void onNext2(String s) {
                        getView().showUpdateSuccess(s);
                    }

                    @Override
                    public void onError2(Throwable e) {
                        getView().showUpdateFailure();
                    }
                });
    }
}
