/*
 * Phone-and-code login screen. onCreate binds the views, injects and attaches the presenter,
 * watches the keyboard to move the input block, starts the intro animation and removes the stored
 * cookie. The string from showNotice is kept in token and goes along with both the code request
 * and the login. After login, the Authorization header is stored and the cached user is loaded;
 * onUserInfoLoaded then stores the user and opens MainActivity. The view callbacks set headers,
 * fill fields from events and run the code-button countdown.
 */
package com.dranoto.vahoo.ui.login;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.OvershootInterpolator;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.lib.event.EventMessage;
import com.app.lib.util.PixelUtils;
import com.app.lib.util.ScreenAdapter;
import com.app.lib.util.ToastUtils;
import com.dranoto.vahoo.R;
import com.dranoto.vahoo.utils.CommonUtils;
import com.dranoto.vahoo.utils.ExitHelper;
import com.dranoto.vahoo.data.share.AppConstants;
import com.dranoto.vahoo.data.dao.DaoSession;
import com.dranoto.vahoo.data.model.TokenEntity;
import com.dranoto.vahoo.data.model.User;
import com.dranoto.vahoo.ui.base.BaseActivity;
import com.dranoto.vahoo.ui.capture.CaptureActivity;
import com.dranoto.vahoo.ui.main.MainActivity;
import com.dranoto.vahoo.widget.ViewScorll;
import com.github.florent37.viewanimator.AnimationBuilder;
import com.github.florent37.viewanimator.AnimationListener;
import com.github.florent37.viewanimator.ViewAnimator;

import app.log.ApiLogger;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;

public class LoginActivityEX extends BaseActivity implements LoginView {
    @Inject
    LoginPresenter presenter;
    @Inject
    DaoSession daoSession;
    @Bind(R.id.viewScorll)
    ViewScorll viewScorll;
    @Bind(R.id.im_loginerweima)
    ImageView imLoginerweima;
    @Bind(R.id.login_vahoo)
    ImageView loginVahoo;
    @Bind(R.id.login_penguin)
    ImageView loginPenguin;
    @Bind(R.id.et_phone)
    EditText etPhone;
    @Bind(R.id.et_password)
    EditText etPassword;
    @Bind(R.id.btn_getcode)
    Button btnGetcode;
    @Bind(R.id.btn_longin)
    Button btnLongin;
    @Bind(R.id.login_editlayout)
    LinearLayout loginEditlayout;
    @Bind(R.id.activityRoot)
    RelativeLayout activityRoot;
    @Bind(R.id.Login_RelativeLayout)
    RelativeLayout LoginRelativeLayout;
    /**
     * Built in startIntroAnimation; the vahoo animation starts only after the penguin animation
     * stops.
     */
    AnimationBuilder vahooAnimator;
    AnimationBuilder penguinAnimator;
    /**
     * Holds the string given to showNotice; until that arrives it is null, and it is still passed
     * on.
     */
    String token;
    /**
     * Read in onCreate and used as the penguin's start offset, the full screen width.
     */
    DisplayMetrics displayMetrics;
    /**
     * Shared by both input fields, so each change in either re-checks both.
     */
    TextWatcher loginTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Both fields need at least one character, so one empty field keeps the gray text.
            if (LoginActivityEX.this.etPhone.getText().toString().length() > 0
                    && LoginActivityEX.this.etPassword.getText().toString().length() > 0
                    ) {
                LoginActivityEX.this.btnLongin.setEnabled(true);
                btnLongin.setTextColor(getResources().getColor(R.color.black));
            } else {
                btnLongin.setTextColor(getResources().getColor(R.color.login_graytext));
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    /**
     * Attaches the text watcher and a global layout listener on the root. Each layout pass decides
     * how far down the input block sits.
     */
    private void adjustLayoutForKeyboard() {
        etPhone.addTextChangedListener(loginTextWatcher);
        etPassword.addTextChangedListener(loginTextWatcher);

        final View rootView = findViewById(R.id.activityRoot);
        rootView
                .getViewTreeObserver()
                .addOnGlobalLayoutListener(
                        new ViewTreeObserver.OnGlobalLayoutListener() {

                            @Override
                            public void onGlobalLayout() {
                                Rect r = new Rect();
                                rootView.getWindowVisibleDisplayFrame(r);
                                // Full root height minus the visible frame height is the height
                                // the window has lost; a keyboard shrinks the visible frame.
                                int heightDiff = rootView.getRootView()
                                        .getHeight() - (r.bottom - r.top);
                                if (heightDiff > 300) { // if more than 300 pixels, its probably a keyboard...

                                    // With the keyboard up, the top margin is 280 scaled units,
                                    // which moves the input block higher than the 556 used
                                    // otherwise.
                                    RelativeLayout.LayoutParams mParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                                    mParams.setMargins(0, PixelUtils.toPixel(ScreenAdapter.scaleDimension(280)), 0, 0);
                                    setEditLayoutParams(mParams);
                                } else {

                                    RelativeLayout.LayoutParams mParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                                    mParams.setMargins(0, PixelUtils.toPixel(ScreenAdapter.scaleDimension(556)), 0, 0);
                                    setEditLayoutParams(mParams);
                                }
                            }
                        });
    }

    /**
     * Applies only a changed margin: new params ask for another layout, which calls the global
     * layout listener again.
     */
    private void setEditLayoutParams(RelativeLayout.LayoutParams params) {
        if (((RelativeLayout.LayoutParams) loginEditlayout.getLayoutParams()).topMargin != params.topMargin) {
            loginEditlayout.setLayoutParams(params);
        }
    }

    /**
     * The penguin slides in from the right screen edge to its place over 1000 ms; when it stops,
     * vahoo is shown and drops from 218 scaled units above with an overshoot.
     */
    private void startIntroAnimation() {
        vahooAnimator = ViewAnimator.animate(new View[]{loginVahoo});
        vahooAnimator.interpolator(new OvershootInterpolator());
        vahooAnimator.translationX(0, 0).translationY(PixelUtils.toPixel(ScreenAdapter.scaleDimension(-218)), 0).duration(1000);
        penguinAnimator = ViewAnimator.animate(new View[]{loginPenguin});
        penguinAnimator.translationX(displayMetrics.widthPixels, 0).translationY(0, 0).duration(1000);
        penguinAnimator.start();
        penguinAnimator.onStop(new AnimationListener.Stop() {
            @Override
            public void onStop() {
                loginVahoo.setVisibility(View.VISIBLE);
                vahooAnimator.start();
            }
        });
    }

    /**
     * Event code 41 puts the trimmed payload into the phone field and 110022 puts it into the code
     * field; other codes fall through to the base handling only.
     */
    @Override
    public void onEventMessage(EventMessage message) {
        super.onEventMessage(message);
        switch (message.code) {
            case 41:
                ApiLogger.log("TAG_REDSMS:" + message.payload.toString().trim());
                etPhone.setText(message.payload.toString().trim());
                break;
            case 110022:
                ApiLogger.log("TAG_REDSMS:");
                etPassword.setText(message.payload.toString().trim());
                break;
            default:
                break;
        }
    }

    @Override
    public void onLoginSuccess(TokenEntity data) {
        /**
         * 需要缓存用户的TOKEN信息，包括 Authorization
         */
        getCustomApplication().putHeader("Authorization", data.getToken_type() + " " + data.getAccess_token());
        // The Authorization header is stored before this call so the request can carry it.
        presenter.loadCachedUser();
    }

    /**
     * Stores the user and a flag in preferences, then moves on to the main screen.
     */
    @Override
    public void onUserInfoLoaded(User data) {
        getCustomApplication().setUser(data);
        putBoolean("IsLineDownApp", true);
        openActivity(MainActivity.class, true, false);
    }

    @Override
    public void showError(String message) {
        ToastUtils.showLongToast(this, message);
    }

    /**
     * The header has the form key=value, so key "sid" and value "x1" give "sid=x1". Focus then
     * moves to the code field.
     */
    @Override
    public void onSessionReceived(String key, String value) {
        // Keep the session cookie for later requests
        getCustomApplication().putHeader("Cookie", key + "=" + value);
        ApiLogger.log(key + "----s");
        etPassword.requestFocus();
    }

    @Override
    public void showNotice(String result) {
        token = result;
    }

    /**
     * The presenter gets whether this back press counts as a repeat; showProgress on this view
     * exits the app and hideProgress shows the exit toast.
     */
    @Override
    public void onBackPressed() {
        presenter.setProgressVisible(ExitHelper.isRepeatedBackPress());
    }

    @OnClick({R.id.im_loginerweima, R.id.btn_getcode, R.id.btn_longin})
    public void onClick(View view) {
        // Both fields are read before the switch; the password field carries the verification
        // code.
        String phone = etPhone.getText().toString();
        String password = etPassword.getText().toString();
        switch (view.getId()) {
            case R.id.im_loginerweima:
                startActivity(new Intent(this, CaptureActivity.class)
                        .putExtra("ForIntent", LoginActivityEX.class.getName()));
                break;
            case R.id.btn_getcode:
                // The code is requested only with a network; otherwise a centered toast is shown
                // and nothing is sent.
                if(getCustomApplication().isNetworkAvailable()){
                    presenter.sendVerifyCode(phone,token);
                }else
                {
                    ToastUtils.showCenteredToast(this, "网络不给力");
                }
                break;
            case R.id.btn_longin:
                // The login map sends the password field as checkNum and the second entry of
                // APP_IDS, turned into text, as appId.
                Map<String, String> map = new HashMap<>();
                map.put("phoneNum", phone);
                map.put("checkNum", password);
                map.put("deviceId", CommonUtils.getDeviceId());
                map.put("appId", AppConstants.APP_IDS[1] + "");
                presenter.loginWithCode(map, token);

                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loginex);
        ButterKnife.bind(this);
        // Injection must come after binding and before attach, since the presenter field is
        // injected.
        getActivityComponent().inject(this);
        presenter.attach(this);
        // The display metrics are read before startIntroAnimation, which uses widthPixels.
        displayMetrics = this.getResources().getDisplayMetrics();
//        监听软件盘弹起或者收起
        adjustLayoutForKeyboard();
        presenter.loadNotice();
        presenter.clearCache();
        startIntroAnimation();

        // commit writes the removal of the stored cookie at once, before onCreate returns.
        getSharedPreferences(
                getPackageName(), MODE_APPEND).edit().remove(AppConstants.PREF_KEY_COOKIE).commit();
    }


    @Override
    protected void onResume() {
        super.onResume();
    }



    /**
     * Disables the code button and counts down once a second on the main thread; the button is
     * enabled again and its label restored when the count ends.
     */
    @Override
    public void showLoading() {
        btnGetcode.setEnabled(false);
        bindUntilDestroy(Observable.interval(1, TimeUnit.SECONDS))
                .observeOn(AndroidSchedulers.mainThread())
                .takeUntil(new Func1<Long, Boolean>() {
                    @Override
                    public Boolean call(Long aLong) {
                        // takeUntil also passes on the value that matches, so ticks 0 to 60 arrive
                        // and the label runs from "60 秒" down to "0 秒" before completion.
                        return aLong == 60;
                    }
                }).subscribe(new Action1<Long>() {
            @Override
            public void call(Long aLong) {
                btnGetcode.setText(60 - aLong.intValue() + " 秒");
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                ApiLogger.log(throwable.getMessage());
            }
        }, new Action0() {
            @Override
            public void call() {
                // Runs only on normal completion; after an error the button stays disabled.
                btnGetcode.setEnabled(true);
                btnGetcode.setText(getString(R.string.get_code));
            }
        });
    }

    @Override
    public void hideProgress() {
        ExitHelper.showExitToast(this);
    }

    @Override
    public void showProgress() {
        getCustomApplication().exitApp();
    }

}
