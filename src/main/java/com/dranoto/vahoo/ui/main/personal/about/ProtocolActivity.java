/*
 * Shows the service terms. After setting the layout and binding the views, onCreate sets the bar's
 * title and loads AppConstants.termsUrl into the WebView, and the back widget finishes the
 * activity.
 */
package com.dranoto.vahoo.ui.main.personal.about;

import android.os.Bundle;
import android.webkit.WebView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dranoto.vahoo.R;
import com.dranoto.vahoo.data.share.AppConstants;
import com.dranoto.vahoo.ui.base.BaseActivity;
import com.dranoto.vahoo.widget.CommonTitleBar;

public class ProtocolActivity extends BaseActivity implements CommonTitleBar.OnBackClickListener {


    @Bind(R.id.title_bar)
    CommonTitleBar titleBar;
    @Bind(R.id.content)
    WebView content;

    private void loadProtocolUrl(){
        // Requires content to be bound already, which is why onCreate binds the views before
        // calling this.
        content.loadUrl(AppConstants.termsUrl);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_protocol);
        // No component injection happens here; the fields are filled only by binding.
        ButterKnife.bind(this);
        initTitleBar();
        loadProtocolUrl();
    }

    public void initTitleBar() {
        titleBar.setTxtTitle(getString(R.string.text_personal_service_clause));
        titleBar.setDrawableForImgBack(R.drawable.ico_back);
        titleBar.setBackWidgetOnClick(this, null);
    }

    @Override
    public void onBackClick() {
        finish();
    }
}
