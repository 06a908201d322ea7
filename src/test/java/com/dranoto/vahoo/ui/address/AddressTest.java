/*
 * Drives the address list (AdressManageActivity) and its add/edit form (AdressInfoModifyActivity)
 * against the ShopServer. The checks read back the server's per-phone address store to see what
 * the screens sent. setUp starts the server with a logged-in user and stores that user. Each test
 * opens the list first, because openNewAddress taps the list's add button and builds the form from
 * the intent the list started. Waits idle the main looper until the io answers have reached the
 * views.
 */
package com.dranoto.vahoo.ui.address;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.app.lib.core.EventBus;
import com.app.lib.event.Event;
import com.dranoto.vahoo.R;
import com.dranoto.vahoo.data.model.AddressEntity;
import com.dranoto.vahoo.server.ShopServer;
import com.dranoto.vahoo.ui.address.adress_insert_and_updata.AdressInfoModifyActivity;
import com.dranoto.vahoo.ui.address.adress_manage.AdressManageActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.functions.Action1;

import static com.dranoto.vahoo.AppTesting.app;
import static com.dranoto.vahoo.AppTesting.serverWithUser;
import static com.dranoto.vahoo.AppTesting.storeUser;
import static com.dranoto.vahoo.AppTesting.swipeDelete;
import static com.dranoto.vahoo.AppTesting.text;
import static com.dranoto.vahoo.AppTesting.touch;
import static com.dranoto.vahoo.AppTesting.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The address list and the add/edit screen of a logged-in user with two addresses (A1002 the
 * default).
 */
@RunWith(RobolectricTestRunner.class)
public class AddressTest {
    /**
     * Started per test by serverWithUser and stopped in tearDown.
     */
    private ShopServer server;

    @Before
    public void setUp() {
        server = serverWithUser();
        // The stored user is the server's getUserInfo answer, which needs the Authorization header
        // that serverWithUser has just set.
        storeUser();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Opens the list as the order screen does (with the order's address) or plainly. */
    private ListView openList(AddressEntity orderAddress) {
        Intent intent = new Intent(app(), AdressManageActivity.class);
        // With an order address, the list opens as the order screen opens it, carrying the Address
        // extra that the pick test relies on.
        if (orderAddress != null) {
            intent.putExtra("Address", orderAddress);
        }
        // Kept in a field so openNewAddress and the order test can reach the list activity after
        // openList returns.
        list = Robolectric.buildActivity(AdressManageActivity.class, intent).setup().get();
        final ListView view = (ListView) list.findViewById(R.id.lv_adress_list);
        // The list counts as loaded once it shows as many rows as the server holds for the user's
        // phone, which is two at the start.
        waitFor(() -> view.getChildCount() == server.addresses(server.phone()).size());
        return view;
    }

    private AdressManageActivity list;

    /**
     * Sends a down and an up at the same point with no move between them, then idles so that work
     * the view posted on the main looper runs.
     */
    private static void tap(View view, float x, float y) {
        touch(view, MotionEvent.ACTION_DOWN, x, y);
        touch(view, MotionEvent.ACTION_UP, x, y);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private AdressInfoModifyActivity openNewAddress() {
        list.findViewById(R.id.btn_add_new_adress).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Takes the intent the add tap started, so the form gets exactly the extras the list put
        // in.
        Intent intent = shadowOf(list).getNextStartedActivity();
        return Robolectric.buildActivity(AdressInfoModifyActivity.class, intent).setup().get();
    }

    private static void type(AdressInfoModifyActivity form, int id, String text) {
        ((EditText) form.findViewById(id)).setText(text);
    }

    @Test
    public void listsTheDefaultFirstAndASwipeDeletesOne() {
        final ListView view = openList(null);
        // Row 0 must be the default address, with its marker visible, and the other address
        // follows at row 1.
        assertEquals("上海市上海市浦东新区世纪大道100号", text(view.getChildAt(0), R.id.tv_details_adress));
        assertEquals(View.VISIBLE, view.getChildAt(0).findViewById(R.id.im_default_adress).getVisibility());
        assertEquals("广东省深圳市福田区福华路1号", text(view.getChildAt(1), R.id.tv_details_adress));

        // Row 1 is the address that is not the default, so after the delete only A1002 is left on
        // the server.
        swipeDelete(view, 1);
        // The delete goes to the server off the main thread, so the wait lasts until the adapter
        // is down to one row.
        waitFor(() -> view.getAdapter().getCount() == 1);

        assertEquals(1, server.addresses(server.phone()).size());
        assertEquals("A1002", server.addresses(server.phone()).get(0).getAsJsonObject().get("Id").getAsString());
    }

    @Test
    public void aNewAddressIsSavedWithTheWheelsRegionAndListed() {
        final ListView view = openList(null);
        AdressInfoModifyActivity form = openNewAddress();
        type(form, R.id.address_name, "小刚");
        type(form, R.id.address_phone, "13700137000");
        type(form, R.id.et_address_detail, "科技园南路8号");

        // the region picker: 广东省 is two below 北京市, 深圳市 one below 广州市, 南山区 two below 罗湖区
        form.findViewById(R.id.et_address_modify).performClick();
        // The region picker is the latest dialog shown after the tap on the region field.
        Dialog picker = ShadowDialog.getLatestDialog();
        shadowOf(Looper.getMainLooper()).idle();
        int[] wheels = {R.id.id_province, R.id.id_city, R.id.id_area};
        // Each tap lands below its wheel's centre by steps sixths of the wheel's height. For a
        // 600-pixel wheel, the province tap falls at 300 + 2 × 100 = 500.
        int[] steps = {2, 1, 2};
        for (int i = 0; i < wheels.length; i++) {
            View wheel = picker.findViewById(wheels[i]);
            tap(wheel, wheel.getWidth() / 2f, wheel.getHeight() / 2f + steps[i] * wheel.getHeight() / 6f);
        }
        picker.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        // After the dismiss and an idle, the region field must hold the three picked names joined
        // together.
        assertEquals("广东省深圳市南山区", text(form, R.id.et_address_modify));

        // The title bar's more button saves the form, and the form finishes once the save has gone
        // through.
        form.findViewById(R.id.title_bar).findViewById(R.id.ll_more_layout).performClick();
        waitFor(form::isFinishing);
        // The new address is the third one, after the user's two, so it sits at index 2.
        assertEquals(3, server.addresses(server.phone()).size());
        JsonObject saved = server.addresses(server.phone()).get(2).getAsJsonObject();
        // The province is sent as the code "44", while city and district are sent as names.
        assertEquals("44", saved.get("RecProvinces").getAsString());
        assertEquals("深圳市", saved.get("city").getAsString());
        assertEquals("南山区", saved.get("district").getAsString());
        assertEquals("13700137000", saved.get("RecNumber").getAsString());
        // the list reloads with it
        waitFor(() -> view.getChildCount() == 3);
        // The reloaded list shows the new row's province, city, district and detail joined in one
        // line.
        assertEquals("广东省深圳市南山区科技园南路8号", text(view.getChildAt(2), R.id.tv_details_adress));
    }

    @Test
    public void aWrongPhoneIsRefusedWithoutARequest() {
        openList(null);
        AdressInfoModifyActivity form = openNewAddress();
        type(form, R.id.address_name, "小刚");
        // A ten-digit phone must be refused by the form itself: a toast appears, the form stays
        // open, and the server still holds two addresses.
        type(form, R.id.address_phone, "1370013700");
        type(form, R.id.et_address_detail, "科技园南路8号");
        form.findViewById(R.id.title_bar).findViewById(R.id.ll_more_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("手机号码必须11位", ShadowToast.getTextOfLatestToast());
        assertTrue(!form.isFinishing());
        assertEquals(2, server.addresses(server.phone()).size());
    }

    @Test
    public void pickingAnAddressForAnOrderPostsEvent27WithIt() {
        AddressEntity orderAddress = new AddressEntity();
        // Only the id is set; it marks which address the order currently holds when the list is
        // opened for it.
        orderAddress.setId("A1002");
        ListView view = openList(orderAddress);
        final List<Object> picked = new ArrayList<>();
        // Records the data of each code 27 event posted on the shared bus while subscribed.
        Subscription events = EventBus.getInstance().observeType(Event.class).subscribe(new Action1<Event>() {
            @Override
            public void call(Event event) {
                if (event.code == 27) {
                    picked.add(event.data);
                }
            }
        });

        // Tapping row 1 (A1001) must post exactly one event carrying that entity and finish the
        // list. The unsubscribe right after keeps the recorder from outliving the test.
        view.performItemClick(view.getChildAt(1), 1, 1);
        events.unsubscribe();
        assertEquals(1, picked.size());
        assertEquals("A1001", ((AddressEntity) picked.get(0)).getId());
        assertTrue(list.isFinishing());
    }
}
