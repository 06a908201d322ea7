/*
 * Connects UpdateAvatarActivity's titleBar and avatarImage fields to views found by id in the
 * source, and clears them again on unbind.
 */
package com.dranoto.vahoo.ui.main.personal.info.upadate.avatar;

import android.view.View;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dranoto.vahoo.R;
import com.dranoto.vahoo.widget.CommonTitleBar;

public class UpdateAvatarActivity$$ViewBinder<T extends UpdateAvatarActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails if no view has this id, and the field text is used in that error;
    // castView then types the found view for the field.
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.<CommonTitleBar>castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.avatar_image, "field 'avatarImage'");
    target.avatarImage = finder.<SimpleDraweeView>castView(view, R.id.avatar_image, "field 'avatarImage'");
  }

  @Override public void unbind(T target) {
    target.titleBar = null;
    target.avatarImage = null;
  }
}
