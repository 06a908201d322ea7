/*
 * Presenter that sends a scanned text to the server through CaptureRepository and reports the
 * outcome to the attached CaptureView. attach must be called before submitScanResult, since every
 * result is delivered through getView.
 */
package com.dranoto.vahoo.ui.capture;

import com.app.lib.core.RxSubscriptions;
import com.dranoto.vahoo.data.model.BaseEntity;
import com.dranoto.vahoo.ui.base.BasePresenter;

import javax.inject.Inject;

public class CapturePresenter extends BasePresenter<CaptureView>{
    private  CaptureRepository repository;


    @Inject
    public CapturePresenter(CaptureRepository repository) {
        this.repository = repository;

    }

    @Override
    public void detach() {
        super.detach();

    }

    @Override
    public void attach(CaptureView view) {
        super.attach(view);
    }


    public void submitScanResult(String content){
        // Before subscribing, the request is wrapped by the view's bindUntilDestroy, which ties it
        // to the view's lifecycle.
        RxSubscriptions.subscribe2(getView().bindUntilDestroy(repository.fetchResult(content)), new RxSubscriptions.ResultSubscriber<BaseEntity<String>>(false,true) {
            @Override
            public void onNext2(BaseEntity<String> baseEntity) {
                // Code 0 counts as success and its data goes to onScanSuccess; any other code
                // sends the data to onScanFailure, as onError2 does with the error's message.
                if(baseEntity.getCode()== 0){
                    getView().onScanSuccess(baseEntity.getData());
                }else {
                    getView().onScanFailure(baseEntity.getData());
                }
            }

            @Override
            public void onError2(Throwable throwable) {
                getView().onScanFailure(throwable.getMessage());
            }
        });
    }
}
