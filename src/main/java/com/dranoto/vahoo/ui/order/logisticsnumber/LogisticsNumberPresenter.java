/*
 * There are two independent entry points. loadLogisticsCompanies answers at once from resources.
 * commitLogisticsNumber sends the request map and reports the outcome through the view when the
 * response arrives. getView() is used without a null check, so a view must be attached before
 * either method is called.
 */
package com.dranoto.vahoo.ui.order.logisticsnumber;

import android.content.Context;

import com.app.lib.core.RxSubscriptions;
import com.dranoto.vahoo.R;
import com.dranoto.vahoo.data.api.ApiService;
import com.dranoto.vahoo.data.model.BaseEntity;
import com.dranoto.vahoo.ui.base.BasePresenter;

import java.util.Arrays;
import java.util.Map;

import javax.inject.Inject;

/**
 * Gives the screen the couriers (a string-array resource) and sends the courier and tracking
 * number of a returned order to the server.
 */
public class LogisticsNumberPresenter extends BasePresenter<LogisticsNumberView> {
    private final ApiService apiService;
    private final Context context;

    @Inject
    public LogisticsNumberPresenter(ApiService apiService, Context context) {
        this.apiService = apiService;
        this.context = context;
    }

    public void loadLogisticsCompanies() {
        // Arrays.asList gives a fixed-size list backed by the resource array, so the view cannot
        // add or remove entries.
        getView().setCompanyList(Arrays.asList(context.getResources().getStringArray(R.array.logistics_companies)));
    }

    public void commitLogisticsNumber(Map<String, String> requestData) {
        // The map is sent unchanged, so the caller decides which keys the request carries.
        RxSubscriptions.subscribe2(getView().bindUntilDestroy(apiService.commitLogisticsNumber(requestData)),
                new RxSubscriptions.ResultSubscriber<BaseEntity<String>>() {
                    @Override
                    public void onNext2(BaseEntity<String> entity) {
                        // Only code 0 counts as success: the view shows a fixed success toast and
                        // closes. Any other code shows the server's message and leaves the screen
                        // open.
                        if (entity.getCode() == 0) {
                            getView().showToast("提交成功");
                            getView().hideKeyboardAndFinish();
                        } else {
                            getView().showErrorToast(entity.getMsg());
                        }
                    }

                    @Override
                    public void onError2(Throwable e) {
                        getView().showErrorToast(e.getMessage());
                    }
                });
    }
}
