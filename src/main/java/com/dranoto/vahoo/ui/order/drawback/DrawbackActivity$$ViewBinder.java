/*
 * Wires the activity's layout to its fields and click handlers. bind looks up each of fifteen view
 * ids in source through the finder, casts each view to its field's type and stores it on the
 * target. Four of those views also get a debounced click listener that forwards the tapped view to
 * an activity method. unbind sets the same fifteen fields back to null, so it must come after
 * bind, and the fields must not be read after it.
 */
package com.dranoto.vahoo.ui.order.drawback;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dranoto.vahoo.R;

public class DrawbackActivity$$ViewBinder<T extends DrawbackActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each findRequiredView overwrites it before the cast
    // and, where there is one, the listener.
    View view;
    // findRequiredView fails with an error built from the description string when the id is
    // absent, so every one of these ids must exist in the layout the activity sets.
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titlebar'");
    target.titlebar = finder.castView(view, R.id.title_bar, "field 'titlebar'");
    view = finder.findRequiredView(source, R.id.tv_reason_msg, "field 'tv_reason_msg'");
    target.tv_reason_msg = finder.castView(view, R.id.tv_reason_msg, "field 'tv_reason_msg'");
    view = finder.findRequiredView(source, R.id.tv_user_memo, "field 'tv_user_memo'");
    target.tv_user_memo = finder.castView(view, R.id.tv_user_memo, "field 'tv_user_memo'");
    view = finder.findRequiredView(source, R.id.iv_down_icon, "field 'iv_down_icon'");
    target.iv_down_icon = finder.castView(view, R.id.iv_down_icon, "field 'iv_down_icon'");
    view = finder.findRequiredView(source, R.id.iv_check, "field 'iv_check'");
    target.iv_check = finder.castView(view, R.id.iv_check, "field 'iv_check'");
    // The reason row is both a field and a click target; a tap toggles the reason list through
    // showPopWindow.
    view = finder.findRequiredView(source, R.id.rl_check_reason, "field 'rl_check_reason' and method 'showPopWindow'");
    target.rl_check_reason = finder.castView(view, R.id.rl_check_reason, "field 'rl_check_reason'");
    // DebouncingOnClickListener collapses rapid repeat taps, so a double tap runs the handler
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPopWindow(p0);
      }
    });
    // A tap on the commit button runs validation and, if it passes, submission in btCcommit.
    view = finder.findRequiredView(source, R.id.bt_commit, "field 'bt_commit' and method 'btCcommit'");
    target.bt_commit = finder.castView(view, R.id.bt_commit, "field 'bt_commit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btCcommit(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_total_back, "field 'tv_total_back'");
    target.tv_total_back = finder.castView(view, R.id.tv_total_back, "field 'tv_total_back'");
    // Tapping the photo area opens the camera or album picker sheet through onCheckPop.
    view = finder.findRequiredView(source, R.id.ll_check_photo, "field 'll_check_photo' and method 'onCheckPop'");
    target.ll_check_photo = finder.castView(view, R.id.ll_check_photo, "field 'll_check_photo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCheckPop(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_no_check_photo, "field 'll_no_check_photo'");
    target.ll_no_check_photo = finder.castView(view, R.id.ll_no_check_photo, "field 'll_no_check_photo'");
    view = finder.findRequiredView(source, R.id.fr_have_photo, "field 'fr_have_photo'");
    target.fr_have_photo = finder.castView(view, R.id.fr_have_photo, "field 'fr_have_photo'");
    view = finder.findRequiredView(source, R.id.iv_photo_show, "field 'iv_photo_show'");
    target.iv_photo_show = finder.castView(view, R.id.iv_photo_show, "field 'iv_photo_show'");
    // The delete icon over a shown photo asks for confirmation through onDeletePhoto.
    view = finder.findRequiredView(source, R.id.iv_delete_icon, "field 'iv_delete_icon' and method 'onDeletePhoto'");
    target.iv_delete_icon = finder.castView(view, R.id.iv_delete_icon, "field 'iv_delete_icon'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeletePhoto(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_choose_photo, "field 'iv_choose_photo'");
    target.iv_choose_photo = finder.castView(view, R.id.iv_choose_photo, "field 'iv_choose_photo'");
    view = finder.findRequiredView(source, R.id.apply_yuanyin, "field 'apply_yuanyin'");
    target.apply_yuanyin = finder.castView(view, R.id.apply_yuanyin, "field 'apply_yuanyin'");
  }

  @Override
  public void unbind(T target) {
    // Only field references are cleared; the click listeners set in bind stay on the views.
    target.titlebar = null;
    target.tv_reason_msg = null;
    target.tv_user_memo = null;
    target.iv_down_icon = null;
    target.iv_check = null;
    target.rl_check_reason = null;
    target.bt_commit = null;
    target.tv_total_back = null;
    target.ll_check_photo = null;
    target.ll_no_check_photo = null;
    target.fr_have_photo = null;
    target.iv_photo_show = null;
    target.iv_delete_icon = null;
    target.iv_choose_photo = null;
    target.apply_yuanyin = null;
  }
}
