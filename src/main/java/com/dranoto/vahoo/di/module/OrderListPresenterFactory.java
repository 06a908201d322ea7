/*
 * Provides OrderApi to Dagger by delegating each get() to
 * ActivityModule.provideOrderListPresenter, feeding it the ApiService the stored provider
 * currently supplies.
 */
package com.dranoto.vahoo.di.module;

import com.dranoto.vahoo.data.api.ApiService;
import com.dranoto.vahoo.ui.order.orderlist.OrderApi;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OrderListPresenterFactory implements Factory<OrderApi> {
    private final ActivityModule module;
    private final Provider<ApiService> dataManagerProvider;

    public OrderListPresenterFactory(ActivityModule module, Provider<ApiService> dataManagerProvider) {
        // These asserts are evaluated only when assertions are enabled at runtime.
        assert module != null;
        this.module = module;
        assert dataManagerProvider != null;
        this.dataManagerProvider = dataManagerProvider;
    }

    public OrderApi provideOrderListPresenter() {
        // A null OrderApi from the module is turned into NullPointerException with this message
        // instead of being passed on.
        return Preconditions.checkNotNull(this.module.provideOrderListPresenter(this.dataManagerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<OrderApi> create(ActivityModule module, Provider<ApiService> dataManagerProvider) {
        return new OrderListPresenterFactory(module, dataManagerProvider);
    }

    @Override
    public OrderApi get() {
        return this.provideOrderListPresenter();
    }
}
