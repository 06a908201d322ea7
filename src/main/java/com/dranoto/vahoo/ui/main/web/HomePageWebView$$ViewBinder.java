/*
 * Binds the views of a HomePageWebView fragment. bind looks up each view by its layout id in the
 * given source and casts it to the type of the field it fills. unbind sets those same seven fields
 * back to null. The description strings passed in name the field in the error raised when a
 * required view is absent.
 */
package com.dranoto.vahoo.ui.main.web;

import android.view.View;

import butterknife.ButterKnife;

import com.dranoto.vahoo.R;

public class HomePageWebView$$ViewBinder<T extends HomePageWebView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails at once if the id is missing from the inflated layout, instead of
        // leaving the field null. castView then casts the found view to the declared field type,
        // for example a LinearLayout for weblayoutError.
        target.weblayoutError = finder.castView(finder.<View>findRequiredView(source, R.id.weblayout_error, "field 'weblayoutError'"), R.id.weblayout_error, "field 'weblayoutError'");
        target.weblayout = finder.castView(finder.<View>findRequiredView(source, R.id.weblayout, "field 'weblayout'"), R.id.weblayout, "field 'weblayout'");
        target.ivNeterror = finder.castView(finder.<View>findRequiredView(source, R.id.iv_neterror, "field 'ivNeterror'"), R.id.iv_neterror, "field 'ivNeterror'");
        target.isNetWorkFalseMsg = finder.castView(finder.<View>findRequiredView(source, R.id.isNetWork_false_msg, "field 'isNetWorkFalseMsg'"), R.id.isNetWork_false_msg, "field 'isNetWorkFalseMsg'");
        target.netWorkRefresh = finder.castView(finder.<View>findRequiredView(source, R.id.netWork_refresh, "field 'netWorkRefresh'"), R.id.netWork_refresh, "field 'netWorkRefresh'");
        target.llNeterroLayout = finder.castView(finder.<View>findRequiredView(source, R.id.ll_neterro_layout, "field 'llNeterroLayout'"), R.id.ll_neterro_layout, "field 'llNeterroLayout'");
        target.mWebView = finder.castView(finder.<View>findRequiredView(source, R.id.m_web_view, "field 'mWebView'"), R.id.m_web_view, "field 'mWebView'");
    }

    @Override public void unbind(T target) {
        // Clears every field that bind set, so the fragment holds no view references after
        // unbinding.
        target.weblayoutError = null;
        target.weblayout = null;
        target.ivNeterror = null;
        target.isNetWorkFalseMsg = null;
        target.netWorkRefresh = null;
        target.llNeterroLayout = null;
        target.mWebView = null;
    }
}
