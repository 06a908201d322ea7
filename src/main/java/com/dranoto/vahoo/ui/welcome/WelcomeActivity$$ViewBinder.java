/*
 * Attaches the welcome layout's views to a WelcomeActivity and detaches them again. bind looks up
 * each required view by id, casts it to the target field's type and stores it. The countdown
 * container also gets a debouncing click listener that calls the activity's onClick. unbind nulls
 * the same four fields, so the activity must not use them after that.
 */
package com.dranoto.vahoo.ui.welcome;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.app.lib.view.ImageEx;
import com.dranoto.vahoo.R;

public class WelcomeActivity$$ViewBinder<T extends WelcomeActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_versionName, "field 'tv_versionName'");
    target.tv_versionName = finder.castView(view, R.id.tv_versionName, "field 'tv_versionName'");
    view = finder.findRequiredView(source, R.id.lodImg, "field 'lodImg'");
    target.lodImg = finder.castView(view, R.id.lodImg, "field 'lodImg'");
    view = finder.findRequiredView(source, R.id.tv_number, "field 'tvNumber'");
    target.tvNumber = finder.castView(view, R.id.tv_number, "field 'tvNumber'");
    // A missing id makes findRequiredView throw, and the description string names both the field
    // and the click method in that error.
    view = finder.findRequiredView(source, R.id.ll_CountDown, "field 'llCountDown' and method 'onClick'");
    target.llCountDown = finder.castView(view, R.id.ll_CountDown, "field 'llCountDown'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.tv_versionName = null;
    target.lodImg = null;
    target.tvNumber = null;
    target.llCountDown = null;
  }
}
