/*
 * Binds the title bar and the WebView of a ProtocolActivity by id from source and casts them into
 * its fields; unbind sets both back to null.
 */
package com.dranoto.vahoo.ui.main.personal.about;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.dranoto.vahoo.R;
import com.dranoto.vahoo.widget.CommonTitleBar;

public class ProtocolActivity$$ViewBinder<T extends ProtocolActivity> implements
    ButterKnife.ViewBinder<T> {

  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView raises an error naming the quoted field when the id is absent from the
    // layout.
    target.titleBar = finder.castView((View) finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'"), R.id.title_bar, "field 'titleBar'");
    target.content = finder.castView((View) finder.findRequiredView(source, R.id.content, "field 'content'"), R.id.content, "field 'content'");
  }

  @Override public void unbind(T target) {
    target.titleBar = null;
    target.content = null;
  }
}
