/*
 * Looks up, by resource id, every view the per-shop row of the order list writes into, casts each
 * to its field's declared type and stores it on a CentreViewHolder. One of those views is the
 * linear container that the adapter fills with one child row per shoe. unbind clears the same
 * eight fields, so bind and unbind have to change together when a field is added.
 */
package com.dranoto.vahoo.ui.order.placeorder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dranoto.vahoo.R;

public class PayGoodsAdapter_RV$CentreViewHolder$$ViewBinder<T extends PayGoodsAdapter_RV.CentreViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_shopName, "field 'tvShopName'");
    target.tvShopName = finder.castView(view, R.id.tv_shopName, "field 'tvShopName'");
    // Its child rows are left alone here; PayGoodsAdapter_RV adds, removes and reuses them itself
    // through their tags on each bind.
    view = finder.findRequiredView(source, R.id.ll_shoseItme, "field 'llShoseItme'");
    target.llShoseItme = finder.castView(view, R.id.ll_shoseItme, "field 'llShoseItme'");
    view = finder.findRequiredView(source, R.id.tv_DiscountPrice, "field 'tvDiscountPrice'");
    target.tvDiscountPrice = finder.castView(view, R.id.tv_DiscountPrice, "field 'tvDiscountPrice'");
    view = finder.findRequiredView(source, R.id.tv_DiscountType, "field 'tvDiscountType'");
    target.tvDiscountType = finder.castView(view, R.id.tv_DiscountType, "field 'tvDiscountType'");
    view = finder.findRequiredView(source, R.id.tv_yf_price, "field 'tvYfPrice'");
    target.tvYfPrice = finder.castView(view, R.id.tv_yf_price, "field 'tvYfPrice'");
    view = finder.findRequiredView(source, R.id.tv_Total, "field 'tvTotal'");
    target.tvTotal = finder.castView(view, R.id.tv_Total, "field 'tvTotal'");
    // The cast targets the field's declared RelativeLayout type, so a view of another class under
    // this id fails here at binding time rather than later.
    view = finder.findRequiredView(source, R.id.rl_Totallayuot, "field 'rlTotallayuot'");
    target.rlTotallayuot = finder.castView(view, R.id.rl_Totallayuot, "field 'rlTotallayuot'");
    view = finder.findRequiredView(source, R.id.tv_shoseListCount, "field 'tvShoseListCount'");
    target.tvShoseListCount = finder.castView(view, R.id.tv_shoseListCount, "field 'tvShoseListCount'");
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared; text or listeners already set on the views stay as
    // they were.
    target.tvShopName = null;
    target.llShoseItme = null;
    target.tvDiscountPrice = null;
    target.tvDiscountType = null;
    target.tvYfPrice = null;
    target.tvTotal = null;
    target.rlTotallayuot = null;
    target.tvShoseListCount = null;
  }
}
