/*
 * Supplies the four shared services (ApiService, DaoSession, the application and an okhttp3 Cache)
 * from an AppModule. Each is wrapped in DoubleCheck, so every getter returns one instance for the
 * life of this component. AppComponentImpl calls these getters on each request, so all of its
 * screens share these instances.
 */
package com.dranoto.vahoo.di.component;

import com.dranoto.vahoo.CustomApplication;
import com.dranoto.vahoo.data.api.ApiService;
import com.dranoto.vahoo.data.dao.DaoSession;
import com.dranoto.vahoo.data.database.DaoSessionFactory;
import com.dranoto.vahoo.di.module.ApiServiceFactory;
import com.dranoto.vahoo.di.module.AppModule;
import com.dranoto.vahoo.di.module.ApplicationFactory;
import com.dranoto.vahoo.di.module.HttpCacheFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataComponentImpl implements AppComponent {
  private Provider<ApiService> apiServiceProvider;

  private Provider<DaoSession> daoSessionProvider;

  private Provider<CustomApplication> applicationProvider;

  private Provider<okhttp3.Cache> httpCacheProvider;

  private DataComponentImpl(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Each DoubleCheck provider builds its value on the first get() and reuses it after that;
    // initialize() itself creates none.
    this.apiServiceProvider = DoubleCheck.provider(ApiServiceFactory.create(builder.dataModule));

    this.daoSessionProvider = DoubleCheck.provider(DaoSessionFactory.create(builder.dataModule));

    this.applicationProvider = DoubleCheck.provider(ApplicationFactory.create(builder.dataModule));

    this.httpCacheProvider = DoubleCheck.provider(HttpCacheFactory.create(builder.dataModule));
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public ApiService getDataManager() {
    return apiServiceProvider.get();
  }

  @Override
  public DaoSession getDaoSession() {
    return daoSessionProvider.get();
  }

  @Override
  public CustomApplication getApplication() {
    return applicationProvider.get();
  }

  @Override
  public okhttp3.Cache getHttpCache() {
    return httpCacheProvider.get();
  }

  public static final class Builder {
    private AppModule dataModule;

    private Builder() {
    }

    /**
     * A missing dataModule fails here with IllegalStateException, while passing null to
     * dataModule() fails earlier with NullPointerException.
     */
    public AppComponent build() {
      if (dataModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      return new DataComponentImpl(this);
    }

    public Builder dataModule(AppModule module) {
      this.dataModule = Preconditions.checkNotNull(module);
      return this;
    }
  }
}
