/*
 * Tests PayInfoActivity from cart checkout to payment. placeOrderScreen ticks two cart lines,
 * checks out, and builds the place-order screen from the intent the cart recorded, waiting for the
 * 438.00 total and the default address. submit taps the order button and returns the newest order
 * on the server. PayTask keeps its result status and last order info in static fields, so tests
 * set the status before paying and tearDown puts it back.
 */
package com.dranoto.vahoo.ui.order.placeorder;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.dranoto.vahoo.R;
import com.dranoto.vahoo.server.ShopServer;
import com.dranoto.vahoo.ui.order.orderlist.OrderActivity;
import com.dranoto.vahoo.ui.paysuccess.PaymentSuccessActivity;
import com.dranoto.vahoo.ui.shoppingcar.activity.ShoppingCarActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.dranoto.vahoo.AppTesting.app;
import static com.dranoto.vahoo.AppTesting.serverWithUser;
import static com.dranoto.vahoo.AppTesting.text;
import static com.dranoto.vahoo.AppTesting.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Place order from a cart checkout, then pay with Alipay or WeChat (both answer unpaid here). */
@RunWith(RobolectricTestRunner.class)
public class PlaceOrderTest {
    private ShopServer server;
    private String phone;

    @Before
    public void setUp() {
        server = serverWithUser();
        // The phone number keys this user's cart and orders on the server.
        phone = server.phone();
    }

    @After
    public void tearDown() {
        // The status is static and outlives the test, so resetting it here keeps a test that sets
        // 9000 from affecting later ones.
        PayTask.setResultStatus("6001");
        server.stop();
    }


    /** Ticks the running shoes (S01, 299) and the canvas shoes (S02, 129 + 10 freight), checks out. */
    private PayInfoActivity placeOrderScreen() {
        final ShoppingCarActivity cart = Robolectric.buildActivity(ShoppingCarActivity.class,
                new Intent(app(), ShoppingCarActivity.class)).setup().get();
        final ListView list = (ListView) cart.findViewById(R.id.ll_goods_list);
        // The cart holds three lines; positions 0 and 2 are the two ticked below.
        waitFor(() -> list.getChildCount() == 3);
        list.getChildAt(0).findViewById(R.id.ll_check_layout).performClick();
        list.getChildAt(2).findViewById(R.id.ll_check_layout).performClick();
        cart.findViewById(R.id.btn_go_accounts).performClick();
        // peekNextStartedActivity leaves the intent in place, so getNextStartedActivity can still
        // take it next.
        waitFor(() -> shadowOf(cart).peekNextStartedActivity() != null);
        final PayInfoActivity activity = Robolectric.buildActivity(PayInfoActivity.class,
                shadowOf(cart).getNextStartedActivity()).setup().get();
        final TextView money = (TextView) activity.findViewById(R.id.tv_count_money);
        // 299 + 129 + 10 freight = 438.00.
        waitFor(() -> "¥438.00".equals(money.getText().toString()));
        // the default address (A1002, Shanghai) heads the list
        waitFor(() -> activity.findViewById(R.id.tv_address) != null
                && ((TextView) activity.findViewById(R.id.tv_address)).getText().toString().startsWith("上海市"));
        return activity;
    }

    /** Scrolls to the pay-way footer and taps the Alipay row. */
    private void chooseAlipay(PayInfoActivity activity) {
        RecyclerView goods = (RecyclerView) activity.findViewById(R.id.ll_goods_list);
        // The pay-way rows sit in the list's last item, which has no view until it is scrolled
        // into place and bound.
        goods.scrollToPosition(goods.getAdapter().getItemCount() - 1);
        waitFor(() -> activity.findViewById(R.id.rl_aily_recharge) != null);
        activity.findViewById(R.id.rl_aily_recharge).performClick();
    }

    private JsonObject submit(PayInfoActivity activity) {
        activity.findViewById(R.id.btn_submit_order).performClick();
        // The server's order count reaches 8 once this order is stored, and the new order is the
        // last element of the array.
        waitFor(() -> server.orders(phone).size() == 8);
        JsonArray orders = server.orders(phone);
        return orders.get(orders.size() - 1).getAsJsonObject();
    }

    @Test
    public void weChatPayMakesTheOrderClearsTheCartAndEndsUnpaidInTheOrderList() {
        PayInfoActivity activity = placeOrderScreen();
        JsonObject order = submit(activity);

        assertEquals(438.0, order.get("Total").getAsDouble(), 0.001);
        // Without chooseAlipay the order goes out with PayType 2; choosing Alipay gives 1.
        assertEquals(2, order.get("PayType").getAsInt());
        // the ordered lines leave the cart, the other stays
        waitFor(() -> server.cart(phone).size() == 1);
        // SKU-1002-41 is the line at cart position 1, the one left unticked.
        assertEquals("SKU-1002-41", server.cart(phone).get(0).getAsJsonObject().get("orderItemId").getAsString());
        // no WeChat app here: unpaid, on to the order list
        waitFor(() -> activity.isFinishing());
        assertEquals(OrderActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        // The order stays at status 101 because the payment did not go through.
        assertEquals(101, server.order(order.get("orderId").getAsString()).get("orderStatus").getAsInt());
    }

    @Test
    public void alipayAnswersUnpaidAndOpensTheOrderList() {
        PayInfoActivity activity = placeOrderScreen();
        chooseAlipay(activity);
        JsonObject order = submit(activity);

        assertEquals(1, order.get("PayType").getAsInt());
        waitFor(() -> activity.isFinishing());
        assertEquals(OrderActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // PayTask records the order info it was handed, and the total is written from the double
        // 438.0.
        assertTrue(PayTask.lastOrderInfo.contains("total_fee=\"438.0\""));
        assertEquals(101, server.order(order.get("orderId").getAsString()).get("orderStatus").getAsInt());
    }

    @Test
    public void alipayAnsweringPaidShowsThePaymentSuccessPage() {
        // With status 9000 the flow goes to PaymentSuccessActivity instead of the order list.
        PayTask.setResultStatus("9000");
        PayInfoActivity activity = placeOrderScreen();
        chooseAlipay(activity);
        submit(activity);
        waitFor(() -> activity.isFinishing());

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PaymentSuccessActivity.class.getName(), next.getComponent().getClassName());
        PaymentSuccessActivity success = Robolectric.buildActivity(PaymentSuccessActivity.class, next).setup().get();
        // The success page fills its fields from posted work, so the looper is drained before
        // reading them.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("小明", text(success, R.id.tv_shouhuoren));
        assertEquals("13800138000", text(success, R.id.tv_phone));
        // Province, city, district and street are joined with no separators here, unlike on the
        // order detail.
        assertEquals("上海市上海市浦东新区世纪大道100号", text(success, R.id.tv_shouhuodizhi));
        assertEquals("¥438.00", text(success, R.id.tv_commodity_money));
        assertEquals("支付宝", text(success, R.id.tv_paytype));

        // view orders goes on to the order list
        success.findViewById(R.id.im_checkOrder).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // lets ButterKnife's click debouncing re-enable
        assertEquals(OrderActivity.class.getName(), shadowOf(success).getNextStartedActivity().getComponent().getClassName());
    }
}
