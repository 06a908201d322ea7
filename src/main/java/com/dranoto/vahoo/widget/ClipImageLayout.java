/*
 * Image-cropping widget: a zoomable image view with a translucent mask and a square frame drawn
 * over it. Both children share one horizontal padding, and each derives the same square window
 * from it: its side is the width minus twice the padding, and it is centered vertically. The image
 * view fits its drawable to that window on its first global layout. After that, pinch, drag and
 * double-tap move or zoom the image while its edges are kept outside the window. getClippedBitmap
 * renders the image view and crops that window out.
 */
package com.dranoto.vahoo.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * 继承自FrameLayout，封装了ClipImageBorderView和ClipZoomImageView
 */
public class ClipImageLayout extends FrameLayout
{

    private ClipZoomImageView zoomImageView;
    private ClipImageBorderView borderView;

    private int horizontalPadding = 20;

    public ClipImageLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        zoomImageView = new ClipZoomImageView(context);
        borderView = new ClipImageBorderView(context);

        android.view.ViewGroup.LayoutParams lp = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // The image view is added before the border view, so the mask and frame are drawn on top
        // of the image.
        this.addView(zoomImageView, lp);
        this.addView(borderView, lp);

        // 计算padding的px
        horizontalPadding = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, horizontalPadding, getResources()
                        .getDisplayMetrics());
        // The 20 dp default is converted to pixels before it is passed on; at density 2.0 that is
        // 40 px. Both children must hold the same value, or the frame and the crop would disagree.
        zoomImageView.setHorizontalPadding(horizontalPadding);
        borderView.setHorizontalPadding(horizontalPadding);
    }

    /**
     * 对外公布设置边距的方法
     */
    public void setHorizontalPadding(int mHorizontalPadding)
    {
        // Takes pixels, not dp, unlike the constructor default. The image view computes its
        // vertical padding only during its first fit, so a change after that leaves the vertical
        // padding at its old value.
        this.horizontalPadding = mHorizontalPadding;
        zoomImageView.setHorizontalPadding(mHorizontalPadding);
        borderView.setHorizontalPadding(mHorizontalPadding);
    }

    public Bitmap getClippedBitmap()
    {
        return zoomImageView.getClippedBitmap();
    }

    /**
     * 设置要剪裁的图片
     */
    public void setImageBitmap(Bitmap bitmap)
    {
        // The initial fit runs only once, on the first global layout that finds a drawable, so a
        // bitmap set after that keeps the current matrix and is not refitted.
        zoomImageView.setImageBitmap(bitmap);
    }

    /**
     * Overlay that shades everything outside the centered square crop window and strokes a frame
     * around it. It has no touch logic and recomputes the window from its size and padding on
     * every draw.
     */
    public static class ClipImageBorderView extends View
    {
        /**
         * 水平方向与View的边距
         */
        private int horizontalPadding;
        /**
         * 垂直方向与View的边距
         */
        private int clipTop;
        /**
         * 绘制的矩形的宽度
         */
        private int clipWidth;
        /**
         * 边框的颜色，默认为白色
         */
        private int borderColor = Color.parseColor("#FFFFFF");
        /**
         * 边框的宽度 单位dp
         */
        private int borderStrokeWidth = 1;
        private Paint paint;

        public ClipImageBorderView(Context context)
        {
            this(context, null);
        }

        public ClipImageBorderView(Context context, AttributeSet attrs)
        {
            this(context, attrs, 0);
        }

        public ClipImageBorderView(Context context, AttributeSet attrs,
                                   int defStyle)
        {
            super(context, attrs, defStyle);

            // The 1 dp stroke width is turned into pixels once, at construction.
            borderStrokeWidth = (int) TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, borderStrokeWidth,
                    getResources().getDisplayMetrics());

            paint = new Paint();
            paint.setAntiAlias(true);
        }

        @Override
        protected void onDraw(Canvas canvas)
        {
            super.onDraw(canvas);

            // 计算矩形区域的宽度
            clipWidth = getWidth() - horizontalPadding * 2;
            // Square window: in a 1080x1920 view with 40 px padding, clipWidth is 1000 and clipTop
            // is (1920 - 1000) / 2 = 460.
            clipTop = (getHeight() - clipWidth) / 2;

            // 画阴影部分
            paint.setColor(Color.parseColor("#aa000000"));
            paint.setStyle(Paint.Style.FILL);
            // Four shaded bands: full-height strips on the left and right, then top and bottom
            // strips only between them, so the corners are not shaded twice.
            canvas.drawRect(0, 0, horizontalPadding, getHeight(), paint);// 左边的矩形区域
            canvas.drawRect(getWidth() - horizontalPadding, 0, getWidth(),
                    getHeight(), paint);// 右边的矩形区域
            canvas.drawRect(horizontalPadding, 0, getWidth() - horizontalPadding,
                    clipTop, paint);// 上边的矩形区域
            canvas.drawRect(horizontalPadding, getHeight() - clipTop,
                    getWidth() - horizontalPadding, getHeight(), paint);// 下边的矩形区域

            // 绘制边框
            paint.setColor(borderColor);
            paint.setStrokeWidth(borderStrokeWidth);
            paint.setStyle(Paint.Style.STROKE);
            // The frame uses the same edges as the shaded bands, so it lies on the border of the
            // unshaded square.
            canvas.drawRect(horizontalPadding, clipTop,
                    getWidth() - horizontalPadding, getHeight() - clipTop, paint);
        }

        /**
         * 对外公布设置边距的方法
         */
        public void setHorizontalPadding(int mHorizontalPadding)
        {
            this.horizontalPadding = mHorizontalPadding;
        }

    }

    /**
     * 对可以剪切的ImageView进行扩展 支持缩放，平移
     */
    public static class ClipZoomImageView extends ImageView implements
            ScaleGestureDetector.OnScaleGestureListener, View.OnTouchListener,
            ViewTreeObserver.OnGlobalLayoutListener
    {
        private static final String TAG = ClipZoomImageView.class
                .getSimpleName();

        /**
         * maxScale and midScale are static, so all instances share them, and each initializing
         * layout overwrites them with multiples of its own initScale.
         */
        public static float maxScale = 4.0f;
        private static float midScale = 2.0f;
        /**
         * 初始化时的缩放比例
         */
        private float initScale = 1.0f;
        /**
         * Set when a double-tap zoom starts and cleared by AutoZoomTask when it reaches its
         * target. Double taps are ignored while it is set, so two zoom tasks never run at once.
         */
        private boolean isAnimating;

        /**
         * Cleared only after a successful fit in onGlobalLayout, so the fit happens once per view.
         */
        private boolean needsInit = true;
        /**
         * 矩阵的9个值
         */
        private final float[] matrixValues = new float[9];

        private int horizontalPadding;
        /**
         * Distance from the top and bottom of the view to the crop square, derived in
         * onGlobalLayout from the view size and horizontalPadding.
         */
        private int verticalPadding;

        private ScaleGestureDetector scaleDetector = null;
        /**
         * Holds the image's position and scale. Every gesture changes it in place and then pushes
         * it to the view with setImageMatrix.
         */
        private final Matrix matrix = new Matrix();
        private GestureDetector gestureDetector;

        private int touchSlop;
        private float lastX;
        private float lastY;
        private boolean isDragging;
        /**
         * Pointer count of the previous touch event, used to detect a finger being added or
         * lifted.
         */
        private int lastPointerCount;

        public ClipZoomImageView(Context context)
        {
            this(context, null);
        }

        public ClipZoomImageView(Context context, AttributeSet attrs)
        {
            super(context, attrs);
            //设置缩放模式为Matrix，表明此类需自定义平移和缩放
            super.setScaleType(ScaleType.MATRIX);
            // Double tap toggles: below midScale it animates up to midScale around the tapped
            // point, otherwise back down to initScale.
            gestureDetector = new GestureDetector(context,
                    new GestureDetector.SimpleOnGestureListener()
                    {
                        @Override
                        public boolean onDoubleTap(MotionEvent e) {
                            if (isAnimating) return true;

                            float x = e.getX();
                            float y = e.getY();

                            if (getScale() < midScale) {
                                postDelayed(new AutoZoomTask(midScale, x, y), 16);
                                isAnimating = true;
                            } else {
                                postDelayed(new AutoZoomTask(initScale, x, y), 16);
                                isAnimating = true;
                            }
                            return true;
                        }
                    });

            scaleDetector = new ScaleGestureDetector(context, this);
            // The view is its own touch listener, so onTouch receives events before ImageView's
            // own handling.
            this.setOnTouchListener(this);
        }

        /**
         * 自动缩放的任务
         */
        private class AutoZoomTask implements Runnable
        {
            private float targetScale;
            /**
             * 缩放的中心
             */
            private float focusX;
            private float focusY;
            /**
             * 每一步的缩放比例，根据目标值与当前值决定放大或缩小
             */
            private float scaleStep;

            /**
             * Picks a per-frame factor of 1.07 to grow or 0.93 to shrink by comparing the current
             * scale with the target.
             */
            public AutoZoomTask(float targetScale, float x, float y) {
                this.targetScale = targetScale;
                this.focusX = x;
                this.focusY = y;

                if (getScale() < this.targetScale)
                    scaleStep = 1.07f;
                else
                    scaleStep = 0.93f;
            }

            @Override
            public void run() {
                // 进行缩放
                matrix.postScale(scaleStep, scaleStep, focusX, focusY);
                // Re-clamps after each step, so zooming out around an off-center point cannot pull
                // an image edge inside the crop window.
                translateWithinBounds(0, 0);
                setImageMatrix(matrix);

                // The task keeps reposting itself until the scale passes the target. From 1.0
                // toward 2.0 that takes 11 steps, since 1.07^10 is about 1.967 and 1.07^11 about
                // 2.105.
                final float currentScale = getScale();
                // 如果值在合法范围内，继续缩放
                if (((scaleStep > 1.0f) && (currentScale < this.targetScale))
                        || ((scaleStep < 1.0f) && (this.targetScale < currentScale)))
                    postDelayed(this, 16);

                else
                // 设置为目标的缩放比例
                {
                    // The last step overshoots, so a correction factor lands exactly on the
                    // target: 2.0 / 2.105 is about 0.95, applied around the same focus point.
                    final float deltaScale = targetScale / currentScale;
                    matrix.postScale(deltaScale, deltaScale, focusX, focusY);
                    translateWithinBounds(0, 0);
                    setImageMatrix(matrix);
                    // Clearing this lets the next double tap start a new animation.
                    isAnimating = false;
                }
            }
        }

        /**
         * Adjusts a requested shift so no image edge moves inside the crop window, then applies it
         * with postTranslate. An axis is clamped only when the image is at least as large as the
         * window on that axis; a smaller image moves freely on that axis. Example: view width
         * 1080, padding 40, rect.left 20 and dx 30 would put the left edge at 50, inside the
         * window, so dx becomes -20 + 40 = 20 and the edge stops at 40. Calling it with (0, 0)
         * only corrects the current position after a scale.
         */
        private void translateWithinBounds(float dx, float dy) {
            final RectF rect = getMatrixRectF();

            int width = getWidth();
            int height = getHeight();

            final float rectWidth = rect.width();
            final float rectHeight = rect.height();

            int viewHorizontalPadding = horizontalPadding;
            int viewVerticalPadding = verticalPadding;

            if (rectWidth >= width - viewHorizontalPadding * 2) {
                if (rect.left + dx > viewHorizontalPadding) {
                    dx = -rect.left + viewHorizontalPadding;
                }

                if (rect.right + dx < width - viewHorizontalPadding) {
                    dx = width - viewHorizontalPadding - rect.right;
                }
            }

            if (rectHeight >= height - viewVerticalPadding * 2) {
                if (rect.top + dy > viewVerticalPadding) {
                    dy = -rect.top + viewVerticalPadding;
                }

                if (rect.bottom + dy < height - viewVerticalPadding) {
                    dy = height - viewVerticalPadding - rect.bottom;
                }
            }

            matrix.postTranslate(dx, dy);
        }

        /**
         * True once the finger centroid has moved at least touchSlop pixels, in straight-line
         * distance, from the last recorded point.
         */
        private boolean exceedsTouchSlop(float dx, float dy) {
            final double distance = Math.sqrt(dx * dx + dy * dy);
            return distance >= touchSlop;
        }

        /**
         * 根据当前图片的Matrix获得图片的范围
         */
        private RectF getMatrixRectF()
        {
            // Maps the drawable's intrinsic bounds through the current matrix to get its on-screen
            // rectangle. With no drawable the rectangle stays empty at (0, 0, 0, 0).
            Matrix matrix = this.matrix;
            RectF rect = new RectF();
            Drawable d = getDrawable();
            if (null != d)
            {
                rect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
                matrix.mapRect(rect);
            }
            return rect;
        }

        /**
         * 缩放区域显示在中间 -- 裁剪区域
         */
        public Bitmap getClippedBitmap()
        {
            //获取内容区域Bitmap
            Bitmap bmp = Bitmap.createBitmap(getWidth(), getHeight(),
                    Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bmp);
            // Renders only this view, not the sibling mask, and then cuts out the square at
            // (horizontalPadding, verticalPadding) with a side of the width minus twice the
            // padding. In a 1080x1920 view with 40 px padding that is 1000x1000 starting at (40,
            // 460), the same square the border view frames.
            this.draw(canvas);
            //选取中央区域Bitmap
            Bitmap tmp = Bitmap.createBitmap(bmp, horizontalPadding,
                    verticalPadding,
                    getWidth() - 2 * horizontalPadding,
                    getWidth() - 2 * horizontalPadding);
            return tmp;
        }

        /**
         * 获得当前的缩放比例
         */
        public final float getScale() {
            // Only the X scale entry is read; every scale applied here is uniform, so it equals
            // the Y scale.
            matrix.getValues(matrixValues);
            return matrixValues[Matrix.MSCALE_X];
        }

        @Override
        protected void onAttachedToWindow() {
            super.onAttachedToWindow();
            // Registers for layout passes so the initial fit can run once the view has a size; the
            // listener is removed again on detach.
            getViewTreeObserver().addOnGlobalLayoutListener(this);
        }

        @Override
        protected void onDetachedFromWindow() {
            super.onDetachedFromWindow();
            getViewTreeObserver().removeGlobalOnLayoutListener(this);
        }

        @SuppressWarnings("deprecation")
        @Override
        public void onGlobalLayout() {
            if (needsInit)
            {
                // Without a drawable the fit is postponed: needsInit stays true and the next
                // layout pass tries again.
                Drawable d = getDrawable();
                if (d == null) return;

                // 垂直方向的边距
                verticalPadding = (getHeight() - (getWidth() - 2 * horizontalPadding)) / 2;

                int width = getWidth();
                int height = getHeight();

                // 拿到图片的宽和高
                int dw = d.getIntrinsicWidth();
                int dh = d.getIntrinsicHeight();

                // The scale stays 1 except in three cases. When only one side is smaller than the
                // window and the other is larger, the smaller side is fitted to the window. When
                // both sides are smaller, the larger factor is used so the window is covered.
                // Example with a 1000x1000 window and a 500x800 image: the width factor is 2 and
                // the height factor 1.25, so the scale is 2 and the image becomes 1000x1600.
                float scale = 1.0f;
                //图片宽度小于边框宽度,但高度大于边框高度
                if (dw < width - 2 * horizontalPadding && dh > height - 2 * verticalPadding)
                    scale = (getWidth() * 1.0f - 2 * horizontalPadding) / dw;

                //图片高度小于边框高度,但宽度大于边框宽度
                if (dh < height - 2 * verticalPadding && dw > width - 2 * horizontalPadding)
                    scale = (getHeight() * 1.0f - 2 * verticalPadding) / dh;

                if (dw < width - 2 * horizontalPadding && dh < height - 2 * verticalPadding) {
                    float scaleW = (getWidth() * 1.0f - 2 * horizontalPadding) / dw;
                    float scaleH = (1.0f * getHeight() - 2 * verticalPadding) / dh;
                    scale = Math.max(scaleW, scaleH);
                }

                /**
                 * 得到初始化缩放比例
                 */
                initScale = scale;
                // Double tap zooms to twice, and pinch up to four times, the fitted scale; both
                // limits are written into the shared static fields.
                midScale = initScale * 2;
                maxScale = initScale * 4;

                // 将图片移动至屏幕中心
                matrix.postTranslate((width - dw) / 2, (height - dh) / 2);
                matrix.postScale(scale, scale, getWidth() / 2, getHeight() / 2);
                setImageMatrix(matrix);

                needsInit = false;
            }

        }

        @Override
        public boolean onScale(ScaleGestureDetector detector)
        {
            float mScale = getScale();
            float scaleFactor = detector.getScaleFactor();

            // Scaling is applied only when it heads back into the allowed range: zooming in while
            // below maxScale, or out while above initScale. Other requests are ignored but still
            // consumed.
            if (getDrawable() == null)
                return true;

            /**
             * 缩放的范围控制
             */
            if ((mScale < maxScale && scaleFactor > 1.0f)
                    || (mScale > initScale && scaleFactor < 1.0f))
            {
                /**
                 * 最大值最小值判断
                 */
                if (scaleFactor * mScale < initScale)
                {
                    // Clamps so the result stays within [initScale, maxScale]. At scale 3.8 with
                    // max 4 and factor 1.1 the product 4.18 is too large, so the factor becomes 4
                    // / 3.8, about 1.053.
                    scaleFactor = initScale / mScale;
                }
                if (scaleFactor * mScale > maxScale) {
                    scaleFactor = maxScale / mScale;
                }

                // Scaling about the gesture focus can move an edge into the crop window, so the
                // position is re-clamped before the matrix is applied.
                matrix.postScale(scaleFactor, scaleFactor, detector.getFocusX(), detector.getFocusY());
                translateWithinBounds(0, 0);
                setImageMatrix(matrix);
            }
            // Returning true makes the detector reset its factor, so each call receives only the
            // change since the previous call.
            return true;
        }

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            // Must return true, or the detector would not deliver onScale for this gesture.
            return true;
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {

        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // A consumed double-tap event is not passed on, so it neither feeds the scale detector
            // nor moves the image.
            if (gestureDetector.onTouchEvent(event))
                return true;
            scaleDetector.onTouchEvent(event);

            // x and y center on multiple fingers
            float x = 0, y = 0;
            final int pointerCount = event.getPointerCount();

            for (int i = 0; i < pointerCount; i++) {
                x += event.getX(i);
                y += event.getY(i);
            }

            // Centroid of all pointers, so a two-finger drag pans by the average movement.
            x = x / pointerCount;
            y = y / pointerCount;

            // When a finger is added or lifted the centroid jumps; resetting lastX, lastY and
            // isDragging here keeps that jump from being applied as a drag.
            if (pointerCount != lastPointerCount) {
                isDragging = false;
                lastX = x;
                lastY = y;
            }
            lastPointerCount = pointerCount;

            // getAction is compared without masking, so the down and up events of additional
            // fingers match no case; they are handled only through the pointer-count check above.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN :
                    break;
                case MotionEvent.ACTION_MOVE : {
                    float dx = x - lastX;
                    float dy = y - lastY;

                    if (!isDragging) {
                        // Once the slop is exceeded, dragging stays on until the pointer count
                        // changes.
                        isDragging = exceedsTouchSlop(dx, dy);
                    }

                    if (isDragging) {
                        if (getDrawable() != null) {
                            translateWithinBounds(dx, dy);
                            setImageMatrix(matrix);
                        }
                    }

                    lastX = x;
                    lastY = y;
                } break;

                case MotionEvent.ACTION_CANCEL :
                case MotionEvent.ACTION_UP :
                    // Zeroing the count sends the next gesture's first event through the reset
                    // above.
                    lastPointerCount = 0;
                    break;
            }
            // Always returns true so the view keeps receiving the rest of each gesture.
            return true;
        }

        /**
         * 对外公布设置边距的方法
         */
        public void setHorizontalPadding(int horizontalPadding)
        {
            // Takes pixels and affects clamping and cropping; the vertical padding is not
            // recomputed here.
            this.horizontalPadding = horizontalPadding;
        }
    }
}
