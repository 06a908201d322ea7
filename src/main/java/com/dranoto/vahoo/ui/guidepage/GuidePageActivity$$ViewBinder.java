/*
 * ButterKnife binder for GuidePageActivity. It looks up the pager and the indicator row by id,
 * checks their types and stores them in the activity's fields, and unbind clears those fields.
 */
package com.dranoto.vahoo.ui.guidepage;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.dranoto.vahoo.R;

public class GuidePageActivity$$ViewBinder<T extends GuidePageActivity> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is missing from the
    // layout, and castView fails when the view has the wrong type.
    view = finder.findRequiredView(source, R.id.guideviewPager, "field 'guideviewPager'");
    target.guideviewPager = finder.<ViewPager>castView(view, R.id.guideviewPager, "field 'guideviewPager'");
    view = finder.findRequiredView(source, R.id.layuot_imgs, "field 'layuot_imgs'");
    target.layuot_imgs = finder.<LinearLayout>castView(view, R.id.layuot_imgs, "field 'layuot_imgs'");
  }

  @Override public void unbind(T target) {
    target.guideviewPager = null;
    target.layuot_imgs = null;
  }
}
