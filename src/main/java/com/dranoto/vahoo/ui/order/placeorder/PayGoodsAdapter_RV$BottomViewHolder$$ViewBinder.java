/*
 * Connects the payment-choice footer's two check boxes and their two row layouts to the fields of
 * a BottomViewHolder, and clears those fields again in unbind. ButterKnife.bind uses this class
 * when it binds that holder.
 */
package com.dranoto.vahoo.ui.order.placeorder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.dranoto.vahoo.R;

public class PayGoodsAdapter_RV$BottomViewHolder$$ViewBinder<T extends PayGoodsAdapter_RV.BottomViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Each lookup fails with an error naming the field if the id is not in the inflated layout, so
    // creating the holder needs all four views.
    view = finder.findRequiredView(source, R.id.ck_wx_recharge, "field 'ckWxRecharge'");
    target.ckWxRecharge = finder.castView(view, R.id.ck_wx_recharge, "field 'ckWxRecharge'");
    view = finder.findRequiredView(source, R.id.rl_wx_recharge, "field 'rlWxRecharge'");
    target.rlWxRecharge = finder.castView(view, R.id.rl_wx_recharge, "field 'rlWxRecharge'");
    view = finder.findRequiredView(source, R.id.ck_aily_recharge, "field 'ckAilyRecharge'");
    target.ckAilyRecharge = finder.castView(view, R.id.ck_aily_recharge, "field 'ckAilyRecharge'");
    view = finder.findRequiredView(source, R.id.rl_aily_recharge, "field 'rlAilyRecharge'");
    target.rlAilyRecharge = finder.castView(view, R.id.rl_aily_recharge, "field 'rlAilyRecharge'");
  }

  @Override
  public void unbind(T target) {
    // Drops the view references set in bind; the fields read null until bind runs again.
    target.ckWxRecharge = null;
    target.rlWxRecharge = null;
    target.ckAilyRecharge = null;
    target.rlAilyRecharge = null;
  }
}
