/*
 * Binds four views of a WebFragment by id into its fields, then clears them again. bind looks up
 * each id in the source as a required view and casts it to the field's type; each string names the
 * field in the failure message if the view is missing or has the wrong type. unbind sets the same
 * four fields to null.
 */
package com.dranoto.vahoo.ui.base;

import android.view.View;

import butterknife.ButterKnife;

import com.dranoto.vahoo.R;

public class WebFragment$$ViewBinder<T extends WebFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.web_view, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.web_view, "field 'mWebView'");
    view = finder.findRequiredView(source, R.id.net_error_view, "field 'mNetErrorView'");
    target.mNetErrorView = finder.castView(view, R.id.net_error_view, "field 'mNetErrorView'");
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'mProgressBar'");
    target.mProgressBar = finder.castView(view, R.id.progress_bar, "field 'mProgressBar'");
  }

  @Override public void unbind(T target) {
    target.mTitleBar = null;
    target.mWebView = null;
    target.mNetErrorView = null;
    target.mProgressBar = null;
  }
}
