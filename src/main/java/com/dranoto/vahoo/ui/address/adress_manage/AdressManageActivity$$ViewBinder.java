/*
 * Wires the address screen's views and clicks for ButterKnife. bind looks up each required view by
 * id and throws if one is missing, casts it into the matching activity field, and attaches
 * listeners for the add button and the network refresh button. unbind clears the fields again.
 */
package com.dranoto.vahoo.ui.address.adress_manage;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dranoto.vahoo.R;

public class AdressManageActivity$$ViewBinder<T extends com.dranoto.vahoo.ui.address.adress_manage.AdressManageActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_adress_null, "field 'll_adress_null'");
    target.ll_adress_null = finder.castView(view, R.id.ll_adress_null, "field 'll_adress_null'");
    view = finder.findRequiredView(source, R.id.tv_save_adress, "field 'tv_save_adress'");
    target.tv_save_adress = finder.castView(view, R.id.tv_save_adress, "field 'tv_save_adress'");
    view = finder.findRequiredView(source, R.id.lv_adress_list, "field 'lv_adress_list'");
    target.lv_adress_list = finder.castView(view, R.id.lv_adress_list, "field 'lv_adress_list'");
    // One lookup serves both the field and the click handler, so the same view gets the listener.
    view = finder.findRequiredView(source, R.id.btn_add_new_adress, "field 'btn_add_new_adress' and method 'OnAddNewAdress'");
    target.btn_add_new_adress = finder.castView(view, R.id.btn_add_new_adress, "field 'btn_add_new_adress'");
    // The debouncing listener drops a second click that arrives before the first has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnAddNewAdress(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titlebar'");
    target.titlebar = finder.castView(view, R.id.title_bar, "field 'titlebar'");
    view = finder.findRequiredView(source, R.id.net_true_layout, "field 'isNetWork_true'");
    target.isNetWork_true = finder.castView(view, R.id.net_true_layout, "field 'isNetWork_true'");
    view = finder.findRequiredView(source, R.id.net_error_view, "field 'isNetWork_false'");
    target.isNetWork_false = finder.castView(view, R.id.net_error_view, "field 'isNetWork_false'");
    // Only a handler is bound here; no field keeps this view.
    view = finder.findRequiredView(source, R.id.netWork_refresh, "method 'OnnetWork_refresh'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnnetWork_refresh(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listeners stay on the views.
    target.ll_adress_null = null;
    target.tv_save_adress = null;
    target.lv_adress_list = null;
    target.btn_add_new_adress = null;
    target.titlebar = null;
    target.isNetWork_true = null;
    target.isNetWork_false = null;
  }
}
