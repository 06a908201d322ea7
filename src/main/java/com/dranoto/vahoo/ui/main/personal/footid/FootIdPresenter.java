/*
 * Presenter that asks the repository for a foot ID image and passes it to the attached view. The
 * request is bound to the view's lifecycle. A response is kept only when the entity is non-null,
 * its code is 0 and its data is non-null, and the kept string goes to showFootIdImage. Errors are
 * ignored, so a failed or rejected load leaves the view as it was.
 */
package com.dranoto.vahoo.ui.main.personal.footid;

import com.app.lib.core.RxSubscriptions;
import com.dranoto.vahoo.data.model.BaseEntity;
import com.dranoto.vahoo.ui.base.BasePresenter;

import javax.inject.Inject;

import rx.functions.Func1;

public class FootIdPresenter extends BasePresenter<FootIdView> {
    FootIdRepository repository;

    @Inject
    public FootIdPresenter(FootIdRepository repository) {
        this.repository = repository;
    }

    public void loadFootId(String footId) {
        // Requires an attached view: getView() is used both to bind the request to the view's
        // lifecycle and to deliver the result.
        RxSubscriptions.subscribe2(getView().bindUntilDestroy(repository.fetchFootId(footId)).filter(new Func1<BaseEntity<String>, Boolean>() {
            @Override
            public Boolean call(BaseEntity<String> baseEntity) {
                return baseEntity != null && baseEntity.getCode() == 0 && baseEntity.getData() != null;
            }
        }).map(new Func1<BaseEntity<String>, String>() {
            @Override
            public String call(BaseEntity<String> baseEntity) {
                return baseEntity.getData();
            }
        }), new RxSubscriptions.ResultSubscriber<String>(false, false) {
            @Override
            public void onNext2(String result) {
                getView().showFootIdImage(result);
            }

            @Override
            public void onError2(Throwable e) {

            }
        });
    }

}
