/*
 * Shows the app version and the size of the injected OkHttp Cache. It lets the user clear that
 * cache after a confirmation dialog, and opens ProtocolActivity for the service terms. The version
 * comes from the launching intent or, after recreation, from the saved state.
 * refreshVersionAndCache rewrites both texts after the cache changes. onCreate must inject and
 * bind before the first refresh, because that refresh reads the cache and writes both text views.
 */
package com.dranoto.vahoo.ui.main.personal.about;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dranoto.vahoo.R;
import com.dranoto.vahoo.utils.CommonUtils;
import com.dranoto.vahoo.ui.base.BaseActivity;
import com.dranoto.vahoo.widget.AlertDialogBuilder;
import com.dranoto.vahoo.widget.CommonTitleBar;

import java.io.IOException;

import javax.inject.Inject;

import okhttp3.Cache;

/**
 * <p>描述：关于app</p>
 */
public class AboutVahooActivity extends BaseActivity implements CommonTitleBar.OnBackClickListener {

    @Bind(R.id.title_bar)
    CommonTitleBar titleBar;
    @Bind(R.id.version_text)
    TextView versionText;
    @Bind(R.id.ll_deleteCache)
    LinearLayout ll_deleteCache;
    @Bind(R.id.tv_CacheSize)
    TextView tv_CacheSize;

    @Inject
    Cache cache;

    /**
     * Kept across recreation through onSaveInstanceState under the key "version".
     */
    private String version;
    /**
     * Last formatted size; it keeps its previous value when reading the size fails.
     */
    String cacheSize;
    private AlertDialogBuilder clearCacheDialog;

    @OnClick({R.id.ll_deleteCache, R.id.service_protocol})
    public void onClick(View view) {
        // Both ids are routed here by the view binder's click listeners.
        switch (view.getId()) {
            case R.id.ll_deleteCache:
                showClearCacheDialog();
                break;
            case R.id.service_protocol:
                startActivity(new Intent(AboutVahooActivity.this ,ProtocolActivity.class));
                break;
        }
    }

    private void refreshVersionAndCache() {
        try {
            // cache.size() may throw IOException. In that case the text views still refresh, using
            // the earlier cacheSize.
            cacheSize= CommonUtils.formatFileSize(cache.size());
        } catch (IOException e) {
            e.printStackTrace();
        }
        versionText.setText(getString(R.string.vahoo)+" "+version);
        tv_CacheSize.setText(cacheSize);
    }

    private void showClearCacheDialog() {
        // The dialog is built on the first tap and reused afterwards. setCancelable(false) leaves
        // its two buttons as the only way to act on it.
        if (clearCacheDialog == null) {
            clearCacheDialog = new AlertDialogBuilder(this)
                    .initView(false)
                    .setMessageWithSize(getString(R.string.dialog_deleteCache),35)
                    .setTitle(getString(R.string.remind))
                    .setCancelable(false)
                    .setNegativeButtonWithColor(getString(R.string.cancel), R.color.black, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            clearCacheDialog.dismiss();
                        }
                    })
                    .setPositiveButtonWithColor(getString(R.string.confirm), R.color.black, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            try {
                                // evictAll deletes every cached response. The refresh runs only if
                                // evictAll succeeds, so after a failure the shown size stays as it
                                // was.
                                cache.evictAll();
                                refreshVersionAndCache();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    });
        }
        clearCacheDialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_vahoo);
        // Injection must come before refreshVersionAndCache, which reads cache.
        getActivityComponent().inject(this);

        // savedInstanceState is non-null only on recreation, and then the saved version takes
        // precedence over the intent extra.
        if (savedInstanceState != null) {
            version = savedInstanceState.getString("version");
        } else {
            version = getIntent().getStringExtra("version");
        }
        // Binding fills the view fields that initTitleBar and the refresh write to.
        ButterKnife.bind(this);
        initTitleBar();
        refreshVersionAndCache();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("version", version);
    }

    public void initTitleBar() {
        titleBar.setTxtTitle(getString(R.string.text_personal_about_us));
        titleBar.setDrawableForImgBack(R.drawable.ico_back);
        // This activity is the back listener, so the back widget calls onBackClick, which finishes
        // it.
        titleBar.setBackWidgetOnClick(this, null);

    }

    @Override
    public void onBackClick() {
        finish();
    }
}
