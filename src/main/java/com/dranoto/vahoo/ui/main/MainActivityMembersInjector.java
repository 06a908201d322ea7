/*
 * Fills the four injected fields of MainActivity from Dagger providers. The constructor asserts
 * that each provider is non-null; these checks run only when Java assertions are enabled. create
 * is a static factory around that constructor. injectMembers throws NullPointerException for a
 * null target; otherwise it calls get once on each provider per call, so whether instances are
 * shared depends on the providers supplied.
 */
package com.dranoto.vahoo.ui.main;

import com.dranoto.vahoo.CustomApplication;
import com.dranoto.vahoo.ui.main.version.VersionPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivityMembersInjector implements MembersInjector<MainActivity> {
    private final Provider<CustomApplication> appProvider;
    private final Provider<MainPresenter> presenterProvider;
    private final Provider<VersionPresenter> versionPresenterProvider;
    private final Provider<MainAdapter> modelProvider;

    public MainActivityMembersInjector(Provider<CustomApplication> appProvider, Provider<MainPresenter> presenterProvider, Provider<VersionPresenter> versionPresenterProvider, Provider<MainAdapter> modelProvider) {
        assert appProvider != null;
        this.appProvider = appProvider;
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
        assert versionPresenterProvider != null;
        this.versionPresenterProvider = versionPresenterProvider;
        assert modelProvider != null;
        this.modelProvider = modelProvider;
    }

    public static MembersInjector<MainActivity> create(Provider<CustomApplication> appProvider, Provider<MainPresenter> presenterProvider, Provider<VersionPresenter> versionPresenterProvider, Provider<MainAdapter> modelProvider) {
        return new MainActivityMembersInjector(appProvider, presenterProvider, versionPresenterProvider, modelProvider);
    }

    @Override
    public void injectMembers(MainActivity mainActivity) {
        if (mainActivity == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // application is not declared in MainActivity itself, so this writes a field the
            // activity inherits.
            mainActivity.application = this.appProvider.get();
            mainActivity.presenter = this.presenterProvider.get();
            mainActivity.versionPresenter = this.versionPresenterProvider.get();
            mainActivity.model = this.modelProvider.get();
        }
    }
}
