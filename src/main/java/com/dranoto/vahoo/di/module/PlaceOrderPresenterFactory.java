/*
 * Adapts ActivityModule.providePlaceOrderPresenter to Dagger's Factory: get() requests an
 * ApiService from the provider, passes it to the module and returns the resulting
 * PlaceOrderService.
 */
package com.dranoto.vahoo.di.module;

import com.dranoto.vahoo.data.api.ApiService;
import com.dranoto.vahoo.ui.order.placeorder.PlaceOrderService;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PlaceOrderPresenterFactory implements Factory<PlaceOrderService> {
    private final ActivityModule module;
    private final Provider<ApiService> dataManagerProvider;

    public PlaceOrderPresenterFactory(ActivityModule module, Provider<ApiService> dataManagerProvider) {
        // Checked only when assertions are enabled; otherwise null arguments pass through
        // silently.
        assert module != null;
        this.module = module;
        assert dataManagerProvider != null;
        this.dataManagerProvider = dataManagerProvider;
    }

    public PlaceOrderService providePlaceOrderPresenter() {
        // Builds a new PlaceOrderServiceImpl on every call and converts a null module result into
        // NullPointerException with this message.
        return Preconditions.checkNotNull(this.module.providePlaceOrderPresenter(this.dataManagerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<PlaceOrderService> create(ActivityModule module, Provider<ApiService> dataManagerProvider) {
        return new PlaceOrderPresenterFactory(module, dataManagerProvider);
    }

    @Override
    public PlaceOrderService get() {
        return this.providePlaceOrderPresenter();
    }
}
