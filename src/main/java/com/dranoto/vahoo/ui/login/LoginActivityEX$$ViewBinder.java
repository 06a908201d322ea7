/*
 * ButterKnife binder for LoginActivityEX. It stores each required view in its field, checking the
 * type, and sends clicks on the scan icon, the code button and the login button to target.onClick.
 * unbind clears all eleven fields.
 */
package com.dranoto.vahoo.ui.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dranoto.vahoo.R;
import com.dranoto.vahoo.widget.ViewScorll;

public class LoginActivityEX$$ViewBinder<T extends LoginActivityEX> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.viewScorll, "field 'viewScorll'");
    target.viewScorll = finder.<ViewScorll>castView(view, R.id.viewScorll, "field 'viewScorll'");
    // The description names both the field and the method, so a missing view reports both.
    view = finder.findRequiredView(source, R.id.im_loginerweima, "field 'imLoginerweima' and method 'onClick'");
    target.imLoginerweima = finder.<ImageView>castView(view, R.id.im_loginerweima, "field 'imLoginerweima'");
    // DebouncingOnClickListener drops extra clicks that come in straight after one already
    // handled, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.login_vahoo, "field 'loginVahoo'");
    target.loginVahoo = finder.<ImageView>castView(view, R.id.login_vahoo, "field 'loginVahoo'");
    view = finder.findRequiredView(source, R.id.login_penguin, "field 'loginPenguin'");
    target.loginPenguin = finder.<ImageView>castView(view, R.id.login_penguin, "field 'loginPenguin'");
    view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
    target.etPhone = finder.<EditText>castView(view, R.id.et_phone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.et_password, "field 'etPassword'");
    target.etPassword = finder.<EditText>castView(view, R.id.et_password, "field 'etPassword'");
    // The code button gets the same debounced path into onClick, which then switches on the view
    // id.
    view = finder.findRequiredView(source, R.id.btn_getcode, "field 'btnGetcode' and method 'onClick'");
    target.btnGetcode = finder.<Button>castView(view, R.id.btn_getcode, "field 'btnGetcode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_longin, "field 'btnLongin' and method 'onClick'");
    target.btnLongin = finder.<Button>castView(view, R.id.btn_longin, "field 'btnLongin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.login_editlayout, "field 'loginEditlayout'");
    target.loginEditlayout = finder.<LinearLayout>castView(view, R.id.login_editlayout, "field 'loginEditlayout'");
    view = finder.findRequiredView(source, R.id.activityRoot, "field 'activityRoot'");
    target.activityRoot = finder.<RelativeLayout>castView(view, R.id.activityRoot, "field 'activityRoot'");
    view = finder.findRequiredView(source, R.id.Login_RelativeLayout, "field 'LoginRelativeLayout'");
    target.LoginRelativeLayout = finder.<RelativeLayout>castView(view, R.id.Login_RelativeLayout, "field 'LoginRelativeLayout'");
  }

  /**
   * Only the fields are cleared; the click listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.viewScorll = null;
    target.imLoginerweima = null;
    target.loginVahoo = null;
    target.loginPenguin = null;
    target.etPhone = null;
    target.etPassword = null;
    target.btnGetcode = null;
    target.btnLongin = null;
    target.loginEditlayout = null;
    target.activityRoot = null;
    target.LoginRelativeLayout = null;
  }
}
