/*
 * Dagger member injector for LogisticsNumberActivity. The providers are fixed when create or the
 * constructor runs, and each injectMembers call asks each of them once and writes the results into
 * the activity's fields.
 */
package com.dranoto.vahoo.ui.order.logisticsnumber;

import com.dranoto.vahoo.CustomApplication;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the application and a presenter on each injected LogisticsNumberActivity.
 */
public final class LogisticsNumberActivityMembersInjector implements MembersInjector<LogisticsNumberActivity> {
    private final Provider<CustomApplication> applicationProvider;
    private final Provider<LogisticsNumberPresenter> presenterProvider;

    public LogisticsNumberActivityMembersInjector(Provider<CustomApplication> applicationProvider,
            Provider<LogisticsNumberPresenter> presenterProvider) {
        // No null check is made here. A null provider shows up only as a NullPointerException when
        // injectMembers calls get() on it.
        this.applicationProvider = applicationProvider;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<LogisticsNumberActivity> create(Provider<CustomApplication> applicationProvider,
            Provider<LogisticsNumberPresenter> presenterProvider) {
        return new LogisticsNumberActivityMembersInjector(applicationProvider, presenterProvider);
    }

    @Override
    public void injectMembers(LogisticsNumberActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The application is set before the presenter. Both fields are written directly from this
        // class, so they cannot be private.
        instance.application = applicationProvider.get();
        instance.presenter = presenterProvider.get();
    }
}
