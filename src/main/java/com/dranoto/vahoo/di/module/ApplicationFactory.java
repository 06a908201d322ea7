/*
 * A factory whose get returns the AppModule's application on every call. This is the instance
 * given to the module's constructor. A null application ends in an exception rather than being
 * returned.
 */
package com.dranoto.vahoo.di.module;

import com.dranoto.vahoo.CustomApplication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Hands out the AppModule's application.
 */
public final class ApplicationFactory implements Factory<CustomApplication> {
    private final AppModule module;

    public ApplicationFactory(AppModule module) {
        // Checked only when assertions are enabled.
        assert module != null;
        this.module = module;
    }

    @Override
    public CustomApplication get() {
        return Preconditions.checkNotNull(this.module.provideApplication(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<CustomApplication> create(AppModule module) {
        return new ApplicationFactory(module);
    }
}
