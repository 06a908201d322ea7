/*
 * Shared profile screen for a person's avatar, nickname, foot ID and sex, with subclasses
 * supplying the data. onCreate inflates the layout and binds views, then calls the subclass hooks
 * in a fixed order: loadArguments, getInitialTitle, title bar setup and bindInfo. Taps on the
 * avatar and nick rows go to subclass hooks. Event messages about avatar or nickname changes
 * update the views and hand the new value to saveAvatar or saveNickname.
 */
package com.dranoto.vahoo.ui.main.personal.info;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.lib.event.EventMessage;
import com.facebook.drawee.view.SimpleDraweeView;
import com.dranoto.vahoo.R;
import com.dranoto.vahoo.ui.base.BaseActivity;
import com.dranoto.vahoo.widget.CommonTitleBar;

public abstract class BaseInfoActivity extends BaseActivity {
    @Bind(R.id.title_bar)
    protected CommonTitleBar titleBar;
    @Bind(R.id.avatar_image)
    protected SimpleDraweeView avatarImage;
    @Bind(R.id.nick_text)
    protected TextView nickText;
    @Bind(R.id.foot_id_text)
    protected TextView footIdText;
    @Bind(R.id.sex_text)
    protected TextView sexText;
    @Bind(R.id.address_layout)
    protected LinearLayout addressLayout;
    /**
     * Result of getInitialTitle; null means no title, and the bar then falls back to a default
     * string.
     */
    protected String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_userinfo);
        // Views are bound before loadArguments so subclasses may touch them. Arguments are loaded
        // before the title because getInitialTitle reads them.
        ButterKnife.bind(this);
        loadArguments(savedInstanceState);
        title = getInitialTitle();
        initTitleBar(title);
        initViews();
    }

    protected abstract void loadArguments(Bundle savedInstanceState);

    /**
     * scand chooses between the real foot ID and a placeholder string; footId is ignored when
     * scand is false.
     */
    protected void setFootIdText(boolean scand, String footId) {
        if (scand) {
            footIdText.setText(footId);
        } else {
            footIdText.setText(getString(R.string.no_foot_info));
        }
    }

    protected abstract String getInitialTitle();

    private void initTitleBar(String title) {
        titleBar.setDrawableForImgBack(R.drawable.ico_back);
        if (title != null) {
            titleBar.setTxtTitle(title);
        } else {
            titleBar.setTxtTitle(getString(R.string.text_common_me));
        }
        titleBar.setBackWidgetOnClick(new CommonTitleBar.OnBackClickListener() {
            @Override
            public void onBackClick() {
                onBackPressed();
            }
        }, null);
    }

    protected abstract void bindInfo();

    private void initViews() {
        // The nickname view takes the title only when one exists, otherwise it keeps the layout's
        // own text; bindInfo then fills in the rest.
        if (title != null) {
            nickText.setText(title);
        }
        bindInfo();
    }

    @OnClick({R.id.avatar_layout, R.id.nick_layout, R.id.address_layout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.nick_layout:
                onNickClick();
                break;
            case R.id.avatar_layout:
                onAvatarClick();
                break;
            case R.id.address_layout:
                break;
        }
    }

    protected abstract void onNickClick();

    protected abstract void onAvatarClick();

    @Override
    public void onEventMessage(EventMessage event) {
        // The superclass sees every event first; only codes 47 and 46 are acted on here.
        super.onEventMessage(event);
        switch (event.code) {
            // avatar changed
            case 47:
                if (event.payload != null) {
                    // The payload's toString is used as the avatar URI. The view changes before
                    // the subclass stores the path.
                    String path = event.payload.toString();
                    if (path != null) {
                        avatarImage.setImageURI(Uri.parse(path));
                        saveAvatar(path);
                    }
                }
                break;
            // nickname changed
            case 46:
                if (event.payload != null) {
                    String nickname = event.payload.toString();
                    nickText.setText(nickname);
                    saveNickname(nickname);
                }
                break;
        }
    }

    /**
     * Both hooks are called after the views already show the new value, so they only need to
     * persist it.
     */
    protected abstract void saveAvatar(String path);

    protected abstract void saveNickname(String nickname);


}
