/*
 * Activity that hosts a TbsFragment for a URL taken from the intent and handles the share,
 * navigation and location events around it. onCreate injects itself, restores url, location and
 * the caller's class name from saved state or the intent, and installs the fragment with two error
 * bitmaps. Most events are acted on only while the activity is resumed, which the paused flag
 * tracks: onPause sets it and onResume clears it. Back navigation depends on actionType, and QQ
 * activity results, Weibo responses and a storage permission result are passed to the
 * ShareDialog's helper.
 */
package com.dranoto.vahoo.ui.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.app.lib.event.EventMessage;
import com.app.lib.util.ImageUtils;
import com.app.lib.util.ToastUtils;
import com.baidu.location.BDLocation;
import com.dranoto.vahoo.R;
import com.dranoto.vahoo.receiver.JPushReceiver;
import com.dranoto.vahoo.ui.main.MainActivity;
import com.dranoto.vahoo.ui.shoplbs.LbsActivity;
import com.dranoto.vahoo.ui.welcome.WelcomeActivity;
import com.dranoto.vahoo.utils.ViewUtils;
import com.dranoto.vahoo.widget.ShareDialog;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.constant.WBConstants;

import app.log.ApiLogger;

public class TbsActivity extends BaseActivity implements IWeiboHandler.Response {
    /**
     * True between onPause and onResume; while it is true, share, navigation and location events
     * are ignored, and location updates sent then are lost.
     */
    private boolean paused;
    private String url;
    /**
     * Filled from the launch intent or saved state, then replaced by each code 34 event received
     * while resumed; while it is null, code 63 shows a toast instead of opening the map page.
     */
    private BDLocation location;
    /**
     * Created on the first code 61 event and reused after that; until then it is null, which turns
     * off the QQ and Weibo result forwarding.
     */
    ShareDialog shareHelper;
    // class name of the component that opened this page (e.g. WelcomeActivity, JPushReceiver)
    private String actionType;

    /**
     * Saved state takes priority over the intent, so a recreated activity keeps the URL that
     * onSaveInstanceState stored under the same key.
     */
    private String parseUrl(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            return savedInstanceState.getString("url");
        } else {
            return getIntent().getStringExtra("url");
        }
    }
    /**
     * Reads the same "mLocation" key from saved state or the intent and returns null when neither
     * one holds it.
     */
    private BDLocation parseLocation(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            return savedInstanceState.getParcelable("mLocation");
        } else {
            return getIntent().getParcelableExtra("mLocation");
        }
    }
    @Override
    public void onEventMessage(EventMessage ev) {
        // Super runs first, so codes BaseActivity handles, such as 25, which finishes, take effect
        // even while paused.
        super.onEventMessage(ev);
        // Checked before the paused guard, so this code closes the page even in the background;
        // the switch below can still run afterwards.
        if (ev.code == 11111){
            finish();
        }
        if (!paused) {
            switch (ev.code) {
                case 61:
                    if (shareHelper == null) {
                        shareHelper = new ShareDialog(TbsActivity.this,"");
                    }
                    shareHelper.show();
                    break;
                case 62:
                    // Example: opened from WelcomeActivity, it goes to MainActivity and finishes;
                    // from JPushReceiver, a logged-in user just finishes while a logged-out one
                    // goes to MainActivity; any other or missing caller just finishes. onKeyDown
                    // makes the same choice for the back key.
                    if (actionType != null && actionType.equals(WelcomeActivity.class.getName())) {
                        openActivity(MainActivity.class,true,false);
                    }else if(actionType !=null && actionType.equals(JPushReceiver.class.getName())){
                        if (getCustomApplication().getLogin()) {
                            finish();
                        }else {
                            openActivity(MainActivity.class,true,false);
                        }
                    }
                    else {
                        finish();
                    }

                    break;
                case 63:
                    if (location != null) {
                        Intent intent1 = new Intent(this, LbsActivity.class);
                        // Passed on under "location", a different key from the "mLocation" key
                        // read by this activity.
                        intent1.putExtra("location", location);
                        startActivity(intent1);
                    } else {
                        ToastUtils.showCenteredToast(this, "定位失败，请稍后再试");
                    }
                    break;
                case 34:
                    // The cast throws ClassCastException if the payload is not a BDLocation.
                    location = (BDLocation) ev.payload;
                    break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (shareHelper != null && shareHelper.getShareHelper() != null) {
            // Only these two request codes go to the QQ result handler; other results are dropped,
            // and nothing is forwarded before the share dialog exists.
            if (requestCode == 10103
                    || requestCode == 10104) {
                shareHelper.getShareHelper().onQqActivityResult(requestCode, resultCode, data);
            }
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection needs the component built in BaseActivity.onCreate, so super.onCreate must
        // come first.
        getActivityComponent().inject(this);
        // The layout must contain fragment_container for the fragment replace below.
        setContentView(R.layout.activity_tbs);
        url = parseUrl(savedInstanceState);
        location = parseLocation(savedInstanceState);
        if (savedInstanceState != null) {
            actionType = savedInstanceState.getString("ActionType");
        }else {
            actionType = getIntent().getStringExtra("ActionType");
        }
        TbsFragment fragment = TbsFragment.newInstance(url);
        // Both bitmaps are decoded here and handed to the fragment before it is installed.
        fragment.setErrorBitmaps(ImageUtils.decodeResource(getResources(), R.drawable.neterror),
                ImageUtils.decodeResource(getResources(), R.drawable.exception_icon));
        ViewUtils.replaceFragment(getSupportFragmentManager(), fragment, R.id.fragment_container);

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // An open share dialog takes the back press and is closed without leaving the page.
            if (shareHelper != null && shareHelper.isShowing()) {
                shareHelper.dismiss();
                return true;
            }else {
                if (actionType != null && actionType.equals(WelcomeActivity.class.getName())) {
                    openActivity(MainActivity.class,true,false);
                }else if(actionType !=null && actionType.equals(JPushReceiver.class.getName())){
                    if (getCustomApplication().getLogin()) {
                        finish();
                    }else {
                        openActivity(MainActivity.class,true,false);
                    }
                }
                else {
                    finish();
                }
            }

        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        ApiLogger.logInfo("当前应用唤起微博分享后，返回当前应用");
        // Forwards only once the share dialog and its helper exist; otherwise the new intent is
        // ignored.
        if (shareHelper != null&&shareHelper.getShareHelper()!=null){
            shareHelper.getShareHelper().handleWeiboResponse(this,intent);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        paused = true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1313:
                // 0 is PackageManager.PERMISSION_GRANTED; an empty result array, as from a
                // cancelled request, counts as denied.
                if (grantResults.length > 0 && grantResults[0] == 0) {
                    shareHelper.saveShareImage();
                } else {
                    ToastUtils.showCenteredToast(this, "分享失败，请检查存储权限是否打开");
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    @Override
    public void onResponse(BaseResponse baseResp) {
        ApiLogger.logInfo("微博    BaseResponse");
        // Error codes other than these three show no toast.
        switch (baseResp.errCode) {
            case WBConstants.ErrorCode.ERR_OK:
                ToastUtils.showCenteredToast(this, "分享成功");
                break;
            case WBConstants.ErrorCode.ERR_CANCEL:
                ToastUtils.showCenteredToast(this, "分享取消");
                break;
            case WBConstants.ErrorCode.ERR_FAIL:
                ToastUtils.showCenteredToast(this, "分享失败:" + baseResp.errMsg);
                break;
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        paused = false;
    }
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys match the ones read by parseUrl, parseLocation and onCreate, so a recreated
        // activity restores the same page, location and caller.
        outState.putString("url",url);
        outState.putParcelable("mLocation",location);
        outState.putString("ActionType",actionType);
    }

}
