/*
 * Wraps ActivityModule.provideCapturePresenter as a Dagger Factory, so every get() yields a
 * freshly built CaptureRepository backed by whatever ApiService the provider returns at that
 * moment.
 */
package com.dranoto.vahoo.di.module;

import com.dranoto.vahoo.data.api.ApiService;
import com.dranoto.vahoo.ui.capture.CaptureRepository;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CapturePresenterFactory implements Factory<CaptureRepository> {
    private final ActivityModule module;
    private final Provider<ApiService> dataManagerProvider;

    public CapturePresenterFactory(ActivityModule module, Provider<ApiService> dataManagerProvider) {
        // Java asserts are skipped unless assertions are enabled.
        assert module != null;
        this.module = module;
        assert dataManagerProvider != null;
        this.dataManagerProvider = dataManagerProvider;
    }

    public CaptureRepository provideCapturePresenter() {
        // The ApiService is fetched on each call, not at construction; a null result from the
        // module raises NullPointerException carrying this message.
        return Preconditions.checkNotNull(this.module.provideCapturePresenter(this.dataManagerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<CaptureRepository> create(ActivityModule module, Provider<ApiService> dataManagerProvider) {
        return new CapturePresenterFactory(module, dataManagerProvider);
    }

    @Override
    public CaptureRepository get() {
        return this.provideCapturePresenter();
    }
}
