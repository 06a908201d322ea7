/*
 * Binds WebLayoutError's five annotated fields to views found by id in the given source.
 * Refresh-button clicks go to the target's onClick through a debouncing listener that ignores
 * rapid repeat clicks. The back image is bound only as a field; its click handler is set
 * separately by the layout. unbind clears all five fields.
 */
package com.dranoto.vahoo.widget;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dranoto.vahoo.R;

public class WebLayoutError$$ViewBinder<T extends WebLayoutError> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Each lookup fails with its field description if the id is absent, so the inflated layout
        // must hold every one of these views.
        target.ivNeterror = finder.castView((View) finder.findRequiredView(source, R.id.iv_neterror, "field 'ivNeterror'"), R.id.iv_neterror, "field 'ivNeterror'");
        target.isNetWorkFalseMsg = finder.castView((View) finder.findRequiredView(source, R.id.isNetWork_false_msg, "field 'isNetWorkFalseMsg'"), R.id.isNetWork_false_msg, "field 'isNetWorkFalseMsg'");
        View view = (View) finder.findRequiredView(source, R.id.netWork_refresh, "field 'netWorkRefresh' and method 'onClick'");
        target.netWorkRefresh = finder.castView(view, R.id.netWork_refresh, "field 'netWorkRefresh'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick();
            }
        });
        target.ll_neterro_layout = finder.castView((View) finder.findRequiredView(source, R.id.ll_neterro_layout, "field 'll_neterro_layout'"), R.id.ll_neterro_layout, "field 'll_neterro_layout'");
        target.imBack = finder.castView((View) finder.findRequiredView(source, R.id.im_back, "field 'imBack'"), R.id.im_back, "field 'imBack'");
    }

    @Override public void unbind(T target) {
        target.ivNeterror = null;
        target.isNetWorkFalseMsg = null;
        target.netWorkRefresh = null;
        target.ll_neterro_layout = null;
        target.imBack = null;
    }
}
