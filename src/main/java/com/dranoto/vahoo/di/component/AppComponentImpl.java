/*
 * Builds the dependency graph for the app's screens. A Builder takes an ActivityModule and an
 * AppComponent, build() checks that both are set, and initialize() links every provider and
 * members injector in one pass. The shared services (application, ApiService, DaoSession, HTTP
 * cache) come from the AppComponent through small adapter factories. Most module-made repositories
 * and models are wrapped in DoubleCheck, so each is created once per component; presenters and
 * adapters are not cached here. Each inject overload hands its target to the one MembersInjector
 * prepared for that type, which supplies the screen's dependencies from those providers.
 */
package com.dranoto.vahoo.di.component;

import com.dranoto.vahoo.CustomApplication;
import com.dranoto.vahoo.data.api.ApiService;
import com.dranoto.vahoo.data.dao.DaoSession;
import com.dranoto.vahoo.di.module.ActivityFactory;
import com.dranoto.vahoo.di.module.ActivityModule;
import com.dranoto.vahoo.di.module.AddressPresenterFactory;
import com.dranoto.vahoo.di.module.CapturePresenterFactory;
import com.dranoto.vahoo.di.module.FamilyPresenterFactory;
import com.dranoto.vahoo.di.module.FootprintPresenterFactory;
import com.dranoto.vahoo.di.module.OrderCommentPresenterFactory;
import com.dranoto.vahoo.di.module.OrderDetailPresenterFactory;
import com.dranoto.vahoo.di.module.OrderDrawbackPresenterFactory;
import com.dranoto.vahoo.di.module.OrderListPresenterFactory;
import com.dranoto.vahoo.di.module.PaySuccessPresenterFactory;
import com.dranoto.vahoo.di.module.PersonalInfoUpdatePresenterFactory;
import com.dranoto.vahoo.di.module.PersonalPresenterFactory;
import com.dranoto.vahoo.di.module.PlaceOrderPresenterFactory;
import com.dranoto.vahoo.di.module.ShopLbsPresenterFactory;
import com.dranoto.vahoo.di.module.ShoppingCartPresenterFactory;
import com.dranoto.vahoo.di.module.VersionPresenterFactory;
import com.dranoto.vahoo.di.module.WelcomePresenterFactory;
import com.dranoto.vahoo.ui.address.adress_insert_and_updata.AddressActivityMembersInjector;
import com.dranoto.vahoo.ui.address.adress_insert_and_updata.AdressInfoModifyActivity;
import com.dranoto.vahoo.ui.address.adress_insert_and_updata.AddressPresenter;
import com.dranoto.vahoo.ui.address.adress_manage.AddressManagePresenter;
import com.dranoto.vahoo.ui.address.adress_manage.AddressManagePresenter_Factory;
import com.dranoto.vahoo.ui.address.adress_manage.AddressRepository;
import com.dranoto.vahoo.ui.address.adress_manage.AddressRepository_Factory;
import com.dranoto.vahoo.ui.address.adress_manage.AdressManageActivity;
import com.dranoto.vahoo.ui.address.adress_manage.AdressManageActivity_MembersInjector;
import com.dranoto.vahoo.ui.base.BaseActivity;
import com.dranoto.vahoo.ui.base.TbsActivity;
import com.dranoto.vahoo.ui.base.TbsActivity_MembersInjector;
import com.dranoto.vahoo.ui.base.TbsFragment;
import com.dranoto.vahoo.ui.base.TbsFragmentMembersInjector;
import com.dranoto.vahoo.ui.base.TbsTitleFragment;
import com.dranoto.vahoo.ui.base.TbsTitleFragmentMembersInjector;
import com.dranoto.vahoo.ui.base.WebFragment;
import com.dranoto.vahoo.ui.base.WebFragmentMembersInjector;
import com.dranoto.vahoo.ui.capture.CaptureActivity;
import com.dranoto.vahoo.ui.capture.CaptureActivityMembersInjector;
import com.dranoto.vahoo.ui.capture.CapturePresenter;
import com.dranoto.vahoo.ui.capture.CaptureRepository;
import com.dranoto.vahoo.ui.family.FamilyContract;
import com.dranoto.vahoo.ui.family.FamilyManageActivity;
import com.dranoto.vahoo.ui.family.FamilyManageActivityInjector;
import com.dranoto.vahoo.ui.family.FamilyPresenter;
import com.dranoto.vahoo.ui.login.LoginActivityEX;
import com.dranoto.vahoo.ui.login.LoginActivityMembersInjector;
import com.dranoto.vahoo.ui.login.LoginPresenter;
import com.dranoto.vahoo.ui.login.LoginPresenterFactory;
import com.dranoto.vahoo.ui.login.LoginRepository;
import com.dranoto.vahoo.ui.login.LoginRepositoryFactory;
import com.dranoto.vahoo.ui.main.MainActivity;
import com.dranoto.vahoo.ui.main.MainActivityMembersInjector;
import com.dranoto.vahoo.ui.main.MainAdapter;
import com.dranoto.vahoo.ui.main.MainAdapterFactory;
import com.dranoto.vahoo.ui.main.MainModel;
import com.dranoto.vahoo.ui.main.MainModelFactory;
import com.dranoto.vahoo.ui.main.MainPresenter;
import com.dranoto.vahoo.ui.main.MainPresenterFactory;
import com.dranoto.vahoo.ui.main.foot.FootFragment;
import com.dranoto.vahoo.ui.main.foot.FootFragmentMembersInjector;
import com.dranoto.vahoo.ui.main.foot.FootPresenter;
import com.dranoto.vahoo.ui.main.foot.FootPresenterFactory;
import com.dranoto.vahoo.ui.main.foot.FootRepository;
import com.dranoto.vahoo.ui.main.foot.FootRepositoryFactory;
import com.dranoto.vahoo.ui.main.personal.PersonalCenterContract;
import com.dranoto.vahoo.ui.main.personal.PersonalCenterFragment;
import com.dranoto.vahoo.ui.main.personal.PersonalCenterFragmentMembersInjector;
import com.dranoto.vahoo.ui.main.personal.PersonalPresenter;
import com.dranoto.vahoo.ui.main.personal.about.AboutVahooActivity;
import com.dranoto.vahoo.ui.main.personal.about.AboutVahooActivityMembersInjector;
import com.dranoto.vahoo.ui.main.personal.footid.FootIdActivity_MembersInjector;
import com.dranoto.vahoo.ui.main.personal.footid.FootIdPresenter;
import com.dranoto.vahoo.ui.main.personal.footid.FootIdPresenter_Factory;
import com.dranoto.vahoo.ui.main.personal.footid.FootIdRepository;
import com.dranoto.vahoo.ui.main.personal.footid.MyFootIDActivity;
import com.dranoto.vahoo.ui.main.personal.info.upadate.UpdateInfoContract;
import com.dranoto.vahoo.ui.main.personal.info.upadate.UpdateInfoPresenter;
import com.dranoto.vahoo.ui.main.personal.info.upadate.UpdateInfoPresenterFactory;
import com.dranoto.vahoo.ui.main.personal.info.upadate.avatar.UpdateAvatarActivity;
import com.dranoto.vahoo.ui.main.personal.info.upadate.avatar.UpdateAvatarActivityMembersInjector;
import com.dranoto.vahoo.ui.main.personal.info.upadate.nick.UpdateNickActivity;
import com.dranoto.vahoo.ui.main.personal.info.upadate.nick.UpdateNickActivity_MembersInjector;
import com.dranoto.vahoo.ui.main.version.VersionContract;
import com.dranoto.vahoo.ui.main.version.VersionPresenter;
import com.dranoto.vahoo.ui.main.version.VersionPresenter_Factory;
import com.dranoto.vahoo.ui.order.comment.CommentActivity;
import com.dranoto.vahoo.ui.order.comment.CommentActivity_MembersInjector;
import com.dranoto.vahoo.ui.order.comment.CommentPresenter;
import com.dranoto.vahoo.ui.order.comment.CommentPresenter_Factory;
import com.dranoto.vahoo.ui.order.comment.CommentPresenter_MembersInjector;
import com.dranoto.vahoo.ui.order.comment.CommentRepository;
import com.dranoto.vahoo.ui.order.detail.OrderDetailPresenter;
import com.dranoto.vahoo.ui.order.detail.OrderDetailPresenterMembersInjector;
import com.dranoto.vahoo.ui.order.detail.OrderDetailRepository;
import com.dranoto.vahoo.ui.order.detail.OrderDetailsActivity;
import com.dranoto.vahoo.ui.order.detail.OrderDetailsActivityMembersInjector;
import com.dranoto.vahoo.ui.order.drawback.DrawbackActivity;
import com.dranoto.vahoo.ui.order.drawback.DrawbackActivityMembersInjector;
import com.dranoto.vahoo.ui.order.drawback.DrawbackPresenter;
import com.dranoto.vahoo.ui.order.drawback.DrawbackPresenterFactory;
import com.dranoto.vahoo.ui.order.drawback.DrawbackRepository;
import com.dranoto.vahoo.ui.order.drawback.ShowStateAdapter;
import com.dranoto.vahoo.ui.order.drawback.ShowStateAdapterFactory;
import com.dranoto.vahoo.ui.order.logisticsnumber.LogisticsNumberActivity;
import com.dranoto.vahoo.ui.order.logisticsnumber.LogisticsNumberActivityMembersInjector;
import com.dranoto.vahoo.ui.order.logisticsnumber.LogisticsNumberPresenter;
import com.dranoto.vahoo.ui.order.logisticsnumber.LogisticsNumberPresenterFactory;
import com.dranoto.vahoo.ui.order.orderlist.OrderActivity;
import com.dranoto.vahoo.ui.order.orderlist.OrderActivityInjector;
import com.dranoto.vahoo.ui.order.orderlist.OrderAdapter;
import com.dranoto.vahoo.ui.order.orderlist.OrderAdapterFactory;
import com.dranoto.vahoo.ui.order.orderlist.OrderApi;
import com.dranoto.vahoo.ui.order.orderlist.OrderListPresenter;
import com.dranoto.vahoo.ui.order.orderlist.OrderListPresenterInjector;
import com.dranoto.vahoo.ui.order.orderlist.StateDropdownAdapter;
import com.dranoto.vahoo.ui.order.orderlist.OrderStateAdapterFactory;
import com.dranoto.vahoo.ui.order.placeorder.PayInfoActivity;
import com.dranoto.vahoo.ui.order.placeorder.PayInfoActivity_MembersInjector;
import com.dranoto.vahoo.ui.order.placeorder.PlaceOrderPresenter;
import com.dranoto.vahoo.ui.order.placeorder.PlaceOrderPresenter_Factory;
import com.dranoto.vahoo.ui.order.placeorder.PlaceOrderService;
import com.dranoto.vahoo.ui.paysuccess.PaymentSuccessActivity;
import com.dranoto.vahoo.ui.paysuccess.PaymentSuccessActivity_MembersInjector;
import com.dranoto.vahoo.ui.paysuccess.PaymentSuccessModel;
import com.dranoto.vahoo.ui.paysuccess.PaymentSuccessPresenter;
import com.dranoto.vahoo.ui.paysuccess.PaymentSuccessPresenter_Factory;
import com.dranoto.vahoo.ui.paysuccess.PaymentSuccessPresenter_MembersInjector;
import com.dranoto.vahoo.ui.shoplbs.LbsActivity;
import com.dranoto.vahoo.ui.shoplbs.LbsActivityMembersInjector;
import com.dranoto.vahoo.ui.shoplbs.LbsPresenter;
import com.dranoto.vahoo.ui.shoplbs.LbsPresenterFactory;
import com.dranoto.vahoo.ui.shoplbs.LbsShopRepository;
import com.dranoto.vahoo.ui.shoppingcar.activity.ShoppingCarActivity;
import com.dranoto.vahoo.ui.shoppingcar.activity.ShoppingCarActivityMembersInjector;
import com.dranoto.vahoo.ui.shoppingcar.fragment.GoodsAdapter;
import com.dranoto.vahoo.ui.shoppingcar.fragment.GoodsAdapterFactory;
import com.dranoto.vahoo.ui.shoppingcar.fragment.ShoppingCarDataSource;
import com.dranoto.vahoo.ui.shoppingcar.fragment.ShoppingCarFregment;
import com.dranoto.vahoo.ui.shoppingcar.fragment.ShoppingCarFregment_MembersInjector;
import com.dranoto.vahoo.ui.shoppingcar.fragment.ShoppingCartPresenter;
import com.dranoto.vahoo.ui.shoppingcar.fragment.ShoppingCartPresenter_Factory;
import com.dranoto.vahoo.ui.shoppingcar.fragment.ShoppingCartPresenter_MembersInjector;
import com.dranoto.vahoo.ui.welcome.LocalUserStore;
import com.dranoto.vahoo.ui.welcome.WelcomeActivity;
import com.dranoto.vahoo.ui.welcome.WelcomeActivity_MembersInjector;
import com.dranoto.vahoo.ui.welcome.WelcomePresenter;
import com.dranoto.vahoo.ui.welcome.WelcomePresenter_Factory;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * The only state is the provider and injector fields below. Each is assigned once in initialize(),
 * which only the constructor calls, so the inject methods read the fields and do no wiring of
 * their own.
 */
public final class AppComponentImpl implements ActivityInjector {
  /**
   * Reads AppComponent.getApplication(). Every activity injector in this component receives it,
   * while every fragment injector receives baseActivityProvider instead.
   */
  private Provider<CustomApplication> applicationProvider;

  /**
   * Reads AppComponent.getDataManager(). It is the input to most repository and model factories
   * below, and LogisticsNumberPresenter also takes it directly.
   */
  private Provider<ApiService> dataServiceProvider;

  private Provider<MainModel> mainModelProvider;

  private Provider<MainPresenter> mainPresenterProvider;

  private Provider<VersionContract.VersionDataSource> versionDataSourceProvider;

  private Provider<VersionPresenter> versionPresenterProvider;

  private Provider<MainAdapter> mainAdapterProvider;

  private MembersInjector<MainActivity> mainActivityMembersInjector;

  /**
   * Reads AppComponent.getDaoSession(). It feeds the welcome store, the personal-center and
   * update-info models, the login repository and LoginActivityEX itself.
   */
  private Provider<DaoSession> daoSessionProvider;

  private Provider<LocalUserStore> localUserStoreProvider;

  private Provider<WelcomePresenter> welcomePresenterProvider;

  private MembersInjector<WelcomeActivity> welcomeActivityMembersInjector;

  /**
   * Holds one BaseActivity, obtained from the module on first use. Every fragment injector here is
   * handed this same provider.
   */
  private Provider<BaseActivity> baseActivityProvider;

  private Provider<PersonalCenterContract.PersonalCenterContractModel>
      personalCenterModelProvider;

  private Provider<PersonalPresenter> personalPresenterProvider;

  private MembersInjector<PersonalCenterFragment> personalCenterFragmentMembersInjector;

  private Provider<LbsShopRepository> lbsShopRepositoryProvider;

  private Provider<LbsPresenter> lbsPresenterProvider;

  private MembersInjector<LbsActivity> lbsActivityMembersInjector;

  private Provider<CaptureRepository> captureRepositoryProvider;

  private Provider<CapturePresenter> capturePresenterProvider;

  private MembersInjector<CaptureActivity> captureActivityMembersInjector;

  private Provider<FootIdRepository> footIdRepositoryProvider;

  private Provider<FootIdPresenter> footIdPresenterProvider;

  private MembersInjector<MyFootIDActivity> myFootIdActivityMembersInjector;

  private Provider<FootRepository> footRepositoryProvider;

  private Provider<FootPresenter> footPresenterProvider;

  /**
   * Only FootFragment's injector uses this provider.
   */
  private Provider<com.dranoto.vahoo.ui.family.SelectFamilyAdapter>
      selectFamilyAdapterProvider;

  private MembersInjector<FootFragment> footFragmentMembersInjector;

  private Provider<UpdateInfoContract.Model> updateInfoModelProvider;

  private Provider<UpdateInfoPresenter> updateInfoPresenterProvider;

  private MembersInjector<UpdateAvatarActivity> updateAvatarActivityMembersInjector;

  private MembersInjector<UpdateNickActivity> updateNickActivityMembersInjector;

  private MembersInjector<WebFragment> webFragmentMembersInjector;

  private Provider<FamilyContract.FamilyRepository> familyRepositoryProvider;

  private Provider<FamilyPresenter> familyPresenterProvider;

  private MembersInjector<FamilyManageActivity> familyManageActivityMembersInjector;

  private Provider<LoginRepository> loginRepositoryProvider;

  private Provider<LoginPresenter> loginPresenterProvider;

  private MembersInjector<LoginActivityEX> loginActivityMembersInjector;

  private MembersInjector<TbsFragment> tbsFragmentMembersInjector;

  private MembersInjector<TbsTitleFragment> tbsTitleFragmentMembersInjector;

  private MembersInjector<TbsActivity> tbsActivityMembersInjector;

  private Provider<GoodsAdapter> goodsAdapterProvider;

  private Provider<ShoppingCarDataSource> shoppingCarDataSourceProvider;

  /**
   * Fills a ShoppingCartPresenter's fields after its constructor runs. It uses the same cached
   * data source that the constructor receives.
   */
  private MembersInjector<ShoppingCartPresenter> shoppingCartPresenterMembersInjector;

  private Provider<ShoppingCartPresenter> shoppingCartPresenterProvider;

  private MembersInjector<ShoppingCarFregment> shoppingCarFregmentMembersInjector;

  private Provider<AddressRepository> addressRepositoryProvider;

  private Provider<AddressManagePresenter> addressManagePresenterProvider;

  private MembersInjector<AdressManageActivity> adressManageActivityMembersInjector;

  /**
   * A repository type from the insert-and-update package with the same simple name as the
   * address-manage AddressRepository. This one is cached; addressRepositoryProvider is not.
   */
  private Provider<com.dranoto.vahoo.ui.address.adress_insert_and_updata.AddressRepository>
      addressEditRepositoryProvider;

  private Provider<AddressPresenter> addressPresenterProvider;

  private MembersInjector<AdressInfoModifyActivity> adressInfoModifyActivityMembersInjector;

  private Provider<OrderAdapter> orderAdapterProvider;

  private Provider<StateDropdownAdapter> stateDropdownAdapterProvider;

  private Provider<OrderApi> orderApiProvider;

  private MembersInjector<OrderListPresenter> orderListPresenterMembersInjector;

  private Provider<OrderListPresenter> orderListPresenterProvider;

  private MembersInjector<OrderActivity> orderActivityMembersInjector;

  private Provider<PlaceOrderService> placeOrderServiceProvider;

  private Provider<PlaceOrderPresenter> placeOrderPresenterProvider;

  private MembersInjector<PayInfoActivity> payInfoActivityMembersInjector;

  private Provider<PaymentSuccessModel> paymentSuccessModelProvider;

  private MembersInjector<PaymentSuccessPresenter> paymentSuccessPresenterMembersInjector;

  private Provider<PaymentSuccessPresenter> paymentSuccessPresenterProvider;

  private MembersInjector<PaymentSuccessActivity> paymentSuccessActivityMembersInjector;

  private Provider<OrderDetailRepository> orderDetailRepositoryProvider;

  private MembersInjector<OrderDetailPresenter> orderDetailPresenterMembersInjector;

  private Provider<OrderDetailPresenter> orderDetailPresenterProvider;

  private MembersInjector<OrderDetailsActivity> orderDetailsActivityMembersInjector;

  private MembersInjector<ShoppingCarActivity> shoppingCarActivityMembersInjector;

  private Provider<ShowStateAdapter> showStateAdapterProvider;

  private Provider<DrawbackRepository> drawbackRepositoryProvider;

  private Provider<DrawbackPresenter> drawbackPresenterProvider;

  private MembersInjector<DrawbackActivity> drawbackActivityMembersInjector;

  private Provider<LogisticsNumberPresenter> logisticsNumberPresenterProvider;

  private MembersInjector<LogisticsNumberActivity> logisticsNumberActivityMembersInjector;

  private Provider<CommentRepository> commentRepositoryProvider;

  private MembersInjector<CommentPresenter> commentPresenterMembersInjector;

  private Provider<CommentPresenter> commentPresenterProvider;

  private MembersInjector<CommentActivity> commentActivityMembersInjector;

  /**
   * Only AboutVahooActivity's injector reads this provider.
   */
  private Provider<okhttp3.Cache> httpCacheProvider;

  private MembersInjector<AboutVahooActivity> aboutVahooActivityMembersInjector;

  /**
   * Private, so Builder.build() is the only way in, and it has already rejected a missing module
   * or component. The assert is checked only when assertions are enabled, and build() never passes
   * null.
   */
  private AppComponentImpl(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  /**
   * Returns an empty Builder. Both appModule and dataComponent must be set before build()
   * succeeds.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here. Each create call stores the provider values it is given at that moment, so
   * a field must be assigned above every line that passes it on; otherwise the later factory would
   * keep null. This method itself calls no get(). DoubleCheck-wrapped values are made on their
   * first get(), during an inject call.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // An adapter over the upstream component. It calls getApplication() on every get() and keeps
    // no cache of its own, so any sharing comes from the AppComponent. If that call returns null,
    // checkNotNull throws NullPointerException with the message shown.
    this.applicationProvider =
        new Factory<CustomApplication>() {
          private final AppComponent dataComponent = builder.dataComponent;

          @Override
          public CustomApplication get() {
            return Preconditions.checkNotNull(
                dataComponent.getApplication(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // Same adapter pattern as applicationProvider, for the ApiService returned by
    // getDataManager().
    this.dataServiceProvider =
        new Factory<ApiService>() {
          private final AppComponent dataComponent = builder.dataComponent;

          @Override
          public ApiService get() {
            return Preconditions.checkNotNull(
                dataComponent.getDataManager(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // Not wrapped in DoubleCheck, so this component adds no caching. Each get() goes back to
    // MainModelFactory.
    this.mainModelProvider = MainModelFactory.create(dataServiceProvider);

    // MembersInjectors.noOp() means the presenter gets no field injection after construction;
    // everything it receives here comes through the model provider.
    this.mainPresenterProvider =
        MainPresenterFactory.create(MembersInjectors.noOp(), mainModelProvider);

    // Wrapped in DoubleCheck, so one VersionDataSource is created lazily and shared for the life
    // of this component. That includes MainActivity and the personal-center fragment.
    this.versionDataSourceProvider =
        DoubleCheck.provider(VersionPresenterFactory.create(builder.appModule, dataServiceProvider));

    // The presenter provider itself is uncached, but every VersionPresenter it yields is built
    // over the single cached VersionDataSource above.
    this.versionPresenterProvider =
        VersionPresenter_Factory.create(MembersInjectors.noOp(), versionDataSourceProvider);

    this.mainAdapterProvider = MainAdapterFactory.create(MembersInjectors.noOp());

    // MainActivity gets the application, a MainPresenter, a VersionPresenter and a MainAdapter.
    // The argument order must match the create signature of MainActivityMembersInjector.
    this.mainActivityMembersInjector =
        MainActivityMembersInjector.create(
            applicationProvider,
            mainPresenterProvider,
            versionPresenterProvider,
            mainAdapterProvider);

    // Same adapter pattern for the DaoSession. The null check turns a null session into an
    // immediate NullPointerException instead of a later failure inside a repository.
    this.daoSessionProvider =
        new Factory<DaoSession>() {
          private final AppComponent dataComponent = builder.dataComponent;

          @Override
          public DaoSession get() {
            return Preconditions.checkNotNull(
                dataComponent.getDaoSession(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // The welcome store is built from the DaoSession rather than the ApiService. It is cached, so
    // every WelcomePresenter shares one store.
    this.localUserStoreProvider =
        DoubleCheck.provider(WelcomePresenterFactory.create(builder.appModule, daoSessionProvider));

    this.welcomePresenterProvider =
        WelcomePresenter_Factory.create(MembersInjectors.noOp(), localUserStoreProvider);

    this.welcomeActivityMembersInjector =
        WelcomeActivity_MembersInjector.create(applicationProvider, welcomePresenterProvider);

    // Only the module is passed, no upstream service. DoubleCheck makes the first BaseActivity it
    // returns the one every later fragment injection receives.
    this.baseActivityProvider = DoubleCheck.provider(ActivityFactory.create(builder.appModule));

    // Cached model behind every PersonalPresenter instance.
    this.personalCenterModelProvider =
        DoubleCheck.provider(PersonalPresenterFactory.create(builder.appModule, dataServiceProvider,
            daoSessionProvider));

    // Fully qualified because the module class with the simple name PersonalPresenterFactory is
    // imported above. This is the presenter's own factory, fed the cached model.
    this.personalPresenterProvider =
        com.dranoto.vahoo.ui.main.personal.PersonalPresenterFactory.create(
            MembersInjectors.noOp(), personalCenterModelProvider);

    // Like the other fragments, this one receives baseActivityProvider in place of the
    // application. It also shares the VersionPresenter provider that MainActivity uses.
    this.personalCenterFragmentMembersInjector =
        PersonalCenterFragmentMembersInjector.create(
            baseActivityProvider, personalPresenterProvider, versionPresenterProvider);

    // Cached, so every LbsPresenter built for this component works over one repository instance.
    this.lbsShopRepositoryProvider =
        DoubleCheck.provider(ShopLbsPresenterFactory.create(builder.appModule, dataServiceProvider));

    this.lbsPresenterProvider =
        LbsPresenterFactory.create(MembersInjectors.noOp(), lbsShopRepositoryProvider);

    this.lbsActivityMembersInjector =
        LbsActivityMembersInjector.create(applicationProvider, lbsPresenterProvider);

    this.captureRepositoryProvider =
        DoubleCheck.provider(CapturePresenterFactory.create(builder.appModule, dataServiceProvider));

    // Fully qualified for the same name clash with the imported module CapturePresenterFactory.
    this.capturePresenterProvider =
        com.dranoto.vahoo.ui.capture.CapturePresenterFactory.create(
            MembersInjectors.noOp(), captureRepositoryProvider);

    this.captureActivityMembersInjector =
        CaptureActivityMembersInjector.create(applicationProvider, capturePresenterProvider);

    // The module method is reached through FootprintPresenterFactory but produces the
    // FootIdRepository, which is cached for the component's lifetime.
    this.footIdRepositoryProvider =
        DoubleCheck.provider(FootprintPresenterFactory.create(builder.appModule, dataServiceProvider));

    this.footIdPresenterProvider =
        FootIdPresenter_Factory.create(MembersInjectors.noOp(), footIdRepositoryProvider);

    this.myFootIdActivityMembersInjector =
        FootIdActivity_MembersInjector.create(applicationProvider, footIdPresenterProvider);

    // Built straight from its own factory, with no module and no DoubleCheck, so unlike most
    // repositories here it is not cached by this component.
    this.footRepositoryProvider = FootRepositoryFactory.create(dataServiceProvider);

    this.footPresenterProvider =
        FootPresenterFactory.create(MembersInjectors.noOp(), footRepositoryProvider);

    // Adapter provider with no dependencies. noOp() skips field injection, and nothing here caches
    // it.
    this.selectFamilyAdapterProvider =
        com.dranoto.vahoo.ui.family.SelectFamilyAdapterFactory.create(
            MembersInjectors.noOp());

    // FootFragment gets the shared BaseActivity, a FootPresenter over the uncached FootRepository,
    // and a SelectFamilyAdapter.
    this.footFragmentMembersInjector =
        FootFragmentMembersInjector.create(
            baseActivityProvider, footPresenterProvider, selectFamilyAdapterProvider);

    // A cached model that takes both the ApiService and the DaoSession. UpdateAvatarActivity and
    // UpdateNickActivity both reach it through updateInfoPresenterProvider, so the two screens
    // work over one model instance.
    this.updateInfoModelProvider =
        DoubleCheck.provider(PersonalInfoUpdatePresenterFactory.create(builder.appModule, dataServiceProvider,
            daoSessionProvider));

    this.updateInfoPresenterProvider =
        UpdateInfoPresenterFactory.create(MembersInjectors.noOp(), updateInfoModelProvider);

    // Shares updateInfoPresenterProvider with UpdateNickActivity below.
    this.updateAvatarActivityMembersInjector =
        UpdateAvatarActivityMembersInjector.create(applicationProvider, updateInfoPresenterProvider);

    this.updateNickActivityMembersInjector =
        UpdateNickActivity_MembersInjector.create(applicationProvider, updateInfoPresenterProvider);

    // WebFragment needs only the shared BaseActivity.
    this.webFragmentMembersInjector = WebFragmentMembersInjector.create(baseActivityProvider);

    this.familyRepositoryProvider =
        DoubleCheck.provider(FamilyPresenterFactory.create(builder.appModule, dataServiceProvider));

    // Fully qualified because the module's FamilyPresenterFactory is imported under the same
    // simple name.
    this.familyPresenterProvider =
        com.dranoto.vahoo.ui.family.FamilyPresenterFactory.create(
            MembersInjectors.noOp(), familyRepositoryProvider);

    this.familyManageActivityMembersInjector =
        FamilyManageActivityInjector.create(applicationProvider, familyPresenterProvider);

    // Uncached, and it takes both the ApiService and the DaoSession, so each get() builds from the
    // upstream services anew.
    this.loginRepositoryProvider =
        LoginRepositoryFactory.create(dataServiceProvider, daoSessionProvider);

    this.loginPresenterProvider =
        LoginPresenterFactory.create(MembersInjectors.noOp(), loginRepositoryProvider);

    // Besides the presenter, the activity receives daoSessionProvider directly, so it can reach
    // the session without going through the repository.
    this.loginActivityMembersInjector =
        LoginActivityMembersInjector.create(
            applicationProvider, loginPresenterProvider, daoSessionProvider);

    // TbsFragment and TbsTitleFragment need only the shared BaseActivity, and TbsActivity needs
    // only the application.
    this.tbsFragmentMembersInjector = TbsFragmentMembersInjector.create(baseActivityProvider);

    this.tbsTitleFragmentMembersInjector =
        TbsTitleFragmentMembersInjector.create(baseActivityProvider);

    this.tbsActivityMembersInjector = TbsActivity_MembersInjector.create(applicationProvider);

    this.goodsAdapterProvider = GoodsAdapterFactory.create(MembersInjectors.noOp());

    // Cached data source shared by the constructor and the field injection of every
    // ShoppingCartPresenter.
    this.shoppingCarDataSourceProvider =
        DoubleCheck.provider(ShoppingCartPresenterFactory.create(builder.appModule, dataServiceProvider));

    this.shoppingCartPresenterMembersInjector =
        ShoppingCartPresenter_MembersInjector.create(shoppingCarDataSourceProvider);

    // Takes a real members injector in place of noOp(). After construction, the presenter's fields
    // are filled from the same cached data source, so its constructor argument and its fields
    // refer to one instance.
    this.shoppingCartPresenterProvider =
        ShoppingCartPresenter_Factory.create(
            shoppingCartPresenterMembersInjector, shoppingCarDataSourceProvider);

    // The fragment and ShoppingCarActivity are given the same adapter and presenter providers.
    this.shoppingCarFregmentMembersInjector =
        ShoppingCarFregment_MembersInjector.create(
            baseActivityProvider, goodsAdapterProvider, shoppingCartPresenterProvider);

    // Uncached, like the foot and login repositories, unlike the address-edit repository below.
    this.addressRepositoryProvider = AddressRepository_Factory.create(dataServiceProvider);

    this.addressManagePresenterProvider =
        AddressManagePresenter_Factory.create(MembersInjectors.noOp(), addressRepositoryProvider);

    this.adressManageActivityMembersInjector =
        AdressManageActivity_MembersInjector.create(applicationProvider, addressManagePresenterProvider);

    this.addressEditRepositoryProvider =
        DoubleCheck.provider(AddressPresenterFactory.create(builder.appModule, dataServiceProvider));

    // Fully qualified to pick the presenter's factory over the module's AddressPresenterFactory,
    // which is imported.
    this.addressPresenterProvider =
        com.dranoto.vahoo.ui.address.adress_insert_and_updata.AddressPresenterFactory.create(
            MembersInjectors.noOp(), addressEditRepositoryProvider);

    this.adressInfoModifyActivityMembersInjector =
        AddressActivityMembersInjector.create(applicationProvider, addressPresenterProvider);

    // Neither order adapter provider is cached, so each one is taken from its factory on every
    // get().
    this.orderAdapterProvider = OrderAdapterFactory.create(MembersInjectors.noOp());

    this.stateDropdownAdapterProvider = OrderStateAdapterFactory.create(MembersInjectors.noOp());

    // Cached OrderApi. The presenter's constructor and its members injector both read from it,
    // following the shopping-cart pattern.
    this.orderApiProvider =
        DoubleCheck.provider(OrderListPresenterFactory.create(builder.appModule, dataServiceProvider));

    this.orderListPresenterMembersInjector =
        OrderListPresenterInjector.create(orderApiProvider);

    // Fully qualified because the module's OrderListPresenterFactory is imported under the same
    // simple name.
    this.orderListPresenterProvider =
        com.dranoto.vahoo.ui.order.orderlist.OrderListPresenterFactory.create(
            orderListPresenterMembersInjector, orderApiProvider);

    // OrderActivity receives two adapters and the presenter, in the order its injector's create
    // method expects.
    this.orderActivityMembersInjector =
        OrderActivityInjector.create(
            applicationProvider, orderAdapterProvider, stateDropdownAdapterProvider,
                orderListPresenterProvider);

    // Cached service behind every PlaceOrderPresenter, which takes no field injection.
    this.placeOrderServiceProvider =
        DoubleCheck.provider(PlaceOrderPresenterFactory.create(builder.appModule, dataServiceProvider));

    this.placeOrderPresenterProvider =
        PlaceOrderPresenter_Factory.create(MembersInjectors.noOp(), placeOrderServiceProvider);

    this.payInfoActivityMembersInjector =
        PayInfoActivity_MembersInjector.create(applicationProvider, placeOrderPresenterProvider);

    this.paymentSuccessModelProvider =
        DoubleCheck.provider(PaySuccessPresenterFactory.create(builder.appModule, dataServiceProvider));

    // Same two-step pattern as the shopping cart: the cached model reaches the presenter through
    // both its constructor and its fields.
    this.paymentSuccessPresenterMembersInjector =
        PaymentSuccessPresenter_MembersInjector.create(paymentSuccessModelProvider);

    this.paymentSuccessPresenterProvider =
        PaymentSuccessPresenter_Factory.create(
            paymentSuccessPresenterMembersInjector, paymentSuccessModelProvider);

    this.paymentSuccessActivityMembersInjector =
        PaymentSuccessActivity_MembersInjector.create(
            applicationProvider, paymentSuccessPresenterProvider);

    // Cached repository used twice for each OrderDetailPresenter, through the constructor and
    // again through field injection.
    this.orderDetailRepositoryProvider =
        DoubleCheck.provider(OrderDetailPresenterFactory.create(builder.appModule, dataServiceProvider));

    this.orderDetailPresenterMembersInjector =
        OrderDetailPresenterMembersInjector.create(orderDetailRepositoryProvider);

    // Fully qualified to avoid the imported module's OrderDetailPresenterFactory.
    this.orderDetailPresenterProvider =
        com.dranoto.vahoo.ui.order.detail.OrderDetailPresenterFactory.create(
            orderDetailPresenterMembersInjector, orderDetailRepositoryProvider);

    this.orderDetailsActivityMembersInjector =
        OrderDetailsActivityMembersInjector.create(
            applicationProvider, orderDetailPresenterProvider);

    // Reuses the fragment's goods adapter and presenter providers, so ShoppingCarActivity and
    // ShoppingCarFregment get the same types over the one cached data source.
    this.shoppingCarActivityMembersInjector =
        ShoppingCarActivityMembersInjector.create(
            applicationProvider, goodsAdapterProvider, shoppingCartPresenterProvider);

    this.showStateAdapterProvider = ShowStateAdapterFactory.create(MembersInjectors.noOp());

    // Cached repository for refund screens, passed only to DrawbackPresenter.
    this.drawbackRepositoryProvider =
        DoubleCheck.provider(OrderDrawbackPresenterFactory.create(builder.appModule, dataServiceProvider));

    this.drawbackPresenterProvider =
        DrawbackPresenterFactory.create(MembersInjectors.noOp(), drawbackRepositoryProvider);

    // DrawbackActivity takes the uncached ShowStateAdapter plus the presenter.
    this.drawbackActivityMembersInjector =
        DrawbackActivityMembersInjector.create(
            applicationProvider, showStateAdapterProvider, drawbackPresenterProvider);

    // No repository layer here: the presenter takes the ApiService and the application directly,
    // and this component adds no caching to either.
    this.logisticsNumberPresenterProvider =
        LogisticsNumberPresenterFactory.create(
            MembersInjectors.noOp(), dataServiceProvider, applicationProvider);

    this.logisticsNumberActivityMembersInjector =
        LogisticsNumberActivityMembersInjector.create(
            applicationProvider, logisticsNumberPresenterProvider);

    // Cached repository, again used by the presenter's constructor and by its members injector.
    this.commentRepositoryProvider =
        DoubleCheck.provider(OrderCommentPresenterFactory.create(builder.appModule, dataServiceProvider));

    this.commentPresenterMembersInjector =
        CommentPresenter_MembersInjector.create(commentRepositoryProvider);

    this.commentPresenterProvider =
        CommentPresenter_Factory.create(commentPresenterMembersInjector, commentRepositoryProvider);

    this.commentActivityMembersInjector =
        CommentActivity_MembersInjector.create(applicationProvider, commentPresenterProvider);

    // Assigned last because only the AboutVahooActivity injector on the next line uses it. It
    // follows the same null-checked adapter pattern as the other three.
    this.httpCacheProvider =
        new Factory<okhttp3.Cache>() {
          private final AppComponent dataComponent = builder.dataComponent;

          @Override
          public okhttp3.Cache get() {
            return Preconditions.checkNotNull(
                dataComponent.getHttpCache(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.aboutVahooActivityMembersInjector =
        AboutVahooActivityMembersInjector.create(applicationProvider, httpCacheProvider);
  }

  /**
   * Each overload runs the injector built for that exact type. Java chooses the overload from the
   * argument's static type, so passing an instance under a supertype's static type runs the
   * supertype's injector.
   */
  @Override
  public void inject(AdressInfoModifyActivity activity) {
    adressInfoModifyActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(AdressManageActivity activity) {
    adressManageActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Supplies only the shared BaseActivity.
   */
  @Override
  public void inject(TbsFragment fragment) {
    tbsFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(TbsActivity activity) {
    tbsActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(TbsTitleFragment fragment) {
    tbsTitleFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(WebFragment fragment) {
    webFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(CaptureActivity activity) {
    captureActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(FamilyManageActivity activity) {
    familyManageActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Supplies the application, a LoginPresenter and the DaoSession.
   */
  @Override
  public void inject(LoginActivityEX activity) {
    loginActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Supplies the application, a MainPresenter, a VersionPresenter and a MainAdapter.
   */
  @Override
  public void inject(MainActivity activity) {
    mainActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(FootFragment fragment) {
    footFragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * Supplies the shared BaseActivity, a PersonalPresenter over the cached model, and a
   * VersionPresenter over the shared data source.
   */
  @Override
  public void inject(PersonalCenterFragment fragment) {
    personalCenterFragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * Supplies the application and the HTTP cache from the upstream component.
   */
  @Override
  public void inject(AboutVahooActivity activity) {
    aboutVahooActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(MyFootIDActivity activity) {
    myFootIdActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(UpdateAvatarActivity activity) {
    updateAvatarActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(UpdateNickActivity activity) {
    updateNickActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(CommentActivity activity) {
    commentActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(OrderDetailsActivity activity) {
    orderDetailsActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(DrawbackActivity activity) {
    drawbackActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Supplies the application and a presenter that itself holds the ApiService and the application.
   */
  @Override
  public void inject(LogisticsNumberActivity activity) {
    logisticsNumberActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Supplies the application, both order adapters and an OrderListPresenter.
   */
  @Override
  public void inject(OrderActivity activity) {
    orderActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(PayInfoActivity activity) {
    payInfoActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(PaymentSuccessActivity activity) {
    paymentSuccessActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(LbsActivity activity) {
    lbsActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Supplies the same adapter and presenter providers as ShoppingCarFregment.
   */
  @Override
  public void inject(ShoppingCarActivity activity) {
    shoppingCarActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(ShoppingCarFregment fragment) {
    shoppingCarFregmentMembersInjector.injectMembers(fragment);
  }

  /**
   * Supplies the application and a WelcomePresenter over the cached local user store.
   */
  @Override
  public void inject(WelcomeActivity activity) {
    welcomeActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Collects the two inputs. The setters return the Builder for chaining and reject null at once
   * with NullPointerException, while build() rejects a value that was never set with
   * IllegalStateException.
   */
  public static final class Builder {
    private ActivityModule appModule;

    private AppComponent dataComponent;

    private Builder() {
    }

    /**
     * Checks appModule first, so with neither input set the message names ActivityModule. Each
     * successful call returns a new component with its own DoubleCheck caches, so two components
     * do not share cached repositories.
     */
    public ActivityInjector build() {
      if (appModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (dataComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new AppComponentImpl(this);
    }

    /**
     * Setting the component again replaces the earlier one; only the last value reaches build().
     */
    public Builder dataComponent(AppComponent component) {
      this.dataComponent = Preconditions.checkNotNull(component);
      return this;
    }

    /**
     * Setting the module again replaces the earlier one; only the last value reaches build().
     */
    public Builder appModule(ActivityModule module) {
      this.appModule = Preconditions.checkNotNull(module);
      return this;
    }
  }
}
