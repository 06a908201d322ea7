/*
 * Callbacks the comment presenter uses to report results to the screen.
 */
package com.dranoto.vahoo.ui.order.comment;

import com.dranoto.vahoo.ui.base.LifecycleBinder;

public interface CommentView extends LifecycleBinder
{
    void showMessage(String msg);

    void onCommentSuccess();
}
