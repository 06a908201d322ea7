/*
 * A factory whose get asks the AppModule for a new ApiService on every call. Each call builds a
 * fresh client and Retrofit service. A null from the module ends in an exception rather than being
 * returned.
 */
package com.dranoto.vahoo.di.module;

import com.dranoto.vahoo.data.api.ApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Builds the ApiService from the AppModule; DataComponentImpl keeps the one it makes.
 */
public final class ApiServiceFactory implements Factory<ApiService> {
    private final AppModule module;

    public ApiServiceFactory(AppModule module) {
        // The assert only runs when assertions are enabled; otherwise a null module fails at get.
        assert module != null;
        this.module = module;
    }

    @Override
    public ApiService get() {
        return Preconditions.checkNotNull(this.module.provideApiService(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ApiService> create(AppModule module) {
        return new ApiServiceFactory(module);
    }
}
