/*
 * Drives the personal-center screen: it shows the current user's name, avatar and foot id, opens
 * related screens on click, confirms and performs logout, and checks for app updates. initViews
 * injects dependencies, binds views, attaches a PersonalPresenter and a VersionPresenter, and
 * reads the user from the application. onStart and every re-show ask the presenter to update that
 * user, and the presenter answers through showUser or onRequestError. The user field is shared by
 * these callbacks; showUser pushes it back to the application and logout clears it there. Version
 * checks answer through showUpdate or onLoadEmpty.
 */
package com.dranoto.vahoo.ui.main.personal;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.lib.event.EventMessage;
import com.app.lib.util.PixelUtils;
import com.app.lib.util.ToastUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.dranoto.vahoo.CustomApplication;
import com.dranoto.vahoo.R;
import com.dranoto.vahoo.data.bean.MeBaseBean;
import com.dranoto.vahoo.data.bean.Version;
import com.dranoto.vahoo.data.model.User;
import com.dranoto.vahoo.data.model.UserFootEntity;
import com.dranoto.vahoo.ui.base.BaseFragment;
import com.dranoto.vahoo.ui.family.FamilyManageActivity;
import com.dranoto.vahoo.ui.family.NoMemberActivity;
import com.dranoto.vahoo.ui.login.LoginActivityEX;
import com.dranoto.vahoo.ui.main.MainActivity;
import com.dranoto.vahoo.ui.main.personal.about.AboutVahooActivity;
import com.dranoto.vahoo.ui.main.personal.footid.MyFootIDActivity;
import com.dranoto.vahoo.ui.main.personal.info.UserInfoActivity;
import com.dranoto.vahoo.ui.main.version.VersionContract;
import com.dranoto.vahoo.ui.main.version.VersionDialog;
import com.dranoto.vahoo.ui.main.version.VersionPresenter;
import com.dranoto.vahoo.ui.main.version.VersionUpdateManager;
import com.dranoto.vahoo.widget.AlertDialogBuilder;
import com.dranoto.vahoo.widget.CommonTitleBar;

import javax.inject.Inject;

import app.log.ApiLogger;

public class PersonalCenterFragment extends BaseFragment implements PersonalCenterContract.PersonalCenterContractView, VersionContract.VersionView {
    @Inject
    PersonalPresenter presenter;
    @Inject
    VersionPresenter versionPresenter;

    @Bind(R.id.title_bar)
    CommonTitleBar titleBar;
    @Bind(R.id.avatar_image)
    SimpleDraweeView headImage;
    @Bind(R.id.name_text)
    TextView nameText;
    @Bind(R.id.foot_id_text)
    TextView footIdText;
    @Bind(R.id.foot_id_layout)
    LinearLayout footIdLayout;
    @Bind(R.id.order_layout)
    LinearLayout orderLayout;
    @Bind(R.id.family_layout)
    LinearLayout familyLayout;
    @Bind(R.id.update_version_text)
    TextView updateVersionText;
    @Bind(R.id.new_version_text)
    TextView newVersionIcon;


    private User user;
    private UserFootEntity footEntity;
    private AlertDialogBuilder logoutDialog;
    private String versionName;
    private String newVersionUrl;
    private VersionDialog updateManager;
    /**
     * Static, so this in-progress flag is shared by every instance of the fragment; showUpdate
     * sets it before opening the download dialog.
     */
    public static boolean downloading = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        createView(inflater, container, R.layout.fragment_personal_center, true);
        return rootView2;
    }

    @Override
    public boolean initViews(View rootView) {
        // Injection fills activity, presenter and versionPresenter before they are used below, and
        // views are bound before initTitleBar, showOrderLayout and initVersion touch them.
        getActivityComponent().inject(this);
        ButterKnife.bind(this, rootView);
        presenter.attach(this);
        versionPresenter.attach(this);
        user = getCustomApplication().getCurrentUser();
        // getArguments() must be non-null, so the fragment has to be created with an arguments
        // bundle; a missing UserFoot entry just yields null.
        footEntity = (UserFootEntity) getArguments().getSerializable("UserFoot");
        initTitleBar();
        showOrderLayout();
        initVersion();
        return false;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time the fragment becomes visible again, the presenter is asked to refresh the
        // stored user.
        if (!hidden) {
            presenter.updateUser(user);
        }
    }


    private void initTitleBar() {
        activity.setTitleBar(titleBar);
        titleBar.setTxtTitle(getResources().getString(R.string.text_common_me));
        titleBar.setDrawableForImgMore(R.drawable.ico_setting);
        titleBar.setBackWidgetOnClick(null, new CommonTitleBar.OnBackClickListener2() {
            @Override
            public void onMoreClick() {
                startActivity(new Intent(activity, UserInfoActivity.class).putExtra("USER", user));
            }
        });
    }


    @OnClick({R.id.foot_id_layout, R.id.collection_layout, R.id.about_us_layout, R.id.family_layout, R.id.logout_layout, R.id.order_layout, R.id.version_layout})
    public void bindClick(View view) {
        // One handler serves every clickable layout, told apart by id. refreshUserInfo disables
        // the foot-id layout when the user has no scan, so this case is not reached then.
        switch (view.getId()) {
            //进入我的脚型
            case R.id.foot_id_layout:
                startActivity(new Intent(activity, MyFootIDActivity.class).putExtra("USER", user).putExtra("ForIntent", PersonalCenterFragment.class.getName()));
                break;
            //收藏
            case R.id.collection_layout:
                openCollection();
                break;
            //关于我们
            case R.id.about_us_layout:
                startActivity(new Intent(activity, AboutVahooActivity.class).putExtra("version", versionName));
                break;
            //家庭成员
            case R.id.family_layout:
                openFamily();
                break;
            //退出登录
            case R.id.logout_layout:
                showLogoutDialog();
                break;
            //版本更新
            case R.id.version_layout:
                // The version check runs only when the application reports a logged-in user;
                // otherwise the network error toast is shown. The current version code is sent for
                // comparison.
                boolean scand = getCustomApplication().isLoggedIn();
                if(!scand) {
                    Toast.makeText(activity,getString(R.string.netWork_exception),Toast.LENGTH_SHORT).show();
                }else {
                    versionPresenter.checkVersion(VersionUpdateManager.getInstance(activity).getVersionCode());
                }
                break;
                default:
        }
    }

    private void openFamily() {
        // When shopCarEnabled is false, NoMemberActivity opens with MainActivity's location, so
        // activity must be a MainActivity here or the cast fails.
        if (!MainActivity.shopCarEnabled) {
            startActivity(new Intent(activity, NoMemberActivity.class).putExtra("mLocation",((MainActivity) activity).location));
        } else {
            startActivity(new Intent(activity, FamilyManageActivity.class));
        }
    }

    private void openCollection() {

    }

    /**
     * 注销对话框
     */
    private void showLogoutDialog() {
        // The dialog is built once and reused; cancel only dismisses it, while confirm asks the
        // presenter to log out.
        if (logoutDialog == null) {
            logoutDialog = new AlertDialogBuilder(activity).initView(false).setMessageWithSize(getString(R.string.logout_or_not), 35).setTitle(getString(R.string.remind)).setCancelable(false).setNegativeButtonWithColor(getString(R.string.cancel), R.color.black, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    logoutDialog.dismiss();
                }
            }).setPositiveButtonWithColor(getString(R.string.confirm), R.color.black, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.logout();
                }
            });
        }
        logoutDialog.show();
    }

    private void showOrderLayout() {
        orderLayout.setVisibility(View.VISIBLE);
    }

    private void initVersion() {
        // Prefixes the package version name, so 2.3.1 becomes V2.3.1; this string is later passed
        // to the about screen.
        versionName = "V" + PixelUtils.getPackageInfo(activity).versionName;
        newVersionUrl = getCustomApplication().restoreToken();
        // Any non-null value from restoreToken switches the label to the update text and shows the
        // badge. Otherwise only the check-version label is set, and the badge is left as laid out.
        if(newVersionUrl != null){
            updateVersionText.setText(getString(R.string.version_update));
            newVersionIcon.setVisibility(View.VISIBLE);
        }else {
            updateVersionText.setText(getString(R.string.check_version));
        }
    }

    @Override
    public void onEventMessage(EventMessage event) {
        super.onEventMessage(event);
        // Event code 55 re-renders the header from the stored user without asking the presenter.
        switch (event.code) {
            case 55:
                refreshUserInfo();
                break;
                default:
        }
    }

    @Override
    public void onLoadEmpty() {
        ToastUtils.showCenteredToast(activity, getString(R.string.already_new_version));
    }

    @Override
    public void showUpdate(Version version) {
        if (updateManager == null) {
            updateManager = new VersionDialog(activity);
        }
        // While a download is flagged, a further update only shows a toast instead of another
        // dialog.
        if (!downloading) {
            downloading = true;
            updateManager.showUpdateDialog(version.getUrl());
        } else {
            ToastUtils.showCenteredToast(activity, "安装包下载正在后台进行");
        }
    }

    @Override
    public void showUser(User mUser) {
        // The user is also stored on the application, so the next initViews reads the same user
        // through getCurrentUser.
        this.user = mUser;
        getCustomApplication().setUser(mUser);
        refreshUserInfo();
    }

    private void refreshUserInfo() {
        // Nothing is drawn while user is null. A missing nickname falls back to the tab_tag05
        // string. A user without a scan gets the no-foot-info text and a dimmed, disabled foot-id
        // row.
        if (user != null) {
            nameText.setText(user.getNickname() != null ? user.getNickname() : getString(R.string.tab_tag05));
            if (user.isScand()) {
                footIdText.setText(user.getFootId());
                footIdLayout.setAlpha(1f);
                footIdLayout.setEnabled(true);
            } else {
                footIdText.setText(getString(R.string.no_foot_info));
                footIdLayout.setAlpha(0.5f);
                footIdLayout.setEnabled(false);
            }
            // The avatar changes only when a picture id exists, and that id is parsed as a URI for
            // the drawee view.
            if (user.getPicId() != null) {
                headImage.setImageURI(Uri.parse(user.getPicId()));
            }
        }
    }

    @Override
    public void showMeData(boolean isH5Url,MeBaseBean meBaseBean) {
    }

    @Override
    public void downloadUpdate() {
    }

    @Override
    public void onRequestError(final int type) {
        // Error type 4 falls back to showing the user already held, type 3 shows the network error
        // toast, and other codes are ignored.
        switch (type) {
            case 4:
                refreshUserInfo();
                break;
            case 3:
                ToastUtils.showCenteredToast(activity, getString(R.string.netWork_exception));
                break;
                default:
        }
    }

    @Override
    public void logout() {
        /** 清除用户相关信息 **/
        CustomApplication globalApplication = activity.getCustomApplication();
        // A failure to clear the HTTP cache is only logged, so logout still clears the user and
        // headers.
        try {
            globalApplication.getAppComponent().getHttpCache().evictAll();
        } catch (Exception e) {
            ApiLogger.logError("getCacheException");
        }
        globalApplication.setUser(null);
        // The session headers are overwritten with empty strings before the login screen opens.
        globalApplication.putHeader("Cookie", "");
        globalApplication.putHeader("Authorization", "");
        activity.openActivity(LoginActivityEX.class, true, false);
    }

    @Override
    public void onStart() {
        // The refresh is requested on every start; onHiddenChanged covers the case where the
        // fragment is shown again without restarting.
        super.onStart();
        presenter.updateUser(user);
    }
}
