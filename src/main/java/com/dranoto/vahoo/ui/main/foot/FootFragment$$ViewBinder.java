/*
 * Connects each view field of FootFragment to the view with the matching id in the inflated
 * layout, and wires click handlers on three of those views to the fragment's onClick overloads.
 * bind looks up each id through the ButterKnife Finder, which raises an error when a required view
 * is absent, and then casts the view to the field's declared type. unbind clears the same twenty
 * fields, so bind must run before the fragment touches any of them and unbind when its view is
 * torn down.
 */
package com.dranoto.vahoo.ui.main.foot;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dranoto.vahoo.R;
import com.dranoto.vahoo.footmodel.MainSurfaceView;
import com.dranoto.vahoo.widget.CommonTitleBar;
import com.dranoto.vahoo.widget.NetWorkLayoutError;

public class FootFragment$$ViewBinder<T extends FootFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * The description string passed with each lookup only appears in the error the Finder raises
   * when an id is missing or the cast fails. The shared view variable always holds the view just
   * looked up, so each listener below is attached to the view whose field was set right before it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titlebar'");
    target.titlebar = finder.castView(view, R.id.title_bar, "field 'titlebar'");
    view = finder.findRequiredView(source, R.id.foot_mode_view, "field 'footModeView'");
    target.footModeView = finder.castView(view, R.id.foot_mode_view, "field 'footModeView'");
    view = finder.findRequiredView(source, R.id.foot_id_text, "field 'tvFootId'");
    target.tvFootId = finder.castView(view, R.id.foot_id_text, "field 'tvFootId'");
    view = finder.findRequiredView(source, R.id.tv_footlength, "field 'tvFootlength'");
    target.tvFootlength = finder.castView(view, R.id.tv_footlength, "field 'tvFootlength'");
    view = finder.findRequiredView(source, R.id.tv_footwidth, "field 'tvFootwidth'");
    target.tvFootwidth = finder.castView(view, R.id.tv_footwidth, "field 'tvFootwidth'");
    view = finder.findRequiredView(source, R.id.tv_length, "field 'tvlength'");
    target.tvlength = finder.castView(view, R.id.tv_length, "field 'tvlength'");
    view = finder.findRequiredView(source, R.id.tv_width, "");
    target.tvwidth = finder.castView(view, R.id.tv_width, "");
    view = finder.findRequiredView(source, R.id.rb_left, "field 'rbLeft'");
    target.rbLeft = finder.castView(view, R.id.rb_left, "field 'rbLeft'");
    view = finder.findRequiredView(source, R.id.rb_right, "field 'rbRight'");
    target.rbRight = finder.castView(view, R.id.rb_right, "field 'rbRight'");
    view = finder.findRequiredView(source, R.id.radioGroup, "field 'radioGroup'");
    target.radioGroup = finder.castView(view, R.id.radioGroup, "field 'radioGroup'");
    view = finder.findRequiredView(source, R.id.footlayout, "field 'footlayout'");
    target.footlayout = finder.castView(view, R.id.footlayout, "field 'footlayout'");
    view = finder.findRequiredView(source, R.id.img_qusaojiao, "field 'imgQusaojiao' and method 'onClick'");
    target.imgQusaojiao = finder.castView(view, R.id.img_qusaojiao, "");
    // DebouncingOnClickListener ignores a click that arrives before the main thread re-enables its
    // shared flag, so a quick double tap reaches target.onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_weisaojiao, "");
    target.layoutWeisaojiao = finder.castView(view, R.id.layout_weisaojiao, "");
    view = finder.findRequiredView(source, R.id.transparent_layout, "field 'transparent_layout'");
    target.transparent_layout = finder.castView(view, R.id.transparent_layout, "field 'transparent_layout'");
    view = finder.findRequiredView(source, R.id.im_selectshose, "field 'im_selectshose'");
    target.im_selectshose = finder.castView(view, R.id.im_selectshose, "field 'im_selectshose'");
    view = finder.findRequiredView(source, R.id.sdv_footTask, "field 'sdv_footTask'");
    target.sdv_footTask = finder.castView(view, R.id.sdv_footTask, "field 'sdv_footTask'");
    view = finder.findRequiredView(source, R.id.main_refresh, "field 'main_refresh' and method 'onClick'");
    target.main_refresh = finder.castView(view, R.id.main_refresh, "field 'main_refresh'");
    // main_refresh goes through the same onClick(View) switch as img_qusaojiao, which tells the
    // two apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    // Unlike the other two click targets, this one calls the no-argument onClick overload, which
    // opens the capture screen instead of going through the id switch.
    view = finder.findRequiredView(source, R.id.im_ScanShose, "field 'imScanShose' and method 'onClick'");
    target.imScanShose = finder.castView(view, R.id.im_ScanShose, "field 'imScanShose'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.nettrue_layout, "field 'isNetWorkTrue'");
    target.isNetWorkTrue = finder.castView(view, R.id.nettrue_layout, "field 'isNetWorkTrue'");
    view = finder.findRequiredView(source, R.id.neterror_view, "field 'isNetWorkFalse'");
    target.isNetWorkFalse = finder.castView(view, R.id.neterror_view, "field 'isNetWorkFalse'");
  }

  /**
   * Nulls exactly the twenty fields that bind set, so the fragment keeps no references into the
   * destroyed view tree.
   */
  @Override public void unbind(T target) {
    target.titlebar = null;
    target.footModeView = null;
    target.tvFootId = null;
    target.tvFootlength = null;
    target.tvFootwidth = null;
    target.tvlength = null;
    target.tvwidth = null;
    target.rbLeft = null;
    target.rbRight = null;
    target.radioGroup = null;
    target.footlayout = null;
    target.imgQusaojiao = null;
    target.layoutWeisaojiao = null;
    target.transparent_layout = null;
    target.im_selectshose = null;
    target.sdv_footTask = null;
    target.main_refresh = null;
    target.imScanShose = null;
    target.isNetWorkTrue = null;
    target.isNetWorkFalse = null;
  }
}
