/*
 * ButterKnife binder that looks up the activity's eight views by resource ID and stores each in
 * the matching field, then clears them on unbind. findRequiredView fails when an ID is absent from
 * the inflated layout, and castView fails when the view's type does not match the field. In both
 * cases the quoted description names the field in the error. bind must run after setContentView so
 * the views exist.
 */
package com.dranoto.vahoo.ui.main.personal.footid;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dranoto.vahoo.R;
import com.dranoto.vahoo.widget.CommonTitleBar;
import com.dranoto.vahoo.widget.NetWorkLayoutError;

public class MyFootIDActivity$$ViewBinder<T extends com.dranoto.vahoo.ui.main.personal.footid.MyFootIDActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup, and each lookup is immediately followed by
    // its cast into the field.
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.avatar_image, "field 'avatarImage'");
    target.avatarImage = finder.castView(view, R.id.avatar_image, "field 'avatarImage'");
    view = finder.findRequiredView(source, R.id.nick_text, "field 'nickText'");
    target.nickText = finder.castView(view, R.id.nick_text, "field 'nickText'");
    view = finder.findRequiredView(source, R.id.user_head_layout, "field 'userHeadLayout'");
    target.userHeadLayout = finder.castView(view, R.id.user_head_layout, "field 'userHeadLayout'");
    view = finder.findRequiredView(source, R.id.foot_id_image, "field 'footIdImage'");
    target.footIdImage = finder.castView(view, R.id.foot_id_image, "field 'footIdImage'");
    view = finder.findRequiredView(source, R.id.foot_id_text, "field 'footIdText'");
    target.footIdText = finder.castView(view, R.id.foot_id_text, "field 'footIdText'");
    view = finder.findRequiredView(source, R.id.net_error_view, "field 'netErrorView'");
    target.netErrorView = finder.castView(view, R.id.net_error_view, "field 'netErrorView'");
    view = finder.findRequiredView(source, R.id.net_true_layout, "field 'netTrueLayout'");
    target.netTrueLayout = finder.castView(view, R.id.net_true_layout, "field 'netTrueLayout'");
  }

  @Override
  public void unbind(T target) {
    target.titleBar = null;
    target.avatarImage = null;
    target.nickText = null;
    target.userHeadLayout = null;
    target.footIdImage = null;
    target.footIdText = null;
    target.netErrorView = null;
    target.netTrueLayout = null;
  }
}
