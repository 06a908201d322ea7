/*
 * Shows one order's details and lets the user act on it: cancel, pay, confirm receipt, or ask for
 * a refund or a return. onCreate reads the order and its list of states as JSON, then hands the
 * order to the injected presenter. The presenter can report back through the OrderDetailView
 * callbacks implemented here, such as showOrder, onOrderCancelled, onReceiptConfirmed and
 * showWxpay. showOrder redraws every section from the shared order field and shows only the
 * buttons that fit its status code. Payment results come back either as handler message 182 from
 * AlipayPayer or as EventBus events whose payload names this class.
 */
package com.dranoto.vahoo.ui.order.detail;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.app.lib.core.EventBus;
import com.app.lib.event.EventMessage;
import com.app.lib.event.ValueEvent;
import com.app.lib.util.ToastUtils;
import com.common.lang.text.util.StringUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dranoto.vahoo.R;
import com.dranoto.vahoo.pay.alipay.AlipayPayer;
import com.dranoto.vahoo.pay.alipay.PayResult;
import com.dranoto.vahoo.pay.wxpay.WxPayHelper;
import com.dranoto.vahoo.utils.ViewUtils;
import com.dranoto.vahoo.data.bean.WxpayEntity;
import com.dranoto.vahoo.data.model.AddressEntity;
import com.dranoto.vahoo.data.model.OrderShoesList;
import com.dranoto.vahoo.data.model.OrderShose;
import com.dranoto.vahoo.data.model.OrderState;
import com.dranoto.vahoo.data.model.Orders;
import com.dranoto.vahoo.ui.base.BaseActivity;
import com.dranoto.vahoo.ui.base.TbsActivity;
import com.dranoto.vahoo.ui.base.TbsTitleActivity;
import com.dranoto.vahoo.ui.order.comment.CommentActivity;
import com.dranoto.vahoo.ui.order.drawback.DrawbackActivity;
import com.dranoto.vahoo.ui.order.orderlist.OrderActivity;
import com.dranoto.vahoo.ui.order.orderlist.OrderShopAdapter;
import com.dranoto.vahoo.ui.paysuccess.PaymentSuccessActivity;
import com.dranoto.vahoo.widget.AlertDialogBuilder;
import com.dranoto.vahoo.widget.CancelOrderToast;
import com.dranoto.vahoo.widget.CommonTitleBar;
import com.dranoto.vahoo.widget.ExListViewForScrollView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Acts as the view for OrderDetailPresenter and as the back-click listener of its own title bar.
 */
public class OrderDetailsActivity extends BaseActivity implements OrderDetailView, CommonTitleBar.OnBackClickListener {
    @Inject
    OrderDetailPresenter presenter;

    @Bind(R.id.title_bar)
    CommonTitleBar titlebar;
    @Bind(R.id.tv_order_code)
    TextView tv_order_code;
    @Bind(R.id.tv_order_state)
    TextView tv_order_state;
    @Bind(R.id.lv_order_list)
    ExListViewForScrollView lv_order_list;
    @Bind(R.id.tv_adress)
    TextView tv_adress;

    @Bind(R.id.tv_local_address)
    TextView tvLocalAddress;
    @Bind(R.id.tv_local_recnumber)
    TextView tvLocalRecnumber;
    @Bind(R.id.tv_carriercompany)
    TextView tvCarriercompany;
    @Bind(R.id.tv_kuaidi_code)
    TextView tvKuaidiCode;
    @Bind(R.id.im_logistics)
    ImageView imLogistics;

    @Bind(R.id.tv_DiscountType)
    TextView tv_DiscountType;
    @Bind(R.id.tv_DiscountPrice)
    TextView tv_DiscountPrice;
    @Bind(R.id.rl_Discountlayuot)
    RelativeLayout rl_Discountlayuot;

    @Bind(R.id.tv_Total)
    TextView tv_Total;
    @Bind(R.id.rl_Totallayuot)
    RelativeLayout rl_Totallayuot;

    @Bind(R.id.btn_cancel_order)
    Button btn_cancel_order;
    @Bind(R.id.btn_logistics_detail)
    Button btn_logistics_detail;
    @Bind(R.id.btn_refund)
    Button btn_refund;
    @Bind(R.id.btn_back_order)
    Button btn_back_order;
    @Bind(R.id.btn_confirm_order)
    Button btn_confirm_order;
    @Bind(R.id.btn_go_pay)
    Button btn_go_pay;
    @Bind(R.id.ll_confirmReceipt)
    LinearLayout ll_confirmReceipt;

    /**
     * Created on the first showOrder call and reused on later calls, which only swap its list and
     * refresh it.
     */
    OrderShopAdapter orderAdapter;

    /**
     * Singleton fetched in onCreate and used only to show the toast that follows a cancellation.
     */
    private CancelOrderToast orderHelper;
    /**
     * Built once and then reused; showCancelDialog rewires its positive button on each call.
     */
    private AlertDialogBuilder cancelDialog;
    /**
     * The current order, shared by every click listener. showOrder replaces it and
     * updateOrderStatus changes it in place.
     */
    Orders order;
    /**
     * The JSON is kept exactly as received so that onSaveInstanceState can write it back. Later
     * changes to order are not serialized into these strings.
     */
    String orderJson;
    String orderStateJson;
    /**
     * Parsed from the ORDERSTATE JSON, so it is null when that extra is missing. Gson returns null
     * for null input.
     */
    List<OrderState> orderStates;





    /**
     * Turns statusCode into a decimal string and compares it with every state code, so 120 matches
     * a state whose code is "120". On a match it sets both the status and that state's URL; if
     * several states match, the last one wins. If none match, or the list is null or empty, order
     * is left unchanged.
     */
    private void updateOrderStatus(int statusCode) {
        if (orderStates == null || orderStates.size() <= 0)
            return;
        // 状态码对比
        for (int j = 0; j < orderStates.size(); j++) {
            if (orderStates.get(j).getStateCode().equals(statusCode + "")) {
                order.setOrderStatus(statusCode);
                order.setStateUrl(orderStates.get(j).getStateUrl());
            }

        }

    }

    /**
     * Set in onPause and cleared in onResume, so that handler message 182 is ignored while the
     * screen is not in the foreground.
     */
    private boolean paused;

    @Override
    public void handleHandlerMessage(Message msg) {
        // Message 182 is the "what" that payOrder passes to AlipayPayer together with this
        // activity's handler.
        switch (msg.what) {
            case 182:
                if (paused)
                    return;
                // msg.obj is expected to be the String result that PayResult parses. Any other
                // type makes this cast throw.
                PayResult payResult = new PayResult((String) msg.obj);

                payResult.getResult();
                String resultStatus = payResult.getResultStatus();

                // On "9000" it announces code 42 on the EventBus and opens PaymentSuccessActivity
                // with the address, the order JSON, the total price and OrderActivity's class
                // name, then closes this screen.
                if (TextUtils.equals(resultStatus, "9000")) {
                    EventBus.getInstance().post(new ValueEvent(42));
                    Gson gson = new Gson();
                    Toast.makeText(OrderDetailsActivity.this, "",
                            Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(OrderDetailsActivity.this, PaymentSuccessActivity.class);
                    intent.putExtra("AddressEntity", order.getUserAddress());
                    intent.putExtra("ORDER", gson.toJson(order));
                    intent.putExtra("TotalMoney", order.getTotalPrice());
                    intent.putExtra("ClassName", OrderActivity.class.getName());
                    startActivity(intent);
                    finish();
                } else {
                    // "8000" gets its own toast saying the payment result is still being
                    // confirmed, and every other status gets a separate toast. In both cases the
                    // screen stays open.
                    if (TextUtils.equals(resultStatus, "8000")) {
                        Toast.makeText(OrderDetailsActivity.this, "支付结果确认中",
                                Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(OrderDetailsActivity.this, "",
                                Toast.LENGTH_SHORT).show();
                    }

                }
                break;
        }

    }

    /**
     * Stores the state names on the application object. onCreate later reads them back through
     * getTagMap and passes them to presenter.bindOrder.
     */
    @Override
    public void showStates(SparseArray<String> orderStates) {
        getCustomApplication().setTagMap(orderStates);

    }

    @Override
    public void onEventMessage(EventMessage event) {

        // The base class handles the event first; the cases below only add behaviour for this
        // screen.
        super.onEventMessage(event);
        switch (event.code) {
            case 42:
                // Code 42 redraws the screen only when it carries a payload. Integer.parseInt
                // throws if that payload's text is not an integer.
                if (event.payload != null) {
                    int orderStatus = Integer.parseInt(event.payload.toString());
                    updateOrderStatus(orderStatus);
                    showOrder(order);
                }
                break;
            case 19:
                // Codes 19 and 191 act only when the payload equals this class's name, which is
                // the name showWxpay hands to WxPayHelper.pay. Code 19 follows the same success
                // path as the "9000" case above. Cases 19, 191 and 11111 all call
                // payload.toString() and so need a non-null payload.
                if (event.payload.toString().equals(OrderDetailsActivity.class.getName())) {
                    EventBus.getInstance().post(new ValueEvent(42));
                    Gson gson = new Gson();
                    Toast.makeText(OrderDetailsActivity.this, "",
                            Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(OrderDetailsActivity.this, PaymentSuccessActivity.class);
                    intent.putExtra("AddressEntity", order.getUserAddress());
                    intent.putExtra("ORDER", gson.toJson(order));
                    intent.putExtra("TotalMoney", order.getTotalPrice());
                    intent.putExtra("ClassName", OrderActivity.class.getName());
                    startActivity(intent);
                    finish();
                }
                break;
            case 191:
                if (event.payload.toString().equals(OrderDetailsActivity.class.getName())) {
                    Toast.makeText(OrderDetailsActivity.this, "",
                            Toast.LENGTH_SHORT).show();
                }
                break;
            case 11111:
                // Closes this screen when the event names OrderActivity.
                if (!StringUtils.isEmpty(event.payload.toString())) {
                    if (event.payload.toString().equals(OrderActivity.class.getName())) {
                        finish();
                    }
                }
                break;

        }


    }

    @Override
    public void showWxpay(WxpayEntity wxpayEntity) {
        WxPayHelper wxPayHelper = new WxPayHelper(OrderDetailsActivity.this);
        // The class name is passed so that the result events can be matched against it in
        // onEventMessage.
        wxPayHelper.pay(wxpayEntity, OrderDetailsActivity.class.getName());
    }

    @Override
    public void showOrder(Orders orders) {

        // Replacing the field here means every listener set below reads this order when it is
        // clicked.
        order = orders;
        //订单信息
        tv_order_code.setText(order.getOrdershowid());
        tv_order_state.setText(presenter.getStateName2(order.getOrderStatus(), orderStates));
        // Needs a non-null user address and, further down, a shop list with at least one entry.
        AddressEntity addressEntity = order.getUserAddress();
        tvLocalAddress.setText(addressEntity.getRecName());
        tvLocalRecnumber.setText(addressEntity.getRecNumber());
        StringBuilder address = new StringBuilder();
        // Province, city and district are each followed by what the appends add. Province "P",
        // city "C", district "D" and address "Rd 1" give "P C DRd 1", because only the empty
        // string sits between district and address.
        address.append(addressEntity.getRecProvinces() + " ")
                .append(addressEntity.getCity() + " ")
                .append(addressEntity.getDistrict() + "")
                .append(addressEntity.getRecAddress());
        tv_adress.setText(address);
        //物流信息
        OrderShose orderShoes = order.getShopList().get(0);
        String kuaidicode = orderShoes.getLogisticsOrderId();
        String carriercompany = orderShoes.getLogistics();
        // An empty carrier or tracking number is shown as "---".
        tvCarriercompany.setText(StringUtils.isEmpty(carriercompany) ? "---" : carriercompany);
        tvKuaidiCode.setText(StringUtils.isEmpty(kuaidicode) ? "---" : kuaidicode);
        // The logistics icon is visible only when both the carrier and the tracking number are
        // present.
        if (!StringUtils.isEmpty(carriercompany) && !StringUtils.isEmpty(kuaidicode)) {
            imLogistics.setVisibility(View.VISIBLE);
            imLogistics.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the first shop from order at click time, not the shop captured while
                    // drawing.
                    OrderShose currorderShoes = order.getShopList().get(0);
                    String logisticsurl = currorderShoes.getLogisticsurl();
                    if (!StringUtils.isEmpty(logisticsurl)) {
                        Intent intent = new Intent();
                        // ViewUtils.contains decides which of the two web screens receives the URL
                        // in the "url" extra.
                        if (!ViewUtils.contains("", logisticsurl)) {
                            intent.setClass(OrderDetailsActivity.this, TbsActivity.class);
                        } else {
                            intent.setClass(OrderDetailsActivity.this, TbsTitleActivity.class);
                        }
                        intent.putExtra("url", logisticsurl);
                        startActivity(intent);
                    } else {
                        //暂无物流信息
                        ToastUtils.showCenteredToast(OrderDetailsActivity.this, "暂无物流信息");
                    }
                }
            });
        } else {
            imLogistics.setVisibility(View.GONE);
        }
        //订单详情
        lv_order_list.setGroupIndicator(null);
        lv_order_list.setDivider(null);
        // The adapter is given this class's name when it is created; later calls only replace its
        // data and notify it.
        if (orderAdapter == null) {
            orderAdapter = new OrderShopAdapter(this, order.getShopList(), OrderDetailsActivity.class.getName());
            lv_order_list.setAdapter(orderAdapter);
        } else {
            orderAdapter.setOrders(order.getShopList());
            orderAdapter.notifyDataSetChanged();
        }
        // 二级列表点击事件
        lv_order_list.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView expandableListView, View view, int i, int j, long l) {
                OrderShose shose = order.getShopList().get(i);
                OrderShoesList orderShoesList = shose.getShoesList().get(j);
                String itemurl = orderShoesList.getShoesWebUrl();
                if (!StringUtils.isEmpty(itemurl)) {
                    Intent intent = new Intent();
                    if (!ViewUtils.contains("", itemurl)) {
                        intent.setClass(OrderDetailsActivity.this, TbsActivity.class);
                    } else {
                        intent.setClass(OrderDetailsActivity.this, TbsTitleActivity.class);
                    }
                    intent.putExtra("url", itemurl);
                    startActivity(intent);

                }
                return true;
            }
        });
        // Every group is expanded on each redraw. The group listener below returns true so a tap
        // cannot collapse a group.
        for (int i = 0; i < orderAdapter.getGroupCount(); i++) {
            lv_order_list.expandGroup(i);
        }
        lv_order_list.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long l) {
                return true;
            }
        });
        ViewUtils.setListViewHeightBasedOnChildren(lv_order_list);
        //金额信息
        tv_Total.setText(order.getTotal() + "");
        // The discount row is hidden whenever the order has no discount type.
        if (StringUtils.isEmpty(order.getDiscountType())) {
            rl_Discountlayuot.setVisibility(View.GONE);
        } else {
            rl_Discountlayuot.setVisibility(View.VISIBLE);
            tv_DiscountType.setText(order.getDiscountType());
            tv_DiscountPrice.setText(order.getDiscountPrice() + "");
        }

        // These listeners are replaced on every showOrder call and use order's id at click time.
        btn_cancel_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCancelDialog(order.getOrderId());
            }
        });
        btn_go_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payOrder(order.getOrderId());
            }
        });

        btn_confirm_order.setOnClickListener(new View.OnClickListener() {  //确认收货
            @Override
            public void onClick(View v) {//确认收货
                presenter.confirmReceipt(order.getOrderId());
            }
        });

        btn_back_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//申请退货
                goReturnApply(order);
            }
        });

        btn_logistics_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//物流详情
            }
        });

        btn_refund.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//申请退款
                goRefund(order);
            }
        });

        // All six buttons are hidden first, so a status not listed below leaves none visible. For
        // example, 101 shows cancel and pay, and 125 shows nothing.
        btn_cancel_order.setVisibility(View.GONE);
        btn_logistics_detail.setVisibility(View.GONE);
        btn_refund.setVisibility(View.GONE);
        btn_back_order.setVisibility(View.GONE);
        btn_confirm_order.setVisibility(View.GONE);
        btn_go_pay.setVisibility(View.GONE);

        switch (order.getOrderStatus()) {
            case 101:
                btn_cancel_order.setVisibility(View.VISIBLE);
                btn_go_pay.setVisibility(View.VISIBLE);
                break;
            case 105:
                btn_refund.setVisibility(View.VISIBLE);
                break;
            case 115:
                btn_confirm_order.setVisibility(View.VISIBLE);
                break;
            case 120:
                btn_back_order.setVisibility(View.VISIBLE);
                break;

        }

    }

    /**
     * 申请退款
     *
     * @param order
     */
    public void goRefund(Orders order) {
        // goRefund and goReturnApply open the same DrawbackActivity with the same order JSON. They
        // differ only in APPLYTYPE, which is 106 here and 129 in goReturnApply.
        Gson gson = new Gson();
        Intent intent = new Intent(this, DrawbackActivity.class);
        intent.putExtra("ORDER", gson.toJson(order));
        intent.putExtra("APPLYTYPE", 106);
        startActivity(intent);
    }


    /**
     * 申请退货
     *
     * @param order
     */
    public void goReturnApply(Orders order) {
        Gson gson = new Gson();
        Intent intent = new Intent(this, DrawbackActivity.class);
        intent.putExtra("ORDER", gson.toJson(order));
        intent.putExtra("APPLYTYPE", 129);
        startActivity(intent);
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.showCenteredToast(this,message);
    }

    //取消订单
    public void showCancelDialog(final String orderId) {
        // The dialog and its negative button, which only dismisses it, are built only the first
        // time. Outside taps cannot close it, because setCancelable(false) overrides the earlier
        // true.
        if (cancelDialog == null && !this.isFinishing()) {
            cancelDialog = new AlertDialogBuilder(OrderDetailsActivity.this).initView(true).setCancelable(true).setMessageWithSize("你确定要取消订单吗?",
                    35).setNegativeButtonWithColor("",
                    this.getResources().getColor(R.color.order_cancel_txt_color),
                    new View.OnClickListener() {
                        public void onClick(View v) {
                            cancelDialog.dismiss();
                        }
                    });
            cancelDialog.setCancelable(false);
        }
        // The positive button is set again on every call so that it cancels the orderId of the
        // latest call, then dismisses the dialog.
        cancelDialog.setPositiveButtonWithColor("",
                this.getResources().getColor(R.color.order_cancel_txt_color),
                new View.OnClickListener() {
                    public void onClick(View v) {
                        presenter.cancelOrder(orderId);
                        cancelDialog.dismiss();
                    }
                });
        // Showing the dialog is skipped if it is already up or the activity is finishing.
        if (!cancelDialog.isShowing() && !this.isFinishing()) {
            cancelDialog.show();
        }

    }

    public void payOrder(String orderId) {

        // Pay type 1 goes to AlipayPayer with this activity's handler, and its result arrives in
        // handleHandlerMessage as message 182. Every other pay type goes to
        // presenter.payWithWxpay. Both paths use order's id.
        if (order.getPayType() == 1) {
            AlipayPayer alipayPayer = new AlipayPayer(this, getCustomApplication().getMetaDataUrl());
            alipayPayer.pay(order.getOrderId(), "", "Storefront", order.getTotal(), handler, 182);
        } else {
            presenter.payWithWxpay(order.getOrderId());
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind so the required views exist.
        setContentView(R.layout.activity_orderdetails);
        ButterKnife.bind(this);
        // Injection fills presenter, so it must come before presenter.attach.
        getActivityComponent().inject(this);
        presenter.attach(this);
        orderHelper = CancelOrderToast.getInstance();
        titlebar.setTxtTitle("");
        titlebar.setDrawableForImgBack(R.drawable.ico_back);
        titlebar.setBackWidgetOnClick(this, null);




        if (savedInstanceState != null && StringUtils.isEmpty(savedInstanceState.getString("ORDER"))) {
            orderJson = savedInstanceState.getString("ORDER");
            orderStateJson = savedInstanceState.getString("ORDERSTATE");

        } else {
            orderJson = getIntent().getStringExtra("ORDER");
            orderStateJson = getIntent().getStringExtra("ORDERSTATE");
        }

        Gson gson = new Gson();
        // The TypeToken keeps the element type so Gson builds OrderState objects rather than
        // generic maps.
        order = gson.fromJson(orderJson, Orders.class);
        orderStates = gson.fromJson(orderStateJson, new TypeToken<ArrayList<OrderState>>() {
        }.getType());

        // The tag map passed here is the one showStates stored on the application.
        presenter.bindOrder(order, getCustomApplication().getTagMap());

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields; the presenter is detached afterwards.
        ButterKnife.unbind(this);
        presenter.detach();
    }

    protected void onPause() {
        super.onPause();
        paused = true;
    }

    protected void onResume() {
        super.onResume();
        paused = false;
    }


    protected void onSaveInstanceState(Bundle outState) {
        // Writes back the JSON strings exactly as they were received, before the base class saves
        // its own state.
        outState.putString("ORDER", orderJson);
        outState.putString("ORDERSTATE", orderStateJson);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onReceiptConfirmed() {

        // Sets status 120, if the state list has that code, so the redraw shows only the return
        // button. Then it announces code 42 and opens CommentActivity with the updated order JSON
        // before closing this screen.
        updateOrderStatus(120);
        showOrder(order);
        ToastUtils.showCenteredToast(this, "");
        EventBus.getInstance().post(new ValueEvent(42));
        // 去评价界面
        Gson gson = new Gson();
        Intent intent = new Intent(this, CommentActivity.class);
        intent.putExtra("ORDER", gson.toJson(order));
        startActivity(intent);
        finish();
    }

    @Override
    public void onBackClick() {
        finish();
    }

    @Override
    public void onOrderCancelled() {

        // Sets status 125, if the state list has that code, and redraws, which leaves every action
        // button hidden. Then it shows the cancel toast and announces code 42.
        updateOrderStatus(125);
        showOrder(order);
        orderHelper.showCancelOrderToast(OrderDetailsActivity.this, 0);
        EventBus.getInstance().post(new ValueEvent(42));
    }

}
