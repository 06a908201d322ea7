/*
 * ImageEx subclass that can paint a flag bitmap over its own image and, once a flag is set, sizes
 * itself to the flag's scaled bounds instead of measuring normally. setFlagBitmap builds the flag
 * rectangle, turns the flag on and requests layout and redraw; setShow toggles the flag and
 * redraws.
 */
package com.dranoto.vahoo.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.app.lib.util.ScreenAdapter;
import com.app.lib.view.ImageEx;

/**
 * 功能描述：自定义ImageView
 */
public class NewIitemImage extends ImageEx {

    private Bitmap flagBitmap;
    private boolean show;
    private RectF flagRect;

    public NewIitemImage(Context context) {
        super(context);
    }

    public NewIitemImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NewIitemImage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public boolean isShow() {
        return show;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The flag is drawn after super.onDraw, so it sits over the image, stretched into
        // flagRect.
        if (flagBitmap != null && show) {
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DEV_KERN_TEXT_FLAG);
            canvas.drawBitmap(flagBitmap, null, flagRect, paint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With a flag set, the measure specs are ignored: the width is flagRect's width plus its
        // left offset, which equals its right edge, and the height is the flag's height, each
        // rounded.
        if (flagRect != null) {
            setMeasuredDimension((int) (flagRect.width() + flagRect.left + 0.5),
                    (int) (flagRect.height() + 0.5));
        } else
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * 设置提示图标
     */
    public void setFlagBitmap(Bitmap flagBitmap, int sourceWidth) {
        // A null flag is ignored and keeps any earlier flag and show state.
        if (flagBitmap != null) {
            flagRect = new RectF();
            flagRect.left = 0;
            flagRect.top = 0;
            // The raw bitmap size is scaled through ScreenAdapter so the flag matches the adapted
            // layout.
            flagRect.right = ScreenAdapter.scaleHorizontal((float) flagBitmap.getWidth());
            flagRect.bottom = ScreenAdapter.scaleVertical(flagBitmap.getHeight());
            this.flagBitmap = flagBitmap;
            show = true;
            // Offsets the flag by half the difference between its width and the source icon's
            // width: a 40 px flag over a 30 px icon gets left = 5 and right = 45, so the view
            // measures 45 px wide.
            flagRect.left = (flagRect.width() - ScreenAdapter.scaleHorizontal((float) sourceWidth)) / 2;
            flagRect.right += flagRect.left;
            // requestLayout is needed because onMeasure depends on flagRect.
            requestLayout();
            invalidate();
        }
    }

    public void setShow(boolean show) {
        this.show = show;
        invalidate();
    }
}
