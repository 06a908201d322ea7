/*
 * Binds the sixteen views of one order row into an OrderAdapter.ItemViewHolder. bind looks up each
 * view by id in source through the Finder and casts it into the matching holder field. unbind sets
 * those same sixteen fields back to null. The Finder decides how source is searched, so bind only
 * needs ids, not a concrete root type. bind must run before any holder field is read, and
 * OrderAdapter's holder triggers it from its constructor through ButterKnife.bind.
 */
package com.dranoto.vahoo.ui.order.orderlist;

import android.view.View;

import butterknife.ButterKnife;

import com.dranoto.vahoo.R;

/**
 * T is bounded by the holder type so the field writes compile, and subclasses of the holder can
 * reuse this binder.
 */
public class OrderAdapter$ItemViewHolder$$ViewBinder<T extends OrderAdapter.ItemViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup; each field takes a find call followed by a cast
        // call on the same id.
        View view;
        // findRequiredView fails with the given description when the id is absent, so a layout
        // missing any of these ids fails here at bind time, not at first use. The quoted field
        // name only feeds that error message.
        view = finder.findRequiredView(source, R.id.im_orderStatus, "field 'iv_order_state'");
        // castView converts the found view to the field's declared type, here SimpleDraweeView; a
        // layout widget of another type fails at this point.
        target.iv_order_state = finder.castView(view, R.id.im_orderStatus, "field 'iv_order_state'");
        view = finder.findRequiredView(source, R.id.tv_orderId, "field 'tvOrderId'");
        target.tvOrderId = finder.castView(view, R.id.tv_orderId, "field 'tvOrderId'");
        view = finder.findRequiredView(source, R.id.tv_orderDate, "field 'tvOrderDate'");
        target.tvOrderDate = finder.castView(view, R.id.tv_orderDate, "field 'tvOrderDate'");
        // The nested expandable list that OrderAdapter later fills with the order's shop entries.
        view = finder.findRequiredView(source, R.id.lv_orderCentre, "field 'lvOrderCentre'");
        target.lvOrderCentre = finder.castView(view, R.id.lv_orderCentre, "field 'lvOrderCentre'");
        view = finder.findRequiredView(source, R.id.tv_DiscountType, "field 'tvDiscountType'");
        target.tvDiscountType = finder.castView(view, R.id.tv_DiscountType, "field 'tvDiscountType'");
        view = finder.findRequiredView(source, R.id.tv_DiscountPrice, "field 'tvDiscountPrice'");
        target.tvDiscountPrice = finder.castView(view, R.id.tv_DiscountPrice, "field 'tvDiscountPrice'");
        view = finder.findRequiredView(source, R.id.rl_Discountlayuot, "field 'rlDiscountlayuot'");
        target.rlDiscountlayuot = finder.castView(view, R.id.rl_Discountlayuot, "field 'rlDiscountlayuot'");
        view = finder.findRequiredView(source, R.id.tv_Total, "field 'tvTotal'");
        target.tvTotal = finder.castView(view, R.id.tv_Total, "field 'tvTotal'");
        view = finder.findRequiredView(source, R.id.rl_Totallayuot, "field 'rlTotallayuot'");
        target.rlTotallayuot = finder.castView(view, R.id.rl_Totallayuot, "field 'rlTotallayuot'");
        // From here down, the action buttons; OrderAdapter hides most of them and shows only those
        // its status switch picks.
        view = finder.findRequiredView(source, R.id.btn_order_detail, "field 'btn_order_detail'");
        target.btn_order_detail = finder.castView(view, R.id.btn_order_detail, "field 'btn_order_detail'");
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
    }

    @Override
    public void unbind(T target) {
        // Nulling every field releases the row's views from the holder; a holder must be bound
        // again before these fields are used.
        target.iv_order_state = null;
        target.tvOrderId = null;
        target.tvOrderDate = null;
        target.lvOrderCentre = null;
        target.tvDiscountType = null;
        target.tvDiscountPrice = null;
        target.rlDiscountlayuot = null;
        target.tvTotal = null;
        target.rlTotallayuot = null;
        target.btn_order_detail = null;
        target.btn_cancel_order = null;
        target.btn_logistics_detail = null;
        target.btn_refund = null;
        target.btn_back_order = null;
        target.btn_confirm_order = null;
        target.btn_go_pay = null;
    }
}
