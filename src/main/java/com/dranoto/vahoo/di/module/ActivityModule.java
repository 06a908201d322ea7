/*
 * Holds the BaseActivity given at construction and builds the data-layer objects that the Factory
 * classes in this package request. Each provide method constructs a fresh instance from the
 * ApiService or DaoSession the caller passes in, and nothing is cached, so two calls yield two
 * objects. Thirteen methods need only an ApiService, one needs only a DaoSession, and two need
 * both. The methods are package-private, so only callers in this package, such as the factories,
 * can reach them.
 */
package com.dranoto.vahoo.di.module;

import com.dranoto.vahoo.data.api.ApiService;
import com.dranoto.vahoo.data.dao.DaoSession;
import com.dranoto.vahoo.ui.address.adress_insert_and_updata.AddressRepository;
import com.dranoto.vahoo.ui.address.adress_insert_and_updata.AddressRepositoryImpl;
import com.dranoto.vahoo.ui.base.BaseActivity;
import com.dranoto.vahoo.ui.capture.CaptureRepository;
import com.dranoto.vahoo.ui.family.FamilyContract;
import com.dranoto.vahoo.ui.family.FamilyRepositoryImpl;
import com.dranoto.vahoo.ui.main.personal.PersonalCenterContract;
import com.dranoto.vahoo.ui.main.personal.PersonalRepository;
import com.dranoto.vahoo.ui.main.personal.footid.FootIdRepository;
import com.dranoto.vahoo.ui.main.personal.footid.FootIdRepositoryImpl;
import com.dranoto.vahoo.ui.main.personal.info.upadate.UpdateInfoContract;
import com.dranoto.vahoo.ui.main.personal.info.upadate.UpdateInfoModelImpl;
import com.dranoto.vahoo.ui.main.version.VersionContract;
import com.dranoto.vahoo.ui.main.version.VersionRemoteDataSource;
import com.dranoto.vahoo.ui.order.comment.CommentRepository;
import com.dranoto.vahoo.ui.order.comment.CommentRepositoryImpl;
import com.dranoto.vahoo.ui.order.detail.OrderDetailRepository;
import com.dranoto.vahoo.ui.order.detail.OrderDetailRepositoryImpl;
import com.dranoto.vahoo.ui.order.drawback.DrawbackRepository;
import com.dranoto.vahoo.ui.order.drawback.DrawbackRepositoryImpl;
import com.dranoto.vahoo.ui.order.orderlist.OrderApi;
import com.dranoto.vahoo.ui.order.orderlist.OrderApiImpl;
import com.dranoto.vahoo.ui.order.placeorder.PlaceOrderService;
import com.dranoto.vahoo.ui.order.placeorder.PlaceOrderServiceImpl;
import com.dranoto.vahoo.ui.paysuccess.PaymentSuccessModel;
import com.dranoto.vahoo.ui.shoplbs.LbsShopRepository;
import com.dranoto.vahoo.ui.shoplbs.LbsShopRepositoryImpl;
import com.dranoto.vahoo.ui.shoppingcar.fragment.ShoppingCarDataSource;
import com.dranoto.vahoo.ui.shoppingcar.fragment.ShoppingCarDataSourceImpl;
import com.dranoto.vahoo.ui.welcome.LocalUserStore;

import javax.inject.Named;

public class ActivityModule{
    /**
     * Set once in the constructor and never reassigned here; getActivity returns this same
     * reference.
     */
    @Named
    private BaseActivity activity;
    /**
     * A null activity is accepted here; the failure only shows up later, when ActivityFactory
     * checks the value from getActivity.
     */
    public ActivityModule(BaseActivity activity){
        this.activity=activity;
    }
    /**
     * Returns the stored activity unchanged, so every caller shares one instance for the lifetime
     * of this module.
     */
    BaseActivity getActivity() {
        return activity;
    }

    /**
     * Returns a new PersonalRepository built from both arguments, so the returned model holds the
     * ApiService and the DaoSession passed in.
     */
    PersonalCenterContract.PersonalCenterContractModel providePersonalPresenter(ApiService apiService, DaoSession daoSession){
        return new PersonalRepository(apiService,daoSession);
    }
    LbsShopRepository provideShopLbsPresenter(ApiService apiService){
        return new LbsShopRepositoryImpl(apiService);
    }
    /**
     * The only provider that takes no ApiService: LocalUserStore is built solely from the
     * DaoSession.
     */
    LocalUserStore provideWelcomePresenter(DaoSession daoSession){
        return new LocalUserStore(daoSession);
    }
    /**
     * Returns the same concrete type it constructs, as do provideWelcomePresenter and
     * providePaySuccessPresenter; the other providers declare a wider return type over an Impl
     * class.
     */
    CaptureRepository provideCapturePresenter(ApiService apiService){
        return new CaptureRepository(apiService);
    }
     /**
      * Like providePersonalPresenter, this needs both dependencies; UpdateInfoModelImpl receives
      * the ApiService first and the DaoSession second.
      */
     UpdateInfoContract.Model providePersonalInfoUpdatePresenter(ApiService apiService, DaoSession daoSession){
        return new UpdateInfoModelImpl(apiService,daoSession);
    }
    FootIdRepository provideFootprintPresenter(ApiService apiService){
        return new FootIdRepositoryImpl(apiService);
    }

    FamilyContract.FamilyRepository provideFamilyPresenter(ApiService apiService) {
        return new FamilyRepositoryImpl(apiService);
    }

    VersionContract.VersionDataSource provideVersionPresenter(ApiService apiService){
        return new VersionRemoteDataSource(apiService);
    }

    AddressRepository provideAddressPresenter(ApiService apiService){
        return new AddressRepositoryImpl(apiService);
    }

    OrderApi provideOrderListPresenter(ApiService apiService){
        return new OrderApiImpl(apiService);
    }

    ShoppingCarDataSource provideShoppingCartPresenter(ApiService apiService){
        return new ShoppingCarDataSourceImpl(apiService);
    }

    PlaceOrderService providePlaceOrderPresenter(ApiService apiService){
        return new PlaceOrderServiceImpl(apiService);
    }
    OrderDetailRepository provideOrderDetailPresenter(ApiService apiService){
        return new OrderDetailRepositoryImpl(apiService);
    }
    DrawbackRepository provideOrderDrawbackPresenter(ApiService apiService){
        return new DrawbackRepositoryImpl(apiService);
    }
    CommentRepository provideOrderCommentPresenter(ApiService apiService){
        return new CommentRepositoryImpl(apiService);
    }
    PaymentSuccessModel providePaySuccessPresenter(ApiService apiService){
        return new PaymentSuccessModel(apiService);
    }
}
