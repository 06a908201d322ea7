/*
 * Runs the launch splash: it checks for a saved user, installs that user's session headers, then
 * opens a launch web URL, shows the guide page once, plays a cached ad image with a seconds
 * countdown, or goes straight to the main or login screen. onCreate binds views, injects and
 * attaches the presenter, whose checkLogin calls back into onLoginChecked right away. While
 * loading the image, the presenter pushes the ad's metadata through setAdItem, so adItem is set
 * before showSplash picks the countdown length.
 */
package com.dranoto.vahoo.ui.welcome;

import com.common.lang.text.util.StringUtils;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.app.lib.view.ImageEx;
import com.dranoto.vahoo.R;
import com.dranoto.vahoo.utils.CommonUtils;
import com.dranoto.vahoo.utils.ViewUtils;
import com.dranoto.vahoo.data.model.AdPictureData;
import com.dranoto.vahoo.data.model.User;
import com.dranoto.vahoo.ui.base.BaseActivity;
import com.dranoto.vahoo.ui.base.TbsActivity;
import com.dranoto.vahoo.ui.base.TbsTitleActivity;
import com.dranoto.vahoo.ui.guidepage.GuidePageActivity;
import com.dranoto.vahoo.ui.login.LoginActivityEX;
import com.dranoto.vahoo.ui.main.MainActivity;

import javax.inject.Inject;

import rx.Subscriber;
import rx.Subscription;
import rx.functions.Action0;
import timber.log.Timber;

public class WelcomeActivity extends BaseActivity implements WelcomeView {
    @Inject  WelcomePresenter presenter;

    @Bind(R.id.tv_versionName) TextView tv_versionName;
    @Bind(R.id.lodImg) ImageEx lodImg;
    @Bind(R.id.tv_number) TextView tvNumber;
    @Bind(R.id.ll_CountDown) LinearLayout llCountDown;

    String launchExtra;
    Subscription countDownSubscription;
    AdPictureData.AdPictureItem adItem;
    boolean adClicked = false;

    /**
     * Any saved user, whatever its fields, leads to MainActivity; a null user leads to the login
     * screen.
     */
    private void goToHome(final User user) {
        if (user != null) {
            openActivity(MainActivity.class, true, false);
        } else {
            openActivity(LoginActivityEX.class, true, false);
        }
    }

    /**
     * Opens url in one of two web activities and tags the intent with this class name as
     * ActionType. It then finishes the splash so it leaves the back stack.
     */
    private void openWebUrl(String url) {
        Intent intent = new Intent();
        if (!ViewUtils.contains("", url)) {
            intent.setClass(this, TbsActivity.class);
        } else {
            intent.setClass(this, TbsTitleActivity.class);
        }
        intent.putExtra("url", url);
        intent.putExtra("ActionType", WelcomeActivity.class.getName());
        startActivity(intent);
        finish();
    }

    @Override
    public void setAdItem(AdPictureData.AdPictureItem pictureItem) {
        this.adItem = pictureItem;
    }

    /**
     * A first launch (guide flag unset) opens the guide and marks it shown. Otherwise an ad bitmap
     * starts a countdown, and no bitmap navigates at once.
     */
    public void showSplash(final User user, Bitmap bitmap) {
        // 显示引导页
        if (!isShown("GuidePageActivity")) {
            openActivity(GuidePageActivity.class, true, false);
            setShown("GuidePageActivity", true);
        } else if (bitmap != null) {
           llCountDown.setVisibility(View.VISIBLE);
            // The length is the ad's showTime, or 3 when no ad metadata was loaded. For example, 3
            // emits 3, 2, 1, 0 one second apart, and the label shows 3, 2, 1.
            countDownSubscription = bindUntilDestroy(presenter.startCountdown(adItem == null ? 3 : adItem.getShowTime()))
                    .doOnSubscribe(new Action0() {
                        @Override
                        public void call() {
                            Timber.d("");
                        }
                    })
                    .subscribe(new Subscriber<Integer>() {
                        @Override
                        public void onCompleted() {
                            Timber.d("");
                            // should prevent secondary invocation
                            if (!adClicked) {
                                goToHome(user);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // nothing to do
                        }

                        @Override
                        public void onNext(Integer secondsRemaining) {
                            // The 0 tick cancels the subscription instead of drawing 0 on the
                            // label.
                            if (secondsRemaining == 0) {
                                countDownSubscription.unsubscribe();
                                return;
                            }
                            Timber.d(secondsRemaining + "");
                           tvNumber.setText(secondsRemaining + "");
                        }
                    });

        } else {
            goToHome(user);
        }
    }

    /**
     * With a saved user, stores it in the application and sets Cookie as sessionKey=sessionId and
     * Authorization as token type, a space, then access token, e.g. type "Bearer" and token "abc"
     * give "Bearer abc". A non-empty launch URL then replaces the whole splash.
     */
    @Override
    public void onLoginChecked(final boolean hasLogin, final User user) {
        if (hasLogin) {
            getCustomApplication().setUser(user);
            getCustomApplication().putHeader("Cookie", user.getSessionKey() + "=" + user.getSessionId());
            getCustomApplication().putHeader("Authorization", user.getToken_type() + " " + user.getAccess_token());
            if (!StringUtils.isEmpty(launchExtra)) {
                openWebUrl(launchExtra);
                return;
            }
        }

        // The ad image loads whether or not a user was found; when present it becomes the
        // background, and showSplash starts the countdown for it.
        Bitmap bitmap = presenter.loadAdImage(this);
        if(bitmap!=null) {
            lodImg.setBackground(new BitmapDrawable(getResources(), bitmap));

        }
        showSplash(user, bitmap);

        tv_versionName.setVisibility(View.GONE);
        // A logged-in tap opens the ad's jump URL only when one exists, while a logged-out tap
        // goes to login. Both set adClicked first so the end of the countdown does not navigate as
        // well.
        lodImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (hasLogin) {
                    if (adItem != null && !StringUtils.isEmpty(adItem.getJumpUrl())) {
                        adClicked = true;
                        openWebUrl(adItem.getJumpUrl());
                    }
                } else {
                    adClicked = true;
                    openActivity(LoginActivityEX.class, true, false);
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // welcome interface should not be backed
    }

    /**
     * Skip button: stops a running countdown, then navigates using the application's current user,
     * which onLoginChecked set when a login was found.
     */
    @OnClick({R.id.ll_CountDown}) public void onClick() {
        if (countDownSubscription != null && !countDownSubscription.isUnsubscribed()) {
            countDownSubscription.unsubscribe();
        }
        goToHome(getCustomApplication().getCurrentUser());
    }

    /**
     * Full screen is set before super.onCreate. When not the task root on Lollipop or lower and
     * started by the launcher's main intent, the activity finishes at once so a launcher tap does
     * not stack a second splash.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        CommonUtils.setFullScreen(this);
        super.onCreate(savedInstanceState);
        if (!isTaskRoot() && android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.LOLLIPOP) {
            Intent intent = getIntent();
            String action = intent.getAction();
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && action.equals(Intent.ACTION_MAIN)) {
                finish();
                return;
            }
        }
        setContentView(R.layout.activity_welcome);
        JPushInterface.requestPermission(this);
        launchExtra = getIntent().getStringExtra("");
        // Views are bound before injection and checkLogin, because checkLogin reaches
        // onLoginChecked at once and that uses the views and the presenter.
        ButterKnife.bind(this);
        getActivityComponent().inject(this);
        presenter.attach(this);
        presenter.checkLogin();
        getCustomApplication().setInitialized(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // presenter is still null when onCreate returned early in the duplicate-launch case.
        if (presenter != null) {
            presenter.detach();
        }
    }
}
