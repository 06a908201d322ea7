/*
 * ButterKnife binder for the info screen: it stores six views in the activity's fields and wires
 * three click targets to the activity's onClick. The address layout is both a field and a click
 * target, while the avatar and nick layouts are click targets only. unbind therefore clears the
 * fields but leaves the listeners attached. Each listener is a DebouncingOnClickListener, which
 * ignores further clicks until the first has been handled.
 */
package com.dranoto.vahoo.ui.main.personal.info;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dranoto.vahoo.R;
import com.dranoto.vahoo.widget.CommonTitleBar;

public class BaseInfoActivity$$ViewBinder<T extends com.dranoto.vahoo.ui.main.personal.info.BaseInfoActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.avatar_image, "field 'avatarImage'");
    target.avatarImage = finder.castView(view, R.id.avatar_image, "field 'avatarImage'");
    view = finder.findRequiredView(source, R.id.nick_text, "field 'nickText'");
    target.nickText = finder.castView(view, R.id.nick_text, "field 'nickText'");
    view = finder.findRequiredView(source, R.id.foot_id_text, "field 'footIdText'");
    target.footIdText = finder.castView(view, R.id.foot_id_text, "field 'footIdText'");
    view = finder.findRequiredView(source, R.id.sex_text, "field 'sexText'");
    target.sexText = finder.castView(view, R.id.sex_text, "field 'sexText'");
    // The description names both the field and the method, so a missing view's error reports both
    // uses.
    view = finder.findRequiredView(source, R.id.address_layout, "field 'addressLayout' and method 'onClick'");
    target.addressLayout = finder.castView(view, R.id.address_layout, "field 'addressLayout'");
    // target is final so the anonymous listener can call back into the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // The avatar and nick rows get a listener only; no field keeps a reference to them.
    view = finder.findRequiredView(source, R.id.avatar_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.nick_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.titleBar = null;
    target.avatarImage = null;
    target.nickText = null;
    target.footIdText = null;
    target.sexText = null;
    target.addressLayout = null;
  }
}
