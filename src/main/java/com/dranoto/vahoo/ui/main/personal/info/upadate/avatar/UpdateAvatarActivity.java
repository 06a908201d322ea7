/*
 * Shows and changes the avatar of whichever User or FamilyEntity was passed in. The "more" button
 * toggles a PhotoSelectPopup, and a successful activity result is forwarded to ClipImageActivity.
 * Image bytes that arrive as event code 59 start the upload through the presenter. On success the
 * new image is loaded, the owning object is updated and events 49 and 47 are posted; on failure a
 * fixed resource image and a toast are shown.
 */
package com.dranoto.vahoo.ui.main.personal.info.upadate.avatar;

import android.content.Intent;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.app.lib.core.EventBus;
import com.app.lib.event.Event;
import com.app.lib.event.EventMessage;
import com.app.lib.util.ToastUtils;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.dranoto.vahoo.CustomApplication;
import com.dranoto.vahoo.R;
import com.dranoto.vahoo.data.model.FamilyEntity;
import com.dranoto.vahoo.data.model.User;
import com.dranoto.vahoo.ui.base.BaseActivity;
import com.dranoto.vahoo.ui.main.personal.info.upadate.UpdateInfoContract;
import com.dranoto.vahoo.ui.main.personal.info.upadate.UpdateInfoPresenter;
import com.dranoto.vahoo.widget.CommonTitleBar;
import com.dranoto.vahoo.widget.PhotoSelectPopup;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class UpdateAvatarActivity extends BaseActivity
        implements UpdateInfoContract.View2, CommonTitleBar.OnBackClickListener,CommonTitleBar.OnBackClickListener2 {

    @Inject
    UpdateInfoPresenter presenter;

    @Bind(R.id.title_bar)
    CommonTitleBar titleBar;

    @Bind(R.id.avatar_image)
    SimpleDraweeView avatarImage;

    /**
     * Set in onCreate from saved state or intent extras; where both fields are checked, user takes
     * priority.
     */
    private User user;

    private PhotoSelectPopup loadingDialog;
    private FamilyEntity familyEntity;

    /**
     * Resets the image hierarchy to the upload placeholder before starting the upload. The upload
     * goes to the user when one is present, otherwise to the family member, and with neither set
     * nothing is sent. A null payload is ignored.
     */
    @Override
    public void onEventMessage(EventMessage message) {
        super.onEventMessage(message);
        switch (message.code) {
            case 59:
                byte[] data = (byte[]) message.payload;
                if (data != null){
                    GenericDraweeHierarchy hierarchy = new GenericDraweeHierarchyBuilder(getResources())
                            .setPlaceholderImage((Drawable) null)
                            .setPlaceholderImage(R.drawable.upload_user_head)
                            .build();
                    avatarImage.setHierarchy(hierarchy);
                    if (null != user){
                        presenter.uploadAvatar(data);
                    }else if (null != familyEntity){
                        presenter.uploadFamilyMemberAvatar(familyEntity.getMemeberGuid(),data);
                    }
                }
                break;
        }
    }

    /**
     * Replaces the image controller so the new URL loads. Once the final image is set, a
     * one-second timer fires and shows the success toast on the main thread, where UI calls must
     * run.
     */
    private void loadAvatarImage(String url) {
        BaseControllerListener<ImageInfo> listener = new BaseControllerListener<ImageInfo>() {
            @Override
            public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                Observable.timer(1, TimeUnit.SECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<Long>() {
                            @Override
                            public void call(Long aLong) {
                                app.log.ApiLogger.log(Thread.currentThread().getName());
                                ToastUtils.showCenteredToast(UpdateAvatarActivity.this,
                                        UpdateAvatarActivity.this.getString(R.string.update_success));
                            }
                        });
            }
        };
        AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                .setControllerListener(listener)
                .setUri(Uri.parse(url))
                .build();
        avatarImage.setController(controller);
    }

    @Override
    public void showUpdateSuccess(String imageUrlString) {

        loadAvatarImage(imageUrlString);

        // Writes the URL into the application's current user as well as the local User, then posts
        // event 49 carrying the changed object; the family branch does the same with the member
        // entity.
        if (null != user){
            //更改全局用户头像信息
            CustomApplication application = getCustomApplication();
            application.getCurrentUser().setPicId(imageUrlString);
            user.setPicId(imageUrlString);
            EventBus.getInstance().post(new Event(49, user));
        }else {
            familyEntity.setMemberUserPicId(imageUrlString);
            EventBus.getInstance().post(new Event(49, familyEntity));
        }

        // Event 47 carries just the new URL and is posted for either kind of owner.
        EventBus.getInstance().post(new Event(47,imageUrlString));
    }

    @Override
    public void showUpdateFailure() {
        avatarImage.setImageURI("res://com.dranoto.vahoo/2130837775");
        ToastUtils.showCenteredToast(this, getString(R.string.update_failure));
    }

    @Override
    public void showInputInvalid() {
        ToastUtils.showLongToast(this, "输入范围必须1到8个中英文或数字");
    }

    @Override
    public void onBackClick() {
        onBackPressed();
    }

    /**
     * A successful result has its intent redirected to ClipImageActivity and started; whatever the
     * result, an existing popup is toggled again.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            data.setClass(this, ClipImageActivity.class);
            startActivity(data);
        }
        if (loadingDialog != null) {
            loadingDialog.toggle();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_avatar);
        // Views are bound and dependencies injected before presenter.attach, and attach must come
        // before any presenter call, since the presenter reports through getView().
        ButterKnife.bind(this);
        getActivityComponent().inject(this);
        presenter.attach(this);

        // Saved state is read in preference to the intent, so a recreated activity keeps the
        // objects it held; the keys must match those written in onSaveInstanceState.
        if (savedInstanceState != null){
            user = (User) savedInstanceState.getSerializable("USER");
            familyEntity = (FamilyEntity) savedInstanceState.getSerializable("FamilyEntity");
        }else {
            user = (User) getIntent().getSerializableExtra("USER");
            familyEntity = (FamilyEntity) getIntent().getSerializableExtra("FamilyEntity");
        }

        initTitleBar();
        showUserAvatar();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putSerializable("USER",user);
        outState.putSerializable("FamilyEntity",familyEntity);
        super.onSaveInstanceState(outState);
    }

    /**
     * A user with no picture id falls through to the family member check; with neither picture
     * available, no URI is set.
     */
    private void showUserAvatar() {
        if (null != user && null!= user.getPicId()){
            avatarImage.setImageURI(Uri.parse(user.getPicId()));
        }else if (null != familyEntity && null != familyEntity.getMemberUserPicId()){
            avatarImage.setImageURI(Uri.parse(familyEntity.getMemberUserPicId()));
        }
    }

    private void initTitleBar() {
        setTitleBar(titleBar);
        titleBar.setTxtTitle(getString(R.string.usermsg_header));
        titleBar.setDrawableForImgBack(R.drawable.ico_back);
        titleBar.setDrawableForImgMore(R.drawable.setting_more_icon);
        titleBar.setBackWidgetOnClick(this,this);
    }

    @Override
    public void onMoreClick() {
        // Creates the popup on the first press and toggles it on every press, so later presses
        // reuse the same instance.
        if (loadingDialog == null) {
            loadingDialog = new PhotoSelectPopup(this);
        }
        loadingDialog.toggle();
    }
}
