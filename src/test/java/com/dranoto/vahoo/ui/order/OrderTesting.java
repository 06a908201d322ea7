package com.dranoto.vahoo.ui.order;

import android.app.Activity;
import android.content.Intent;

import com.dranoto.vahoo.server.ShopServer;

import static com.dranoto.vahoo.AppTesting.app;

/** What the order screens' tests share beyond AppTesting. */
public final class OrderTesting {
    private OrderTesting() {
    }

    /** An intent carrying the server's order as the order list passes it on ("ORDER", JSON). */
    public static Intent orderIntent(ShopServer server, Class<? extends Activity> screen, String orderId) {
        // The extra is the order's JSON text as the server holds it now, so each screen starts
        // from the server's current state.
        return new Intent(app(), screen).putExtra("ORDER", server.order(orderId).toString());
    }
}
