/*
 * Binds AdressInfoModifyActivity's view fields for ButterKnife. bind looks up each required view
 * by id in source, casts it to the field's type and stores it, and unbind clears the same seven
 * fields. Only the region field also gets a click handler, which forwards clicks to the activity's
 * onAddress.
 */
package com.dranoto.vahoo.ui.address.adress_insert_and_updata;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.app.lib.view.ImageEx;
import com.dranoto.vahoo.R;
import com.dranoto.vahoo.widget.CommonTitleBar;

public class AdressInfoModifyActivity$$ViewBinder<T extends AdressInfoModifyActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is absent from the layout, so
    // every id bound here must exist in the activity's layout.
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titlebar'");
    target.titlebar = finder.castView(view, R.id.title_bar, "field 'titlebar'");
    view = finder.findRequiredView(source, R.id.et_address_modify, "field 'et_address_modify' and method 'onAddress'");
    target.et_address_modify = finder.castView(view, R.id.et_address_modify, "field 'et_address_modify'");
    // ButterKnife's debouncing listener ignores further clicks until it re-enables itself after
    // the current one, so a double tap does not call onAddress twice in a row.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View clickedView) {
          target.onAddress(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.et_address_detail, "field 'et_address_detail'");
    target.et_address_detail = finder.castView(view, R.id.et_address_detail, "field 'et_address_detail'");
    view = finder.findRequiredView(source, R.id.address_name, "field 'address_name'");
    target.address_name = finder.castView(view, R.id.address_name, "field 'address_name'");
    view = finder.findRequiredView(source, R.id.address_phone, "field 'address_phone'");
    target.address_phone = finder.castView(view, R.id.address_phone, "field 'address_phone'");
    view = finder.findRequiredView(source, R.id.rb_layout, "field 'rb_layout'");
    target.rb_layout = finder.castView(view, R.id.rb_layout, "field 'rb_layout'");
    view = finder.findRequiredView(source, R.id.im_radiobutton, "field 'im_radiobutton'");
    target.im_radiobutton = finder.castView(view, R.id.im_radiobutton, "field 'im_radiobutton'");
  }

  /**
   * Only the field references are cleared here; the click listener set in bind stays on its view.
   */
  @Override public void unbind(T target) {
    target.titlebar = null;
    target.et_address_modify = null;
    target.et_address_detail = null;
    target.address_name = null;
    target.address_phone = null;
    target.rb_layout = null;
    target.im_radiobutton = null;
  }
}
