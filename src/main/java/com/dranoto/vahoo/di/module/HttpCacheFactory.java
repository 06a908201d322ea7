/*
 * get goes through the module's synchronized provideHttpCache. Every call therefore returns the
 * one Cache shared with the ApiService's client, made on the first call from either side.
 */
package com.dranoto.vahoo.di.module;

import okhttp3.Cache;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Hands out the AppModule's HTTP response cache (the client's cache, not the client).
 */
public final class HttpCacheFactory implements Factory<Cache> {
    private final AppModule module;

    public HttpCacheFactory(AppModule module) {
        // Checked only when assertions are enabled.
        assert module != null;
        this.module = module;
    }

    @Override
    public Cache get() {
        return Preconditions.checkNotNull(this.module.provideHttpCache(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Cache> create(AppModule module) {
        return new HttpCacheFactory(module);
    }
}
