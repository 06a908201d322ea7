/*
 * Drives the order-placement screen. It loads a province dictionary and the user's addresses,
 * loads a temporary order, builds and submits the order request, requests payment parameters and
 * removes bought items from the cart. Every request subscribes to a PlaceOrderService observable
 * tied to the view's lifecycle through bindUntilDestroy. Results come back only through
 * PlaceOrderView callbacks, so a view must be attached before any method is called. loadProvinces
 * turns the returned map into a SparseArray, gives it to the view and then chains into
 * fetchAddresses, which uses that dictionary to swap each address's numeric province code for its
 * name.
 */
package com.dranoto.vahoo.ui.order.placeorder;

import android.text.TextUtils;
import android.util.SparseArray;

import com.app.lib.core.EventBus;
import com.app.lib.core.RxSubscriptions;
import com.app.lib.event.Event;
import com.app.lib.event.ValueEvent;
import com.dranoto.vahoo.data.bean.WxpayEntity;
import com.dranoto.vahoo.data.model.AddOrderEntity;
import com.dranoto.vahoo.data.model.AddressEntity;
import com.dranoto.vahoo.data.model.BaseEntity;
import com.dranoto.vahoo.data.model.BaseEntityList;
import com.dranoto.vahoo.data.model.Orders;
import com.dranoto.vahoo.data.model.OrdersEntity;
import com.dranoto.vahoo.data.model.ShoppingcartDelete;
import com.dranoto.vahoo.data.model.TemporaryOrder;
import com.dranoto.vahoo.ui.base.BasePresenter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class PlaceOrderPresenter extends BasePresenter<PlaceOrderView> {

    /**
     * Source of every observable used here; set once by the injected constructor.
     */
    PlaceOrderService model;

    @Inject
    public PlaceOrderPresenter(PlaceOrderService model) {
        this.model = model;
    }

    /**
     * 在地址列表中查找与选中地址 id 相同的地址，不存在时返回 null
     */
    public AddressEntity findAddress(List<AddressEntity> addressEntityList, AddressEntity addressEntity){
        // Matches by calling equals on each list item's id, so addressEntity must be non-null
        // whenever the list has entries. If ids repeat, the first match wins. A null or empty list
        // gives null.
        if (addressEntityList != null && addressEntityList.size()>0){
            for (int i = 0; i<addressEntityList.size(); i++){
                if (addressEntityList.get(i).getId().equals(addressEntity.getId())){
                    return addressEntityList.get(i);
                }
            }
        }else {
            return null;
        }
        return null;
    }

    /**
     * If a dictionary is already at hand, addresses are fetched at once with a progress dialog
     * shown that cannot be cancelled. A null dictionary goes through loadProvinces first, which
     * fetches the addresses itself once the dictionary arrives.
     */
    public void loadAddresses(SparseArray<String> sparseArray) {
        if (sparseArray != null) {
            fetchAddresses(sparseArray, true, false);
        } else loadProvinces();
    }

    /**
     * @param sparseArray 加载省市区的字典数据
     * @param show        加载提示框是否显示
     * @param cancelable  加载提示框是否可以取消加载
     */
    public void fetchAddresses(final SparseArray<String> sparseArray, boolean show, boolean cancelable) {
        RxSubscriptions.subscribe2(getView().bindUntilDestroy(model.fetchAddresses()),
                new RxSubscriptions.ResultSubscriber<BaseEntity<ArrayList<AddressEntity>>>(show, cancelable) {
                    @Override
                    public void onNext2(BaseEntity<ArrayList<AddressEntity>> addressEntities) {
                        // Code 0 means success; any other code clears the selected address and
                        // shows the server message.
                        if (addressEntities.getCode() == 0) {
                            List<AddressEntity> addressEntities1 = addressEntities.getData();
                            AddressEntity default_address_info = null;
                            if (addressEntities1 != null && addressEntities1.size() > 0) {
                                // The first address is the fallback. The loop then lets the last
                                // entry flagged isDefault override it: with A, B(default), C the
                                // view gets B, and with none flagged it gets A.
                                default_address_info = addressEntities1.get(0);
                                for (int i=0;i<addressEntities1.size();i++){
                                    // getRecProvinces must hold a decimal integer, or parseInt
                                    // throws. A code missing from the dictionary becomes an empty
                                    // string, and each list item is changed in place.
                                    String recProvinces =sparseArray.get(Integer.parseInt(addressEntities1.get(i).getRecProvinces()), "");
                                    addressEntities1.get(i).setRecProvinces(recProvinces);
                                    default_address_info=addressEntities1.get(i).isDefault()?addressEntities1.get(i):default_address_info;
                                }
                            }
                            // Also runs for a null or empty list, in which case the selected
                            // address passed next is null.
                            getView().showAddressList(addressEntities1);
                            getView().showAddress(default_address_info);
                        } else {
                            getView().showAddress(null);
                            getView().showError(addressEntities.getMsg());
                        }
                    }

                    @Override
                    public void onError2(Throwable ex) {
                        // On a failed request only the selected address is cleared; no message is
                        // shown.
                        getView().showAddress(null);
                    }
                });
    }

    public void submitOrder(AddressEntity addressEntity,String payWay,TemporaryOrder temporaryOrder) {
        // Only a non-null address leads to a request. The order carries the pay type, the address
        // id, the temporary order's id as pay id and a fixed note.
        if (addressEntity != null) {
            OrdersEntity ordersEntity =new OrdersEntity();
            ordersEntity.setPayType(payWay);
            ordersEntity.setAddressId(addressEntity.getId());
            ordersEntity.setPayId(temporaryOrder.get_id());
            ordersEntity.setNotes("无");
            // Flattens every shop's items into one list with one AddOrderEntity per item. Count
            // and price become strings through concatenation, and appraisal is fixed at "0".
            ArrayList<AddOrderEntity> list=new ArrayList<>();
            for (int k=0;k<temporaryOrder.getShopList().size();k++){
                // The order-level store id is overwritten on each shop pass, so it ends up as the
                // last shop's id, while each item keeps its own shop id.
                ordersEntity.setStore_id(temporaryOrder.getShopList().get(k).getShopId());
                List<TemporaryOrder.ShopListBean.ShoesListBean> shoeslistSonlist= temporaryOrder.getShopList().get(k).getShoeslisttemp();
                for (int p=0;p<shoeslistSonlist.size();p++){
                    TemporaryOrder.ShopListBean.ShoesListBean shoesListBean=shoeslistSonlist.get(p);
                    AddOrderEntity addOrderEntity=new AddOrderEntity();
                    addOrderEntity.setCount(shoesListBean.getCount()+"");
                    addOrderEntity.setShoeId(shoesListBean.getShoesId());
                    addOrderEntity.setPrice(shoesListBean.getSellPrice()+"");
                    addOrderEntity.setSkuCode(shoesListBean.getShoesSize());
                    addOrderEntity.setSkuId(shoesListBean.getSkuId());
                    addOrderEntity.setStoreid(temporaryOrder.getShopList().get(k).getShopId());
                    addOrderEntity.setIsAppraisal("0");
                    list.add(addOrderEntity);
                }
            }
            ordersEntity.setShoes(list);
            RxSubscriptions.subscribe2(getView().bindUntilDestroy(model.createOrder(ordersEntity)),
                    new RxSubscriptions.ResultSubscriber<BaseEntityList<Orders>>() {
                        @Override
                        public void onNext2(BaseEntityList<Orders> ordersList) {
                            // Code 0 hands the created orders to the view, 500 shows a fixed
                            // server-error text, and other codes show the server message.
                            if (ordersList.getCode()==0){
                                getView().showOrders(ordersList.getData());
                            } else if(ordersList.getCode()==500){
                                getView().showError("服务器异常");
                            }else {
                                getView().showError(ordersList.getMsg());
                            }
                        }
                        // Request errors are not passed on to the view here.
                        @Override
                        public void onError2(Throwable ex) {
                        }
                    });
        } else {
            // With a null address the view shows a prompt to fill in a delivery address.
            String info = null;
            if (addressEntity == null) {
                info = "请填写收货地址";
            } else if (TextUtils.isEmpty(addressEntity.getRecZip()) && TextUtils.isEmpty(addressEntity.getRecAddress())) {
                info = "邮政编码与详细地址未填写，请完善收货地址";
            } else if (TextUtils.isEmpty(addressEntity.getRecZip())) {
                info = "邮政编码未填写，请完善收货地址";
            } else if (TextUtils.isEmpty(addressEntity.getRecAddress())) {
                info = "详细地址未填写，请完善收货地址";
            } else {
                info = "地址信息填写不全，请完善收货地址";
            }
            getView().showError(info);
        }
    }

    /**
     * Requests payment parameters for payId with a cancelable dialog. They reach the view only
     * when both return_code and result_code equal "SUCCESS".
     */
    public void submitWxPay(String payId) {
        RxSubscriptions.subscribe2(getView().bindUntilDestroy(model.getWxpayInfo(payId)),
                new RxSubscriptions.ResultSubscriber<WxpayEntity>(true, true) {
                    @Override
                    public void onNext2(WxpayEntity wxpayEntity) {
                        if(wxpayEntity != null && !TextUtils.isEmpty(wxpayEntity.getReturn_code()) &&
                                wxpayEntity.getReturn_code().equals("SUCCESS")&&
                                !TextUtils.isEmpty(wxpayEntity.getResult_code()) && wxpayEntity.getResult_code().equals("SUCCESS")){
                            getView().showWxPay(wxpayEntity);
                        } else {
                            // Any other response, like any request error, posts a ValueEvent with
                            // id 191 and PayInfoActivity's class name instead of calling the view.
                            EventBus.getInstance().post(new ValueEvent(191, PayInfoActivity.class.getName()));
                        }
                    }

                    @Override
                    public void onError2(Throwable ex) {
                        EventBus.getInstance().post(new ValueEvent(191, PayInfoActivity.class.getName()));
                    }
                });
    }



    /**
     * Fetches the temporary order for a pay id and user id. A success code with null data counts
     * as an error, 500 shows a fixed server-error text, and other codes show the server message.
     */
    public void loadTemporaryOrder(String payId,String userId) {
        RxSubscriptions.subscribe2(getView().bindUntilDestroy(model.getTempOrder(payId,userId)),
                new RxSubscriptions.ResultSubscriber<BaseEntity<TemporaryOrder>>(true, true) {
                    @Override
                    public void onNext2(BaseEntity<TemporaryOrder> addressEntities) {
                        if (addressEntities.getCode()==0){
                            if(addressEntities.getData()!=null) {
                                getView().showTemporaryOrder(addressEntities.getData());
                            }else {
                                getView().showError("出错了");
                            }
                        }else if(addressEntities.getCode()==500){
                            getView().showError("服务器异常");
                        }else{
                            getView().showError(addressEntities.getMsg());
                        }
                    }

                    @Override
                    public void onError2(Throwable ex) {

                    }
                });
    }

    /**
     * Builds one delete entry per item skuId across all shops and sends them in a single call. On
     * code 0 it posts Event 26 on the bus; other codes and errors are silent.
     */
    public void deleteCartItems(List<TemporaryOrder.ShopListBean> shoeslisttempList) {
        List<ShoppingcartDelete> deleteList=new ArrayList<>();
        for (int k=0;k<shoeslisttempList.size();k++){
            List<TemporaryOrder.ShopListBean.ShoesListBean> shoeslistSonlist=shoeslisttempList.get(k).getShoeslisttemp();
            for (int p=0;p<shoeslistSonlist.size();p++){
                ShoppingcartDelete shoppingcartDelete=new ShoppingcartDelete();
                shoppingcartDelete.setSkuId(shoeslistSonlist.get(p).getSkuId());
                deleteList.add(shoppingcartDelete);
            }
        }
        RxSubscriptions.subscribe2(getView().bindUntilDestroy(model.deleteCartItems(deleteList)),
                new RxSubscriptions.ResultSubscriber<BaseEntity<String>>() {
                    @Override
                    public void onNext2(BaseEntity<String> ordersList) {
                        if (ordersList.getCode()==0){
                            EventBus.getInstance().post(new Event(26));
                        }
                    }

                    @Override
                    public void onError2(Throwable ex) {

                    }
                });
    }

    /**
     * Fetches the Integer-to-String dictionary through model.getPayMethods and copies it into a
     * SparseArray keyed by the same integers.
     */
    public void loadProvinces() {
        RxSubscriptions.subscribe2(getView().bindUntilDestroy(model.getPayMethods()),
                new RxSubscriptions.ResultSubscriber<BaseEntity<Map<Integer, String>>>() {
                    @Override
                    public void onNext2(BaseEntity<Map<Integer, String>> baseEntity) {
                        if (baseEntity.getCode() == 0) {
                            final SparseArray<String> sparseArray = new SparseArray<>();
                            // getData must be non-null when the code is 0, since its entry set is
                            // iterated directly.
                            for (Map.Entry<Integer, String> entry : baseEntity.getData().entrySet()) {
                                sparseArray.put(entry.getKey(), entry.getValue());
                            }
                            getView().showProvinces(sparseArray);
                            // Chaining here ensures the dictionary exists before addresses are
                            // translated, which is why loadAddresses can fall back to this method.
                            fetchAddresses(sparseArray, true, false);
                        } else {
                            getView().showError(baseEntity.getMsg());
                            // On a non-zero code the server message is shown and the selected
                            // address is cleared.
                            getView().showAddress(null);
                        }
                    }

                    @Override
                    public void onError2(Throwable ex) {
                        getView().showAddress(null);
                    }
                });
    }
}
