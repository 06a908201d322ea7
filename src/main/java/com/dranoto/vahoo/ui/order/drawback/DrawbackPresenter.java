/*
 * Sends the refund or return form through the repository and reports the outcome to the attached
 * view. submitRefund ties the request to the view's destroy lifecycle through bindUntilDestroy, so
 * a view must be attached when it is called.
 */
package com.dranoto.vahoo.ui.order.drawback;

import com.app.lib.core.RxSubscriptions;
import com.dranoto.vahoo.data.model.BaseEntity;
import com.dranoto.vahoo.ui.base.BasePresenter;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.MultipartBody;

public class DrawbackPresenter extends BasePresenter<DrawbackView> {
    DrawbackRepository repository;

    @Inject public DrawbackPresenter(DrawbackRepository repository) {
        this.repository = repository;
    }

    /**
     * Parameters arrive as params then parts, and the repository takes them in the opposite order.
     * Code 0 counts as success and leads to a fixed confirmation toast, then onSubmitSuccess with
     * the returned data as the order id; any other code shows the server's message.
     */
    public void submitRefund(Map<String, String> params, List<MultipartBody.Part> parts) {
        RxSubscriptions.subscribe2(getView().bindUntilDestroy(repository.submitRefund(parts,params)),
                new RxSubscriptions.ResultSubscriber<BaseEntity<String>>() {
                    @Override
                    public void onNext2(BaseEntity<String> entity) {
                        if (entity.getCode() == 0){
                            getView().showMessage("请求已经提交,请耐心等待");
                            getView().onSubmitSuccess(entity.getData());
                        }else {
                            getView().showMessage(entity.getMsg());
                        }
                    }

                    @Override
                    public void onError2(Throwable e) {

                    }
                });
    }
}
