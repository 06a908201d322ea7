package com.dranoto.vahoo.di.module;

import okhttp3.Cache;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Hands out the AppModule's HTTP response cache (the client's cache, not the client).
 */
public final class HttpClientFactory implements Factory<Cache> {
    private final AppModule module;

    public HttpClientFactory(AppModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public Cache get() {
        return Preconditions.checkNotNull(this.module.provideHttpClient(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Cache> create(AppModule module) {
        return new HttpClientFactory(module);
    }
}
