/*
 * Shows a non-cancelable loading dialog near the top of the screen whose text cycles through zero
 * to three dots. create must run before show, isShowing or dismiss, since it builds the dialog and
 * finds the text view. show starts an endlessly repeating DotsAnimation on that view, and dismiss
 * stops it before closing.
 */
package com.dranoto.vahoo.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.TextView;

import com.app.lib.util.PixelUtils;
import com.app.lib.util.ScreenAdapter;
import com.dranoto.vahoo.R;

import java.util.Timer;

public class LoadingDialog {

    private Context context;
    private Dialog dialog;
    TextView tipView;
    Timer timer = new Timer();

    public LoadingDialog(Context context) {
        this.context = context;
    }

    /**
     * The window is anchored top-center and pushed down by y, computed from 500 through
     * ScreenAdapter.scaleDimension and PixelUtils.toPixel; setAttributes applies the changed y to
     * the window.
     */
    public void create() {
        View contentView = ScreenAdapter.inflateScaled(context, R.layout.loading_footmode);
        tipView = (TextView) contentView.findViewById(R.id.tv_loadingFootMode);
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setCancelable(false);
        dialog.setContentView(contentView);
        Window w = dialog.getWindow();
        WindowManager.LayoutParams ly = w.getAttributes();
        ly.y = PixelUtils.toPixel(ScreenAdapter.scaleDimension(500));
        w.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);
        w.setAttributes(ly);
    }

    public void show() {
        dialog.show();
        DotsAnimation animation = new DotsAnimation();
        // Each 3000 ms pass steps the text through four states, and the pass repeats without end.
        animation.setDuration(3000);
        tipView.startAnimation(animation);
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void dismiss() {
        // Clearing the animation first stops the per-frame text updates on the tip view.
        tipView.clearAnimation();
        dialog.dismiss();
    }

    int dotStep = 1;

    public class DotsAnimation extends Animation {
        public DotsAnimation() {
            setRepeatCount(Animation.INFINITE);
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            super.applyTransformation(interpolatedTime, t);
            // Splits each pass into quarters: interpolatedTime 0.3 gives n = 1 and one dot, 0.8
            // gives n = 3 and three dots. At exactly 1.0, n is 4, which matches no case and leaves
            // the text unchanged.
            int n = (int) (4 * interpolatedTime);
            switch (n) {
                case 0:
                    tipView.setText("");
                    break;
                case 1:
                    tipView.setText(".");
                    break;
                case 2:
                    tipView.setText("..");
                    break;
                case 3:
                    tipView.setText("...");
                    break;
            }
        }
    }


}
