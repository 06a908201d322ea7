/*
 * Image view that scrolls a background bitmap upward in an endless loop. init decodes the
 * background drawable and scales it to the screen size. A ScrollAnimation, started on attach and
 * cancelled on detach, updates scrollOffset on every frame and requests a redraw. onDraw then
 * paints two stacked copies of the bitmap shifted by that offset.
 */
package com.dranoto.vahoo.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.Transformation;
import android.widget.ImageView;

import com.app.lib.util.ImageUtils;
import com.dranoto.vahoo.R;

public class ViewScorll extends ImageView {

    int screenHeight;
    ScrollAnimation scrollAnimation;
    Bitmap bitmap;
    Paint paint;
    int screenWidth;
    int scrollOffset;

    public class ScrollAnimation extends Animation {
        public ScrollAnimation() {
            // Repeats forever at 20 s per cycle with linear timing, so the scroll moves at a
            // constant one screen height every 20 s.
            setRepeatCount(-1);//无限循环
            setDuration(20000);
            setInterpolator(new LinearInterpolator());//线性速度
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            super.applyTransformation(interpolatedTime, t);
            // Rounds screenHeight times progress to the nearest pixel: with a 1920 px screen, t =
            // 0.25 gives 480, and t = 1.0 gives 1920, which looks the same as 0 thanks to the
            // second copy. postInvalidate then makes onDraw pick up the new offset.
            scrollOffset = (int) (screenHeight * interpolatedTime + 0.5f);
            postInvalidate();
        }
    }

    public ViewScorll(Context context) {
        super(context);
        init();
    }

    public ViewScorll(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();

    }

    public ViewScorll(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ViewScorll(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        // The bitmap goes through ImageUtils.scaleBitmap with the screen width and height,
        // matching the screenHeight spacing that onDraw uses between its two copies.
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        screenHeight = getResources().getDisplayMetrics().heightPixels;
        bitmap = ImageUtils.decodeResource(getResources(), R.drawable.login_bg);
        bitmap = ImageUtils.scaleBitmap(bitmap, screenWidth, screenHeight);
        scrollAnimation = new ScrollAnimation();
        paint = new Paint();
    }

    public void cancelAnimation() {
        scrollAnimation.cancel();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Starting on attach and cancelling on detach keeps the endless animation from running
        // while the view is not in a window.
        startAnimation(scrollAnimation);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        cancelAnimation();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Drawn over whatever the ImageView itself drew. The first copy starts offset pixels above
        // the top and the second begins where the first ends, e.g. offset 480 on a 1920 px screen
        // puts them at y = -480 and y = 1440.
        canvas.drawBitmap(bitmap, 0, -scrollOffset, paint);
        canvas.drawBitmap(bitmap, 0, screenHeight - scrollOffset, paint);
    }
}
