/*
 * Makes LbsShopRepository injectable: get() forwards to provideShopLbsPresenter, which draws an
 * ApiService from the held provider and asks ActivityModule for a new LbsShopRepositoryImpl.
 */
package com.dranoto.vahoo.di.module;

import com.dranoto.vahoo.data.api.ApiService;
import com.dranoto.vahoo.ui.shoplbs.LbsShopRepository;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ShopLbsPresenterFactory implements Factory<LbsShopRepository> {
    private final ActivityModule module;
    private final Provider<ApiService> dataManagerProvider;

    public ShopLbsPresenterFactory(ActivityModule module, Provider<ApiService> dataManagerProvider) {
        // The assertions run only when enabled, so in normal runs a null here is not rejected
        // until get().
        assert module != null;
        this.module = module;
        assert dataManagerProvider != null;
        this.dataManagerProvider = dataManagerProvider;
    }

    public LbsShopRepository provideShopLbsPresenter() {
        // The null check turns a null module result into NullPointerException with this message.
        return Preconditions.checkNotNull(this.module.provideShopLbsPresenter(this.dataManagerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<LbsShopRepository> create(ActivityModule module, Provider<ApiService> dataManagerProvider) {
        return new ShopLbsPresenterFactory(module, dataManagerProvider);
    }

    @Override
    public LbsShopRepository get() {
        return this.provideShopLbsPresenter();
    }
}
