/*
 * Runs the fill-in-order screen, which shows the buyer's address and a temporary order, then
 * creates the order and pays for it. onCreate binds views, injects and attaches the presenter, and
 * reads the temporary order id; initData then asks the presenter for addresses. Results return
 * through the PlaceOrderView methods: showAddress reloads the temporary order for the chosen
 * address, and showTemporaryOrder fills the list and total. After submit, showOrders starts
 * Alipay, whose result comes back as handler message 181, or WeChat Pay, whose result arrives as
 * event 19 or 191.
 */
package com.dranoto.vahoo.ui.order.placeorder;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.app.lib.event.EventMessage;
import com.app.lib.util.ToastUtils;
import com.jakewharton.rxbinding.view.RxView;
import com.dranoto.vahoo.R;
import com.dranoto.vahoo.pay.alipay.AlipayPayer;
import com.dranoto.vahoo.pay.alipay.PayResult;
import com.dranoto.vahoo.pay.wxpay.WxPayHelper;
import com.dranoto.vahoo.data.bean.WxpayEntity;
import com.dranoto.vahoo.data.model.AddressEntity;
import com.dranoto.vahoo.data.model.Orders;
import com.dranoto.vahoo.data.model.TemporaryOrder;
import com.dranoto.vahoo.ui.address.adress_insert_and_updata.AdressInfoModifyActivity;
import com.dranoto.vahoo.ui.address.adress_manage.AdressManageActivity;
import com.dranoto.vahoo.ui.base.BaseActivity;
import com.dranoto.vahoo.ui.order.orderlist.OrderActivity;
import com.dranoto.vahoo.ui.paysuccess.PaymentSuccessActivity;
import com.dranoto.vahoo.widget.CommonTitleBar;
import com.dranoto.vahoo.widget.NetWorkLayoutError;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.functions.Action1;

public class PayInfoActivity extends BaseActivity implements PlaceOrderView, CommonTitleBar.OnBackClickListener {
    @Bind(R.id.title_bar)
    CommonTitleBar titlebar;
    @Bind(R.id.ll_goods_list)
    RecyclerView ll_goods_list;
    @Bind(R.id.tv_count_money)
    TextView tv_pay_money;
    @Bind(R.id.describe)
    TextView describe;
    @Bind(R.id.btn_submit_order)
    LinearLayout btn_submit_order;
    @Bind(R.id.net_true_layout)
    RelativeLayout isNetWork_true;
    @Bind(R.id.net_error_view)
    NetWorkLayoutError isNetWork_false;

    @Bind(R.id.ll_pay_sum_laout)
    LinearLayout ll_pay_sum_laout;
    @Inject
    PlaceOrderPresenter presenter;

    /**
     * Latest temporary order from showTemporaryOrder; submit refuses to run while it is null or
     * has no shops, and both payment paths read its id and total.
     */
    TemporaryOrder temporaryOrder;
    PayGoodsAdapter_RV goodsAdapter;
    DecimalFormat priceFormat;

    AddressEntity address;
    private List<AddressEntity> addressList;
    /**
     * Taken from the intent or from saved state in onCreate, saved again in onSaveInstanceState,
     * and sent with every temporary order reload.
     */
    String tempOrderId = "";
    // 1 = Alipay, 2 = WeChat Pay
    int payType = 2;
    /**
     * First order from the last showOrders call; it is turned into JSON for the success screen.
     */
    private Orders order;

    private void initViews() {
        ll_goods_list.setLayoutManager(new LinearLayoutManager(this));
        ll_goods_list.setHasFixedSize(false);
        goodsAdapter = new PayGoodsAdapter_RV(this);
        // With no address yet, the edit screen opens to create one for this order; otherwise the
        // current address is handed to the address management screen.
        goodsAdapter.setAddressModifyListener(new PayGoodsAdapter_RV.AddressModifyListener() {
            @Override
            public void onModifyClick(View view) {
                Intent intent = new Intent();
                if (address == null) {
                    intent.setClass(PayInfoActivity.this, AdressInfoModifyActivity.class);
                    intent.putExtra("ACTIVITY_CODE", 1);
                    intent.putExtra("FOR_ORDER", true);
                } else {
                    intent.setClass(PayInfoActivity.this, AdressManageActivity.class);
                    intent.putExtra("Address", address);
                }
                startActivity(intent);
            }
        });
        ll_goods_list.setAdapter(goodsAdapter);

        // throttleFirst passes the first tap and drops further taps for one second, so a quick
        // double tap sends one order.
        RxView.clicks(btn_submit_order).throttleFirst(1L, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (address == null)
                    ToastUtils.showCenteredToast(PayInfoActivity.this, "收货地址不能为空");
                else if (temporaryOrder != null && temporaryOrder.getShopList().size() > 0) {
                    // Read at submit time and kept, so that showOrders knows which payer to start
                    // once the order exists.
                    payType = goodsAdapter.getPayWay();
                    presenter.submitOrder(address, payType + "", temporaryOrder);
                } else
                    ToastUtils.showCenteredToast(PayInfoActivity.this, "订单不能为空");

            }
        });
    }


    private void initData() {
        // Created before loadAddresses because showTemporaryOrder formats the total with it; the
        // pattern always prints two decimals, so 12.5 becomes 12.50.
        priceFormat = new DecimalFormat("0.00");
        presenter.loadAddresses(getCustomApplication().getTagMap());
    }

    @Override
    public void handleHandlerMessage(Message msg) {
        switch (msg.what) {
            case 181: {
                // Code 181 is the one showOrders hands to AlipayPayer along with this activity's
                // handler, so msg.obj is read as that payer's result string.
                PayResult payResult = new PayResult((String) msg.obj);
                payResult.getResult();
                String resultStatus = payResult.getResultStatus();
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    com.google.gson.Gson gson = new com.google.gson.Gson();
                    Toast.makeText(PayInfoActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(PayInfoActivity.this, PaymentSuccessActivity.class);
                    intent.putExtra("AddressEntity", address);
                    // The order goes in as JSON and the total comes from the temporary order, so
                    // both order and temporaryOrder must already be set here.
                    intent.putExtra("ORDER", gson.toJson(order));
                    intent.putExtra("TotalMoney", temporaryOrder.getTolPrice());
                    startActivity(intent);

                    finish();
                } else {
                    // "8000"代表支付结果还在等待确认
                    if (TextUtils.equals(resultStatus, "8000")) {
                        // A pending result only shows a toast and keeps this screen open, unlike
                        // the success and failure branches.
                        Toast.makeText(PayInfoActivity.this, "支付结果确认中", Toast.LENGTH_SHORT).show();

                    } else {
                        // 其他值判断为支付失败
                        Toast.makeText(PayInfoActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                        openActivity(OrderActivity.class, true, false);
                    }
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void showProvinces(SparseArray<String> map) {
        // Stored in the application so that initData and the reload on event 28 can pass the
        // province map back to the presenter.
        getCustomApplication().setTagMap(map);
    }


    @Override
    public void onEventMessage(EventMessage msg) {
        switch (msg.code) {
            // Code 17 simply closes this screen.
            case 17: {
                finish();
                break;
            }
            case 27: {
                // a single address was chosen or edited
                AddressEntity addressEntity = (AddressEntity) msg.payload;
                showAddress(addressEntity);
                break;
            }
            case 19: {
                // payment succeeded for this page
                if (msg.payload.toString().equals(PayInfoActivity.class.getName())) {
                    com.google.gson.Gson gson = new com.google.gson.Gson();
                    Toast.makeText(PayInfoActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(PayInfoActivity.this, PaymentSuccessActivity.class);
                    intent.putExtra("AddressEntity", address);
                    intent.putExtra("ORDER", gson.toJson(order));
                    intent.putExtra("TotalMoney", temporaryOrder.getTolPrice());
                    startActivity(intent);

                    finish();
                }
                break;
            }
            case 191: {
                // payment failed for this page
                if (msg.payload.toString().equals(PayInfoActivity.class.getName())) {
                    Toast.makeText(PayInfoActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                    openActivity(OrderActivity.class, true, false);
                }
                break;
            }
            case 28:
                // Code 28 reloads addresses with the province map kept in the application.
                presenter.fetchAddresses(getCustomApplication().getTagMap(), false, false);
                break;
            case 29:
                // the address list changed; pick the current address from it again
                addressList = (ArrayList<AddressEntity>) msg.payload;
                address = presenter.findAddress(addressList, address);
                showAddress(address);
                break;
        }
    }

    @Override
    public void showWxPay(WxpayEntity wxpayEntity) {
        WxPayHelper wxPayCtrl = new WxPayHelper(this);
        wxPayCtrl.pay(wxpayEntity, PayInfoActivity.class.getName());
    }


    @Override
    public void showAddress(AddressEntity addressEntity) {
        // The field is stored before reloading because submit and the success screen read it; a
        // null address sends an empty address id, as in getTempOrder(tempOrderId, "").
        address = addressEntity;
        goodsAdapter.setAddress(addressEntity);
        if (address == null)
            presenter.loadTemporaryOrder(tempOrderId, "");
        else
            presenter.loadTemporaryOrder(tempOrderId, addressEntity.getId());
    }

    @Override
    public void showTemporaryOrder(TemporaryOrder temporaryOrder_go) {
        temporaryOrder = temporaryOrder_go;
        // Relies on initViews having created goodsAdapter; the total shows as ¥ plus priceFormat,
        // so 99 appears as ¥99.00.
        goodsAdapter.setShopList(temporaryOrder_go.getShopList());
        tv_pay_money.setText("¥" + priceFormat.format(temporaryOrder_go.getTolPrice()));
    }

    @Override
    public void showOrders(List<Orders> orders) {
        // Only the first order is kept, and an empty list throws IndexOutOfBoundsException here;
        // cart items for the ordered shops are then removed before payment starts.
        order = orders.get(0);
        presenter.deleteCartItems(temporaryOrder.getShopList());
        // payType 1 runs Alipay on this activity's handler with code 181; 2 asks the presenter for
        // WeChat payment data, which showWxPay passes on; any other value starts no payment.
        switch (payType) {
            case 1:
                new AlipayPayer(this, getCustomApplication().getMetaDataUrl()).pay(temporaryOrder.get_id(), "购买鞋", "Vahoo", temporaryOrder.getTolPrice() + "", handler, 181);
                break;
            case 2:
                presenter.submitWxPay(temporaryOrder.get_id());
                break;
        }
    }

    @Override
    public void showError(String message) {
        ToastUtils.showCenteredToast(this, message);
    }

    @Override
    public void showAddressList(List<AddressEntity> mAddresses) {
        // A successful address load swaps the network error view for the content layout and keeps
        // the list.
        isNetWork_false.setVisibility(View.GONE);
        isNetWork_true.setVisibility(View.VISIBLE);
        addressList = mAddresses;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payinfo);
        // Views are bound before titlebar and initViews use them, injection comes before attach,
        // and tempOrderId is set before initData starts loading.
        ButterKnife.bind(this);
        getActivityComponent().inject(this);
        presenter.attach(this);
        titlebar.setBackWidgetOnClick(this, null);
        titlebar.setDrawableForImgBack(R.drawable.ico_back);
        titlebar.setTxtTitle("填写订单");
        // After recreation the saved id wins over the intent extra; if the intent has no extra,
        // getStringExtra gives null.
        if (savedInstanceState != null)
            tempOrderId = savedInstanceState.getString("TEMPORDERID");
        else tempOrderId = getIntent().getStringExtra("TEMPORDERID");
        initViews();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the bound view fields and detaches the presenter attached in onCreate.
        ButterKnife.unbind(this);
        presenter.detach();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Stored under the same TEMPORDERID key that onCreate reads back.
        outState.putString("TEMPORDERID", tempOrderId);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onBackClick() {
        finish();
    }
}
