/*
 * Tests ShoppingCarActivity's cart list against the server: showing lines and totals, count
 * changes clamped to each item's maximum, swipe deletion, emptying the cart and refilling it,
 * checkout into a temporary order, and the main screen's cart tab. setUp waits until the three
 * server lines are laid out as the ListView's children. Checks read either the row views or the
 * server cart through serverCount. Every change goes through the screen, except the refill, which
 * goes straight through the app's data manager and then posts an event so the screen reloads.
 */
package com.dranoto.vahoo.ui.shoppingcar;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.app.lib.core.EventBus;
import com.app.lib.event.TaskEvent;
import com.dranoto.vahoo.R;
import com.dranoto.vahoo.server.ShopServer;
import com.dranoto.vahoo.data.model.ItemsInfo;
import com.dranoto.vahoo.ui.main.MainActivity;
import com.dranoto.vahoo.ui.shoppingcar.fragment.ShoppingCarFregment;
import com.dranoto.vahoo.ui.order.placeorder.PayInfoActivity;
import com.dranoto.vahoo.ui.shoppingcar.activity.ShoppingCarActivity;
import com.google.gson.JsonArray;

import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.dranoto.vahoo.AppTesting.app;
import static com.dranoto.vahoo.AppTesting.fragment;
import static com.dranoto.vahoo.AppTesting.openMainScreen;
import static com.dranoto.vahoo.AppTesting.serverWithUser;
import static com.dranoto.vahoo.AppTesting.storeUser;
import static com.dranoto.vahoo.AppTesting.text;
import static com.dranoto.vahoo.AppTesting.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The cart screen (ShoppingCarActivity, which web pages open) against the server replacement. */
@RunWith(RobolectricTestRunner.class)
public class ShoppingCarTest {
    private ShopServer server;
    private String phone;
    private ShoppingCarActivity activity;
    private ListView list;

    @Before
    public void setUp() {
        server = serverWithUser();
        phone = server.phone();
        activity = Robolectric.buildActivity(ShoppingCarActivity.class,
                new Intent(app(), ShoppingCarActivity.class)).setup().get();
        list = (ListView) activity.findViewById(R.id.ll_goods_list);
        // Rows are read as laid-out children, so the test waits until all three exist.
        waitFor(() -> list.getChildCount() == 3);
    }

    @After
    public void tearDown() {
        server.stop();
    }


    private View row(int position) {
        // Child index equals adapter position only while every row is laid out from the top, as it
        // is with three lines.
        return list.getChildAt(position);
    }

    /**
     * Finds the server line by its orderItemId and returns its count, or 0 when the line is gone,
     * which also serves as the deletion check.
     */
    private int serverCount(String skuId) {
        JsonArray cart = server.cart(phone);
        for (int i = 0; i < cart.size(); i++) {
            if (cart.get(i).getAsJsonObject().get("orderItemId").getAsString().equals(skuId)) {
                return cart.get(i).getAsJsonObject().get("count").getAsInt();
            }
        }
        return 0;
    }

    @Test
    public void showsTheLinesAndTheTotalOfTheTickedOnes() {
        assertEquals("轻跑运动鞋", text(row(0), R.id.tv_goods_name));
        // Row 1 shows the unit price 459.00 and a count of 2.
        assertEquals("¥459.00", text(row(1), R.id.tv_goods_price));
        assertEquals("x2", text(row(1), R.id.tv_goods_num));

        row(0).findViewById(R.id.ll_check_layout).performClick();
        row(1).findViewById(R.id.ll_check_layout).performClick();
        // The total and the selected count update through posted work, so the looper is drained
        // before reading them.
        shadowOf(Looper.getMainLooper()).idle();

        // 299 x 1 + 459 x 2
        assertEquals("¥1217.00", text(activity, R.id.tv_together_account));
        // The label counts the ticked lines: two.
        assertEquals("已选(2)", text(activity, R.id.tv_check_all));
    }

    @Test
    public void countChangesAreSavedUpToTheItemsMax() {
        activity.findViewById(R.id.ll_more_layout).performClick(); // 编辑
        // + on the first line (max 5) saves 2 on the server
        row(0).findViewById(R.id.tv_add_count).performClick();
        // The + click saves through the server asynchronously, so the server count is polled
        // before the row text.
        waitFor(() -> serverCount("SKU-1001-40") == 2);
        waitFor(() -> "x2".equals(text(row(0), R.id.tv_goods_num)));

        // the second line is at 2 of its max 3: a third is saved, a fourth is refused with no request
        row(1).findViewById(R.id.tv_add_count).performClick();
        waitFor(() -> serverCount("SKU-1002-41") == 3);
        waitFor(() -> "x3".equals(text(row(1), R.id.tv_goods_num)));
        row(1).findViewById(R.id.tv_add_count).performClick();
        // The refused + sends no request; the idle only lets the toast post.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("一次购买数量在1~3双之间", ShadowToast.getTextOfLatestToast());
        assertEquals(3, serverCount("SKU-1002-41"));

        // the count dialog clamps typed input to the max and saves it; + and - on a cleared field do nothing
        row(2).findViewById(R.id.tv_buy_num).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText input = (EditText) dialog.findViewById(R.id.tv_buy_num);
        input.setText("");
        dialog.findViewById(R.id.tv_add_count).performClick();
        dialog.findViewById(R.id.tv_minus_count).performClick();
        // With the field cleared, neither + nor - writes a number into it.
        assertEquals("", input.getText().toString());
        input.setText("50");
        // Setting the text alone turns 50 into 10, this line's maximum.
        assertEquals("10", input.getText().toString());
        dialog.findViewById(R.id.btn_pos).performClick();
        // btn_pos saves the clamped value, so the server count becomes 10.
        waitFor(() -> serverCount("SKU-2001-39") == 10);
    }

    @Test
    public void aSwipeDeletesTheLineOnTheServer() {
        View first = row(0);
        // The swipe reveals the row's menu beside its content.
        swipeLeft(first);
        // the row's menu sits right of its content: tap its delete item
        View menu = ((ViewGroup) first).getChildAt(1);
        ((ViewGroup) menu).getChildAt(0).performClick();
        // The server drops the line first; the list then rebinds with two rows.
        waitFor(() -> server.cart(phone).size() == 2);
        waitFor(() -> list.getChildCount() == 2);
        assertEquals(0, serverCount("SKU-1001-40"));
        // After the deletion the former second line heads the list.
        assertEquals("休闲皮鞋", text(row(0), R.id.tv_goods_name));
    }

    @Test
    public void aCartEmptiedInEditModeOrdersAgainOnceRefilled() {
        activity.findViewById(R.id.ll_more_layout).performClick(); // 编辑
        // The checkbox under ll_check_layout_fregment ticks every line at once.
        activity.findViewById(R.id.ll_check_layout_fregment).performClick(); // all
        shadowOf(Looper.getMainLooper()).idle(); // lets ButterKnife's click debouncing re-enable
        // In edit mode this button deletes the ticked lines instead of checking out.
        activity.findViewById(R.id.btn_go_accounts).performClick(); // 删除所选
        waitFor(() -> activity.findViewById(R.id.ll_empity_layout).getVisibility() == View.VISIBLE);
        // With the cart empty and edit mode still on, the button reads 下单 again.
        assertEquals("下单", text(activity, R.id.btn_go_accounts));

        Map<String, String> line = new HashMap<>();
        line.put("skuId", "SKU-1001-40");
        line.put("count", "1");
        // Adds one line straight through the app's data manager; toBlocking().first() waits until
        // the server has stored it.
        app().getAppComponent().getDataManager().changeShoppingCart(line).toBlocking().first();
        // Posting TaskEvent(26) is what makes the screen reload here; the next wait passes only
        // once the refilled line shows.
        EventBus.getInstance().post(new TaskEvent(26));
        waitFor(() -> list.getVisibility() == View.VISIBLE && list.getChildCount() == 1);
        row(0).findViewById(R.id.ll_check_layout).performClick();
        activity.findViewById(R.id.btn_go_accounts).performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        // Opening the order screen does not remove anything, so the cart still holds the one line.
        assertEquals(1, server.cart(phone).size());
    }

    /**
     * Presses 10 px inside the list's right edge at the row's vertical centre, moves 40 px left
     * ten times at 10 ms steps, and releases 400 px left of the press at 120 ms.
     */
    private void swipeLeft(View row) {
        long t = SystemClock.uptimeMillis();
        float y = row.getTop() + row.getHeight() / 2f;
        float x = list.getWidth() - 10;
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x - i * 40, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x - 400, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theMainScreensCartTabShowsTheLines() {
        // The stored user is needed before opening the main screen so the cart tab can load this
        // user's lines.
        storeUser();
        final MainActivity main = openMainScreen();
        View bar = main.findViewById(R.id.frameLayout2);
        // The bottom bar builds its items asynchronously, so the search is repeated until the item
        // exists.
        waitFor(() -> navItem(bar, "myshopcart") != null);
        navItem(bar, "myshopcart").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The tab's list lives in the ShoppingCarFregment view, not in the activity's layout.
        final ListView tabList = (ListView) fragment(main, ShoppingCarFregment.class).getView().findViewById(R.id.ll_goods_list);
        waitFor(() -> tabList.getAdapter() != null && tabList.getAdapter().getCount() == 3);
        // Reading row 2 through the adapter avoids depending on the tab's layout.
        assertEquals("帆布鞋", text(tabList.getAdapter().getView(2, null, tabList), R.id.tv_goods_name));
    }

    /** The bottom bar's item whose nav data has this action type. */
    private static View navItem(View view, String actionType) {
        // Depth-first search: a view matches when its tag is an ItemsInfo whose action type equals
        // the one asked for, otherwise each child is searched in order and the first match is
        // returned, or null.
        if (view.getTag() instanceof ItemsInfo && actionType.equals(((ItemsInfo) view.getTag()).getItemActionType())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = navItem(((ViewGroup) view).getChildAt(i), actionType);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void checkoutMakesTheTempOrderAndOpensPlaceOrder() {
        row(0).findViewById(R.id.ll_check_layout).performClick();
        row(2).findViewById(R.id.ll_check_layout).performClick();
        // With lines ticked outside edit mode, this button checks out.
        activity.findViewById(R.id.btn_go_accounts).performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PayInfoActivity.class.getName(), next.getComponent().getClassName());
        // TEMPORDERID names the temporary order the server stored for the two ticked lines.
        String id = next.getStringExtra("TEMPORDERID");
        assertNotNull(server.tempOrder(id));
        assertEquals(2, server.tempOrder(id).getAsJsonArray("lines").size());
    }
}
