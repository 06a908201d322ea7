/*
 * Sends a comment and its image parts to the repository and maps the server's reply onto the view.
 * Code 0 means success and 500 shows a fixed server-error message; any other code shows the
 * message the server sent back.
 */
package com.dranoto.vahoo.ui.order.comment;

import com.app.lib.core.RxSubscriptions;
import com.dranoto.vahoo.data.model.BaseEntity;
import com.dranoto.vahoo.ui.base.BasePresenter;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.MultipartBody;

public class CommentPresenter extends BasePresenter<CommentView>
{

    @Inject
    CommentRepository repository;

    @Inject
    public CommentPresenter(CommentRepository repository) {
        this.repository = repository;
    }

    public void submitComment(Map<String, String> params, List<MultipartBody.Part> imageParts) {
        // The repository decides which endpoint to call based on whether imageParts is empty.
        RxSubscriptions.subscribe2(repository.submitComment(imageParts, params), new RxSubscriptions.ResultSubscriber<BaseEntity<Object>>()
        {
            @Override
            public void onError2(Throwable e) {

            }

            @Override
            public void onNext2(BaseEntity<Object> entity) {
                // Each branch calls getView, so the view the activity attached must still be
                // present when the response arrives.
                if (entity.getCode() == 0) {
                    getView().onCommentSuccess();
                } else if (entity.getCode() == 500) {
                    getView().showMessage("服务器异常");
                } else {
                    getView().showMessage(entity.getMsg());
                }
            }
        });
    }
}
