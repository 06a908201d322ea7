/*
 * Follows OrderDetailsActivity through two flows: opening it from the order list's confirm button
 * for shipped order O1005 and confirming receipt, and refunding paid order O1003 through
 * DrawbackActivity. Robolectric only records the activities a screen starts, so each test takes
 * the recorded intent and builds the next activity from it by hand. Every wait polls either the
 * views or the server's copy of the order.
 */
package com.dranoto.vahoo.ui.order.detail;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dranoto.vahoo.R;
import com.dranoto.vahoo.server.ShopServer;
import com.dranoto.vahoo.ui.order.comment.CommentActivity;
import com.dranoto.vahoo.ui.order.drawback.DrawbackActivity;
import com.dranoto.vahoo.ui.order.orderlist.OrderActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.dranoto.vahoo.AppTesting.app;
import static com.dranoto.vahoo.AppTesting.findList;
import static com.dranoto.vahoo.AppTesting.serverWithUser;
import static com.dranoto.vahoo.AppTesting.text;
import static com.dranoto.vahoo.AppTesting.waitFor;
import static com.dranoto.vahoo.ui.order.OrderTesting.orderIntent;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OrderDetailTest {
    private ShopServer server;

    @Before
    public void setUp() {
        // Each test gets its own server, so status changes made by one test never reach the other.
        server = serverWithUser();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void showsTheShippedOrderAndSigningOpensTheComment() {
        // the order list's third row is O1005, shipped: its confirm button opens the detail
        final OrderActivity orders = Robolectric.buildActivity(OrderActivity.class, new Intent(app(), OrderActivity.class)).setup().get();
        final RecyclerView list = (RecyclerView) orders.findViewById(R.id.swipe_target);
        // The adapter is set only once the first page has loaded, and that page holds five orders.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 5);
        list.scrollToPosition(2);
        // A row has no view until the list binds it, so the scroll must be followed by waiting for
        // position 2 to appear.
        waitFor(() -> list.getLayoutManager().findViewByPosition(2) != null);
        list.getLayoutManager().findViewByPosition(2).findViewById(R.id.btn_confirm_order).performClick();
        // getNextStartedActivity removes the intent from the recorded queue, so it is read only
        // once.
        Intent next = shadowOf(orders).getNextStartedActivity();
        assertEquals(OrderDetailsActivity.class.getName(), next.getComponent().getClassName());

        final OrderDetailsActivity detail = Robolectric.buildActivity(OrderDetailsActivity.class, next).setup().get();
        // the province code becomes its name once getProvinces answers
        waitFor(() -> text(detail, R.id.tv_adress).startsWith("广东省"));
        // The resolved province, the city and the street are joined with single spaces.
        assertEquals("广东省 深圳市 福田区福华路1号", text(detail, R.id.tv_adress));
        assertEquals("1005", text(detail, R.id.tv_order_code));
        assertEquals("已发货", text(detail, R.id.tv_order_state));
        assertEquals("中通快递", text(detail, R.id.tv_carriercompany));
        assertEquals("438.00", text(detail, R.id.tv_Total));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.btn_confirm_order).getVisibility());

        detail.findViewById(R.id.btn_confirm_order).performClick();
        // Confirming receipt sets orderStatus to 120 on the server; after that the detail screen
        // finishes and starts the comment screen.
        waitFor(() -> server.order("O1005").get("orderStatus").getAsInt() == 120);
        waitFor(() -> detail.isFinishing());
        Intent comment = shadowOf(detail).getNextStartedActivity();
        assertEquals(CommentActivity.class.getName(), comment.getComponent().getClassName());
        // The comment screen receives the order as a JSON string in the ORDER extra, so a plain
        // contains check on the orderId field is enough.
        assertEquals(true, comment.getStringExtra("ORDER").contains("\"orderId\":\"O1005\""));
    }

    @Test
    public void aRefundRedrawsTheDetailWithTheNewState() {
        // the paid order O1003, handed on with the order states as the order list does
        Intent intent = orderIntent(server, OrderDetailsActivity.class, "O1003")
                .putExtra("ORDERSTATE", server.state().get("orderStates").toString());
        final OrderDetailsActivity detail = Robolectric.buildActivity(OrderDetailsActivity.class, intent).setup().get();
        // The refund button becomes visible only after the detail has loaded, so the test waits
        // before tapping it.
        waitFor(() -> detail.findViewById(R.id.btn_refund).getVisibility() == View.VISIBLE);
        detail.findViewById(R.id.btn_refund).performClick();
        // The refund screen is built from the intent the detail recorded, which carries the same
        // order.
        DrawbackActivity refund = Robolectric.buildActivity(DrawbackActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        refund.findViewById(R.id.rl_check_reason).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Reason position 1 is chosen, the same position DrawbackTest uses.
        findList(refund.getWindow().getDecorView()).performItemClick(null, 1, 1);
        refund.findViewById(R.id.bt_commit).performClick();

        // A completed refund request leaves O1003 at orderStatus 106.
        waitFor(() -> server.order("O1003").get("orderStatus").getAsInt() == 106);
        waitFor(() -> refund.isFinishing());
        // The same detail instance, not a rebuilt one, now shows the new state and has hidden the
        // refund button, so the result must reach the open screen.
        assertEquals("申请取消", text(detail, R.id.tv_order_state));
        assertEquals(View.GONE, detail.findViewById(R.id.btn_refund).getVisibility());
    }
}
