/*
 * ImageView that draws a ring-shaped progress indicator with centered text inside a square of side
 * diameter. init reads the colors, stroke width, text size, diameter and showCircle from styled
 * attributes and scales the sizes through ScreenAdapter.scaleHorizontal. When ProgressAnimation
 * runs, it grows the arc and the percentage from zero to progress, writes "N%" into text unless
 * the caller has set text, and requests a redraw. onDraw then paints the background ring, the
 * foreground arc and the text.
 */
package com.app.lib.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ImageView;

import com.app.lib.AppResources;
import com.app.lib.util.ScreenAdapter;

public class CircleProgress extends ImageView {
    /**
     * The measured size is taken from this value, but arcBounds is computed from it only in init.
     */
    float diameter;
    ProgressAnimation animation;

    private Paint foregroundPaint;
    private Paint backgroundPaint;
    private Paint textPaint;
    private RectF arcBounds = new RectF();
    /**
     * Degrees of the foreground arc, set only by ProgressAnimation; it stays 0, drawing no arc,
     * until the animation runs.
     */
    private float sweepAngle;
    private int displayedProgress = 0;
    /**
     * Target percentage with a default of 100; sweep angle and label are derived from it as a
     * fraction of 100.
     */
    private int progress = 100;
    private boolean showCircle = true;
    Rect textBounds = new Rect();
    /**
     * When true, the animation leaves text alone; when false, it overwrites text with the
     * percentage.
     */
    private boolean showText;
    private String text = "";

    public CircleProgress(Context context) {
        super(context);
        init(context, null, 0);
    }

    public CircleProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public CircleProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyle) {
        final TypedArray typedArray = context.obtainStyledAttributes(attrs, AppResources.StyleableRes.CircleProgress);

        // 前景圆环
        foregroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        foregroundPaint.setColor(typedArray.getColor(AppResources.StyleableRes.CircleProgress_fcolor, 0xff77e8ff));
        foregroundPaint.setStyle(Paint.Style.STROKE);
        // The stroke defaults to 10 before scaling, and the background ring uses the same width.
        float stroke = ScreenAdapter.scaleHorizontal(typedArray.getDimension(AppResources.StyleableRes.CircleProgress_fstroke, 10));
        foregroundPaint.setStrokeWidth(stroke);

        // 背景圆环
        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        backgroundPaint.setColor(typedArray.getColor(AppResources.StyleableRes.CircleProgress_bcolor, 0xffc5f5ff));
        backgroundPaint.setStyle(Paint.Style.STROKE);
        backgroundPaint.setStrokeWidth(stroke);
        
        // text
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.LINEAR_TEXT_FLAG);
        textPaint.setColor(typedArray.getColor(AppResources.StyleableRes.CircleProgress_fcolor, 0xff77e8ff));
        textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        textPaint.setTextSize(ScreenAdapter.scaleHorizontal(typedArray.getDimension(AppResources.StyleableRes.CircleProgress_ctext, 20)));

        animation = new ProgressAnimation();
        animation.setDuration(1000);
        diameter = ScreenAdapter.scaleHorizontal(typedArray.getDimension(AppResources.StyleableRes.CircleProgress_diameter, 150));
        // The bounds are inset by half the stroke so the stroke stays inside the square: diameter
        // 150 with stroke 10 gives bounds 5..145, and the ring's outer edge reaches 0..150.
        arcBounds.set(stroke / 2, stroke / 2, diameter - stroke / 2, diameter - stroke / 2);
        showCircle = typedArray.getBoolean(AppResources.StyleableRes.CircleProgress_cshowcircle, true);
    }

    public float getDiameter() {
        return diameter;
    }

    public String getTextStr() {
        return text;
    }

    public int gettProgress() {
        return progress;
    }
    
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (showCircle) {
            // A 360-degree sweep draws the whole background ring.
            canvas.drawArc(arcBounds, 360, 360, false, backgroundPaint);
            // A start of -90 puts the arc's origin at the top, and positive sweeps go clockwise.
            canvas.drawArc(arcBounds, -90, sweepAngle, false, foregroundPaint);
        }

        textPaint.getTextBounds(text, 0, text.length(), textBounds);//测量文字边界
        // x centers the text by its measured width; y moves the baseline down by half the bounds
        // height, so centerY 75 with text height 20 gives baseline 85.
        canvas.drawText(text, arcBounds.centerX() - textPaint.measureText(text)/2, arcBounds.centerY() + textBounds.height()/2, textPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The incoming measure specs are ignored, and the view is always a square of diameter
        // truncated to int.
        setMeasuredDimension((int) diameter, (int) diameter);
    }

    public void setDiameter(float diameter) {
        this.diameter = diameter;
    }

    public void setDuration(int millisecond){
        animation.setDuration(millisecond);
    }

    public void setShowText(boolean deshow) {
        this.showText = deshow;
    }
    
    public void setTextStr(String str) {
        text = str;
        // The flag is set as well, so a running animation won't replace this text with a
        // percentage.
        showText = true;
    }
    
    public void settProgress(int p) {
        progress = p;
    }

    public class ProgressAnimation extends Animation {
        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            super.applyTransformation(interpolatedTime, t);
            if (interpolatedTime < 1.0f) {
                // Mid-animation example: progress 60 at interpolatedTime 0.5 gives a sweep of 108
                // degrees and a label of 30%.
                sweepAngle = (360 * interpolatedTime * progress) / 100;
                displayedProgress = (int) (progress * interpolatedTime);
                if (!showText)
                    text = displayedProgress + "%";
            } else {
                // The last frame uses progress itself, so a truncated int product can't leave the
                // label one short, e.g. 60 gives 216 degrees and 60%.
                sweepAngle = (progress * 360) / 100.0f;
                displayedProgress = progress;
                if (!showText)
                    text = displayedProgress + "%";
            }
            // postInvalidate queues the redraw through the view's message queue and may be called
            // off the UI thread.
            postInvalidate();
        }
    }

}
