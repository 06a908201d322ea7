/*
 * Serves ShoppingCarDataSource objects to Dagger: each get() calls provideShoppingCartPresenter,
 * which takes the current ApiService from the provider and has ActivityModule build a
 * ShoppingCarDataSourceImpl around it.
 */
package com.dranoto.vahoo.di.module;

import com.dranoto.vahoo.data.api.ApiService;
import com.dranoto.vahoo.ui.shoppingcar.fragment.ShoppingCarDataSource;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ShoppingCartPresenterFactory implements Factory<ShoppingCarDataSource> {
    private final ActivityModule module;
    private final Provider<ApiService> dataManagerProvider;

    public ShoppingCartPresenterFactory(ActivityModule module, Provider<ApiService> dataManagerProvider) {
        // Assertion-only null guards; they have no effect when assertions are disabled.
        assert module != null;
        this.module = module;
        assert dataManagerProvider != null;
        this.dataManagerProvider = dataManagerProvider;
    }

    public ShoppingCarDataSource provideShoppingCartPresenter() {
        // Nothing is stored between calls, so each request yields a new data source, and a null
        // one triggers NullPointerException.
        return Preconditions.checkNotNull(this.module.provideShoppingCartPresenter(this.dataManagerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ShoppingCarDataSource> create(ActivityModule module, Provider<ApiService> dataManagerProvider) {
        return new ShoppingCartPresenterFactory(module, dataManagerProvider);
    }

    @Override
    public ShoppingCarDataSource get() {
        return this.provideShoppingCartPresenter();
    }
}
