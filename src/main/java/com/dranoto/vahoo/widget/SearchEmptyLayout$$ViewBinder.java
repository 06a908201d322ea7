/*
 * Binds SearchEmptyLayout's four annotated fields to views found by id in the given source. Clicks
 * on the control button go to the target's onClick through a debouncing listener that drops rapid
 * repeat clicks. ButterKnife.bind reaches this binder from the layout's initView, and unbind nulls
 * the same four fields.
 */
package com.dranoto.vahoo.widget;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dranoto.vahoo.R;

public class SearchEmptyLayout$$ViewBinder<T extends SearchEmptyLayout> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with the given field description when an id is missing, so the
        // inflated layout must contain all four views.
        target.iv_empty_img = finder.castView((View) finder.findRequiredView(source, R.id.iv_empty_img, "field 'iv_empty_img'"), R.id.iv_empty_img, "field 'iv_empty_img'");
        target.tv_empty_msg = finder.castView((View) finder.findRequiredView(source, R.id.tv_empty_msg, "field 'tv_empty_msg'"), R.id.tv_empty_msg, "field 'tv_empty_msg'");
        View view = (View) finder.findRequiredView(source, R.id.btn_control, "field 'btn_control' and method 'onClick'");
        target.btn_control = finder.castView(view, R.id.btn_control, "field 'btn_control'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick();
            }
        });
        target.ll_empity_layout = finder.castView((View) finder.findRequiredView(source, R.id.ll_empity_layout, "field 'll_empity_layout'"), R.id.ll_empity_layout, "field 'll_empity_layout'");
    }

    @Override public void unbind(T target) {
        target.iv_empty_img = null;
        target.tv_empty_msg = null;
        target.btn_control = null;
        target.ll_empity_layout = null;
    }
}
