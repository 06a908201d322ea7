/*
 * Supplies CommentRepository instances to Dagger by forwarding each get() to
 * ActivityModule.provideOrderCommentPresenter with an ApiService drawn from the injected provider.
 */
package com.dranoto.vahoo.di.module;

import com.dranoto.vahoo.data.api.ApiService;
import com.dranoto.vahoo.ui.order.comment.CommentRepository;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OrderCommentPresenterFactory implements Factory<CommentRepository> {
    private final ActivityModule module;
    private final Provider<ApiService> dataManagerProvider;

    public OrderCommentPresenterFactory(ActivityModule module, Provider<ApiService> dataManagerProvider) {
        // Both fields are final and assigned once; the asserts guard against null only when
        // assertions are enabled.
        assert module != null;
        this.module = module;
        assert dataManagerProvider != null;
        this.dataManagerProvider = dataManagerProvider;
    }

    public CommentRepository provideOrderCommentPresenter() {
        // Resolves the ApiService lazily on every call, then rejects a null module result with
        // NullPointerException.
        return Preconditions.checkNotNull(this.module.provideOrderCommentPresenter(this.dataManagerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<CommentRepository> create(ActivityModule module, Provider<ApiService> dataManagerProvider) {
        return new OrderCommentPresenterFactory(module, dataManagerProvider);
    }

    @Override
    public CommentRepository get() {
        return this.provideOrderCommentPresenter();
    }
}
