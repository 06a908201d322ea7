/*
 * Tests LbsActivity, which gets the device position as a BDLocation built from a plain Location in
 * the intent extra "location". The server comes from ShopServer.start().point(), with no stored
 * user. With a position in Futian, the shop list comes back sorted by distance, and the distance
 * format depends on size. With a position far from every shop, a dialog is shown instead.
 */
package com.dranoto.vahoo.ui.shoplbs;

import android.app.Dialog;
import android.content.Intent;
import android.location.Location;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.location.BDLocation;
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
import static com.dranoto.vahoo.AppTesting.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LbsActivityTest {
    private ShopServer server;

    @Before
    public void setUp() {
        server = ShopServer.start().point();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private LbsActivity open(double latitude, double longitude) {
        // Only latitude and longitude are set on the fix.
        Location fix = new Location("gps");
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        Intent intent = new Intent(app(), LbsActivity.class)
                .putExtra("location", new BDLocation(fix));
        // Each call builds a fresh activity; setup() starts the lookup with this location.
        return Robolectric.buildActivity(LbsActivity.class, intent).setup().get();
    }

    /**
     * Asks the adapter for a new row view at this position, so rows can be read without the
     * ListView laying them out.
     */
    private static String text(ListView list, int position, int id) {
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
    }

    @Test
    public void listsTheShopsNearestFirst() {
        // Futian, a few hundred metres from the Futian shop; Luohu is nearer than Nanshan
        LbsActivity activity = open(22.5400, 114.0550);
        final ListView list = (ListView) activity.findViewById(R.id.net_true_layout);
        // The adapter is set only after the shop lookup answers.
        waitFor(() -> list.getAdapter() != null);

        assertEquals(3, list.getAdapter().getCount());
        assertEquals("Vahoo福田店", text(list, 0, R.id.tv_shop_name));
        assertEquals("深圳市福田区福华路1号", text(list, 0, R.id.tv_shop_address));
        // Under a kilometre the distance is whole metres with an "m" suffix.
        assertTrue(text(list, 0, R.id.tv_shop_distance).matches("\\d+m"));
        assertEquals("Vahoo罗湖店", text(list, 1, R.id.tv_shop_name));
        // From a kilometre up it is kilometres with one decimal and a "km" suffix.
        assertTrue(text(list, 1, R.id.tv_shop_distance).matches("\\d+\\.\\dkm"));
        assertEquals("Vahoo南山店", text(list, 2, R.id.tv_shop_name));
    }

    @Test
    public void noShopNearbyShowsTheNoShopDialog() {
        // Beijing: no shop within reach
        open(39.9042, 116.4074);
        // The dialog appears asynchronously once the lookup returns no shop.
        waitFor(() -> ShadowDialog.getLatestDialog() != null);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The presence of iv_confirm tells this dialog apart from other dialogs.
        assertTrue(dialog.findViewById(R.id.iv_confirm) != null);
    }
}
