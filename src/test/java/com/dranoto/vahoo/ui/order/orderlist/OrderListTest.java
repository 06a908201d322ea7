/*
 * Tests OrderActivity's order list: paging, filtering by state, keyword search within that state,
 * and cancelling an order. setUp waits for the first page of five. The helpers scroll and drain
 * the main looper before reading a row, because rows exist only once bound. pullUp fakes the
 * upward drag that loads the next page.
 */
package com.dranoto.vahoo.ui.order.orderlist;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dranoto.vahoo.R;
import com.dranoto.vahoo.server.ShopServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.dranoto.vahoo.AppTesting.app;
import static com.dranoto.vahoo.AppTesting.findList;
import static com.dranoto.vahoo.AppTesting.serverWithUser;
import static com.dranoto.vahoo.AppTesting.text;
import static com.dranoto.vahoo.AppTesting.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** My orders (OrderActivity): pages of 5, newest first, state filter, keyword, cancel. */
@RunWith(RobolectricTestRunner.class)
public class OrderListTest {
    private ShopServer server;
    private OrderActivity activity;
    private RecyclerView list;

    @Before
    public void setUp() {
        server = serverWithUser();
        activity = Robolectric.buildActivity(OrderActivity.class, new Intent(app(), OrderActivity.class)).setup().get();
        list = (RecyclerView) activity.findViewById(R.id.swipe_target);
        // Every test starts from a loaded first page of five.
        waitFor(() -> count() == 5);
    }

    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }


    /**
     * Reports 0 while the adapter is still unset, so waitFor can poll from the moment the activity
     * is built.
     */
    private int count() {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** The order id shown in the row at this adapter position. */
    private String shownId(int position) {
        list.scrollToPosition(position);
        // The idle lets the RecyclerView bind the row; without it findViewByPosition can return
        // null.
        shadowOf(Looper.getMainLooper()).idle();
        View row = list.getLayoutManager().findViewByPosition(position);
        return text(row, R.id.tv_orderId);
    }

    private void pullUp() {
        // to the end of the list first, then on up past the footer
        list.scrollToPosition(count() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        // An overshooting scroll makes sure the list's end is reached before the drag starts.
        list.scrollBy(0, 100000);
        shadowOf(Looper.getMainLooper()).idle();
        View layout = activity.findViewById(R.id.swipeToLoadLayout);
        // Synthetic drag: a press 20 px above the layout's bottom, ten moves each 30 px higher at
        // 10 ms steps, then a release 300 px above the press at 120 ms.
        long t = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f;
        float y = layout.getHeight() - 20;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y - i * 30, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, y - 300, 0));
    }

    @Test
    public void pagesFiltersAndSearches() {
        // Newest first: position 0 holds 1007 and position 4 holds 1003.
        assertEquals("1007", shownId(0));
        assertEquals("1003", shownId(4));

        pullUp();
        // The second page adds two orders, so the count goes from 5 to 7 and 1001 comes last.
        waitFor(() -> count() == 7);
        assertEquals("1001", shownId(6));

        // the title opens the state list: "已发货" (115) leaves O1005 and O1002
        titleText().performClick();
        ListView states = findList(activity.getWindow().getDecorView());
        // Index 4 of the state list is the shipped state, which the next assertion confirms before
        // it is tapped.
        int shipped = 4;
        assertEquals("已发货", text(states.getAdapter().getView(shipped, null, states), R.id.tv_state));
        states.performItemClick(null, shipped, shipped);
        // Only the two shipped orders remain after filtering.
        waitFor(() -> count() == 2);
        assertEquals("1005", shownId(0));

        // a keyword within that state
        EditText search = (EditText) activity.findViewById(R.id.et_search_content);
        search.requestFocus();
        // The field gets focus both on the view and in the activity's shadow, so the activity sees
        // it as the current focus.
        shadowOf(activity).setCurrentFocus(search);
        search.setText("1002");
        // The keyword search runs on this click and stays within the chosen state, so the two
        // shipped orders narrow to one.
        activity.findViewById(R.id.tv_click_cancel).performClick();
        waitFor(() -> count() == 1);
        assertEquals("1002", shownId(0));
    }

    private TextView titleText() {
        return (TextView) activity.findViewById(R.id.title_bar).findViewById(R.id.txt_title);
    }

    @Test
    public void cancelMovesAnUnpaidOrderToCancelledOnTheServer() {
        // Row 0 is unpaid O1007, which is why its pay button is visible.
        View first = list.getLayoutManager().findViewByPosition(0); // O1007, unpaid
        assertEquals(View.VISIBLE, first.findViewById(R.id.btn_go_pay).getVisibility());
        first.findViewById(R.id.btn_cancel_order).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.btn_pos).performClick();

        // Cancelling sets orderStatus 125 on the server.
        waitFor(() -> server.order("O1007").get("orderStatus").getAsInt() == 125);
        // The row must be rebound after the change; its pay button then becomes GONE.
        waitFor(() -> list.getLayoutManager().findViewByPosition(0) != null
                && list.getLayoutManager().findViewByPosition(0).findViewById(R.id.btn_go_pay).getVisibility() == View.GONE);
    }
}
