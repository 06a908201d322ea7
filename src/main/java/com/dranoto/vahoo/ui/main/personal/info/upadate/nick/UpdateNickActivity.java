/*
 * Screen for editing one name: the current user's nickname or a family member's title, chosen by
 * which serializable extra was passed in. onCreate binds views, injects and attaches the
 * presenter, and restores the user or family from saved state or the intent. It then sets up the
 * title bar and fills the field. The title bar's more button sends the field text to the
 * presenter, which reports back through showUpdateSuccess, showUpdateFailure or showInputInvalid.
 */
package com.dranoto.vahoo.ui.main.personal.info.upadate.nick;

import android.os.Bundle;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.lib.core.EventBus;
import com.app.lib.event.Event;
import com.app.lib.util.ToastUtils;
import com.dranoto.vahoo.R;
import com.dranoto.vahoo.data.model.FamilyEntity;
import com.dranoto.vahoo.data.model.User;
import com.dranoto.vahoo.ui.base.BaseActivity;
import com.dranoto.vahoo.ui.main.personal.info.upadate.UpdateInfoContract;
import com.dranoto.vahoo.ui.main.personal.info.upadate.UpdateInfoPresenter;
import com.dranoto.vahoo.widget.CommonTitleBar;

import javax.inject.Inject;

public class UpdateNickActivity extends BaseActivity implements UpdateInfoContract.View2,
    CommonTitleBar.OnBackClickListener,
    CommonTitleBar.OnBackClickListener2 {
  @Bind(R.id.title_bar) CommonTitleBar titleBar;
  @Bind(R.id.nick_edit_text) EditText nickEditText;

  private User user;
  private FamilyEntity family;

  @Inject UpdateInfoPresenter presenter;

  /**
   * The user takes precedence: when both objects are present the field shows the user's nickname
   * and the family title is ignored. With neither, the field keeps its layout content.
   */
  private void fillNickText() {
    if (user != null) {
      nickEditText.setText(user.getNickname());
    } else if (family != null) {
      nickEditText.setText(family.getMemeberTitle());
    }
  }

  private void setupTitleBar() {
    setTitleBar(titleBar);
    titleBar.setTxtTitle(getString(R.string.nick_name));
    titleBar.setDrawableForImgBack(R.drawable.ico_back);
    titleBar.setTextForTxtMore(getString(R.string.text_common_save));
    titleBar.setBackWidgetOnClick(this, this);
  }

  /**
   * On success the new name is written into the in-memory user or family object, and that object
   * is posted on the event bus with code 49. The raw name is then posted with code 46, and the
   * screen closes.
   */
  @Override public void showUpdateSuccess(String nick) {
    ToastUtils.showCenteredToast(this,getString(R.string.update_success));
    if (user != null){
      getCustomApplication().getCurrentUser().setNickname(nick);
      EventBus.getInstance().post(new Event(49,getCustomApplication().getCurrentUser()));
    } else {
      family.setMemeberTitle(nick);
      EventBus.getInstance().post(new Event(49,family));
    }
    EventBus.getInstance().post(new Event(46,nick));

    finish();
  }

  @Override public void showUpdateFailure() {
    ToastUtils.showCenteredToast(this, getString(R.string.update_failure));
  }

  @Override public void showInputInvalid() {
    ToastUtils.showLongToast(this, "输入范围必须1到8个中英文或数字");
  }

  @OnClick(R.id.clear_layout) public void onClick() {
    nickEditText.setText("");
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_update_nick);
    ButterKnife.bind(this);
    // Injection has to come before attach, since the presenter field is null until the component
    // fills it.
    getActivityComponent().inject(this);
    presenter.attach(this);
    if (savedInstanceState != null) {
      user = (User) savedInstanceState.getSerializable("USER");
      family = (FamilyEntity) savedInstanceState.getSerializable("FamilyEntity");
    } else {
      user = (User) getIntent().getSerializableExtra("USER");
      family = (FamilyEntity) getIntent().getSerializableExtra("FamilyEntity");
    }
    setupTitleBar();
    fillNickText();
  }

  @Override protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putSerializable("USER", user);
    outState.putSerializable("FamilyEntity", family);
  }

  /**
   * Uses the same precedence as fillNickText: the user branch wins, and with neither object set a
   * click does nothing.
   */
  @Override public void onMoreClick() {
    String nickName = nickEditText.getText().toString();
    if (user!=null){
      presenter.updateNickName(nickName);
    } else if (family!=null){
      presenter.updateFamilyMemberTitle(family,nickName);
    }
  }

  @Override public void onBackClick() {
    onBackPressed();
  }
}
