/*
 * Hosts a title web fragment for a url and handles event-bus codes from it: storing a location,
 * showing a share dialog, closing or going to the main screen, and opening the store locator. The
 * url, location and action type come from saved state when the activity is recreated and from the
 * intent otherwise. onSaveInstanceState writes them back under the same keys. Share results that
 * arrive through activity results, new intents and the storage-permission callback are passed to
 * the share dialog, which is created on first use.
 */
package com.dranoto.vahoo.ui.base;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.KeyEvent;

import com.app.lib.core.EventBus;
import com.app.lib.event.EventMessage;
import com.app.lib.event.ValueEvent;
import com.app.lib.util.ImageUtils;
import com.app.lib.util.ToastUtils;
import com.baidu.location.BDLocation;
import com.dranoto.vahoo.R;
import com.dranoto.vahoo.utils.ViewUtils;
import com.dranoto.vahoo.receiver.JPushReceiver;
import com.dranoto.vahoo.ui.main.MainActivity;
import com.dranoto.vahoo.ui.shoplbs.LbsActivity;
import com.dranoto.vahoo.ui.welcome.WelcomeActivity;
import com.dranoto.vahoo.widget.ShareDialog;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;

import app.log.ApiLogger;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class TbsTitleActivity extends BaseActivity implements IWeiboHandler.Response {

    private String url;
    TbsTitleFragment webFragment;
    private BDLocation location;
    ShareDialog shareHelper;
    private String actionType;

    /**
     * Saved state wins over the intent, so a recreated activity reopens the same page.
     */
    private String extractUrl(Bundle savedInstanceState) {
        return savedInstanceState != null ? savedInstanceState.getString("url") : getIntent().getStringExtra("url");
    }

    private BDLocation extractLocation(Bundle savedInstanceState) {
        BDLocation myLocation;
        if (savedInstanceState != null) {
            myLocation = savedInstanceState.getParcelable("mLocation");
        } else {
            myLocation = (BDLocation) getIntent().getParcelableExtra("mLocation");
        }
        return myLocation;
    }

    @Override
    public void onEventMessage(EventMessage event) {
        super.onEventMessage(event);
        // Only these codes are handled; any other code gets only the base class handling.
        switch (event.code) {
            case 34:
                location = (BDLocation) event.payload;
                break;
            case 611:
                // The dialog is created on the first share request and reused afterwards.
                if (shareHelper == null) {
                    shareHelper = new ShareDialog(this, "");
                }
                shareHelper.show();
                break;
            case 622:
                // If the action type names WelcomeActivity, or names JPushReceiver while the user
                // is logged out, closing opens MainActivity instead of just finishing. Any other
                // or missing action type finishes.
                if (actionType != null && actionType.equals(WelcomeActivity.class.getName())) {
                    openActivity(MainActivity.class, true,false);
                } else if (actionType != null && actionType.equals(JPushReceiver.class.getName())) {
                    if (getCustomApplication().getLogin()) {
                        this.finish();
                    } else {
                        openActivity(MainActivity.class, true,false);
                    }
                } else {
                    this.finish();
                }
                break;
            case 633:
                // Code 34 must have delivered a location first; without one, a toast is shown
                // instead of the store screen.
                if (location != null) {
                    Intent intent = new Intent(this, LbsActivity.class);
                    intent.putExtra("location", location);
                    startActivity(intent);
                } else {
                    ToastUtils.showCenteredToast(this, "");
                }
                break;
            case 11111:
                this.finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request codes 10103 and 10104 are passed on, and only once a share dialog with a
        // helper exists.
        if (shareHelper != null && shareHelper.getShareHelper() != null) {
            if (requestCode == 10103 || requestCode == 10104) {
                shareHelper.getShareHelper().onQqActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tbs);
        this.url = extractUrl(savedInstanceState);
        this.location = extractLocation(savedInstanceState);
        if (savedInstanceState != null) {
            this.actionType = savedInstanceState.getString("ActionType");
        } else {
            this.actionType = getIntent().getStringExtra("ActionType");
        }
        String url2=url;
        String title="";
        // When the url contains the marker, the first split piece minus its last character becomes
        // the page url, and the second piece, decoded as UTF-8, becomes the title. Otherwise the
        // full url is loaded with an empty title. A decoding failure also leaves the title empty.
        if (url.contains("")) {
            String[] list = url.split("");
            url2 = list[0].substring(0, list[0].length()-1);
            try {
                title = URLDecoder.decode(list[1], "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        webFragment= TbsTitleFragment.newInstance(url2,title);
        // The error bitmaps are set before the fragment is attached, so they are in place before
        // it can show an error.
        webFragment.setErrorBitmaps(ImageUtils.decodeResource(getResources(), R.drawable.neterror), ImageUtils.decodeResource(getResources(), R.drawable.exception_icon));
        ViewUtils.replaceFragment(getSupportFragmentManager(), webFragment, R.id.fragment_container);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first closes an open share dialog and consumes the key. Otherwise it makes the same
        // action-type choice as code 622, except that the fallback posts code 64, and then still
        // passes the key to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (shareHelper != null && shareHelper.isShowing()) {
                shareHelper.dismiss();
                return true;
            }
            if (actionType != null && actionType.equals(WelcomeActivity.class.getName())) {
                openActivity(MainActivity.class, true,false);
            } else if (actionType != null && actionType.equals(JPushReceiver.class.getName())) {
                if (getCustomApplication().getLogin()) {
                    this.finish();
                } else {
                    openActivity(MainActivity.class, true,false);
                }
            } else {
                EventBus.getInstance().post(new ValueEvent(64));
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        ApiLogger.debug("\u5f53\u524d\u5e94\u7528\u5524\u8d77\u5fae\u535a\u5206\u4eab\u540e\uff0c\u8fd4\u56de\u5f53\u524d\u5e94\u7528");
        // Passes the returning intent to the share helper to read the Weibo result; nothing
        // happens if no share dialog was opened.
        if (shareHelper != null && shareHelper.getShareHelper() != null) {
            shareHelper.getShareHelper().handleWeiboResponse(this, intent);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1313:
                // Request 1313 saves the share image only if the first permission was granted; an
                // empty result, as from an interrupted request, counts as denied.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    shareHelper.saveShareImage();
                } else {
                    ToastUtils.showCenteredToast(this, "\u5206\u4eab\u5931\u8d25\uff0c\u8bf7\u68c0\u67e5\u5b58\u50a8\u6743\u9650\u662f\u5426\u6253\u5f00");
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    @Override
    public void onResponse(BaseResponse baseResponse) {
        ApiLogger.debug("\u5fae\u535a    BaseResponse");
        // Error codes 0, 1 and 2 each show a toast, and the last includes the SDK's error message;
        // other codes are ignored.
        switch (baseResponse.errCode) {
            case 0:
                ToastUtils.showCenteredToast(this, "");
                break;
            case 1:
                ToastUtils.showCenteredToast(this, "");
                break;
            case 2:
                ToastUtils.showCenteredToast(this, "" + baseResponse.errMsg);
                break;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys must match those read in onCreate, extractUrl and extractLocation.
        outState.putString("url", url);
        outState.putParcelable("mLocation", location);
        outState.putString("ActionType", actionType);
    }

}
