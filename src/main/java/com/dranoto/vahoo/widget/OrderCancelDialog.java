/*
 * Preconfigures AlertDialogBuilder as a two-button, no-title dialog in the order-cancel text
 * colour, with an empty message at size 35 and empty button labels, and reports the positive
 * button through ConfirmListener. Because both buttons are set, show gives them left and right
 * backgrounds with a divider. Each click dismisses the dialog after its handler runs.
 */
package com.dranoto.vahoo.widget;

import android.content.Context;
import android.view.View;

import com.dranoto.vahoo.R;

public class OrderCancelDialog extends AlertDialogBuilder {
    private ConfirmListener confirmListener;

    public OrderCancelDialog(Context context) {
        super(context);

        initView(true);
        setMessageWithSize("", 35);

        setNegativeButtonWithColor("", context.getResources().getColor(R.color.order_cancel_txt_color), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        setPositiveButtonWithColor("", context.getResources().getColor(R.color.order_cancel_txt_color), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The confirm listener is optional; without one the positive button only closes
                // the dialog.
                if (confirmListener != null) {
                    confirmListener.onConfirm();
                }
            }
        });
    }

    public void setConfirmListener(ConfirmListener listener) {
        this.confirmListener = listener;
    }

    public static interface ConfirmListener {
        void onConfirm();
    }
}
