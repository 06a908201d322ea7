/*
 * Connects ShoppingCarFregment's annotated fields to its layout: bind looks up each view by id in
 * the source, casts it to the field's type and stores it on the target, and unbind sets the same
 * fields back to null. Two views, the check-all row and the checkout button, also get click
 * listeners that forward to the target's onClick, whose switch on the view id tells them apart.
 * bind must run before the fragment touches any of these fields, and after unbind every one of
 * them is null.
 */
package com.dranoto.vahoo.ui.shoppingcar.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dranoto.vahoo.R;

public class ShoppingCarFregment$$ViewBinder<T extends ShoppingCarFregment> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup uses findRequiredView, so a layout lacking any of these ids makes bind throw, and
   * the quoted description names the field in the message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titlebar'");
    target.titlebar = finder.castView(view, R.id.title_bar, "field 'titlebar'");
    view = finder.findRequiredView(source, R.id.ll_goods_list, "field 'll_goods_list'");
    target.ll_goods_list = finder.castView(view, R.id.ll_goods_list, "field 'll_goods_list'");
    view = finder.findRequiredView(source, R.id.iv_check_all, "field 'iv_check_all'");
    target.iv_check_all = finder.castView(view, R.id.iv_check_all, "field 'iv_check_all'");
    view = finder.findRequiredView(source, R.id.tv_check_all, "field 'tv_check_all'");
    target.tv_check_all = finder.castView(view, R.id.tv_check_all, "field 'tv_check_all'");
    view = finder.findRequiredView(source, R.id.ll_check_layout_fregment, "field 'll_check_layout_fregment' and method 'onClick'");
    target.ll_check_layout_fregment = finder.castView(view, R.id.ll_check_layout_fregment, "field 'll_check_layout_fregment'");
    // DebouncingOnClickListener filters out rapid repeat clicks before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_together_account, "field 'tv_together_account'");
    target.tv_together_account = finder.castView(view, R.id.tv_together_account, "field 'tv_together_account'");
    view = finder.findRequiredView(source, R.id.btn_go_accounts, "field 'btn_go_accounts' and method 'onClick'");
    target.btn_go_accounts = finder.castView(view, R.id.btn_go_accounts, "field 'btn_go_accounts'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_control_layout, "field 'rl_control_layout'");
    target.rl_control_layout = finder.castView(view, R.id.rl_control_layout, "field 'rl_control_layout'");
    // The ids net_error_view and net_true_layout are stored under the field names isNetWork_false
    // and isNetWork_true, and the description strings follow the field names.
    view = finder.findRequiredView(source, R.id.net_error_view, "field 'isNetWork_false'");
    target.isNetWork_false = finder.castView(view, R.id.net_error_view, "field 'isNetWork_false'");
    view = finder.findRequiredView(source, R.id.net_true_layout, "field 'isNetWork_true'");
    target.isNetWork_true = finder.castView(view, R.id.net_true_layout, "field 'isNetWork_true'");
    view = finder.findRequiredView(source, R.id.LinearLayout1, "field 'LinearLayout1'");
    target.LinearLayout1 = finder.castView(view, R.id.LinearLayout1, "field 'LinearLayout1'");
    view = finder.findRequiredView(source, R.id.ll_empity_layout, "field 'll_empity_layout'");
    target.ll_empity_layout = finder.castView(view, R.id.ll_empity_layout, "field 'll_empity_layout'");
    view = finder.findRequiredView(source, R.id.iv_empity_img, "field 'iv_empity_img'");
    target.iv_empity_img = finder.castView(view, R.id.iv_empity_img, "field 'iv_empity_img'");
    view = finder.findRequiredView(source, R.id.tv_empity_msg, "field 'tv_empity_msg'");
    target.tv_empity_msg = finder.castView(view, R.id.tv_empity_msg, "field 'tv_empity_msg'");
  }

  /**
   * Clears all fourteen fields bound above but leaves the click listeners attached to the views
   * themselves.
   */
  @Override public void unbind(T target) {
    target.titlebar = null;
    target.ll_goods_list = null;
    target.iv_check_all = null;
    target.tv_check_all = null;
    target.ll_check_layout_fregment = null;
    target.tv_together_account = null;
    target.btn_go_accounts = null;
    target.rl_control_layout = null;
    target.isNetWork_false = null;
    target.isNetWork_true = null;
    target.LinearLayout1 = null;
    target.ll_empity_layout = null;
    target.iv_empity_img = null;
    target.tv_empity_msg = null;
  }
}
