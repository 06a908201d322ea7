/*
 * Connects the comment screen's layout to its fields for ButterKnife. bind finds each required
 * view by id in the source, casts it to the field's type and stores it on the target. It also
 * gives the submit button a debounced click handler that calls sendNode. unbind clears the same
 * seven fields so the activity stops holding the views.
 */
package com.dranoto.vahoo.ui.order.comment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dranoto.vahoo.R;

public class CommentActivity$$ViewBinder<T extends com.dranoto.vahoo.ui.order.comment.CommentActivity> extends Object implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the layout lacks this id, so
    // every id listed here must exist in the layout the activity sets before binding.
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titlebar'");
    target.titlebar = finder.castView(view, R.id.title_bar, "field 'titlebar'");
    view = finder.findRequiredView(source, R.id.rt_user_comment_rating, "field 'rt_user_comment_rating'");
    target.rt_user_comment_rating = finder.castView(view, R.id.rt_user_comment_rating, "field 'rt_user_comment_rating'");
    view = finder.findRequiredView(source, R.id.write_comment_etv, "field 'tv_node'");
    target.tv_node = finder.castView(view, R.id.write_comment_etv, "field 'tv_node'");
    view = finder.findRequiredView(source, R.id.bt_commit, "field 'bt_commit' and method 'sendNode'");
    target.bt_commit = finder.castView(view, R.id.bt_commit, "field 'bt_commit'");
    // DebouncingOnClickListener ignores taps that arrive before the previous click has been
    // handled, which helps keep a quick double tap from submitting the comment twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.sendNode(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.comment_images_selector, "field 'imageSelector'");
    target.imageSelector = finder.castView(view, R.id.comment_images_selector, "field 'imageSelector'");
    view = finder.findRequiredView(source, R.id.comment_images_container, "field 'imagesContainer'");
    target.imagesContainer = finder.castView(view, R.id.comment_images_container, "field 'imagesContainer'");
    view = finder.findRequiredView(source, R.id.tv_warn_msg, "field 'tv_warn_msg'");
    target.tv_warn_msg = finder.castView(view, R.id.tv_warn_msg, "field 'tv_warn_msg'");
  }

  @Override public void unbind(T target) {
    target.titlebar = null;
    target.rt_user_comment_rating = null;
    target.tv_node = null;
    target.bt_commit = null;
    target.imageSelector = null;
    target.imagesContainer = null;
    target.tv_warn_msg = null;
  }
}
