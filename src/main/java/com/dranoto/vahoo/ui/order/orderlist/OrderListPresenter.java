/*
 * Loads, pages, cancels and pays orders for the order list screen and reports each outcome to
 * OrderListView. It keeps two pieces of state. orders is appended to by every successful page and
 * is the list the view reads through getOrders. orderStates is filled by loadOrderStates and must
 * be loaded before cancelOrderAt can give a cancelled order state 125 and its image. Every request
 * is bound to the view's lifecycle with bindUntilDestroy and subscribed through
 * RxSubscriptions.subscribe2, and each onNext2 treats response code 0 as success.
 */
package com.dranoto.vahoo.ui.order.orderlist;

import android.text.TextUtils;

import com.app.lib.core.EventBus;
import com.app.lib.core.RxSubscriptions;
import com.app.lib.event.ValueEvent;
import com.common.lang.text.util.StringUtils;
import com.dranoto.vahoo.data.bean.WxpayEntity;
import com.dranoto.vahoo.data.model.BaseEntity;
import com.dranoto.vahoo.data.model.BaseEntityList;
import com.dranoto.vahoo.data.model.OrderState;
import com.dranoto.vahoo.data.model.Orders;
import com.dranoto.vahoo.ui.base.BasePresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class OrderListPresenter extends BasePresenter<OrderListView> {
    /**
     * This class only ever appends to this list, and getOrders returns this same instance rather
     * than a copy.
     */
    private List<Orders> orders = new ArrayList<>();
    private List<OrderState> orderStates;


    /**
     * api is set by the constructor and again by field injection; OrderListPresenterInjector
     * overwrites it with its provider's value.
     */
    @Inject
    OrderApi api;

    @Inject
    public OrderListPresenter(OrderApi orderApiImpl) {
        this.api = orderApiImpl;
    }

    public void payOrder(String orderId) {
        RxSubscriptions.subscribe2(getView().bindUntilDestroy(api.requestWxPay(orderId)), new RxSubscriptions.ResultSubscriber<WxpayEntity>(true, true) {
            @Override
            public void onError2(Throwable e) {
                // A failed request posts ValueEvent 191, tagged with OrderActivity's class name,
                // to the event bus instead of calling the view.
                EventBus.getInstance().post(new ValueEvent(191, OrderActivity.class.getName()));
            }
            @Override
            public void onNext2(WxpayEntity wxpayEntity) {
                // Both return_code and result_code must equal "SUCCESS" for the result to reach
                // the view. For example, a return code of SUCCESS with a result code of FAIL posts
                // the same event as a request error.
                if (wxpayEntity != null && !TextUtils.isEmpty(wxpayEntity.getReturn_code()) && wxpayEntity.getReturn_code().equals("SUCCESS") &&
                        !TextUtils.isEmpty(wxpayEntity.getResult_code()) && wxpayEntity.getResult_code().equals("SUCCESS")) {
                    getView().showPayResult(wxpayEntity);
                } else {
                    EventBus.getInstance().post(new ValueEvent(191, OrderActivity.class.getName()));
                }


            }
        });

    }


    /**
     * index is a position in the orders list, as reported by the adapter's cancel button.
     */
    public void cancelOrderAt(String orderId, final int index) {
        RxSubscriptions.subscribe2(getView().bindUntilDestroy(api.cancelOrder(orderId)), new RxSubscriptions.ResultSubscriber<BaseEntity<String>>(false, false) {
            @Override
            public void onError2(Throwable e) {
            }

            @Override
            public void onNext2(BaseEntity<String> orders) {
                // On code 0 with a non-empty list, the order at index takes status 125 and the
                // image of the state whose code is "125", and then only that row is refreshed. If
                // the states are not loaded or lack code "125", the order is left unchanged but
                // the row is still refreshed. An empty list shows the empty view, and a non-zero
                // code shows the server message as a toast.
                if (orders.getCode() == 0) {
                    if (OrderListPresenter.this.orders.size() > 0) {
                        if (orderStates != null && orderStates.size() > 0) {
                            for (int i = 0; i < orderStates.size(); i++) {
                                // The loop does not stop at the first match, so if several states
                                // carry code "125", the last one's image URL wins.
                                if (orderStates.get(i).getStateCode().equals("125")) {
                                    OrderListPresenter.this.orders.get(index).setOrderStatus(125);
                                    OrderListPresenter.this.orders.get(index).setStateUrl(orderStates.get(i).getStateUrl());
                                }
                            }

                        }
                        getView().refreshItem(index);
                    } else {
                        getView().showEmptyView();
                    }
                } else {
                    getView().showToast(orders.getMsg());
                }

            }
        });
    }

    /**
     * Builds the query map and hands it to loadOrders. For example, pid 2, an empty keyword and
     * status "101" give pid "2", keyWord "" and orderState "101".
     */
    public void searchOrders(String keyword, String orderStatus, int pid, boolean isFirstPage, boolean isLoadMore) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("pid", pid + "");
        if (!StringUtils.isEmpty(keyword)) {
            map.put("keyWord", keyword);
        } else {
            map.put("keyWord", "");
        }
        map.put("orderState", orderStatus);
        loadOrders(map, isFirstPage, isLoadMore);
    }

    public void loadOrders(Map<String, String> map, final boolean isFirstPage, final boolean isLoadMore) {
        // The map must contain "pid". firstPage is true only for pid "1" and goes to the
        // subscriber, while the isFirstPage argument separately chooses between the empty view and
        // the error view below.
        String pid = map.get("pid");
        final boolean firstPage;
        if (pid.equals("1")) {
            firstPage = true;
        } else {
            firstPage = false;
        }
        RxSubscriptions.subscribe2(getView().bindUntilDestroy(api.getOrders(map)), new RxSubscriptions.ResultSubscriber<BaseEntity<ArrayList<Orders>>>(firstPage, true, true) {
            @Override
            public void onError2(Throwable e) {
            }

            @Override
            public void onNext2(BaseEntity<ArrayList<Orders>> orders) {
                // On success, a non-empty page is appended and the whole list is shown. An empty
                // page shows a message if orders already exist and this is a load-more request;
                // otherwise it shows the empty view on a first page and the error view on any
                // other. A non-zero code follows the same first-page rule.
                if (orders.getCode() == 0) {
                    ArrayList<Orders> ordersList = orders.getData();
                    if (ordersList != null && ordersList.size() > 0) {
                        OrderListPresenter.this.orders.addAll(ordersList);
                        getView().showOrders(OrderListPresenter.this.orders);
                    } else {
                        if (OrderListPresenter.this.orders.size() > 0 && isLoadMore) {
                            getView().showMessage("没有更多数据");
                        } else if (isFirstPage) {
                            getView().showEmptyView();
                        } else {
                            getView().showErrorView();
                        }
                    }
                } else {
                    if (isFirstPage) {
                        getView().showEmptyView();
                    } else {
                        getView().showErrorView();
                    }
                }

            }
        });

    }

    /**
     * Returns the live list, so callers see later appends and any changes they make reach the
     * presenter.
     */
    public List<Orders> getOrders() {
        return orders;
    }

    public void loadOrderStates() {
        RxSubscriptions.subscribe2(getView().bindUntilDestroy(api.getOrderStates()), new RxSubscriptions.ResultSubscriber<BaseEntityList<OrderState>>(false, false) {
            @Override
            public void onError2(Throwable e) {
            }

            @Override
            public void onNext2(BaseEntityList<OrderState> orderStatesList) {
                if (orderStatesList.getCode() == 0) {
                    // Kept so that cancelOrderAt can look up the image for state code "125".
                    orderStates = orderStatesList.getData();
                    getView().showOrderStates(orderStatesList.getData());
                } else {
                    getView().showToast(orderStatesList.getMsg());
                }

            }
        });
    }
}
