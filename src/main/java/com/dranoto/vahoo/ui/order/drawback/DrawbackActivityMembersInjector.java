package com.dranoto.vahoo.ui.order.drawback;

import com.dranoto.vahoo.CustomApplication;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the injected fields on the activity; the assertions only check non-null providers when
 * assertions are on.
 */
public final class DrawbackActivityMembersInjector implements MembersInjector {
    private final Provider<CustomApplication> application;
    private final Provider<ShowStateAdapter> reasonAdapter;
    private final Provider<DrawbackPresenter> presenter;

    public DrawbackActivityMembersInjector(Provider<CustomApplication> paramProvider,
                                           Provider<ShowStateAdapter> paramProvider2, Provider<DrawbackPresenter> paramProvider3) {
        assert (paramProvider != null);
        this.application = paramProvider;
        assert (paramProvider2 != null);
        this.reasonAdapter = paramProvider2;
        assert (paramProvider3 != null);
        this.presenter = paramProvider3;
    }

    public static MembersInjector<DrawbackActivity> create(Provider<CustomApplication> paramProvider,
                                                           Provider<ShowStateAdapter> paramProvider2, Provider<DrawbackPresenter> paramProvider3) {
        return new DrawbackActivityMembersInjector(paramProvider, paramProvider2, paramProvider3);
    }

    public void injectActivity(DrawbackActivity instance) {
        if (instance == null) {
            // A null target fails at once instead of while setting the fields.
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each get() may return a new instance, depending on the scope of the provider.
        instance.application = this.application.get();
        instance.reasonAdapter = this.reasonAdapter.get();
        instance.presenter = this.presenter.get();
    }

    @Override
    public void injectMembers(Object paramObject) {
        injectActivity((DrawbackActivity) paramObject);
    }
}
