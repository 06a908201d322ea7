/*
 * Connects OrderActivity's fields to the views in its layout and later disconnects them. bind
 * looks up each view by id through the Finder, which fails with the quoted field description when
 * a required view is missing, and casts it to the field's type. unbind sets the same nine fields
 * back to null, so the activity no longer holds its views after teardown. The cancel button is the
 * only view that also gets a click handler, which forwards to onCancel.
 */
package com.dranoto.vahoo.ui.order.orderlist;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dranoto.vahoo.R;
import com.dranoto.vahoo.widget.CommonTitleBar;
import com.dranoto.vahoo.widget.NetWorkLayoutError;
import com.dranoto.vahoo.widget.SearchEmptyLayout;

public class OrderActivity$$ViewBinder<T extends OrderActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.titlebar = (CommonTitleBar) finder.castView((View) finder.findRequiredView(source, R.id.title_bar, "field 'titlebar'"), R.id.title_bar, "field 'titlebar'");
        target.sl_no_search_result = (SearchEmptyLayout) finder.castView((View) finder.findRequiredView(source, R.id.sl_no_search_result, "field 'sl_no_search_result'"), R.id.sl_no_search_result, "field 'sl_no_search_result'");
        target.rl_search_layout = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_search_layout, "field 'rl_search_layout'"), R.id.rl_search_layout, "field 'rl_search_layout'");
        target.et_search_content = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_search_content, "field 'et_search_content'"), R.id.et_search_content, "field 'et_search_content'");
        View view;
        // The view is kept in a local so that one instance both fills the field and receives the
        // listener. Its description names the field and the method, so a missing view reports
        // both.
        view = (View) finder.findRequiredView(source, R.id.tv_click_cancel, "field 'tv_click_cancel' and method 'onCancel'");
        target.tv_click_cancel = (Button) finder.castView(view, R.id.tv_click_cancel, "field 'tv_click_cancel'");
        // The debouncing listener ignores clicks that come in quick succession after the first, so
        // rapid taps on cancel do not start several searches.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clickedView) {
                target.onCancel(clickedView);
            }
        });
        // The field name and the id differ here: the RecyclerView with id swipe_target is stored
        // in xr_orderlist.
        target.xr_orderlist = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.swipe_target, "field 'xr_orderlist'"), R.id.swipe_target, "field 'xr_orderlist'");
        target.swipeToLoadLayout = (SwipeToLoadLayout) finder.castView((View) finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'"), R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
        target.isNetWork_true = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.net_true_layout, "field 'isNetWork_true'"), R.id.net_true_layout, "field 'isNetWork_true'");
        target.isNetWork_false = (NetWorkLayoutError) finder.castView((View) finder.findRequiredView(source, R.id.net_error_view, "field 'isNetWork_false'"), R.id.net_error_view, "field 'isNetWork_false'");
    }

    @Override public void unbind(T target) {
        target.titlebar = null;
        target.sl_no_search_result = null;
        target.rl_search_layout = null;
        target.et_search_content = null;
        target.tv_click_cancel = null;
        target.xr_orderlist = null;
        target.swipeToLoadLayout = null;
        target.isNetWork_true = null;
        target.isNetWork_false = null;
    }
}
