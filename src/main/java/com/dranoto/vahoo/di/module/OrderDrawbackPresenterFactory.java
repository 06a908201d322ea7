/*
 * Lets Dagger obtain DrawbackRepository objects: get() calls provideOrderDrawbackPresenter, which
 * hands a freshly requested ApiService to ActivityModule and null-checks the repository it
 * returns.
 */
package com.dranoto.vahoo.di.module;

import com.dranoto.vahoo.data.api.ApiService;
import com.dranoto.vahoo.ui.order.drawback.DrawbackRepository;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OrderDrawbackPresenterFactory implements Factory<DrawbackRepository> {
    private final ActivityModule module;
    private final Provider<ApiService> dataManagerProvider;

    public OrderDrawbackPresenterFactory(ActivityModule module, Provider<ApiService> dataManagerProvider) {
        // Assertion-only guards; in a run without assertions enabled a null module leads to
        // NullPointerException at the first get().
        assert module != null;
        this.module = module;
        assert dataManagerProvider != null;
        this.dataManagerProvider = dataManagerProvider;
    }

    public DrawbackRepository provideOrderDrawbackPresenter() {
        // No caching happens here, so two get() calls give two distinct DrawbackRepositoryImpl
        // objects.
        return Preconditions.checkNotNull(this.module.provideOrderDrawbackPresenter(this.dataManagerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<DrawbackRepository> create(ActivityModule module, Provider<ApiService> dataManagerProvider) {
        return new OrderDrawbackPresenterFactory(module, dataManagerProvider);
    }

    @Override
    public DrawbackRepository get() {
        return this.provideOrderDrawbackPresenter();
    }
}
