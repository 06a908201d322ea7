/*
 * Tests LogisticsNumberActivity for order O1001, whose tracking number setUp has already typed.
 * The submit control is the title bar's ll_more_layout, tapped through submit(). With a courier
 * chosen from the popup list, the server's order gains a returnShipment holding both values. With
 * no courier, a toast refuses the submit and nothing is sent.
 */
package com.dranoto.vahoo.ui.order.logisticsnumber;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dranoto.vahoo.R;
import com.dranoto.vahoo.server.ShopServer;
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
import static com.dranoto.vahoo.AppTesting.waitFor;
import static com.dranoto.vahoo.ui.order.OrderTesting.orderIntent;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** The logistics number of a returned parcel; the screen starts from an intent with ORDER. */
@RunWith(RobolectricTestRunner.class)
public class LogisticsNumberTest {
    private ShopServer server;
    private LogisticsNumberActivity activity;

    @Before
    public void setUp() {
        server = serverWithUser();
        activity = Robolectric.buildActivity(LogisticsNumberActivity.class,
                orderIntent(server, LogisticsNumberActivity.class, "O1001")).setup().get();
        ((EditText) activity.findViewById(R.id.ed_logistics_number)).setText("SF123456789");
    }

    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }

    private void submit() {
        // The title bar's ll_more_layout acts as this screen's submit action.
        activity.findViewById(R.id.title_bar).findViewById(R.id.ll_more_layout).performClick();
    }

    @Test
    public void theNumberIsRecordedOnTheOrder() {
        ((View) activity.findViewById(R.id.tv_logistics_company).getParent()).performClick();
        ListView couriers = (ListView) shadowOf(app()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.lv_logistics_companyList);
        // Position 0 in the popup list is the courier whose name is checked next.
        couriers.performItemClick(null, 0, 0);
        assertEquals("顺丰速运", ((TextView) activity.findViewById(R.id.tv_logistics_company)).getText().toString());

        submit();
        // The shipment is stored asynchronously, so the test polls for the key.
        waitFor(() -> server.order("O1001").has("returnShipment"));
        JsonObject shipment = server.order("O1001").getAsJsonObject("returnShipment");
        assertEquals("顺丰速运", shipment.get("courier").getAsString());
        assertEquals("SF123456789", shipment.get("shipmentTrackingNo").getAsString());
        waitFor(() -> activity.isFinishing());
    }

    @Test
    public void aMissingCourierIsRefused() throws Exception {
        submit();
        // There is no server change to wait for, so a fixed sleep and a looper drain let the
        // refusal toast appear.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请选择物流公司", ShadowToast.getTextOfLatestToast());
        assertFalse(server.order("O1001").has("returnShipment"));
    }
}
