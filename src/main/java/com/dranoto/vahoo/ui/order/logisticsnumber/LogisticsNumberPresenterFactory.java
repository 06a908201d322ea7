/*
 * Dagger factory for the logistics presenter. On each get() the two providers are read in the
 * order api service, then context. The new presenter then goes through the member injector before
 * it is returned, so injected fields are set after the constructor has finished.
 */
package com.dranoto.vahoo.ui.order.logisticsnumber;

import android.content.Context;

import com.dranoto.vahoo.data.api.ApiService;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Builds a new presenter on every get() from the api service and a context.
 */
public final class LogisticsNumberPresenterFactory implements Factory<LogisticsNumberPresenter> {
    private final MembersInjector<LogisticsNumberPresenter> membersInjector;
    private final Provider<ApiService> apiServiceProvider;
    /**
     * A provider of any Context subtype is accepted, since the presenter only reads resources from
     * it.
     */
    private final Provider<? extends Context> contextProvider;

    public LogisticsNumberPresenterFactory(MembersInjector<LogisticsNumberPresenter> membersInjector,
            Provider<ApiService> apiServiceProvider, Provider<? extends Context> contextProvider) {
        // No null checks are made. A null provider fails at the first get().
        this.membersInjector = membersInjector;
        this.apiServiceProvider = apiServiceProvider;
        this.contextProvider = contextProvider;
    }

    public static Factory<LogisticsNumberPresenter> create(MembersInjector<LogisticsNumberPresenter> membersInjector,
            Provider<ApiService> apiServiceProvider, Provider<? extends Context> contextProvider) {
        return new LogisticsNumberPresenterFactory(membersInjector, apiServiceProvider, contextProvider);
    }

    @Override
    public LogisticsNumberPresenter get() {
        return MembersInjectors.injectMembers(membersInjector,
                new LogisticsNumberPresenter(apiServiceProvider.get(), contextProvider.get()));
    }
}
