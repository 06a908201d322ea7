/*
 * Finds the views of one shoe row by id and stores them on a ShoseViewHolder, then clears them
 * again in unbind. ShoseViewHolder is not a RecyclerView holder: in the adapter its fields are set
 * with findViewById after each row is inflated, and the holder travels as the row view's tag.
 */
package com.dranoto.vahoo.ui.order.placeorder;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.app.lib.view.ImageEx;
import com.facebook.drawee.view.SimpleDraweeView;
import com.dranoto.vahoo.R;

public class PayGoodsAdapter_RV$ShoseViewHolder$$ViewBinder<T extends PayGoodsAdapter_RV.ShoseViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // The image field is a SimpleDraweeView and the more-button an ImageEx, and castView converts
    // to exactly these declared types, so the row layout must use matching view classes.
    view = finder.findRequiredView(source, R.id.sd_shoseimg, "field 'sdShoseimg'");
    target.sdShoseimg = finder.castView(view, R.id.sd_shoseimg, "field 'sdShoseimg'");
    view = finder.findRequiredView(source, R.id.tv_shoseName, "field 'tvShoseName'");
    target.tvShoseName = finder.castView(view, R.id.tv_shoseName, "field 'tvShoseName'");
    view = finder.findRequiredView(source, R.id.im_order_more, "field 'imOrderMore'");
    target.imOrderMore = finder.castView(view, R.id.im_order_more, "field 'imOrderMore'");
    view = finder.findRequiredView(source, R.id.tv_shose_color, "field 'tvShoseColor'");
    target.tvShoseColor = finder.castView(view, R.id.tv_shose_color, "field 'tvShoseColor'");
    view = finder.findRequiredView(source, R.id.tv_shose_price, "field 'tvShosePrice'");
    target.tvShosePrice = finder.castView(view, R.id.tv_shose_price, "field 'tvShosePrice'");
    view = finder.findRequiredView(source, R.id.tv_shoseCount, "field 'tvShoseCount'");
    target.tvShoseCount = finder.castView(view, R.id.tv_shoseCount, "field 'tvShoseCount'");
    view = finder.findRequiredView(source, R.id.tv_tagPrice, "field 'tvTagPrice'");
    target.tvTagPrice = finder.castView(view, R.id.tv_tagPrice, "field 'tvTagPrice'");
    view = finder.findRequiredView(source, R.id.shosecentreLine, "field 'shosecentreLine'");
    // No cast is needed because the field is a plain View, so any view class with this id fits.
    target.shosecentreLine = view;
  }

  @Override
  public void unbind(T target) {
    target.sdShoseimg = null;
    target.tvShoseName = null;
    target.imOrderMore = null;
    target.tvShoseColor = null;
    target.tvShosePrice = null;
    target.tvShoseCount = null;
    target.tvTagPrice = null;
    target.shosecentreLine = null;
  }
}
