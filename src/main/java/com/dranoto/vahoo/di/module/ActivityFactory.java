/*
 * Supplies the BaseActivity held by an ActivityModule as a Dagger Factory, so get() hands back the
 * same stored activity on every call rather than building a new one.
 */
package com.dranoto.vahoo.di.module;

import com.dranoto.vahoo.ui.base.BaseActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityFactory implements Factory<BaseActivity> {
    private final ActivityModule module;

    public ActivityFactory(ActivityModule module) {
        assert module != null;
        this.module = module;
    }

    public BaseActivity provideActivity() {
        // Throws NullPointerException with this message when the module was constructed with a
        // null activity.
        return Preconditions.checkNotNull(this.module.getActivity(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<BaseActivity> create(ActivityModule module) {
        return new ActivityFactory(module);
    }

    @Override
    public BaseActivity get() {
        return this.provideActivity();
    }
}
