/*
 * Screen that shows a foot ID, its owner's name and a code image, either for the signed-in user or
 * for a family member. onCreate binds views, injects and attaches the presenter, and restores the
 * origin page, user and family from saved state or the intent. refreshContent then picks the data
 * source and asks the presenter to load the image. The presenter calls back into showFootIdImage,
 * which decodes the base64 string into a bitmap kept until onDestroy recycles it. When signed out,
 * an error layout is shown, and its refresh reloads using the current user.
 */
package com.dranoto.vahoo.ui.main.personal.footid;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dranoto.vahoo.R;
import com.dranoto.vahoo.utils.CommonUtils;
import com.dranoto.vahoo.data.model.FamilyEntity;
import com.dranoto.vahoo.data.model.User;
import com.dranoto.vahoo.ui.base.BaseActivity;
import com.dranoto.vahoo.ui.main.personal.PersonalCenterFragment;
import com.dranoto.vahoo.widget.CommonTitleBar;
import com.dranoto.vahoo.widget.NetWorkLayoutError;

import javax.inject.Inject;

public class MyFootIDActivity extends BaseActivity
        implements FootIdView,
        CommonTitleBar.OnBackClickListener, NetWorkLayoutError.RefreshListener {

    /**
     * Null until getActivityComponent().inject runs in onCreate.
     */
    @Inject
    FootIdPresenter presenter;
    @Bind(R.id.title_bar)
    CommonTitleBar titleBar;
    @Bind(R.id.avatar_image)
    SimpleDraweeView avatarImage;
    @Bind(R.id.nick_text)
    TextView nickText;
    @Bind(R.id.user_head_layout)
    RelativeLayout userHeadLayout;
    @Bind(R.id.foot_id_image)
    ImageView footIdImage;
    @Bind(R.id.foot_id_text)
    TextView footIdText;
    @Bind(R.id.net_error_view)
    NetWorkLayoutError netErrorView;
    @Bind(R.id.net_true_layout)
    LinearLayout netTrueLayout;
    /**
     * Set in onCreate from saved state or the intent extras; fromPage decides whether user or
     * family drives the screen.
     */
    User user;
    /**
     * Latest decoded code image, kept so onDestroy can recycle it.
     */
    Bitmap footIdBitmap;
    String fromPage;
    FamilyEntity family;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_foot_id);
        // Order matters: views are bound before refreshContent touches them, and the presenter is
        // injected and attached before loadFootId needs getView().
        ButterKnife.bind(this);
        getActivityComponent().inject(this);
        presenter.attach(this);
        // A String is Serializable, so this check passes whenever a page name was saved, and it is
        // then read back as a string from the same key.
        if (savedInstanceState != null && savedInstanceState.getSerializable("ForIntent") != null) {
            fromPage = savedInstanceState.getString("ForIntent");
            user = (User) savedInstanceState.getSerializable("USER");
            family = (FamilyEntity) savedInstanceState.getSerializable("FamilyEntity");
        } else {
            // On first launch the values come from the intent extras; any of them is null if the
            // caller left it out.
            user = (User) getIntent().getSerializableExtra("USER");
            fromPage = getIntent().getStringExtra("ForIntent");
            family = (FamilyEntity) getIntent().getSerializableExtra("FamilyEntity");
        }
        initTitleBar();
        refreshContent();
    }


    @Override
    protected void onDestroy() {
        // Frees the bitmap's pixel memory and clears the field so nothing uses the recycled
        // bitmap.
        if (footIdBitmap != null) {
            footIdBitmap.recycle();
            footIdBitmap = null;
        }
        super.onDestroy();
    }

    private void refreshContent() {
        netErrorView.setRefreshOnClick(this);
        if (getCustomApplication().isLoggedIn()) {
            netTrueLayout.setVisibility(View.VISIBLE);
            netErrorView.setVisibility(View.GONE);
            // fromPage must be non-null here. Only the personal center's class name selects the
            // user path; any other value reads from family, which must then be non-null.
            if (fromPage.equals(PersonalCenterFragment.class.getName())) {
                bindUserInfo();
                presenter.loadFootId(user.getFootId());
            } else {
                // For a family entry that is the user's own foot, the label is the current user's
                // name, or "我" when there is no current user; otherwise it is the member title.
                String name = getCustomApplication().getCurrentUser() == null ? "我" : getCustomApplication().getCurrentUser().getUserName();
                nickText.setText(family.isUserFoot() ? name : family.getMemeberTitle());
                footIdText.setText(family.getFootId());
                presenter.loadFootId(family.getFootId());
            }
        } else {
            // Signed-out path: no load is started, and the error view's refresh listener set above
            // lets the user retry.
            netErrorView.setVisibility(View.VISIBLE);
            netTrueLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Stores the three values under the same keys onCreate reads back; USER and FamilyEntity
        // may be null.
        outState.putString("ForIntent", fromPage);
        outState.putSerializable("USER", user);
        outState.putSerializable("FamilyEntity", family);
        super.onSaveInstanceState(outState);
    }

    private void bindUserInfo() {
        // Uses the same default label as the family path when there is no nickname; a null picId
        // becomes an empty URI.
        nickText.setText(user.getNickname() != null ? user.getNickname() : "我");
        footIdText.setText(user.getFootId());
        avatarImage.setImageURI(Uri.parse(user.getPicId() != null ? user.getPicId() : ""));
    }

    private void initTitleBar() {
        titleBar.setDrawableForImgBack(R.drawable.ico_back);
        titleBar.setTxtTitle(getString(R.string.my_foot_id));
        setTitleBar(titleBar);
        // The activity itself is the back listener, so onBackClick below handles the tap.
        titleBar.setBackWidgetOnClick(this, null);
    }

    @Override
    public void onBackClick() {
        onBackPressed();
    }

    @Override
    public void showFootIdImage(String result) {
        // After a signed-out start followed by a refresh, the content layout is still hidden, so
        // it is shown and filled from user first; onRefresh only loads when user is non-null.
        if (netTrueLayout.getVisibility() == View.GONE) {
            netTrueLayout.setVisibility(View.VISIBLE);
            netErrorView.setVisibility(View.GONE);
            bindUserInfo();
        }
        // The decoded bitmap is kept in the field as well as shown, so that onDestroy can recycle
        // it.
        footIdBitmap = CommonUtils.decodeBase64Bitmap(result);
        footIdImage.setImageBitmap(footIdBitmap);
    }

    @Override
    public void onRefresh() {
        // Falls back to the application's current user when none came in. The reload always uses
        // the user's own foot ID, and nothing loads if there is still no user.
        if (user == null) {
            user = getCustomApplication().getCurrentUser();
        }
        if (user != null)
            presenter.loadFootId(user.getFootId());
    }
}
