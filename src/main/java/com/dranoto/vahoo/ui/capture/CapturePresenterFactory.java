/*
 * Dagger factory that builds a new CapturePresenter on every get. It takes a CaptureRepository
 * from its provider, passes it to the constructor, and then runs the members injector over the new
 * instance before returning it.
 */
package com.dranoto.vahoo.ui.capture;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class CapturePresenterFactory implements Factory<CapturePresenter>
{
    private final MembersInjector<CapturePresenter> membersInjector;
    private final Provider<CaptureRepository> repositoryProvider;


    public CapturePresenterFactory(MembersInjector<CapturePresenter> membersInjector,
                                          Provider<CaptureRepository> repositoryProvider ) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert repositoryProvider != null;
        this.repositoryProvider = repositoryProvider;

    }

    public static Factory<CapturePresenter> create(
            MembersInjector<CapturePresenter> membersInjector,
            Provider<CaptureRepository> repositoryProvider
    ) {
        return new CapturePresenterFactory(membersInjector, repositoryProvider);
    }

    @Override
    public CapturePresenter get() {
        return createPresenter();
    }

    public CapturePresenter createPresenter(){
        // The constructor runs first and member injection second; MembersInjectors.injectMembers
        // returns the same presenter it was given.
        return MembersInjectors.injectMembers(
                membersInjector,new CapturePresenter(repositoryProvider.get()) );
    }
}
