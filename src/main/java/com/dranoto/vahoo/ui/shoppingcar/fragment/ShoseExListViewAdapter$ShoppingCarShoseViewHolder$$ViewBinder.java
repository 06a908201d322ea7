/*
 * Fills the thirteen view fields of a shopping-cart row holder from one row's inflated layout and
 * clears them in unbind; the holder's constructor starts binding through ButterKnife.bind.
 */
package com.dranoto.vahoo.ui.shoppingcar.fragment;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dranoto.vahoo.R;

/**
 * Each bind call works on a single row's view tree, so every recycled row keeps its own set of
 * views in its own holder.
 */
public class ShoseExListViewAdapter$ShoppingCarShoseViewHolder$$ViewBinder<T extends ShoseExListViewAdapter.ShoppingCarShoseViewHolder>
        implements ButterKnife.ViewBinder<T> {
    /**
     * source is the row's root view; every id must exist in the row layout, and each found view is
     * cast to the field's declared type, so an ImageButton field needs an ImageButton in the
     * layout.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Lookups run in field order, so the first failing lookup leaves all later fields unset.
        view = finder.findRequiredView(source, R.id.iv_cheak_img, "field 'ivCheakImg'");
        target.ivCheakImg = (ImageView) finder.castView(view, R.id.iv_cheak_img, "field 'ivCheakImg'");
        view = finder.findRequiredView(source, R.id.ll_check_layout, "field 'llCheckLayout'");
        target.llCheckLayout = (LinearLayout) finder.castView(view, R.id.ll_check_layout, "field 'llCheckLayout'");
        view = finder.findRequiredView(source, R.id.iv_goods_img, "field 'ivGoodsImg'");
        target.ivGoodsImg = (SimpleDraweeView) finder.castView(view, R.id.iv_goods_img, "field 'ivGoodsImg'");
        view = finder.findRequiredView(source, R.id.tv_goods_name, "field 'tvGoodsName'");
        target.tvGoodsName = (TextView) finder.castView(view, R.id.tv_goods_name, "field 'tvGoodsName'");
        view = finder.findRequiredView(source, R.id.tv_goods_num, "field 'tvGoodsNum'");
        target.tvGoodsNum = (TextView) finder.castView(view, R.id.tv_goods_num, "field 'tvGoodsNum'");
        view = finder.findRequiredView(source, R.id.tv_goods_color, "field 'tvGoodsColor'");
        target.tvGoodsColor = (TextView) finder.castView(view, R.id.tv_goods_color, "field 'tvGoodsColor'");
        view = finder.findRequiredView(source, R.id.tv_goods_price, "field 'tvGoodsPrice'");
        target.tvGoodsPrice = (TextView) finder.castView(view, R.id.tv_goods_price, "field 'tvGoodsPrice'");
        view = finder.findRequiredView(source, R.id.tv_minus_count, "field 'tvMinusCount'");
        target.tvMinusCount = (ImageButton) finder.castView(view, R.id.tv_minus_count, "field 'tvMinusCount'");
        view = finder.findRequiredView(source, R.id.tv_buy_num, "field 'tvBuyNum'");
        target.tvBuyNum = (TextView) finder.castView(view, R.id.tv_buy_num, "field 'tvBuyNum'");
        view = finder.findRequiredView(source, R.id.tv_add_count, "field 'tvAddCount'");
        target.tvAddCount = (ImageButton) finder.castView(view, R.id.tv_add_count, "field 'tvAddCount'");
        view = finder.findRequiredView(source, R.id.ll_edit_goods, "field 'llEditGoods'");
        target.llEditGoods = (LinearLayout) finder.castView(view, R.id.ll_edit_goods, "field 'llEditGoods'");
        view = finder.findRequiredView(source, R.id.rl_edit_goods, "field 'rlEditGoods'");
        target.rlEditGoods = (RelativeLayout) finder.castView(view, R.id.rl_edit_goods, "field 'rlEditGoods'");
        // MoreLine is a plain View field, so the found view is stored without a cast.
        view = finder.findRequiredView(source, R.id.MoreLine, "field 'MoreLine'");
        target.MoreLine = view;
    }

    /**
     * Sets every bound field back to null so the holder keeps no view references.
     */
    @Override
    public void unbind(T target) {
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
