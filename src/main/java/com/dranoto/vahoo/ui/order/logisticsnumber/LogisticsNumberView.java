/*
 * LogisticsNumberPresenter drives these callbacks. setCompanyList comes from the resource list;
 * the toasts and hideKeyboardAndFinish come from the commit response.
 */
package com.dranoto.vahoo.ui.order.logisticsnumber;

import com.dranoto.vahoo.ui.base.LifecycleBinder;

import java.util.List;

/**
 * Callbacks of the logistics number screen.
 */
public interface LogisticsNumberView extends LifecycleBinder {
    void setCompanyList(List<String> companyNames);

    void hideKeyboardAndFinish();

    void showToast(String message);

    void showErrorToast(String message);
}
