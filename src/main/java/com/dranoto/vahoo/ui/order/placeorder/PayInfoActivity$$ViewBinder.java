/*
 * Copies eight views from a layout into the matching PayInfoActivity fields and clears them again.
 * bind looks each view up by id in the given source through ButterKnife's Finder and casts it to
 * the field's type. unbind sets the same eight fields back to null. Both methods must therefore
 * list the same fields as the @Bind annotations on the activity.
 */
package com.dranoto.vahoo.ui.order.placeorder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dranoto.vahoo.R;
import com.dranoto.vahoo.widget.CommonTitleBar;
import com.dranoto.vahoo.widget.NetWorkLayoutError;

public class PayInfoActivity$$ViewBinder<T extends PayInfoActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView fails when the id is absent from the layout, and castView fails when
        // the view has a different type; the quoted field name only appears in that error message.
        target.titlebar = (CommonTitleBar) finder.castView((View) finder.findRequiredView(source, R.id.title_bar, "field 'titlebar'"), R.id.title_bar, "field 'titlebar'");
        target.ll_goods_list = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.ll_goods_list, "field 'll_goods_list'"), R.id.ll_goods_list, "field 'll_goods_list'");
        // The field tv_pay_money is filled from R.id.tv_count_money, so renaming either name means
        // changing this line and the activity's @Bind together.
        target.tv_pay_money = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_count_money, "field 'tv_pay_money'"), R.id.tv_count_money, "field 'tv_pay_money'");
        target.describe = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.describe, "field 'describe'"), R.id.describe, "field 'describe'");
        target.btn_submit_order = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.btn_submit_order, "field 'btn_submit_order'"), R.id.btn_submit_order, "field 'btn_submit_order'");
        target.isNetWork_true = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.net_true_layout, "field 'isNetWork_true'"), R.id.net_true_layout, "field 'isNetWork_true'");
        target.isNetWork_false = (NetWorkLayoutError) finder.castView((View) finder.findRequiredView(source, R.id.net_error_view, "field 'isNetWork_false'"), R.id.net_error_view, "field 'isNetWork_false'");
        target.ll_pay_sum_laout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_pay_sum_laout, "field 'll_pay_sum_laout'"), R.id.ll_pay_sum_laout, "field 'll_pay_sum_laout'");
    }

    @Override
    public void unbind(T target) {
        // Reached through ButterKnife.unbind in the activity's onDestroy, this drops every view
        // reference that bind set.
        target.titlebar = null;
        target.ll_goods_list = null;
        target.tv_pay_money = null;
        target.describe = null;
        target.btn_submit_order = null;
        target.isNetWork_true = null;
        target.isNetWork_false = null;
        target.ll_pay_sum_laout = null;
    }
}
