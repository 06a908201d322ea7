/*
 * Shows the payment-success screen. It restores the address, order JSON, total and caller class
 * name from saved state or the starting intent, marks the order with status 105, and asks
 * PaymentSuccessPresenter to turn the address's province code into a name. The presenter then
 * calls showAddress, which sets up the title bar and fills the views from the address, the total
 * and the order's pay type. The back key, the title-bar back and the continue button each post
 * event 11111 with the caller class name and event 67 with "1", then finish.
 */
package com.dranoto.vahoo.ui.paysuccess;

import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.lib.core.EventBus;
import com.app.lib.event.ValueEvent;
import com.common.lang.text.util.StringUtils;
import com.google.gson.Gson;
import com.dranoto.vahoo.R;
import com.dranoto.vahoo.data.model.AddressEntity;
import com.dranoto.vahoo.data.model.Orders;
import com.dranoto.vahoo.ui.base.BaseActivity;
import com.dranoto.vahoo.ui.order.orderlist.OrderActivity;
import com.dranoto.vahoo.widget.CommonTitleBar;

import java.text.DecimalFormat;

import javax.inject.Inject;

/**
 * @describe   付款成功界面
 */
public class PaymentSuccessActivity extends BaseActivity implements PaySuccessView,
        CommonTitleBar.OnBackClickListener{

    /**
     * Replaced by the address the presenter passes to showAddress; written into saved state.
     */
    private AddressEntity addressEntity;// 收获地址

    @Bind(R.id.title_bar)
    CommonTitleBar titlebar;
    @Bind(R.id.tv_shouhuoren)
    TextView tv_shouhuoren;
    @Bind(R.id.tv_phone)
    TextView tv_phone;
    @Bind(R.id.tv_shouhuodizhi)
    TextView tv_shouhuodizhi;
    @Bind(R.id.tv_commodity_money)
    TextView tv_commodity_money;
    @Bind(R.id.tv_paytype)
    TextView tv_paytype;
    @Bind(R.id.im_checkOrder)
    ImageView imCheckOrder;
    @Bind(R.id.im_jixuguang)
    ImageView imJixuguang;

    @Inject
    PaymentSuccessPresenter presenter;

    @Override
    public void showOrderInfo(SparseArray<String> sparseArray) {
        // Stores the dictionary on the application object so a later onCreate can pass it to
        // fillProvince without another request.
        getCustomApplication().setTagMap(sparseArray);
    }

    @Override
    public void showMessage(String info) {
    }

    @Override
    public void showAddress(AddressEntity addressEntity) {
        // Reads order, totalMoney and format, so it must run after onCreate has set them, and
        // addressEntity must be non-null.
        this.addressEntity = addressEntity;

        titlebar.setTxtTitle("付款成功");
        titlebar.setDrawableForImgBack(R.drawable.ico_back);
        titlebar.setBackWidgetOnClick(this,null);

        // Province, city, district and street are joined with no separator.
        StringBuilder builder = new StringBuilder();
        builder.append(addressEntity.getRecProvinces()).append(addressEntity.getCity())
                .append(addressEntity.getDistrict()).append(addressEntity.getRecAddress());
        tv_phone.setText(addressEntity.getRecNumber());
        tv_shouhuoren.setText(addressEntity.getRecName());
        tv_shouhuodizhi.setText(builder);
        // Uses the "0.00" pattern, so a total of 12.5 shows as ¥12.50.
        tv_commodity_money.setText("¥"+format.format(totalMoney));
        // Pay types 1 and 2 each get a fixed label; any other value leaves the label unchanged.
        switch (order.getPayType()){
            case 1:
                tv_paytype.setText("支付宝");
                break;
            case 2:
                tv_paytype.setText("微信");
                break;
        }
    }

    @OnClick({R.id.im_checkOrder, R.id.im_jixuguang})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.im_checkOrder:    //查看订单
                // Event 11111 is posted only when the caller is OrderActivity; the order list
                // opens either way and this screen closes.
                if (!StringUtils.isEmpty(className) && className.equals(OrderActivity.class.getName())) {
                    EventBus.getInstance().post(new ValueEvent(11111 , className));
                }
                this.startActivity(new Intent(PaymentSuccessActivity.this, OrderActivity.class));
                this.finish();
                break;
            case R.id.im_jixuguang:   //继续逛
                // Continue shopping posts event 11111 for the caller and event 67 with "1", then
                // closes the screen. Back and the title bar back (onBackClick) do the same.
                EventBus.getInstance().post(new ValueEvent(11111 , className));
                EventBus.getInstance().post(new ValueEvent(67,"1"));
                this.finish();

                break;
        }
    }

    /**
     * Filled in onCreate; totalMoney defaults to 200.00 when its key is absent.
     */
    private double totalMoney;
    private Orders order;
    private String orderJson;
    private String className;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_success);
        ButterKnife.bind(this);
        getActivityComponent().inject(this);
        presenter.attach(this);
        format = new DecimalFormat("0.00");
        // Saved state wins over the intent so the values survive recreation; onSaveInstanceState
        // writes the same four keys.
        if (savedInstanceState != null) {
            addressEntity = (AddressEntity) savedInstanceState.getSerializable("AddressEntity");
            orderJson = savedInstanceState.getString("ORDER");
            totalMoney = savedInstanceState.getDouble("TotalMoney" ,200.00);
            className = savedInstanceState.getString("ClassName");
        } else {
            addressEntity = (AddressEntity) getIntent().getSerializableExtra("AddressEntity");
            orderJson = getIntent().getStringExtra("ORDER");
            totalMoney = getIntent().getDoubleExtra("TotalMoney" ,200.00);
            className = getIntent().getStringExtra("ClassName");
        }
        Gson gson = new Gson();
        // orderJson must hold valid Orders JSON, since Gson returns null for null or empty input
        // and the next line would throw.
        order= gson.fromJson(orderJson ,Orders.class);
        order.setOrderStatus(105);
        // Serialized again so the saved state keeps status 105.
        orderJson = gson.toJson(order);
        // getTagMap may be null, in which case the presenter fetches the dictionary before showing
        // the address.
        presenter.fillProvince(addressEntity, getCustomApplication().getTagMap());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK){
            EventBus.getInstance().post(new ValueEvent(11111 , className));
            EventBus.getInstance().post(new ValueEvent(67,"1"));
            this.finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Keys must match the ones read in onCreate.
        outState.putSerializable("AddressEntity", addressEntity);
        outState.putString("ORDER", orderJson);
        outState.putDouble("TotalMoney", totalMoney);
        outState.putString("ClassName", className);
        super.onSaveInstanceState(outState);
    }

    DecimalFormat format;
    @Override
    public void onBackClick() {
        EventBus.getInstance().post(new ValueEvent(11111 , className));
        EventBus.getInstance().post(new ValueEvent(67,"1"));
        this.finish();
    }
}
