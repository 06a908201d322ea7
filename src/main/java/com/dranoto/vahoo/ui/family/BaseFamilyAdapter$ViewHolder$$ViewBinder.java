/*
 * Connects a BaseFamilyAdapter row holder to the views of its inflated row and later lets go of
 * them. bind looks up five views by resource id in the source, requiring each one to exist, casts
 * each to its field's type and stores it on the holder. unbind sets the same five fields back to
 * null. The holder's constructor starts this binding through ButterKnife.bind.
 */
package com.dranoto.vahoo.ui.family;

import android.view.View;

import butterknife.ButterKnife;

import com.dranoto.vahoo.R;

public class BaseFamilyAdapter$ViewHolder$$ViewBinder<T extends BaseFamilyAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The text passed with each lookup names the target field, so a missing view or a failed cast
    // reports which field it was.
    view = finder.findRequiredView(source, R.id.avatar_image, "field 'avatarImage'");
    target.avatarImage = finder.castView(view, R.id.avatar_image, "field 'avatarImage'");
    view = finder.findRequiredView(source, R.id.nick_text, "field 'nickText'");
    target.nickText = finder.castView(view, R.id.nick_text, "field 'nickText'");
    view = finder.findRequiredView(source, R.id.in_use_icon, "field 'inUseIcon'");
    target.inUseIcon = finder.castView(view, R.id.in_use_icon, "field 'inUseIcon'");
    view = finder.findRequiredView(source, R.id.foot_id_text, "field 'footIdText'");
    target.footIdText = finder.castView(view, R.id.foot_id_text, "field 'footIdText'");
    view = finder.findRequiredView(source, R.id.foot_id_title, "field 'footIdTitle'");
    target.footIdTitle = finder.castView(view, R.id.foot_id_title, "field 'footIdTitle'");
  }

  @Override public void unbind(T target) {
    target.avatarImage = null;
    target.nickText = null;
    target.inUseIcon = null;
    target.footIdText = null;
    target.footIdTitle = null;
  }
}
