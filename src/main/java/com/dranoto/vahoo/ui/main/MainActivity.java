/*
 * Runs the main screen, which has a bottom navigation bar (frameLayout2) and three tab fragments
 * kept in one container. Bar clicks go to MainPresenter, and onItemAction maps an item either to a
 * fragment switch or to a web activity. The presenter drives the screen through the MainView
 * callbacks. Codes arriving in onEventMessage turn click handling on and off, click bar items and
 * reload foot data, and results are rebroadcast on the app EventBus as Event or TaskEvent codes.
 * Navigation data starts from the newer of a cached copy and a bundled asset, then is refreshed
 * from the network and written back to the cache. Location fixes are reused for five minutes, and
 * updates run from showUpdate through a storage permission request with code 1313 to
 * downloadUpdate.
 */
package com.dranoto.vahoo.ui.main;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.app.lib.core.EventBus;
import com.app.lib.event.Event;
import com.app.lib.event.EventMessage;
import com.app.lib.event.TaskEvent;
import com.app.lib.util.ScreenAdapter;
import com.app.lib.util.ToastUtils;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.dranoto.vahoo.R;
import com.dranoto.vahoo.utils.CommonUtils;
import com.dranoto.vahoo.utils.ExitHelper;
import com.dranoto.vahoo.utils.ViewUtils;
import com.dranoto.vahoo.data.share.AppConstants;
import com.dranoto.vahoo.data.bean.NavInfoRetCode;
import com.dranoto.vahoo.data.bean.Version;
import com.dranoto.vahoo.data.model.FamilyEntity;
import com.dranoto.vahoo.data.model.ItemsInfo;
import com.dranoto.vahoo.data.model.NavInfo;
import com.dranoto.vahoo.data.model.UserFootEntity;
import com.dranoto.vahoo.ui.base.BaseActivity;
import com.dranoto.vahoo.ui.base.TbsActivity;
import com.dranoto.vahoo.ui.base.TbsTitleActivity;
import com.dranoto.vahoo.ui.login.LoginActivityEX;
import com.dranoto.vahoo.ui.main.foot.FootFragment;
import com.dranoto.vahoo.ui.main.personal.PersonalCenterFragment;
import com.dranoto.vahoo.ui.main.version.VersionContract;
import com.dranoto.vahoo.ui.main.version.VersionDialog;
import com.dranoto.vahoo.ui.main.version.VersionPresenter;
import com.dranoto.vahoo.ui.main.version.VersionUpdateManager;
import com.dranoto.vahoo.ui.shoppingcar.fragment.ShoppingCarFregment;
import com.dranoto.vahoo.ui.welcome.WelcomeActivity;
import com.dranoto.vahoo.widget.ItemFrameLayout;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

import timber.log.Timber;

public class MainActivity extends BaseActivity implements MainView,VersionContract.VersionView{
    /**
     * Fragment currently shown in the container. It starts as a bare unattached Fragment so the
     * first switchFragment has something to hide, and switchFragment compares against it by
     * identity to decide whether a switch is needed.
     */
    private Fragment currentFragment;
    @Inject
    MainPresenter presenter;
    @Inject
    VersionPresenter versionPresenter;
    @Inject
    MainAdapter model;

    @Bind(R.id.frameLayout2)
    ItemFrameLayout frameLayout2;
    PersonalCenterFragment personalFragment;
    FootFragment footFragment;
    ShoppingCarFregment shopCarFragment;

    SharedPreferences prefs;

    private LocationClient locationClient;
    /**
     * One listener serves every location request. requestLocation replaces its callback on each
     * call, so only the latest caller is notified of a fix.
     */
    private LocationListener locationListener = new LocationListener();
    public BDLocation location;
    public NavInfo navInfo;
    public UserFootEntity userFoot;

    private List<FamilyEntity> familyList;

    /**
     * 表示本地是否有可用扫脚数据
     */
    public static boolean footInfoLoaded = false;
    /**
     * Static, so the value set through setShopCarEnabled is shared by every instance of the
     * activity class.
     */
    public static boolean shopCarEnabled = false;
    public boolean footSelected = false;
    /**
     * Event code 56 clears this and 57 sets it. While it is false, bar item clicks are not
     * forwarded to the presenter.
     */
    private boolean itemClickEnabled = true;


    /**
     * Time of the last non-null fix in milliseconds. requestLocation asks for a new fix once this
     * is more than 300000 ms (five minutes) old.
     */
    private long lastLocationTime;
    /**
     * Restored from, and written to, the saved instance state under the key latestVersion.
     */
    private Version latestVersion;
    private String downloadUrl;

    /**
     * The isInit guard makes this run once per layout. It fills the bar from getNavInfo, asks the
     * presenter for fresh navigation data through reportScreenInfo, and installs the click
     * listener. prefs must already be set, because reportScreenInfo passes it to the presenter.
     */
    private void initNavInfoLayout() {
        Timber.d("initNavInfoLayout");
        if (!frameLayout2.isInit()) {
            frameLayout2.initItems(getNavInfo());
            reportScreenInfo(true);
            frameLayout2.setOnItemClickListener(new ItemFrameLayout.OnItemClickListener2() {
                @Override
                public void onItemClick(ItemsInfo item) {
                    Timber.d("setOnItemClickListener："+item.getItemActionType());
                    if (itemClickEnabled) {
                        presenter.onFootItemClick(userFoot, item);
                    }
                }
            });
        }
    }


    /**
     * Creates the three tab fragments once. switchFragment later hides and shows them rather than
     * recreating them, so each keeps its state between switches.
     */
    private void initFragments() {
        footFragment = new FootFragment();
        shopCarFragment = new ShoppingCarFregment();
        personalFragment = new PersonalCenterFragment();
        currentFragment = new Fragment();
    }

    /**
     * Lazily picks the navigation data: the cached serialized copy, unless it is missing or its
     * version is lower than the bundled asset's. Example: cache version 3 and asset version 5
     * gives the asset, while cache 6 and asset 5 keeps the cache. Once navInfo is set, later calls
     * return it without reading either source.
     */
    private NavInfo getNavInfo() {
        if (navInfo == null) {
            navInfo = (NavInfo) CommonUtils.readSerializable(this, NavInfo.class.getName());
            NavInfo localNavInfo = CommonUtils.readAssetObject(this, NavInfo.class, AppConstants.navInfoBelowFile);
            if (navInfo == null || navInfo.getVersion() < localNavInfo.getVersion()) {
                navInfo = localNavInfo;
            }
        }
        return navInfo;
    }

    /**
     * Only configures the client. requestLocation starts it, and onReceiveLocation stops it after
     * the first non-null fix, so the scan span matters only until a fix arrives.
     */
    private void initLocation() {
        locationClient = new LocationClient(getApplicationContext());
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        option.setCoorType("");// 设置坐标类型，bd09ll是百度经纬度，如果是gcj02为国测局加密的经纬度坐标。
        option.setScanSpan(1000);// 1秒定位一次
        option.setAddrType("all");// 设置地址信息，仅设置为“all”时才有地址信息
        locationClient.setLocOption(option);
    }

    Dialog dialog;

    /**
     * Builds the dialog on first use and reuses it afterwards. Touching outside cannot dismiss it;
     * only the confirm view can.
     */
    private void showNoFootPopup() {
        if (dialog == null) {

            View view = LayoutInflater.from(this).inflate(R.layout.pop_nofoot, null);

            ScreenAdapter.adaptView(view);

            RelativeLayout lv_confirm = (RelativeLayout) view.findViewById(R.id.lv_confirm);
            lv_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            dialog = new Dialog(this, R.style.AlertDialogStyle);
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            dialog.addContentView(view, lp);
            dialog.setCanceledOnTouchOutside(false);
        }
        dialog.show();
    }


    /**
     * Dispatches on the item's action type. Tab types switch fragments, footmatch opens its URL in
     * a web activity, and unmatched types do nothing. The shop id is put in the bundle only while
     * a foot entity is held.
     */
    private void handleItemAction(ItemsInfo item) {
        String actionType = item.getItemActionType();

        Bundle bundle = new Bundle();
        if (userFoot != null) {
            bundle.putSerializable("Shop_ID", userFoot.getGuid());
        }

        if (actionType.equals("")) {
            //个人中心
            if (!personalFragment.isAdded()) {
                // Arguments can only be given before the fragment is added, so the title and foot
                // passed on the first visit stay in effect on later ones.
                bundle.putString("titile", item.getItemText());
                bundle.putSerializable("UserFoot", userFoot);
                personalFragment.setArguments(bundle);
            }
            switchFragment(personalFragment);

        } else if (actionType.equals("footmatch")) {
            //查看或测量脚型
            Intent intent = new Intent();
            String url;
            // Only one placeholder is substituted, so a URL holding both gets only the user id
            // replaced. Example: a URL ending fid=PARAMETERFAMILYID, with a foot owned by member
            // m1 while the current user is u1, ends fid=m1. When the foot belongs to the current
            // user or none is held, the initial memberGuid is substituted instead.
            if ((item.getItemActionPara()).contains("PARAMETERUSERID")) {
                url = (item.getItemActionPara()).replace("PARAMETERUSERID",getCustomApplication().getCurrentUser().getUserId());
            } else if ((item.getItemActionPara()).contains("PARAMETERFAMILYID")) {
                String memberGuid = "";
                if (userFoot != null && !userFoot.getMemeberGuid().equals(getCustomApplication().getCurrentUser().getUserId())) {
                    memberGuid = userFoot.getMemeberGuid();
                }
                url = item.getItemActionPara().replace("PARAMETERFAMILYID", memberGuid);
            } else {
                url = item.getItemActionPara();
            }
            if (item.getItemText().equals("")) {
                intent.putExtra("mLocation", location);
            }
            // The result of ViewUtils.contains on the final URL chooses between the plain web
            // activity and the one with a title bar.
            boolean hasTitle = ViewUtils.contains("", url);
            if (!hasTitle) {
                intent.setClass(this, TbsActivity.class);
            } else {
                intent.setClass(this, TbsTitleActivity.class);
            }
            intent.putExtra("url", url);
            startActivity(intent);

        } else if (actionType.equals("myshopcart")) {
            //我的购物车fragment
            switchFragment(shopCarFragment);

        } else if (actionType.equals("newarrival_belowline")) {
            //上新没有对应操作
        } else if (actionType.equals("homepage_belowline")) {
            //home界面,加载脚型布局
            switchFragment(footFragment);
        }

    }


    @Override
    public void loadFootData() {
        this.getCustomApplication().exitApp();
    }

    @Override
    public void showNoFootDialog() {
        showNoFootPopup();
    }

    @Override
    public void onEventMessage(EventMessage event) {
        super.onEventMessage(event);
        // Codes are matched as raw numbers. Codes not listed here are ignored after the base class
        // has handled the message.
        switch (event.code) {

            // Retries whatever is still missing: foot data if no foot is held, and a location if
            // none is cached, which is then rebroadcast as Event 34.
            case 110007:
                if (userFoot == null) {
                    Timber.d("COMMON_CODE_NETWORK_CHANGE");
                    presenter.loadUserFoot(true, null, null);
                }
                if (location == null) {
                    requestLocation(new LocationCallback() {
                        @Override
                        public void onLocation(BDLocation bdLocation) {
                            Timber.d("location--network--success");
                            EventBus.getInstance().post(new Event(34, bdLocation));
                        }
                    });
                }
                break;

            case 25:
                Intent intent = new Intent(MainActivity.this, LoginActivityEX.class);
                startActivity(intent);
                break;
            case 56:
                Timber.d("TAG_MAIN_ITEMACTION_ENABLED_FALSE" + "     " + "不允许点击");
                itemClickEnabled = false;
                // Marks all four listed action ids as not selectable. Code 57 narrows the list
                // back to footmatch alone.
                frameLayout2.setNoSelectIds(new String[]{"homepage_belowline", "newarrival_belowline", "footmatch", ""});
                break;

            case 57:
                Timber.d("TAG_MAIN_ITEMACTION_ENABLED_TRUE" + "     " + "允许点击" + "   " + footInfoLoaded);
                itemClickEnabled = true;
                frameLayout2.setNoSelectIds(new String[]{"footmatch"});
                break;

            case 64:
                frameLayout2.clickItem(0);
                break;

            case 67:
                // The payload's string form must be an integer item index, otherwise parseInt
                // throws NumberFormatException.
                frameLayout2.clickItem(Integer.parseInt(event.payload.toString()));
                break;

            case 51:
                presenter.setUser(getCustomApplication().getCurrentUser());
                UserFootEntity footEntity = (UserFootEntity) event.payload;
                presenter.loadUserFoot(true, null, footEntity);
                break;

            case 40:
                Timber.d(event.payload.toString() + "Family_GUID");
                FamilyEntity family = (FamilyEntity) event.payload;
                // When the chosen family entry is the user's own foot, null is passed instead of
                // the entity.
                presenter.loadUserFoot(false, family.isUserFoot() ? null : family, null);
                break;
            default:
                break;
        }
    }

    /**
     * 处理网络请求的导航数据
     */
    @Override
    public void showNavInfo(NavInfoRetCode navInfo) {
        // The bar and the field are updated only when the data was written to the cache, so what
        // is shown matches the cached copy. The default launch item is set only on this path.
        if (CommonUtils.writeSerializable(this, navInfo.getData(), NavInfo.class.getName())) {
            //默认登录位置,只有网络返回刷新数据时才更新
            frameLayout2.setDefaultLaunchItem(navInfo.getData().getDefaultLaunchItem());
            //返回最新的tab显示数据
            frameLayout2.initItems(navInfo.getData());
            this.navInfo = navInfo.getData();
        }
    }


    @Override
    public void showUpdate(Version version) {
        // The URL is kept here for downloadUpdate and also in the application object. The download
        // waits for the permission result with request code 1313.
        downloadUrl = version.getUrl();
        getCustomApplication().setUrl(downloadUrl);

        versionPresenter.requestStoragePermission(this, 1313);
    }


    @Override
    public void onItemAction(ItemsInfo item) {
        Timber.d("OnItemAction" + item.toString() + " TYPE:" + item.getItemActionType());
        handleItemAction(item);
    }

    @Override
    public void onFootInfoLoaded(UserFootEntity footEntity) {
        // The flag is static, so it is shared across instances. The entity is rebroadcast as
        // TaskEvent 22 so bus listeners receive it.
        footInfoLoaded = true;
        Timber.d("成功获取扫脚信息");
        this.userFoot = footEntity;
        //用户脚型查询成功后，设置底部导航栏脚按钮可用
        frameLayout2.setNoSelectIds(new String[]{"footmatch"});
        Timber.d("setNoSelectIds");

        //LV脚型查询成功，如果成功将数据传给Fragment
        EventBus.getInstance().post(new TaskEvent(22, footEntity));
    }

    public interface LocationCallback {
        void onLocation(BDLocation location);
    }

    /**
     * Reuses the cached fix if one exists and is at most 300000 ms old, otherwise starts the
     * client when the network is available. Example: a fix taken 200 s ago goes straight to the
     * callback. A fix taken 301 s ago, with network, triggers a new fix, and the callback runs
     * later from onReceiveLocation. Without network the client is stopped and the callback gets
     * the stale or null location at once.
     */
    public void requestLocation(LocationCallback callback) {
        boolean requestPositioning = false;
        locationListener.setCallback(callback);
        if (location == null || System.currentTimeMillis() - lastLocationTime > 300000) {
            if (getCustomApplication().isNetworkAvailable()) {
                // Registering only while the client is stopped keeps the listener from being added
                // twice, since onReceiveLocation unregisters it after each fix.
                if (!locationClient.isStarted()) {
                    locationClient.registerLocationListener(locationListener);
                    locationClient.start();
                    Timber.d("location--network--start");
                }
                requestPositioning = true;
            } else {
                if (locationClient.isStarted()) {
                    locationClient.stop();
                    Timber.d("location--network--false");
                }
            }
        }
        //未发起定位时直接回调当前位置
        if (!requestPositioning && callback != null) {
            callback.onLocation(location);
        }
    }

    public class LocationListener implements BDLocationListener {

        private LocationCallback callback;

        public void setCallback(LocationCallback callback) {
            this.callback = callback;
        }

        /**
         * Ignores null fixes. On the first real fix it records the time, stops the client and
         * unregisters itself, so the next requestLocation must start the client again.
         */
        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location != null) {
                MainActivity.this.location = location;
                lastLocationTime = System.currentTimeMillis();
                locationClient.stop();
                locationClient.unRegisterLocationListener(this);

                if (callback != null) {
                    callback.onLocation(MainActivity.this.location);
                }
            }
        }
    }

    @Override
    public void saveTimestamp(String key, long timestamp, long timestamp2, int hold) {
        // Stores the three values joined by dashes: 1000, 2000 and 3 become 1000-2000-3. commit
        // writes synchronously.
        prefs.edit().putString(key, timestamp + "-" + timestamp2 + "-" + hold).commit();
    }

    @Override
    public void onErrorEvent(Throwable error) {
        super.onErrorEvent(error);
    }

    @Override
    public void onLoadEmpty() {
    }

    public void setFamilyList(List<FamilyEntity> familyList1) {
        familyList = familyList1;
    }

    @Override
    public void setJPushTags(Set<String> tags) {
        // The result code is only logged, and nothing here retries the update.
        JPushInterface.setTags(this, tags, new TagAliasCallback() {
            @Override
            public void gotResult(int i, String s, Set<String> set) {
                Timber.d("JPushInterface.setTags  Code：" + i);
            }
        });
    }

    @Override
    public void handleImageData(byte[] data, String resolution) {
        presenter.saveImage(this, data, resolution);
    }

    /**
     * fragment切换，设置当前显示的fragment
     *
     * @param fragment 要切换的fragment
     */
    public void switchFragment(Fragment fragment) {
        Timber.d("加载fragment");
        //如果将要切换的fragment(to)不是当前的Fragment(from)的话
        if (currentFragment != fragment) {

            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();

            //如果to的Fragment未被添加的话
            if (!fragment.isAdded()) {
                // Hiding instead of replacing keeps the previous fragment's views and state, so
                // returning to it only needs show.
                fragmentTransaction.hide(currentFragment).
                        add(R.id.main_fl_fragment, fragment).commit();
            } else {
                //to的fragment已添加，直接显示
                fragmentTransaction.hide(currentFragment).
                        show(fragment).commit();
            }
            currentFragment = fragment;
        }
    }


    @Override
    public void savePictureData(String key, String data) {
        // The value goes into the in-memory cache and is also persisted under the same key in the
        // PictureData preferences file; mode 0 is private.
        cacheValue(key, data);
        getSharedPreferences("PictureData",0).edit().putString(key,data).commit();
    }

    @Override
    public void onFamilyListLoaded(List<FamilyEntity> familyList) {
        Timber.d("");
        this.familyList = familyList;
        // The list is also rebroadcast as TaskEvent 48 for bus listeners.
        EventBus.getInstance().post(new TaskEvent(48, familyList));
    }

    public List<FamilyEntity> getFamilyList() {
        return familyList;
    }


    @Override
    public void onRequestError(int errorCode) {
        //Eat the error
        if (3 == errorCode) {
            // Only error code 3 shows a toast; every other code is dropped silently.
            ToastUtils.showCenteredToast(this, getString(R.string.netWork_exception));
        }
    }

    @Override
    public void onFootChosen(boolean isChoose) {
        Timber.d("选择脚时回掉" + isChoose);
        if (isChoose) {
            // Posts Event 43 when a foot is chosen, otherwise Event 44 carrying the footnull
            // message.
            EventBus.getInstance().post(new Event(43));
        } else {
            EventBus.getInstance().post(new Event(44, getString(R.string.footnull)));
        }
    }

    @Override
    public void setFootSelected(boolean footSelected) {
        this.footSelected = footSelected;
    }

    @Override
    public void setShopCarEnabled(boolean enable) {
        this.shopCarEnabled = enable;
    }

    @Override
    public void onBackPressed() {
        // Does not call super. The presenter decides what a back press does, given whether
        // ExitHelper counts it as a repeat.
        presenter.showFootLoadingState(ExitHelper.isRepeatedBackPress());
    }

    /**
     * When report is true, sends the current user id, the screen size in pixels and the app name
     * to the presenter, together with the cached navInfo and prefs, to fetch navigation data. A
     * current user must be set, because its id is read directly.
     */
    public void reportScreenInfo(boolean report) {
        if (report) {
            DisplayMetrics d = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(d);
            Map<String, Object> paramMap = new HashMap<String, Object>();
            paramMap.put("UserId", getCustomApplication().getCurrentUser().getUserId());
            paramMap.put("ScreenWidth", d.widthPixels);
            paramMap.put("ScreenHeight", d.heightPixels);
            paramMap.put("AppName", AppConstants.APP_NAME);
            presenter.loadNavInfo(navInfo, prefs, paramMap);
        }
    }

    @Override
    public void finishActivity() {
        ExitHelper.exit(this);
    }

    @Override
    public void gotoWelcome() {
        openActivity(WelcomeActivity.class, true, false);
    }

    /**
     * Order matters here. reportScreenInfo inside initNavInfoLayout needs prefs, the fragments
     * must exist before any switch, and requestLocation uses the client created by initLocation.
     * Foot loading starts last, with footmatch marked not selectable.
     */
    @Override
    public void initData() {
        Timber.d("Main_initdata");
        prefs = getSharedPreferences(getPackageName(), Context.MODE_APPEND);
        initFragments();
        initNavInfoLayout();
        initLocation();
        frameLayout2.setNoSelectIds(new String[]{"footmatch"});
        presenter.loadUserFoot(true, null, null);
    }


    /**
     * resetFootInfo, loadFootIfEmpty and loadFootInfo each clear the loaded flag and make
     * footmatch the only non-selectable id. They differ in the TaskEvent code posted (33, 53 or
     * 52), and loadFootIfEmpty acts only while no foot is held.
     */
    @Override
    public void resetFootInfo() {
        Timber.d("");
        footInfoLoaded = false;
        EventBus.getInstance().post(new TaskEvent(33));
        frameLayout2.setNoSelectIds(new String[]{"footmatch"});
    }

    @Override
    public void loadFootIfEmpty() {
        if (userFoot == null) {
            Timber.d("");
            footInfoLoaded = false;
            EventBus.getInstance().post(new TaskEvent(53));
            frameLayout2.setNoSelectIds(new String[]{"footmatch"});
        }
    }

    @Override
    public void loadFootInfo() {
        Timber.d("");
        footInfoLoaded = false;
        EventBus.getInstance().post(new TaskEvent(52));
        frameLayout2.setNoSelectIds(new String[]{"footmatch"});
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // fullScreen and the login flag are set before super.onCreate. View binding and injection
        // happen before attach, so frameLayout2 and both presenters exist before any presenter
        // call.
        fullScreen = true;
        getCustomApplication().setLogin(true);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        getActivityComponent().inject(this);

        presenter.attach(this);
        versionPresenter.attach(this);

        presenter.updateUser(getCustomApplication().getCurrentUser());
        presenter.loadFootTags();

        // The version check is issued before latestVersion is restored from saved state.
        versionPresenter.checkVersion(VersionUpdateManager.getInstance(this).getVersionCode());
        if (savedInstanceState != null) {
            latestVersion = (Version) savedInstanceState.getSerializable("latestVersion");
        }

        presenter.loadAdPictures(this);
        //重新设置极光推送的Alias值
        if (getCustomApplication().getCurrentUser() != null) {
            // The push alias is reset to the current user id only when a user is present; the
            // result code is only logged.
            JPushInterface.setAlias(this, getCustomApplication().getCurrentUser().getUserId(), new TagAliasCallback() {
                @Override
                public void gotResult(int i, String s, Set<String> set) {
                    Timber.d("JPushInterface.setAlias  Code：" + i);
                }
            });
        }
    }


    @Override
    protected void onDestroy() {
        // Location updates are stopped before the base teardown. Views are unbound before the main
        // presenter is detached.
        if (locationClient != null) {
            locationClient.stop();
        }
        super.onDestroy();
        ButterKnife.unbind(this);
        presenter.detach();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only the first grant result is checked. Unknown request codes go to the base class.
        switch (requestCode) {
            case 1313:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    downloadUpdate();
                }
                break;
            case 1414:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    EventBus.getInstance().post(new TaskEvent(1414));
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A location is requested on every resume and the result is rebroadcast as Event 34. A fix
        // under five minutes old is rebroadcast immediately.
        requestLocation(new LocationCallback() {
            @Override
            public void onLocation(BDLocation bdLocation) {
                Timber.d("location--network--success");
                EventBus.getInstance().post(new Event(34, bdLocation));

            }
        });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("latestVersion", latestVersion);
    }

    @Override
    public void downloadUpdate() {
        // Does nothing without a URL. The manager either reports a ready file, which opens the
        // install dialog, or asks for a download, which is started.
        if (downloadUrl != null && !downloadUrl.equals("")) {
            final VersionUpdateManager manager = VersionUpdateManager.getInstance(this);
            manager.checkUpdateOrInstall(downloadUrl, new VersionUpdateManager.UpdateListener() {
                @Override
                public void onInstallReady(File file) {
                    new VersionDialog(MainActivity.this).showInstallOrUpdateDialog(false, file);
                }

                @Override
                public void onDownloadRequired(String downloadUrl) {
                    manager.startDownload(downloadUrl, false);
                }
            });
        }
    }

}
