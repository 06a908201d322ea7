/*
 * Shows the user's orders and handles the actions on them. OrderListPresenter does the loading and
 * calls back through the OrderListView methods such as showOrders, showOrderStates, showMessage
 * and refreshItem. onCreate binds the views, injects dependencies, attaches the presenter and then
 * calls initData, which sets up the title bar, list, search box and paging before it requests the
 * first page and the state list. Starting a query over follows one order: set pageIndex to 1,
 * clear the presenter's orders, then call searchOrders with the typed text and stateCode. Payment
 * results arrive as handler messages or as event messages; in both cases the list is reloaded and
 * PaymentSuccessActivity opens with the order that onGoPay saved.
 */
package com.dranoto.vahoo.ui.order.orderlist;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.app.lib.event.EventMessage;
import com.app.lib.util.PixelUtils;
import com.app.lib.util.ScreenAdapter;
import com.app.lib.util.ToastUtils;
import com.google.gson.Gson;
import com.common.lang.text.util.StringUtils;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ListHolder;
import com.orhanobut.dialogplus.OnDismissListener;
import com.orhanobut.dialogplus.OnItemClickListener;
import com.dranoto.vahoo.R;
import com.dranoto.vahoo.pay.alipay.AlipayPayer;
import com.dranoto.vahoo.pay.alipay.PayResult;
import com.dranoto.vahoo.pay.wxpay.WxPayHelper;
import com.dranoto.vahoo.utils.DividerItemDecoration;
import com.dranoto.vahoo.utils.ViewUtils;
import com.dranoto.vahoo.data.share.AppConstants;
import com.dranoto.vahoo.data.bean.WxpayEntity;
import com.dranoto.vahoo.data.model.OrderShoesList;
import com.dranoto.vahoo.data.model.OrderState;
import com.dranoto.vahoo.data.model.Orders;
import com.dranoto.vahoo.ui.base.BaseActivity;
import com.dranoto.vahoo.ui.base.TbsActivity;
import com.dranoto.vahoo.ui.base.TbsTitleActivity;
import com.dranoto.vahoo.ui.order.detail.OrderDetailsActivity;
import com.dranoto.vahoo.ui.order.drawback.DrawbackActivity;
import com.dranoto.vahoo.ui.paysuccess.PaymentSuccessActivity;
import com.dranoto.vahoo.widget.AlertDialogBuilder;
import com.dranoto.vahoo.widget.CancelOrderToast;
import com.dranoto.vahoo.widget.CommonTitleBar;
import com.dranoto.vahoo.widget.NetWorkLayoutError;
import com.dranoto.vahoo.widget.SearchEmptyLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * 我的订单
 */

public class OrderActivity extends BaseActivity implements OrderListView, CommonTitleBar.OnBackClickListener, NetWorkLayoutError.RefreshListener {

    @Bind(R.id.title_bar)
    CommonTitleBar titlebar;
    @Bind(R.id.sl_no_search_result)
    SearchEmptyLayout sl_no_search_result;
    @Bind(R.id.rl_search_layout)
    RelativeLayout rl_search_layout;
    @Bind(R.id.et_search_content)
    EditText et_search_content;
    @Bind(R.id.tv_click_cancel)
    Button tv_click_cancel;
    @Bind(R.id.swipe_target)
    RecyclerView xr_orderlist;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @Bind(R.id.net_true_layout)
    LinearLayout isNetWork_true;
    @Bind(R.id.net_error_view)
    NetWorkLayoutError isNetWork_false;
    LinearLayoutManager layoutManager;
    Map<String, String> params;
    @Inject
    OrderListPresenter presenter;
    @Inject
    OrderAdapter orderAdapter;
    @Inject
    StateDropdownAdapter stateAdapter;
    /**
     * Page number sent with each search. Fresh queries set it to 1, and only the load-more
     * listener raises it.
     */
    int pageIndex;
    /**
     * The list last passed to showOrders. onChildClick indexes into it, so it has to match what
     * the adapter is showing.
     */
    List<Orders> orderList;
    /**
     * States from the presenter, plus a local entry that showOrderStates puts at index 0. While
     * this is null, the title tap shows a toast instead of the dropdown.
     */
    List<OrderState> orderStates;
    DialogPlus stateDialog;
    private AlertDialogBuilder confirmDialog;
    /**
     * The order last passed to onGoPay. Both payment-success paths read it to fill the
     * PaymentSuccessActivity extras.
     */
    Orders orders;
    /**
     * True from onPause until onResume. Handler payment results that arrive while it is set are
     * dropped.
     */
    private boolean paused;
    /**
     * State filter sent with each search. It starts at "0", the code showOrderStates gives its
     * local entry, and changes when a dropdown item is picked.
     */
    String stateCode = "0";
    private CancelOrderToast loadingDialog;

    @Override
    public void onChildClick(int orderIndex, int shopIndex, int shoeIndex) {
        // Follows the order, shop and shoe indices into orderList to find the tapped shoe. Nothing
        // opens when that shoe's web URL is empty.
        OrderShoesList very = orderList.get(orderIndex).getShopList().get(shopIndex).getShoesList().get(shoeIndex);
        String url = very.getShoesWebUrl();
        if (!StringUtils.isEmpty(url)) {
            Intent intent = new Intent();
            // The URL decides which of the two web activities opens. Both receive it under the
            // "url" extra.
            if (!ViewUtils.contains("", url)){
                intent.setClass(this, TbsActivity.class);
            } else {
                intent.setClass(this, TbsTitleActivity.class);
            }
            intent.putExtra("url", very.getShoesWebUrl());
            startActivity(intent);
        }
    }

    @Override
    public void handleHandlerMessage(Message msg) {
        switch (msg.what) {
            case 36://显示软键盘
                InputMethodManager imm2 = (InputMethodManager) et_search_content.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm2.showSoftInput(et_search_content, 0);
                break;
            // 182 is the code that onGoPay hands to the payer along with the handler, so msg.obj
            // carries the payer's raw result string.
            case 182:
                // Results that arrive while the screen is paused are ignored: no toast, no reload.
                if (!paused) {
                    PayResult payResult = new PayResult((String) msg.obj);

                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        //通知订单列表刷新
                        pageIndex = 1;
                        // This reload uses an empty keyword and state "0". The event path below
                        // uses the current stateCode instead.
                        presenter.getOrders().clear();
                        presenter.searchOrders("", "0", pageIndex, true, false);
                        Gson gson = new Gson();
                        Toast.makeText(OrderActivity.this, "" , Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(OrderActivity.this, PaymentSuccessActivity.class);
                        // These extras read the order that onGoPay stored before payment started.
                        intent.putExtra("AddressEntity", orders.getUserAddress());
                        intent.putExtra("ORDER", gson.toJson(orders));
                        intent.putExtra("TotalMoney", orders.getTotalPrice());
                        intent.putExtra("ClassName", OrderActivity.class.getName());
                        startActivity(intent);
                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        Toast.makeText(OrderActivity.this, "支付结果确认中", Toast.LENGTH_SHORT).show();

                    } else {
                                             Toast.makeText(OrderActivity.this, "", Toast.LENGTH_SHORT).show();

                    }
                }
                break;
        }
    }

    @Override
    public void onEventMessage(EventMessage event) {
        super.onEventMessage(event);
        // The title is cleared on every event, before the event code is checked.
        titlebar.setTxtTitle("");
        switch (event.code) {
            case 19://支付成功
                // The event is acted on only when its payload equals this class's name, which is
                // the name showPayResult passes to WxPayHelper.
                if (event.payload.toString().equals(OrderActivity.class.getName())) {
                    //通知订单列表刷新
                    pageIndex = 1;
                    presenter.getOrders().clear();
                    presenter.searchOrders("", stateCode, pageIndex, true, false);
                    Gson gson = new Gson();
                    Toast.makeText(OrderActivity.this, "" , Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(OrderActivity.this, PaymentSuccessActivity.class);
                    intent.putExtra("AddressEntity", orders.getUserAddress());
                    intent.putExtra("ORDER", gson.toJson(orders));
                    intent.putExtra("TotalMoney", orders.getTotalPrice());
                    intent.putExtra("ClassName", OrderActivity.class.getName());
                    startActivity(intent);
                }
                break;
            case 191:
                if (event.payload.toString().equals(OrderActivity.class.getName())) {
                                       Toast.makeText(OrderActivity.this, "", Toast.LENGTH_SHORT).show();

                }
                break;
            case 42:
                // Code 42 reloads the first page with the current state filter, whatever the
                // payload.
                pageIndex = 1;
                presenter.getOrders().clear();
                presenter.searchOrders("", stateCode, pageIndex, true, false);
                break;
            case 11111:
                // The screen closes only when the payload names this class.
                if (!StringUtils.isEmpty(event.payload.toString()) && event.payload.toString().equals(OrderActivity.class.getName())) {
                    finish();
                }
                break;
        }
    }

    @Override
    public void showPayResult(WxpayEntity entity) {
        // The class name passed here comes back as the event payload that onEventMessage compares
        // against.
        WxPayHelper wxPayHelper = new WxPayHelper(this);
        wxPayHelper.pay(entity, OrderActivity.class.getName());
    }

    @Override
    public void onGoPay(Orders orders) {
        // Stored before paying so the result handlers can build the success screen from it.
        this.orders = orders;
        if(orders.getPayType()==1){//支付宝支付
            AlipayPayer ali=new AlipayPayer(this,getCustomApplication().getMetaDataUrl());
            // Passing the handler and 182 sends the payer's result back to handleHandlerMessage.
            // Every other pay type goes through the presenter.
            ali.pay( orders.getOrderId(),"", "Acme", orders.getTotal(), handler, 182);
        }else
            presenter.payOrder(orders.getOrderId());
    }

    @Override
    public void onCancelOrder(final String orderId, final int position) {
        // The dialog and its negative button are built once and then reused. The dialog is built
        // only while the activity is not finishing.
        if (confirmDialog == null && !this.isFinishing()) {
            confirmDialog = new AlertDialogBuilder(this).initView(true)
                    .setMessageWithSize("你确定要取消订单吗?",35)
                    .setNegativeButtonWithColor("",getResources().getColor(R.color.order_cancel_txt_color), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            confirmDialog.dismiss();
                        }
                    });
            confirmDialog.setCancelable(false);
        }
        // The positive button is set again on every call, so it uses this call's orderId and
        // position rather than those of the first cancel.
        confirmDialog.setPositiveButtonWithColor("", getResources().getColor(R.color.order_cancel_txt_color), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.cancelOrderAt(orderId, position);
               confirmDialog.dismiss();
            }
        });
        if (!confirmDialog.isShowing() && !this.isFinishing()) {
            confirmDialog.show();
        }
    }

    @Override
    public void onOrderDetail(String orderId, Orders order) {
        Gson gson = new Gson();
        Intent intent = new Intent(this, OrderDetailsActivity.class);
        // Both the order and the state list travel as JSON strings in the extras.
        intent.putExtra("ORDER", gson.toJson(order));
        intent.putExtra("ORDERSTATE", gson.toJson(orderStates));
        startActivity(intent);
    }

    @Override
    public void showOrders(List<Orders> orders) {
        this.orderList = orders;
        isNetWork_false.setVisibility(View.GONE);
        isNetWork_true.setVisibility(View.VISIBLE);
        sl_no_search_result.setVisibility(View.GONE);
        swipeToLoadLayout.setVisibility(View.VISIBLE);
        // Points the adapter at the new list. The adapter is attached to the RecyclerView on the
        // first call and only notified on later calls.
        orderAdapter.setup(this, orders, presenter);
        if (xr_orderlist.getAdapter() != null) {
            orderAdapter.notifyDataSetChanged();
        } else {
            xr_orderlist.setAdapter(orderAdapter);
        }
        // Stops the load-more spinner that onLoadMore started.
        swipeToLoadLayout.setLoadingMore(false);

    }

    @Override
    public void onRefund(Orders order) {
        Gson gson = new Gson();
        Intent intent = new Intent(this, DrawbackActivity.class);
        intent.putExtra("ORDER", gson.toJson(order));
        // Opens the same screen as onBackOrder; the two differ only in the APPLYTYPE value, 106
        // here and 129 there.
        intent.putExtra("APPLYTYPE", 106);
        startActivity(intent);
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.showCenteredToast(this, msg);
    }

    @Override
    public void showOrderStates(List<OrderState> orderStates) {
        this.orderStates = orderStates;
        //本地添加一条全部的数据
        OrderState bean = new OrderState();
        // Puts a local entry with code "0" at position 0, so picking the first dropdown row brings
        // back the filter that stateCode starts with. The received list itself is changed.
        bean.setStateCode("0");
        bean.setStateName("");
        this.orderStates.add(0, bean);

    }

    @Override
    public void refreshItem(int position) {
        // Shows the shared toast helper from onCreate, then redraws only the changed row.
        loadingDialog.showCancelOrderToast(this, 0);
        orderAdapter.notifyItemChanged(position);
    }

    @Override
    public void onBackOrder(Orders order) {
        Gson gson = new Gson();
        Intent intent = new Intent(this, DrawbackActivity.class);
        intent.putExtra("ORDER", gson.toJson(order));
        intent.putExtra("APPLYTYPE", 129);
        startActivity(intent);
    }

    @Override
    public void showMessage(String message) {
        // Redraws the list and stops the load-more spinner, so a message ends any pending page
        // load.
        orderAdapter.notifyDataSetChanged();
        swipeToLoadLayout.setLoadingMore(false);
        ToastUtils.showCenteredToast(this, message);
    }

    @OnClick(R.id.tv_click_cancel)
    public void onCancel(View view) {
        InputMethodManager imm2 = (InputMethodManager) et_search_content.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard through the focused view's window token, then starts a fresh search
        // with the trimmed text and the current state.
        imm2.hideSoftInputFromWindow(OrderActivity.this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        pageIndex = 1;
        presenter.getOrders().clear();
        orderAdapter.notifyDataSetChanged();
        presenter.searchOrders(et_search_content.getText().toString().trim(), stateCode, pageIndex, true, true);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_orderlist);
        // The shared toast helper that refreshItem uses later.
        loadingDialog=CancelOrderToast.getInstance();
        // 注册方法和成员变量的自动注入框架
        ButterKnife.bind(this);
        // Injection happens after binding and before attach and initData, because initData needs
        // both the bound views and the injected presenter and adapters.
        getActivityComponent().inject(this);
        presenter.attach(this);
        isNetWork_false.setRefreshOnClick(this);
        params = new HashMap<>();
        initData();
    }

    @Override
    protected void onDestroy() {
        ButterKnife.unbind(this);
        presenter.detach();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        paused = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        paused = false;
    }

    public void initData() {
        sl_no_search_result.setEmptyMsg("抱歉，没有找到相关订单");
        titlebar.setDrawableForImgBack(R.drawable.ico_back);
        titlebar.setBackWidgetOnClick(this, null);
        initViews();
        pageIndex = 1;
        // The first page goes through loadOrders with a params map instead of searchOrders. pid,
        // keyWord and orderState carry page 1, an empty keyword and the current stateCode.
        params.put("pid", pageIndex + "");
        params.put("keyWord", "");
        params.put("orderState", stateCode);
        presenter.loadOrders(params, false, true);
        // States load separately; showOrderStates stores them when they arrive.
        presenter.loadOrderStates();

    }

    @Override
    public void onBackClick() {
        //关闭页面
        finish();
    }

    @Override
    public void onRefresh() {
        // Reached from the error view registered in onCreate. The list is cleared only on page 1,
        // so a retry after a failed later page asks for that same page again without dropping the
        // earlier ones.
        if (pageIndex == 1) {
            presenter.getOrders().clear();
        }
        presenter.searchOrders(et_search_content.getText().toString().trim(), stateCode, pageIndex, false, false);
    }

    public void initViews() {
        titlebar.setTxtTitle("");
        //设置下拉图标
        Drawable drawable = getResources().getDrawable(R.drawable.order_down);
        // The arrow's size is scaled for the screen and set with setBounds, because
        // setCompoundDrawables draws a drawable at its bounds exactly as given.
        float scaledWidth = ScreenAdapter.scaleHorizontal((float) drawable.getMinimumWidth());
        float scaledHeight = ScreenAdapter.scaleVertical(drawable.getMinimumHeight());
        drawable.setBounds(0, 0, PixelUtils.toPixel(scaledWidth), PixelUtils.toPixel(scaledHeight));
        titlebar.getTxtTitle().setCompoundDrawables(null, null, drawable, null);
        titlebar.getTxtTitle().setCompoundDrawablePadding(10);
        // Tapping the title opens or closes the state dropdown.
        titlebar.getTxtTitle().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showStateDropdown();
            }
        });
        //创建一个线性布局管理器
        layoutManager = new LinearLayoutManager(this);
        xr_orderlist.setLayoutManager(layoutManager);
        xr_orderlist.setHasFixedSize(false);
        xr_orderlist.addItemDecoration(new DividerItemDecoration(this, 1, 20, getResources().getColor(R.color.order_driver_color)));
        swipeToLoadLayout.setLoadMoreEnabled(true);
        // Only load-more is on; pull-to-refresh stays off.
        swipeToLoadLayout.setRefreshEnabled(false);
        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Asks for the next page without clearing the presenter's orders.
                pageIndex++;
                presenter.searchOrders(et_search_content.getText().toString().trim(), stateCode, pageIndex, true, true);
            }
        });
        et_search_content.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        et_search_content.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // The keyboard search action starts the same fresh query as the cancel button.
                    pageIndex = 1;
                    presenter.getOrders().clear();
                    orderAdapter.notifyDataSetChanged();

                    InputMethodManager imm2 = (InputMethodManager) et_search_content.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm2.hideSoftInputFromWindow(OrderActivity.this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    presenter.searchOrders(et_search_content.getText().toString().trim(), stateCode, pageIndex, true, true);
                    return true;
                }
                return false;
            }
        });
    }

    public void showStateDropdown() {
        // The dropdown needs the state list; until it has arrived, a toast is shown instead.
        if (orderStates != null && orderStates.size() > 0) {
            //设置下拉图标
            Drawable drawable = getResources().getDrawable(R.drawable.order_down1);
            float scaledWidth = ScreenAdapter.scaleHorizontal((float) drawable.getMinimumWidth());
            float scaledHeight = ScreenAdapter.scaleVertical(drawable.getMinimumHeight());
            drawable.setBounds(0, 0, PixelUtils.toPixel(scaledWidth), PixelUtils.toPixel(scaledHeight));
            titlebar.getTxtTitle().setCompoundDrawablePadding(10);
            titlebar.getTxtTitle().setCompoundDrawables(null, null, drawable, null);
            // A tap while the dropdown is showing closes it. Otherwise a new dialog is built each
            // time with the current state list.
            if (stateDialog != null && stateDialog.isShowing()) {
                stateDialog.dismiss();
            } else {
                //显示下拉菜单
                stateAdapter.setData(this, orderStates);
                // The height comes from AppConstants.orderStatuses.length times 100, passed
                // through convertPxToDp and rounded by adding 0.5 before the int cast. For
                // example, 5 statuses give (int)(convertPxToDp(500) + 0.5).
                final int height = (int) (convertPxToDp(AppConstants.orderStatuses.length * 100) + 0.5);
                stateDialog = DialogPlus.newDialog(this).setContentHolder(new ListHolder()).setCancelable(true)
                        .setGravity(Gravity.TOP).setAdapter(stateAdapter).setOnItemClickListener(new OnItemClickListener() {
                            @Override
                            public void onItemClick(DialogPlus dialog, Object item, View view, int position) {
                                dialog.dismiss();
                                //关闭下拉菜单,刷新订单状态
                                titlebar.getTxtTitle().setText(orderStates.get(position).getStateName());
                                stateCode = orderStates.get(position).getStateCode();
                                pageIndex = 1;
                                presenter.getOrders().clear();
                                orderAdapter.notifyDataSetChanged();
                                presenter.searchOrders(et_search_content.getText().toString().trim(), stateCode, pageIndex, true, true);
                                // Scrolls back to the top so the new first page is in view.
                                xr_orderlist.scrollToPosition(0);
                            }
                        }).setOnDismissListener(new OnDismissListener() {
                            @Override
                            public void onDismiss(DialogPlus dialogPlus) {
                                Drawable drawable = getResources().getDrawable(R.drawable.order_down);
                                float scaledWidth = ScreenAdapter.scaleHorizontal((float) drawable.getMinimumWidth());
                                float scaledHeight = ScreenAdapter.scaleVertical(drawable.getMinimumHeight());
                                drawable.setBounds(0, 0, PixelUtils.toPixel(scaledWidth), PixelUtils.toPixel(scaledHeight));
                                titlebar.getTxtTitle().setCompoundDrawablePadding(10);
                                titlebar.getTxtTitle().setCompoundDrawables(null, null, drawable, null);
                            }
                        }).setOutMostMargin(0, (int) (convertPxToDp(88.0F) + 0.5), 0, 0)
                        .setContentWidth(ViewGroup.LayoutParams.MATCH_PARENT).setContentHeight(height)
                        .create();
            }
            if (!stateDialog.isShowing() && !this.isFinishing()) {
                stateDialog.show();
            }
        } else {
            ToastUtils.showCenteredToast(this, "");
        }
    }

    @Override
    public void showErrorView() {
        // Shows the no-result message inside the normal layout and hides the list. The network
        // error view stays hidden.
        isNetWork_false.setVisibility(View.GONE);
        isNetWork_true.setVisibility(View.VISIBLE);
        sl_no_search_result.setVisibility(View.VISIBLE);
        swipeToLoadLayout.setVisibility(View.GONE);
    }

    @Override
    public void showEmptyView() {
        // Only swaps the list for the no-result message. The two network layouts keep whatever
        // visibility they already had.
        sl_no_search_result.setVisibility(View.VISIBLE);
        swipeToLoadLayout.setVisibility(View.GONE);
    }
}
