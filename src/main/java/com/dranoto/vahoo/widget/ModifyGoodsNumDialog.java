/*
 * Wraps a quantity-editing dialog with minus and plus buttons, a number field and two action
 * areas, but attaches no behaviour itself. Callers get the views through the getters and wire
 * their own listeners and value handling. create inflates and adapts the layout, looks up the
 * views and builds the Dialog, so it must run before every other method. No click area dismisses
 * the dialog on its own; callers do that with dismiss.
 */
package com.dranoto.vahoo.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.app.lib.util.ScreenAdapter;
import com.dranoto.vahoo.R;

public class ModifyGoodsNumDialog {
    private Context context;
    private Dialog dialog;
    private Display display;

    private LinearLayout contentLayout;
    private LinearLayout negativeLayout;
    private LinearLayout positiveLayout;
    private ImageButton minusButton;
    private EditText buyNumEdit;
    private ImageButton addButton;

    public ModifyGoodsNumDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    /**
     * The card width is 65% of the shorter screen side, e.g. on 1080x1920 it is (int)(1080*0.65) =
     * 702 px, and landscape uses the same width.
     */
    public ModifyGoodsNumDialog create() {
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(
                R.layout.pop_modify_goods_num, null);

        // ScreenAdapter scaling is applied to the whole inflated tree before the views are looked
        // up and the dialog is built.
        ScreenAdapter.adaptView(view);
        // 获取自定义Dialog布局中的控件
        contentLayout = (LinearLayout) view.findViewById(R.id.lLayout_bg);
        minusButton = (ImageButton) view.findViewById(R.id.tv_minus_count);
        buyNumEdit = (EditText) view.findViewById(R.id.tv_buy_num);
        addButton = (ImageButton) view.findViewById(R.id.tv_add_count);
        negativeLayout = (LinearLayout)view.findViewById(R.id.btn_neg);
        positiveLayout = (LinearLayout)view.findViewById(R.id.btn_pos);

        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);

        float shortSide = display.getWidth() > display.getHeight() ? display
                .getHeight() : display.getWidth();
        contentLayout.setLayoutParams(new FrameLayout.LayoutParams(
                (int) (shortSide * 0.65), ViewGroup.LayoutParams.WRAP_CONTENT));
        
        return this;
    }

    public ModifyGoodsNumDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    /**
     * Replaces the field's text as given; nothing is parsed or range-checked here, so any limits
     * on the quantity are up to the caller.
     */
    public void setBuyNum(String buyNum){
        buyNumEdit.setText(buyNum);
    }

    /**
     * Exposed so callers can read or observe what the user types.
     */
    public EditText getBuyNumEdit() {
        return buyNumEdit;
    }


    public ModifyGoodsNumDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    /**
     * Both action areas are layouts, not buttons, and carry no listener until the caller sets one.
     */
    public LinearLayout getNegativeLayout() {
        return negativeLayout;
    }

    public LinearLayout getPositiveLayout() {
        return positiveLayout;
    }

    public ImageButton getAddButton() {
        return addButton;
    }

    public ImageButton getMinusButton() {
        return minusButton;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }
}
