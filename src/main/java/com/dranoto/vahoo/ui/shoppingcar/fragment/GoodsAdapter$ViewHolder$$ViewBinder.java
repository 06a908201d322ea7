/*
 * Binds each view of a shopping-cart goods row to its field on the holder, and clears the fields
 * again. bind looks up every id in source through the finder, stores the result in the matching
 * field, and uses castView to turn it into that field's type. findRequiredView throws if an id is
 * missing, naming the field in its message, so a layout without one of these views fails at bind
 * time. unbind sets the same thirteen fields to null.
 */
package com.dranoto.vahoo.ui.shoppingcar.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.dranoto.vahoo.R;

public class GoodsAdapter$ViewHolder$$ViewBinder<T extends GoodsAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Does one lookup and one assignment per field. The shared local view is overwritten on each
   * step, so every assignment must directly follow its own lookup.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_cheak_img, "field 'ivCheakImg'");
    target.ivCheakImg = finder.castView(view, R.id.iv_cheak_img, "field 'ivCheakImg'");
    view = finder.findRequiredView(source, R.id.ll_check_layout, "field 'llCheckLayout'");
    target.llCheckLayout = finder.castView(view, R.id.ll_check_layout, "field 'llCheckLayout'");
    view = finder.findRequiredView(source, R.id.iv_goods_img, "field 'ivGoodsImg'");
    target.ivGoodsImg = finder.castView(view, R.id.iv_goods_img, "field 'ivGoodsImg'");
    view = finder.findRequiredView(source, R.id.tv_goods_name, "field 'tvGoodsName'");
    target.tvGoodsName = finder.castView(view, R.id.tv_goods_name, "field 'tvGoodsName'");
    view = finder.findRequiredView(source, R.id.tv_goods_num, "field 'tvGoodsNum'");
    target.tvGoodsNum = finder.castView(view, R.id.tv_goods_num, "field 'tvGoodsNum'");
    view = finder.findRequiredView(source, R.id.tv_goods_color, "field 'tvGoodsColor'");
    target.tvGoodsColor = finder.castView(view, R.id.tv_goods_color, "field 'tvGoodsColor'");
    view = finder.findRequiredView(source, R.id.tv_goods_price, "field 'tvGoodsPrice'");
    target.tvGoodsPrice = finder.castView(view, R.id.tv_goods_price, "field 'tvGoodsPrice'");
    view = finder.findRequiredView(source, R.id.tv_minus_count, "field 'tvMinusCount'");
    target.tvMinusCount = finder.castView(view, R.id.tv_minus_count, "field 'tvMinusCount'");
    view = finder.findRequiredView(source, R.id.tv_buy_num, "field 'tvBuyNum'");
    target.tvBuyNum = finder.castView(view, R.id.tv_buy_num, "field 'tvBuyNum'");
    view = finder.findRequiredView(source, R.id.tv_add_count, "field 'tvAddCount'");
    target.tvAddCount = finder.castView(view, R.id.tv_add_count, "field 'tvAddCount'");
    view = finder.findRequiredView(source, R.id.ll_edit_goods, "field 'llEditGoods'");
    target.llEditGoods = finder.castView(view, R.id.ll_edit_goods, "field 'llEditGoods'");
    view = finder.findRequiredView(source, R.id.rl_edit_goods, "field 'rlEditGoods'");
    target.rlEditGoods = finder.castView(view, R.id.rl_edit_goods, "field 'rlEditGoods'");
    // MoreLine is declared as a plain View, so the looked-up view is stored without casting.
    view = finder.findRequiredView(source, R.id.MoreLine, "field 'MoreLine'");
    target.MoreLine = view;
  }

  /**
   * Nulling every bound field drops the holder's references to the row's views. A field used after
   * this call is null.
   */
  @Override public void unbind(T target) {
    target.ivCheakImg = null;
    target.llCheckLayout = null;
    target.ivGoodsImg = null;
    target.tvGoodsName = null;
    target.tvGoodsNum = null;
    target.tvGoodsColor = null;
    target.tvGoodsPrice = null;
    target.tvMinusCount = null;
    target.tvBuyNum = null;
    target.tvAddCount = null;
    target.llEditGoods = null;
    target.rlEditGoods = null;
    target.MoreLine = null;
  }
}
