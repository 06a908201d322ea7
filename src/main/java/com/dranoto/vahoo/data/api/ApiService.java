/*
 * Declares the app's HTTP endpoints as a Retrofit interface in which every method returns an
 * RxJava 1 Observable. Retrofit builds the implementation and resolves each relative path against
 * the base URL it was configured with. With Retrofit's RxJava adapter, no request is sent when a
 * method is called; it runs when the returned Observable is subscribed. The configured converter
 * then turns the response body into the declared type. Arguments reach the server as query-string
 * entries (@Query, @QueryMap), as a request body (@Body) or as multipart parts (@Part), while
 * @Path and @Url change the URL itself.
 */
package com.dranoto.vahoo.data.api;

import com.dranoto.vahoo.data.bean.FamilyGropentity;
import com.dranoto.vahoo.data.bean.MeBaseBean;
import com.dranoto.vahoo.data.bean.Session;
import com.dranoto.vahoo.data.bean.Version;
import com.dranoto.vahoo.data.bean.WxpayEntity;
import com.dranoto.vahoo.data.model.AdPictureData;
import com.dranoto.vahoo.data.model.AddressEntity;
import com.dranoto.vahoo.data.model.BaseEntity;
import com.dranoto.vahoo.data.model.BaseEntityList;
import com.dranoto.vahoo.data.model.LbsShopEntity;
import com.dranoto.vahoo.data.model.OrderState;
import com.dranoto.vahoo.data.model.Orders;
import com.dranoto.vahoo.data.model.OrdersEntity;
import com.dranoto.vahoo.data.model.ShoppingcartDelete;
import com.dranoto.vahoo.data.model.ShoseShoppingCarDetail;
import com.dranoto.vahoo.data.model.TempOrderList;
import com.dranoto.vahoo.data.model.TemporaryOrder;
import com.dranoto.vahoo.data.model.TokenEntity;
import com.dranoto.vahoo.data.model.User;
import com.dranoto.vahoo.data.model.UserFootEntity;
import com.dranoto.vahoo.data.model.UserFoot_Response;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

import rx.Observable;

public interface ApiService {
    /**
     * Methods annotated with this Cache-Control header add it to the outgoing request, so any
     * cache or interceptor in the HTTP client sees it; methods without it send no such header.
     */
    @GET("api/Account/UserInfo")
    @Headers("Cache-Control: nocache")
    Observable<User> getUserInfo();

    @POST("api/Account/Logout")
    Observable<String> logout();

    /**
     * The caller builds the MultipartBody.Part, including its form name, file name and media type,
     * because this interface adds none of them.
     */
    @Multipart
    @POST("api/UserInfo/UserPicFileUpload")
    Observable<BaseEntity<String>> uploadUserPic(@Part MultipartBody.Part file);

    /**
     * The nickname travels in the query string of a POST, URL-encoded by Retrofit, and the body is
     * empty.
     */
    @POST("api/UserInfo/ChangeUserNickname")
    Observable<BaseEntity<String>> changeNickname(@Query("nickName") String nickName);

    @POST("api/ShoppingCart/deletes")
    Observable<BaseEntity<String>> deleteShoppingCarts(@Body List<ShoppingcartDelete> list);

    @Multipart
    @POST("api/UserAppraisal/AddUserAppraisal")
    Observable<BaseEntity<Object>> addUserAppraisalWithImages(@Part List<MultipartBody.Part> files, @QueryMap Map<String , String > stringStringMap);

    @GET("api/ShopInfo/PostShopByLBS")
    @Headers("Cache-Control: nocache")
    Observable<BaseEntity<List<LbsShopEntity>>> getShopByLbs(@QueryMap Map<String, String> params);

    @GET("api/UserFamilies")
    @Headers("Cache-Control: nocache")
    Observable<FamilyGropentity> getUserFamilies();

    @POST("api/QRCode/ErWeiMaIndex")
    Observable<BaseEntity<String>> createQrCode(@Query("txtQRContext") String text);

    @GET("api/AppSetting/getBelowNavInfoH5Cart")
    @Headers("Cache-Control: nocache")
    Observable<String> getBelowNavInfoH5Cart(@QueryMap Map<String, Object> param);

    @GET("api/UserFoot_2_0")
    Observable<UserFoot_Response> getUserFoot();

    @GET("api/UserFoot_2_0/GetFamilyMemberInfo")
    Observable<BaseEntity<UserFootEntity>> getFamilyMemberInfo(@Query("familyMemberId") String guId);

    @POST("api/PhoneVm/CheckVerifyCode")
    Observable<BaseEntity<TokenEntity>> checkVerifyCode(@QueryMap Map<String, String> param);

    @GET("api/PhoneVm/GetRegexString")
    @Headers("Cache-Control: nocache")
    Observable<BaseEntity<String>> getRegexString();

    @POST("api/PhoneVm/GetVerifyCode")
    Observable<BaseEntity<Session>> getVerifyCode(@Query("phoneNum") String phoneNum);

    /**
     * A POST that carries the cache header: the filter values in the map become query parameters
     * and the request body is empty.
     */
    @POST("api/UserOrders/GetAllOrdersNew")
    @Headers("Cache-Control: nocache")
    Observable<BaseEntity<ArrayList<Orders>>> getAllOrders(@QueryMap Map<String, String>param);

    @GET("api/AppVersions")
    @Headers("Cache-Control: nocache")
    Observable<Version> getAppVersions();

    @POST("api/ShoppingCart/change")
    Observable<BaseEntity<String>> changeShoppingCart(@QueryMap Map<String, String> param);

    @GET("api/AppSetting/GetAD")
    @Headers("Cache-Control: nocache")
    Observable<BaseEntity<AdPictureData>> getAdPicture();

    /**
     * The address goes as a String body, so the caller serialises it beforehand; modifyAddress
     * takes the same shape.
     */
    @POST("api/ReceiptAddress/AddAddress")
    Observable<BaseEntity<Map<String, String>>> addAddress(@Body String json);

    /**
     * Sends the appraisal fields only as query parameters, with no multipart parts.
     */
    @POST("api/UserAppraisal/AddUserAppraisal")
    Observable<BaseEntity<Object>> addUserAppraisal(@QueryMap Map<String, String> param);

    @GET("api/AppSetting/getPersonalCenter")
    @Headers("Cache-Control: nocache")
    Observable<BaseEntity<MeBaseBean>> getPersonalCenter();

    @POST("api/ReceiptAddress/ModifyAddress")
    Observable<BaseEntity<Map<String, String>>> modifyAddress(@Body String json);

    @GET("api/UserOrders/GetOrderTemp")
    @Headers("Cache-Control: nocache")
    Observable<BaseEntity<TemporaryOrder>> getOrderTemp(@QueryMap Map<String, String> param);

    @GET("")
    @Headers("Cache-Control: nocache")
    Observable<BaseEntity<String>> fetchUrl(@Url String param);

    @POST("api/ReceiptAddress/GetAdresses")
    Observable<BaseEntity<ArrayList<AddressEntity>>> getAddresses();

    @POST("api/ReceiptAddress/RemoveAddress")
    Observable<BaseEntity<Map<String, String>>> removeAddress(@Query("id") String id);

    @POST("api/ReceiptAddress/GetProvinces")
    Observable<BaseEntity<Map<Integer, String>>> getProvinces();

    @POST("api/UserOrders/removeOrder")
    Observable<BaseEntity<String>> removeOrder(@Query("orderId") String orderId);

    @GET("api/ShoppingCart/query")
    @Headers("Cache-Control: nocache")
    Observable<BaseEntity<java.util.ArrayList<ShoseShoppingCarDetail>>> getShoppingCart();

    @POST("api/UserOrders/OrderSign")
    Observable<BaseEntity<String>> signOrder(@Query("orderId") String orderId);

    @GET("Online_Pay/WechatPay/WxPay")
    @Headers("Cache-Control: nocache")
    Observable<WxpayEntity> getWxPay(@Query("orderID") String orderId);

    @GET("api/UserInfo/GetUserTag")
    @Headers("Cache-Control: nocache")
    Observable<BaseEntityList<String>> getUserTags();

    /**
     * The guId argument fills the {guId} path segment, URL-encoded by Retrofit, and the map's
     * entries go in the query string.
     */
    @PUT("api/UserFamilies/{guId}")
    Observable<BaseEntity<String>> updateFamily(@Path("guId") String guId , @QueryMap Map<String,String> map);

    @Multipart
    @POST("api/UserFamilies/UserFamilyMemberPicFileUpload")
    Observable<BaseEntity<String>> uploadFamilyMemberPic(@Query("memberId") String guId, @Part MultipartBody.Part file);

    @POST("api/UserFamilies/RemoveUserFamilyMemberUsers")
    Observable<BaseEntity<String>> removeFamilyMembers(@Body List<String> usrId);

    /**
     * Annotation order does not matter to Retrofit. This is still a multipart POST whose files are
     * parts and whose form fields, taken from the map, are query parameters.
     */
    @Headers("Cache-Control: nocache")
    @Multipart
    @POST("api/UserOrders/OrdersReturn/OrderReturnRequest")
    Observable<BaseEntity<String>> submitOrderReturn(@Part List<MultipartBody.Part> files, @QueryMap Map<String,String> map);

    /**
     * Both max-age and max-stale equal Integer.MAX_VALUE seconds, roughly 68 years. A response
     * stored by an HTTP cache can therefore be served again without a new request for as long as
     * that cache keeps it. The byte[] return type needs a converter that yields raw bytes.
     */
    @GET("api/GetFootDat/Get_tri")
    @Headers("Cache-Control: public, max-age=2147483647, max-stale=2147483647")
    Observable<byte[]> getTri(@QueryMap Map<String,String> map);

    @Headers("Cache-Control: nocache")
    @POST("api/UserOrders/AddOrderTemp")
    Observable<BaseEntity<Map<String,String>>> addOrderTemp(@Body TempOrderList array);

    @POST("api/UserOrders/AddOrder")
    Observable<BaseEntityList<Orders>> addOrder(@Body OrdersEntity ordersEntity);

    @GET("api/UserOrders/GetOrderState")
    Observable<BaseEntityList<OrderState>> getOrderState();

    /**
     * Like fetchUrl, the target comes from the argument, but the response body is returned as raw
     * bytes.
     */
    @GET
    @Headers("Cache-Control: nocache")
    Observable<byte[]> fetchUrlBytes(@Url String param);

    /**
     * Records the courier and tracking number of a returned order's parcel (orderId, courier,
     * shipmentTrackingNo, sentBack, customerMemo as query parameters).
     */
    @POST("api/UserOrders/OrdersReturn/LogisticsNumber")
    Observable<BaseEntity<String>> commitLogisticsNumber(@QueryMap Map<String, String> map);


}
