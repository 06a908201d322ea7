/*
 * Looks up the three views a TbsFragment needs by resource id, casts them into its fields on bind,
 * and clears those fields again on unbind.
 */
package com.dranoto.vahoo.ui.base;

import android.view.View;

import butterknife.ButterKnife;

import com.dranoto.vahoo.R;

public class TbsFragment$$ViewBinder<T extends com.dranoto.vahoo.ui.base.TbsFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView throws when an id is absent, so a layout missing any of these views fails
    // here rather than leaving a null field.
    View view;
    view = finder.findRequiredView(source, R.id.weblayout_error, "field 'weblayoutError'");
    target.weblayoutError = finder.castView(view, R.id.weblayout_error, "field 'weblayoutError'");
    view = finder.findRequiredView(source, R.id.weblayout, "field 'weblayout'");
    target.weblayout = finder.castView(view, R.id.weblayout, "field 'weblayout'");
    view = finder.findRequiredView(source, R.id.m_web_view, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.m_web_view, "field 'mWebView'");
  }

  @Override
  public void unbind(T target) {
    target.weblayoutError = null;
    target.weblayout = null;
    target.mWebView = null;
  }
}
