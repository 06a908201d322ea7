/*
 * Drives the order detail screen: it turns order status codes into display names, replaces the
 * numeric province code in an order's delivery address with its name before showing the order, and
 * sends cancel, confirm-receipt and WeChat Pay requests through the repository. Each request is
 * tied to the view's lifetime through bindUntilDestroy, and its result goes back through
 * OrderDetailView callbacks. bindOrder needs a code-to-name table. When the caller passes none, it
 * fetches one, gives it to the view and calls itself again with it.
 */
package com.dranoto.vahoo.ui.order.detail;

import android.text.TextUtils;
import android.util.SparseArray;

import com.app.lib.core.EventBus;
import com.app.lib.core.RxSubscriptions;
import com.app.lib.event.ValueEvent;
import com.dranoto.vahoo.data.bean.WxpayEntity;
import com.dranoto.vahoo.data.model.AddressEntity;
import com.dranoto.vahoo.data.model.BaseEntity;
import com.dranoto.vahoo.data.model.OrderState;
import com.dranoto.vahoo.data.model.Orders;
import com.dranoto.vahoo.ui.base.BasePresenter;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class OrderDetailPresenter extends BasePresenter<OrderDetailView> {
    /**
     * Package-private so the generated members injector can assign it. The constructor sets it,
     * and member injection sets it a second time after construction.
     */
    @Inject
    OrderDetailRepository repository;

    @Inject
    public OrderDetailPresenter(OrderDetailRepository repository) {
        this.repository = repository;
    }

    /*获取订单状态对应名称*/
    public String getStateName2(int statusCode, List<OrderState> list) {
        // Server-supplied names take priority. Codes are compared as strings, so status 115
        // matches an entry whose code is "115". A null or empty list, or no match, falls back to
        // the built-in table.
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getStateCode().equals("" + statusCode))
                    return list.get(i).getStateName();
            }
        }
        return getDefaultStateName(statusCode);
    }

    /**
     * Returns an empty string for any code outside the fixed set below, for example 100.
     */
    private String getDefaultStateName(int statusCode) {
        /*状态码 101,105,110,115,120,124,125,129,130,131,140,99,999*/
        String status = "";
        if (statusCode == 101) {/*未支付*/
            status = "未支付";
        } else if (statusCode == 105) {/*已支付*/
            status = "已支付";
        } else if (statusCode == 110) {/*配货中*/
            status = "配货中";
        } else if (statusCode == 115) {/*已发货*/
            status = "已发货";
        } else if (statusCode == 120) {/*已签收*/
            status = "已签收";
        } else if (statusCode == 124) {/*申请取消*/
            status = "申请取消";
        } else if (statusCode == 125) {/*已取消*/
            status = "已取消";
        } else if (statusCode == 129) {/*退货请求*/
            status = "退货请求";
        } else if (statusCode == 130) {/*退货核准*/
            status = "退货核准";
        } else if (statusCode == 131) {/*退货完成*/
            status = "退货完成";
        } else if (statusCode == 140) {/*关闭*/
            status = "关闭";
        } else if (statusCode == 99) {/*删除*/
            status = "删除";
        } else if (statusCode == 999) {/*未知状态*/
            status = "未知支付状态";
        }
        return status;
    }

    /**
     * With a non-null table it translates the address and shows the order at once. With null
     * states it first loads the table asynchronously.
     */
    public void bindOrder(Orders orders, SparseArray<String> states){
        if (states != null) {
            try {
                try {
                    // Any failure here, such as a null address or a province value that is not an
                    // integer, is printed and swallowed so the order is still shown. A code
                    // missing from states becomes null, because SparseArray.get returns null for
                    // an absent key.
                    AddressEntity address = orders.getUserAddress();
                    address.setRecProvinces(states.get(Integer.parseInt(address.getRecProvinces())));
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            } finally {
               // In finally so that showOrder runs whether or not the translation succeeded.
               getView().showOrder(orders);
            }
        }else {
            // If the table request fails, the order is shown without translating the province.
            RxSubscriptions.subscribe2(getView().bindUntilDestroy(repository.loadOrderStates()),
                    new RxSubscriptions.ResultSubscriber<BaseEntity<Map<Integer, String>>>(true,true) {
                        @Override
                        public void onError2(Throwable e) {
                            getView().showOrder(orders);
                        }

                        @Override
                        public void onNext2(BaseEntity<Map<Integer, String>> mapBaseEntity) {
                            // The inner else is unreachable because the outer check already
                            // requires code 0; the outer else reports a failed load.
                            if(mapBaseEntity.getCode()==0){
                                if (mapBaseEntity.getCode() == 0) {
                                    // Copies the map into a SparseArray under the same integer
                                    // keys, then calls bindOrder again. With non-null states, that
                                    // call takes the first branch and shows the order.
                                    SparseArray<String> statesLocaled=new SparseArray();
                                    for (Map.Entry<Integer, String> entry : mapBaseEntity.getData().entrySet()) {
                                        statesLocaled.put(entry.getKey(), entry.getValue());
                                    }
                                    // The view receives the table before the order itself is
                                    // shown.
                                    getView().showStates(statesLocaled);
                                    bindOrder(orders,statesLocaled);
                                }else{
                                    getView().showMessage(mapBaseEntity.getMsg());
                                }
                            } else {
                                // A non-zero code still shows the order, untranslated, after the
                                // message.
                                getView().showMessage(mapBaseEntity.getMsg());
                                getView().showOrder(orders);
                            }
                        }
                    });
        }
    }

    /*移除订单*/
    public void cancelOrder(String orderId) {
        RxSubscriptions.subscribe2(getView().bindUntilDestroy(repository.cancelOrder(orderId)),
                new RxSubscriptions.ResultSubscriber<BaseEntity<String>>(false,false) {

                    @Override
                    public void onError2(Throwable e) {

                    }

                    @Override
                    public void onNext2(BaseEntity<String> model) {
                        // Code 0 means success. Any other code shows the server's message and does
                        // not report a cancellation.
                        if (model.getCode() == 0) {
                            getView().onOrderCancelled();
                        } else {
                            getView().showMessage(model.getMsg());

                        }
                    }
                });
    }

    public void confirmReceipt(String orderId) {
        RxSubscriptions.subscribe2(getView().bindUntilDestroy(repository.confirmReceipt(orderId)),
                new RxSubscriptions.ResultSubscriber<BaseEntity<String>>() {

                    @Override
                    public void onError2(Throwable e) {

                    }

                    @Override
                    public void onNext2(BaseEntity<String> model) {
                        // Only code 0 reports the receipt as confirmed. Otherwise the server's
                        // message is shown.
                        if (model.getCode() == 0) {
                            getView().onReceiptConfirmed();
                        } else {
                            getView().showMessage(model.getMsg());

                        }
                    }
                });
    }

    public void payWithWxpay(String orderId) {
        RxSubscriptions.subscribe2(getView().bindUntilDestroy(repository.payWithWxpay(orderId)),
                new RxSubscriptions.ResultSubscriber<WxpayEntity>(true,true) {

                    @Override
                    public void onError2(Throwable e) {
                        // On failure no view method is called. Instead, a ValueEvent carrying 191
                        // and the activity's class name is posted on the shared EventBus.
                        EventBus.getInstance().post(new ValueEvent(191, OrderDetailsActivity.class.getName()));
                    }

                    @Override
                    public void onNext2(WxpayEntity result) {
                        // Both return_code and result_code must equal "SUCCESS" before the payment
                        // data reaches the view. A null result, a missing code or any other value
                        // posts the same event as a request error.
                        if(result!=null&&!TextUtils.isEmpty(result.getReturn_code())&&result.getReturn_code().equals("SUCCESS")
                                &&!TextUtils.isEmpty(result.getResult_code())&& result.getResult_code().equals("SUCCESS")){
                            getView().showWxpay(result);
                        }else {
                            EventBus.getInstance().post(new ValueEvent(191, OrderDetailsActivity.class.getName()));
                        }
                    }
                });
    }
}
