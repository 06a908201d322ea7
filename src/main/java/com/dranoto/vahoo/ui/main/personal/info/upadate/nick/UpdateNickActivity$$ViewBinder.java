/*
 * Wires UpdateNickActivity's views and click handler to the inflated layout. bind looks up the
 * title bar and nick field by id and assigns them, then attaches a debounced click listener to the
 * clear layout that calls onClick. unbind nulls both view fields but leaves the clear layout's
 * listener in place.
 */
package com.dranoto.vahoo.ui.main.personal.info.upadate.nick;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dranoto.vahoo.R;

public class UpdateNickActivity$$ViewBinder<T extends UpdateNickActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.nick_edit_text, "field 'nickEditText'");
    target.nickEditText = finder.castView(view, R.id.nick_edit_text, "field 'nickEditText'");
    view = finder.findRequiredView(source, R.id.clear_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clicked
      ) {
        target.onClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.titleBar = null;
    target.nickEditText = null;
  }
}
