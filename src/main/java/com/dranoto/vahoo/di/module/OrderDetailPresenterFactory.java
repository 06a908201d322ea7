/*
 * Bridges ActivityModule.provideOrderDetailPresenter to Dagger's Factory contract, returning a new
 * OrderDetailRepository, built around the provider's current ApiService, on every get().
 */
package com.dranoto.vahoo.di.module;

import com.dranoto.vahoo.data.api.ApiService;
import com.dranoto.vahoo.ui.order.detail.OrderDetailRepository;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OrderDetailPresenterFactory implements Factory<OrderDetailRepository> {
    private final ActivityModule module;
    private final Provider<ApiService> dataManagerProvider;

    public OrderDetailPresenterFactory(ActivityModule module, Provider<ApiService> dataManagerProvider) {
        // With assertions disabled these checks do nothing and null is stored as given.
        assert module != null;
        this.module = module;
        assert dataManagerProvider != null;
        this.dataManagerProvider = dataManagerProvider;
    }

    public OrderDetailRepository provideOrderDetailPresenter() {
        // Order of work: fetch the ApiService, let the module construct the repository, then fail
        // with NullPointerException if that result is null.
        return Preconditions.checkNotNull(this.module.provideOrderDetailPresenter(this.dataManagerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<OrderDetailRepository> create(ActivityModule module, Provider<ApiService> dataManagerProvider) {
        return new OrderDetailPresenterFactory(module, dataManagerProvider);
    }

    @Override
    public OrderDetailRepository get() {
        return this.provideOrderDetailPresenter();
    }
}
