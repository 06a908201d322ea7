/*
 * Attaches the title bar, the swipe-menu list and the network error view of the family management
 * screen to the activity's fields by resource id. Each lookup is required. unbind clears the three
 * fields.
 */
package com.dranoto.vahoo.ui.family;

import android.view.View;

import butterknife.ButterKnife;

import com.dranoto.vahoo.R;

public class FamilyManageActivity$$ViewBinder<T extends FamilyManageActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.family_list_view, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.family_list_view, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.net_error_view, "field 'netErrorView'");
    target.netErrorView = finder.castView(view, R.id.net_error_view, "field 'netErrorView'");
  }

  /**
   * Nulling the fields drops the activity's references to its views once unbound.
   */
  @Override public void unbind(T target) {
    target.mTitleBar = null;
    target.mListView = null;
    target.netErrorView = null;
  }
}
