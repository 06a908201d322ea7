/*
 * Binds four views of a TbsTitleFragment by id into its fields, then clears them again. bind looks
 * up each id in the source as a required view and casts it to the field's type; each string names
 * the field in the failure message if the view is missing or has the wrong type. unbind sets the
 * same four fields to null.
 */
package com.dranoto.vahoo.ui.base;

import android.view.View;

import butterknife.ButterKnife;

import com.dranoto.vahoo.R;

public class TbsTitleFragment$$ViewBinder<T extends TbsTitleFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.weblayout_error, "field 'weblayoutError'");
    target.weblayoutError = finder.castView(view, R.id.weblayout_error, "field 'weblayoutError'");
    view = finder.findRequiredView(source, R.id.weblayout, "field 'weblayout'");
    target.weblayout = finder.castView(view, R.id.weblayout, "field 'weblayout'");
    view = finder.findRequiredView(source, R.id.m_web_view, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.m_web_view, "field 'mWebView'");
  }

  @Override public void unbind(T target) {
    target.titleBar = null;
    target.weblayoutError = null;
    target.weblayout = null;
    target.mWebView = null;
  }
}
