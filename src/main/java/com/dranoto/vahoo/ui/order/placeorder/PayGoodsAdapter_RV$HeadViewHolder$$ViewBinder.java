/*
 * Finds the address header's eight views by id, casts each to its field's declared type and stores
 * it on a HeadViewHolder; unbind clears the same fields. The adapter then shows either the filled
 * or the empty address layout and sets a click handler on the modify area, so every one of these
 * ids must exist in the header layout.
 */
package com.dranoto.vahoo.ui.order.placeorder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dranoto.vahoo.R;

public class PayGoodsAdapter_RV$HeadViewHolder$$ViewBinder<T extends PayGoodsAdapter_RV.HeadViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // These two containers are the pair the adapter switches between with VISIBLE and GONE, one
    // for a known address and one for none, so both must be present even though only one shows at
    // a time.
    view = finder.findRequiredView(source, R.id.ll_showAdressLayoutNull, "field 'll_showAdressLayoutNull'");
    target.ll_showAdressLayoutNull = finder.castView(view, R.id.ll_showAdressLayoutNull, "field 'll_showAdressLayoutNull'");
    view = finder.findRequiredView(source, R.id.ll_showAdressLayout, "field 'll_showAdressLayout'");
    target.ll_showAdressLayout = finder.castView(view, R.id.ll_showAdressLayout, "field 'll_showAdressLayout'");
    view = finder.findRequiredView(source, R.id.tv_local_address, "field 'tvLocalAddress'");
    target.tvLocalAddress = finder.castView(view, R.id.tv_local_address, "field 'tvLocalAddress'");
    view = finder.findRequiredView(source, R.id.tv_local_recnumber, "field 'tvLocalRecnumber'");
    target.tvLocalRecnumber = finder.castView(view, R.id.tv_local_recnumber, "field 'tvLocalRecnumber'");
    view = finder.findRequiredView(source, R.id.iv_adress, "field 'ivAdress'");
    target.ivAdress = finder.castView(view, R.id.iv_adress, "field 'ivAdress'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.iv_arrow_icon, "field 'ivArrowIcon'");
    target.ivArrowIcon = finder.castView(view, R.id.iv_arrow_icon, "field 'ivArrowIcon'");
    // The cast targets the field's declared type, LinearLayout, so the view with this id in the
    // layout must be a LinearLayout.
    view = finder.findRequiredView(source, R.id.rl_address_modify, "field 'rlAddressModify'");
    target.rlAddressModify = finder.castView(view, R.id.rl_address_modify, "field 'rlAddressModify'");
  }

  @Override
  public void unbind(T target) {
    target.ll_showAdressLayoutNull = null;
    target.ll_showAdressLayout = null;
    target.tvLocalAddress = null;
    target.tvLocalRecnumber = null;
    target.ivAdress = null;
    target.tvAddress = null;
    target.ivArrowIcon = null;
    target.rlAddressModify = null;
  }
}
