/*
 * Butter Knife view binder for CaptureActivity. bind finds the preview surface, the viewfinder
 * overlay and the title bar in the source by id and assigns them to the activity's fields, and
 * unbind clears the same three fields.
 */
package com.dranoto.vahoo.ui.capture;

import android.view.View;

import butterknife.ButterKnife;

import com.dranoto.vahoo.R;

public class CaptureActivity$$ViewBinder<T extends com.dranoto.vahoo.ui.capture.CaptureActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent and names the quoted field in the message, so
    // bind has to run after the layout is set.
    view = finder.findRequiredView(source, R.id.preview_view, "field 'surfaceView'");
    target.surfaceView = finder.castView(view, R.id.preview_view, "field 'surfaceView'");
    view = finder.findRequiredView(source, R.id.viewfinder_view, "field 'viewfinderView'");
    target.viewfinderView = finder.castView(view, R.id.viewfinder_view, "field 'viewfinderView'");
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titlebar'");
    target.titlebar = finder.castView(view, R.id.title_bar, "field 'titlebar'");
  }

  @Override
  public void unbind(T target) {
    // Dropping the references stops the activity holding on to its views after unbinding.
    target.surfaceView = null;
    target.viewfinderView = null;
    target.titlebar = null;
  }
}
