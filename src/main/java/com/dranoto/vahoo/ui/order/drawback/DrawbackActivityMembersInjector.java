/*
 * A Dagger members injector that fills the activity's three injected fields from providers.
 * injectActivity calls get on each provider on every injection, so whether instances are shared
 * depends on each provider. injectMembers is the untyped entry point and casts its argument to
 * DrawbackActivity.
 */
package com.dranoto.vahoo.ui.order.drawback;

import com.dranoto.vahoo.CustomApplication;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DrawbackActivityMembersInjector implements MembersInjector {
    private final Provider<CustomApplication> application;
    private final Provider<ShowStateAdapter> reasonAdapter;
    private final Provider<DrawbackPresenter> presenter;

    public DrawbackActivityMembersInjector(Provider<CustomApplication> applicationProvider,
                                           Provider<ShowStateAdapter> reasonAdapterProvider, Provider<DrawbackPresenter> presenterProvider) {
        // These asserts run only when Java assertions are enabled; otherwise a null provider shows
        // up later, at get.
        assert (applicationProvider != null);
        this.application = applicationProvider;
        assert (reasonAdapterProvider != null);
        this.reasonAdapter = reasonAdapterProvider;
        assert (presenterProvider != null);
        this.presenter = presenterProvider;
    }

    public static MembersInjector<DrawbackActivity> create(Provider<CustomApplication> applicationProvider,
                                                           Provider<ShowStateAdapter> reasonAdapterProvider, Provider<DrawbackPresenter> presenterProvider) {
        return new DrawbackActivityMembersInjector(applicationProvider, reasonAdapterProvider, presenterProvider);
    }

    public void injectActivity(DrawbackActivity instance) {
        // A null target fails here, before any provider is asked for a value.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.application = this.application.get();
        instance.reasonAdapter = this.reasonAdapter.get();
        instance.presenter = this.presenter.get();
    }

    @Override
    public void injectMembers(Object instance) {
        injectActivity((DrawbackActivity) instance);
    }
}
