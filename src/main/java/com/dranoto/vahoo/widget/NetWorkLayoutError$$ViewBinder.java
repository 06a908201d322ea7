/*
 * ButterKnife binder for NetWorkLayoutError: bind finds four required views in the source by id,
 * casts each into the target's matching field, and wires the refresh button to target.onClick;
 * unbind sets those fields back to null. The quoted strings name the field or method in the error
 * ButterKnife raises when a view is missing or has the wrong type.
 */
package com.dranoto.vahoo.widget;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dranoto.vahoo.R;

public class NetWorkLayoutError$$ViewBinder<T extends com.dranoto.vahoo.widget.NetWorkLayoutError> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_neterror, "field 'ivNeterror'");
    target.ivNeterror = finder.castView(view, R.id.iv_neterror, "field 'ivNeterror'");
    view = finder.findRequiredView(source, R.id.isNetWork_false_msg, "field 'isNetWorkFalseMsg'");
    target.isNetWorkFalseMsg = finder.castView(view, R.id.isNetWork_false_msg, "field 'isNetWorkFalseMsg'");
    // One view serves both as the netWorkRefresh field and as the click source for onClick.
    view = finder.findRequiredView(source, R.id.netWork_refresh, "field 'netWorkRefresh' and method 'onClick'");
    target.netWorkRefresh = finder.castView(view, R.id.netWork_refresh, "field 'netWorkRefresh'");
    // DebouncingOnClickListener drops rapid repeat clicks, so quick double taps reach onClick only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_neterro_layout, "field 'll_neterro_layout'");
    target.ll_neterro_layout = finder.castView(view, R.id.ll_neterro_layout, "field 'll_neterro_layout'");
  }

  /**
   * Only the field references are cleared; the click listener stays set on the button.
   */
  @Override public void unbind(T target) {
    target.ivNeterror = null;
    target.isNetWorkFalseMsg = null;
    target.netWorkRefresh = null;
    target.ll_neterro_layout = null;
  }
}
