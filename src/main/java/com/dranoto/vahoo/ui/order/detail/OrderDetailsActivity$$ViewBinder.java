/*
 * Looks up every view the order-details screen needs inside a source, casts each one and stores it
 * in the matching field of an OrderDetailsActivity. unbind later clears those same fields. bind
 * has to run before the activity touches any bound widget. OrderDetailsActivity calls
 * ButterKnife.unbind in onDestroy, and after that every one of these fields is null again.
 */
package com.dranoto.vahoo.ui.order.detail;

import android.view.View;

import butterknife.ButterKnife;

import com.dranoto.vahoo.R;

/**
 * Binds fields by resource id on a target whose fields are package-visible, because it writes them
 * directly rather than through setters.
 */
public class OrderDetailsActivity$$ViewBinder<T extends com.dranoto.vahoo.ui.order.detail.OrderDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local variable is reused for each lookup and holds only the view just found until it is
    // cast into its field.
    View view;
    // findRequiredView fails instead of returning null when the id is absent from the source. The
    // quoted field name is the description it and castView use when they report such a failure.
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titlebar'");
    // castView returns the view typed as the field being assigned, here a CommonTitleBar, and uses
    // the same description if the cast fails.
    target.titlebar = finder.castView(view, R.id.title_bar, "field 'titlebar'");
    view = finder.findRequiredView(source, R.id.tv_order_code, "field 'tv_order_code'");
    target.tv_order_code = finder.castView(view, R.id.tv_order_code, "field 'tv_order_code'");
    view = finder.findRequiredView(source, R.id.tv_order_state, "field 'tv_order_state'");
    target.tv_order_state = finder.castView(view, R.id.tv_order_state, "field 'tv_order_state'");
    view = finder.findRequiredView(source, R.id.lv_order_list, "field 'lv_order_list'");
    target.lv_order_list = finder.castView(view, R.id.lv_order_list, "field 'lv_order_list'");
    view = finder.findRequiredView(source, R.id.tv_adress, "field 'tv_adress'");
    target.tv_adress = finder.castView(view, R.id.tv_adress, "field 'tv_adress'");
    view = finder.findRequiredView(source, R.id.tv_local_address, "field 'tvLocalAddress'");
    target.tvLocalAddress = finder.castView(view, R.id.tv_local_address, "field 'tvLocalAddress'");
    view = finder.findRequiredView(source, R.id.tv_local_recnumber, "field 'tvLocalRecnumber'");
    target.tvLocalRecnumber = finder.castView(view, R.id.tv_local_recnumber, "field 'tvLocalRecnumber'");
    view = finder.findRequiredView(source, R.id.tv_carriercompany, "field 'tvCarriercompany'");
    target.tvCarriercompany = finder.castView(view, R.id.tv_carriercompany, "field 'tvCarriercompany'");
    view = finder.findRequiredView(source, R.id.tv_kuaidi_code, "field 'tvKuaidiCode'");
    target.tvKuaidiCode = finder.castView(view, R.id.tv_kuaidi_code, "field 'tvKuaidiCode'");
    view = finder.findRequiredView(source, R.id.im_logistics, "field 'imLogistics'");
    target.imLogistics = finder.castView(view, R.id.im_logistics, "field 'imLogistics'");
    view = finder.findRequiredView(source, R.id.tv_DiscountType, "field 'tv_DiscountType'");
    target.tv_DiscountType = finder.castView(view, R.id.tv_DiscountType, "field 'tv_DiscountType'");
    view = finder.findRequiredView(source, R.id.tv_DiscountPrice, "field 'tv_DiscountPrice'");
    target.tv_DiscountPrice = finder.castView(view, R.id.tv_DiscountPrice, "field 'tv_DiscountPrice'");
    // The discount and total rows are bound as RelativeLayouts so the activity can hide or show
    // each row as a whole.
    view = finder.findRequiredView(source, R.id.rl_Discountlayuot, "field 'rl_Discountlayuot'");
    target.rl_Discountlayuot = finder.castView(view, R.id.rl_Discountlayuot, "field 'rl_Discountlayuot'");
    view = finder.findRequiredView(source, R.id.tv_Total, "field 'tv_Total'");
    target.tv_Total = finder.castView(view, R.id.tv_Total, "field 'tv_Total'");
    view = finder.findRequiredView(source, R.id.rl_Totallayuot, "field 'rl_Totallayuot'");
    target.rl_Totallayuot = finder.castView(view, R.id.rl_Totallayuot, "field 'rl_Totallayuot'");
    // The six action buttons from here down are all bound every time, although the activity shows
    // only those that fit the order status.
    view = finder.findRequiredView(source, R.id.btn_cancel_order, "field 'btn_cancel_order'");
    target.btn_cancel_order = finder.castView(view, R.id.btn_cancel_order, "field 'btn_cancel_order'");
    view = finder.findRequiredView(source, R.id.btn_logistics_detail, "field 'btn_logistics_detail'");
    target.btn_logistics_detail = finder.castView(view, R.id.btn_logistics_detail, "field 'btn_logistics_detail'");
    view = finder.findRequiredView(source, R.id.btn_refund, "field 'btn_refund'");
    target.btn_refund = finder.castView(view, R.id.btn_refund, "field 'btn_refund'");
    view = finder.findRequiredView(source, R.id.btn_back_order, "field 'btn_back_order'");
    target.btn_back_order = finder.castView(view, R.id.btn_back_order, "field 'btn_back_order'");
    view = finder.findRequiredView(source, R.id.btn_confirm_order, "field 'btn_confirm_order'");
    target.btn_confirm_order = finder.castView(view, R.id.btn_confirm_order, "field 'btn_confirm_order'");
    view = finder.findRequiredView(source, R.id.btn_go_pay, "field 'btn_go_pay'");
    target.btn_go_pay = finder.castView(view, R.id.btn_go_pay, "field 'btn_go_pay'");
    // This is the last of the 22 lookups, and it has no counterpart in the activity's own logic
    // beyond being bound.
    view = finder.findRequiredView(source, R.id.ll_confirmReceipt, "field 'll_confirmReceipt'");
    target.ll_confirmReceipt = finder.castView(view, R.id.ll_confirmReceipt, "field 'll_confirmReceipt'");
  }

  /**
   * Clears exactly the 22 fields that bind assigns, in the same order, so the activity keeps no
   * view references after unbinding.
   */
  @Override
  public void unbind(T target) {
    target.titlebar = null;
    target.tv_order_code = null;
    target.tv_order_state = null;
    target.lv_order_list = null;
    target.tv_adress = null;
    target.tvLocalAddress = null;
    target.tvLocalRecnumber = null;
    target.tvCarriercompany = null;
    target.tvKuaidiCode = null;
    target.imLogistics = null;
    target.tv_DiscountType = null;
    target.tv_DiscountPrice = null;
    target.rl_Discountlayuot = null;
    target.tv_Total = null;
    target.rl_Totallayuot = null;
    target.btn_cancel_order = null;
    target.btn_logistics_detail = null;
    target.btn_refund = null;
    target.btn_back_order = null;
    target.btn_confirm_order = null;
    target.btn_go_pay = null;
    target.ll_confirmReceipt = null;
  }
}
