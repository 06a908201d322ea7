/*
 * Binds the SelectFamilyAdapter row holder to six views with the same ids as the family list row,
 * each required to exist. Five are cast to their field types. The divider is stored as a plain
 * View without a cast. unbind clears all six fields.
 */
package com.dranoto.vahoo.ui.family;

import android.view.View;

import butterknife.ButterKnife;

import com.dranoto.vahoo.R;

public class SelectFamilyAdapter$ViewHolder$$ViewBinder<T extends SelectFamilyAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The ids match BaseFamilyAdapter's holder but the field names differ, so each message names
    // this holder's field.
    view = finder.findRequiredView(source, R.id.avatar_image, "field 'familyHeadSDV'");
    target.familyHeadSDV = finder.castView(view, R.id.avatar_image, "field 'familyHeadSDV'");
    view = finder.findRequiredView(source, R.id.nick_text, "field 'familyNameTV'");
    target.familyNameTV = finder.castView(view, R.id.nick_text, "field 'familyNameTV'");
    view = finder.findRequiredView(source, R.id.in_use_icon, "field 'inUseIcon'");
    target.inUseIcon = finder.castView(view, R.id.in_use_icon, "field 'inUseIcon'");
    view = finder.findRequiredView(source, R.id.foot_id_text, "field 'footIdTV'");
    target.footIdTV = finder.castView(view, R.id.foot_id_text, "field 'footIdTV'");
    view = finder.findRequiredView(source, R.id.foot_id_title, "field 'footIdTitle'");
    target.footIdTitle = finder.castView(view, R.id.foot_id_title, "field 'footIdTitle'");
    view = finder.findRequiredView(source, R.id.divider_line, "field 'dividerline'");
    target.dividerline = view;
  }

  @Override public void unbind(T target) {
    target.familyHeadSDV = null;
    target.familyNameTV = null;
    target.inUseIcon = null;
    target.footIdTV = null;
    target.footIdTitle = null;
    target.dividerline = null;
  }
}
