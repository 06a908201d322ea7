/*
 * Creates PaymentSuccessModel instances for Dagger: get() routes through
 * providePaySuccessPresenter, which obtains an ApiService and asks ActivityModule to construct the
 * model.
 */
package com.dranoto.vahoo.di.module;

import com.dranoto.vahoo.data.api.ApiService;
import com.dranoto.vahoo.ui.paysuccess.PaymentSuccessModel;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PaySuccessPresenterFactory implements Factory<PaymentSuccessModel> {
    private final ActivityModule module;
    private final Provider<ApiService> dataManagerProvider;

    public PaySuccessPresenterFactory(ActivityModule module, Provider<ApiService> dataManagerProvider) {
        // Guarded only by assert, so these null checks do nothing unless assertions are turned on.
        assert module != null;
        this.module = module;
        assert dataManagerProvider != null;
        this.dataManagerProvider = dataManagerProvider;
    }

    public PaymentSuccessModel providePaySuccessPresenter() {
        // Each call returns a new PaymentSuccessModel; a null from the module throws
        // NullPointerException carrying the message shown.
        return Preconditions.checkNotNull(this.module.providePaySuccessPresenter(this.dataManagerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<PaymentSuccessModel> create(ActivityModule module, Provider<ApiService> dataManagerProvider) {
        return new PaySuccessPresenterFactory(module, dataManagerProvider);
    }

    @Override
    public PaymentSuccessModel get() {
        return this.providePaySuccessPresenter();
    }
}
