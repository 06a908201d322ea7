/*
 * Draws a vertical wheel from an ArrayWheelAdapter and turns touch into selection. onTouchEvent
 * tells a drag from a tap using the touch slop. Drags feed drag, which moves scrollOffset and
 * shifts currentItem a whole item at a time. onDraw lays the items out around the view's centre
 * from currentItem and scrollOffset. On release the offset snaps back to 0. setCurrentItem and
 * drag tell the changing listeners in the order they were added.
 */
package com.dranoto.vahoo.kankan.wheel.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.dranoto.vahoo.kankan.wheel.widget.adapters.ArrayWheelAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel of text items: the current item sits in the middle band, dragging up or down
 * moves the items past it (each item that reaches the middle becomes current and is reported to
 * the changing listeners), and a tap on another item is reported to the clicking listeners.
 */
public class WheelView extends View {

    /**
     * null until setViewAdapter is called; itemsCount then counts zero items, which turns off
     * touch and drawing of items.
     */
    private ArrayWheelAdapter<?> adapter;
    /**
     * Index of the item drawn in the middle band.
     */
    private int currentItem = 0;
    /**
     * Sets the preferred height (itemHeight times this) and how many neighbours onDraw tries to
     * draw.
     */
    private int visibleItems = 5;
    private Drawable wheelBackground;
    private Drawable wheelForeground;
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private final List<OnWheelClickedListener> clickingListeners = new ArrayList<>();

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Twice the 18sp text size; on a display scaling sp by 1.5 the text is 27 px and each item 54
     * px.
     */
    private final int itemHeight;
    /**
     * Movement up to this many pixels from the down point still counts as a tap.
     */
    private final int touchSlop;
    /** How far the items are dragged from their rest place, in pixels. */
    private int scrollOffset;
    /**
     * downY is where the finger went down and is used for the slop check; lastY is the y of the
     * previous move and is used for each drag step.
     */
    private float downY;
    private float lastY;
    /**
     * Set once the finger passes touchSlop; an ACTION_UP without it is handled as a tap.
     */
    private boolean dragging;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18,
                getResources().getDisplayMetrics());
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(Color.BLACK);
        itemHeight = (int) (textSize * 2);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setWheelBackground(int resource) {
        wheelBackground = getResources().getDrawable(resource);
        invalidate();
    }

    public void setWheelForeground(int resource) {
        wheelForeground = getResources().getDrawable(resource);
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void addClickingListener(OnWheelClickedListener listener) {
        clickingListeners.add(listener);
    }

    public void setViewAdapter(ArrayWheelAdapter<?> adapter) {
        this.adapter = adapter;
        // The offset is reset so the new items start at rest; currentItem is left as it was.
        scrollOffset = 0;
        invalidate();
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        // requestLayout, not only invalidate, because the count changes the measured height.
        requestLayout();
    }

    public void setCurrentItem(int index) {
        setCurrentItem(index, false);
    }

    /**
     * An index outside the items, or the current one, changes nothing; otherwise the changing
     * listeners hear of the change. The item is set at once, animated or not.
     */
    public void setCurrentItem(int index, boolean animated) {
        if (adapter == null || index < 0 || index >= adapter.getItemsCount() || index == currentItem) {
            return;
        }
        int old = currentItem;
        currentItem = index;
        // Any drag offset is dropped so the new current item is drawn centred.
        scrollOffset = 0;
        invalidate();
        // Listeners run after currentItem is updated, so they can read the new value back from the
        // wheel.
        for (OnWheelChangedListener listener : changingListeners) {
            listener.onChanged(this, old, currentItem);
        }
    }

    private int itemsCount() {
        return adapter != null ? adapter.getItemsCount() : 0;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = resolveSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        // The preferred height is itemHeight * visibleItems, e.g. 54 * 5 = 270 px; resolveSize
        // lets the parent's spec cap or override it.
        int height = resolveSize(itemHeight * visibleItems, heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        if (wheelBackground != null) {
            wheelBackground.setBounds(0, 0, width, height);
            wheelBackground.draw(canvas);
        }
        int center = height / 2;
        // One more than half the visible count on each side: 5 visible gives i from -3 to 3, so
        // items half-scrolled in at the edges are drawn too.
        int half = visibleItems / 2 + 1;
        // ascent is negative, so (descent + ascent) / 2 is the offset from the baseline to the
        // text's middle; subtracting it centres the glyphs on y.
        float baseline = (textPaint.descent() + textPaint.ascent()) / 2;
        for (int i = -half; i <= half; i++) {
            int index = currentItem + i;
            if (index < 0 || index >= itemsCount()) {
                continue;
            }
            CharSequence text = adapter.getItemText(index);
            if (text == null) {
                continue;
            }
            // For example, with i = 1, itemHeight 54 and scrollOffset -10, y = center + 44.
            float y = center + i * itemHeight + scrollOffset;
            // Items fade as they move away from the middle band.
            float distance = Math.min(1f, Math.abs(y - center) / (float) (itemHeight * half));
            // Alpha runs from 255 at the centre down to (int) (255 * 0.3) = 76 at itemHeight *
            // half pixels or more away (162 px for 54-px items and half 3).
            textPaint.setAlpha((int) (255 * (1f - 0.7f * distance)));
            canvas.drawText(text.toString(), width / 2f, y - baseline, textPaint);
        }
        if (wheelForeground != null) {
            // The foreground covers only the middle band, one item high, centred on the view.
            wheelForeground.setBounds(0, center - itemHeight / 2, width, center + itemHeight / 2);
            wheelForeground.draw(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled or empty wheel returns false, so the touch goes on to the views behind it.
        if (!isEnabled() || itemsCount() == 0) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = event.getY();
                dragging = false;
                if (getParent() != null) {
                    // Keeps a scrolling parent from taking over a gesture that started on the
                    // wheel.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(event.getY() - downY) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    // Only the change since the last move is applied. Because lastY is updated on
                    // every move, the motion inside the slop is never applied.
                    drag((int) (event.getY() - lastY));
                }
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                if (!dragging) {
                    // Rounds the distance from the centre to whole items: with itemHeight 54, a
                    // tap 80 px below gives (80 + 27) / 54 = 1, the next item; a tap 20 px below
                    // gives 47 / 54 = 0, the current item, which is not reported.
                    int distance = (int) event.getY() - getHeight() / 2;
                    distance += distance > 0 ? itemHeight / 2 : -itemHeight / 2;
                    int items = distance / itemHeight;
                    int index = currentItem + items;
                    if (items != 0 && index >= 0 && index < itemsCount()) {
                        for (OnWheelClickedListener listener : clickingListeners) {
                            listener.onItemClicked(this, index);
                        }
                    }
                }
                // fall through: the items settle on the current one
            case MotionEvent.ACTION_CANCEL:
                // Both paths end here and snap the offset to 0, leaving currentItem where the drag
                // put it.
                dragging = false;
                scrollOffset = 0;
                invalidate();
                break;
        }
        return true;
    }

    /**
     * Moves the items by dy pixels; each item passing the middle becomes the current one. At the
     * first and last item the wheel stops half an item past the end.
     */
    private void drag(int dy) {
        // Example with itemHeight 54: offset 20 plus dy 40 makes 60 > 27, so the index drops by
        // one and the offset becomes 6.
        scrollOffset += dy;
        int old = currentItem;
        int index = currentItem;
        while (scrollOffset > itemHeight / 2 && index > 0) {
            index--;
            scrollOffset -= itemHeight;
        }
        while (scrollOffset < -itemHeight / 2 && index < itemsCount() - 1) {
            index++;
            scrollOffset += itemHeight;
        }
        // Away from the ends, the loops already leave the offset within plus or minus half an
        // item; the clamp only matters at the first or last item.
        scrollOffset = Math.max(-itemHeight / 2, Math.min(itemHeight / 2, scrollOffset));
        invalidate();
        // Listeners are told once per drag step with the starting and final index, even when
        // several items pass in one step.
        if (index != old) {
            currentItem = index;
            for (OnWheelChangedListener listener : changingListeners) {
                listener.onChanged(this, old, currentItem);
            }
        }
    }
}
