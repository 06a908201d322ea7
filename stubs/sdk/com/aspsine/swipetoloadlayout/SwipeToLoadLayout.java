// Stand-in for aspsine SwipeToLoadLayout (not served here): a small working layout holding a
// target view (the app's swipe_target) and a load-more footer (a SwipeLoadMoreTrigger) laid out
// under it. When the target can't scroll further down and the user pulls up past the footer's
// height, the footer is shown and OnLoadMoreListener.onLoadMore is called; setLoadingMore(false)
// hides it again. Refreshing (pull down) is not wired: the app turns it off.
package com.aspsine.swipetoloadlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

public class SwipeToLoadLayout extends ViewGroup {
    private View target;
    private View footer;
    private OnLoadMoreListener loadMoreListener;
    private boolean loadMoreEnabled = true;
    private boolean refreshEnabled = true;
    private boolean loadingMore;
    /** How far the target is moved up (0 or less). */
    private int offset;
    private float downY;
    private boolean dragging;
    private final int touchSlop;

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Children are told apart by type here: any SwipeLoadMoreTrigger becomes the footer, and
        // the first other child that is not a SwipeRefreshTrigger becomes the target. The library
        // itself finds them by the ids swipe_target, swipe_refresh_header and
        // swipe_load_more_footer.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof SwipeLoadMoreTrigger) {
                footer = child;
            } else if (!(child instanceof SwipeRefreshTrigger) && target == null) {
                target = child;
            }
        }
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
    }

    public void setRefreshEnabled(boolean enabled) {
        refreshEnabled = enabled;
    }

    public void setLoadingMore(boolean loading) {
        if (loading == loadingMore) {
            return;
        }
        loadingMore = loading;
        SwipeTrigger trigger = footer instanceof SwipeTrigger ? (SwipeTrigger) footer : null;
        if (loading) {
            // Jumps to the footer's height at once, where the library scrolls there with an
            // animation.
            setOffset(-footerHeight());
            if (trigger != null) trigger.onRelease();
            if (footer instanceof SwipeLoadMoreTrigger) ((SwipeLoadMoreTrigger) footer).onLoadMore();
            if (loadMoreListener != null) loadMoreListener.onLoadMore();
        } else {
            if (trigger != null) trigger.onComplete();
            setOffset(0);
            if (trigger != null) trigger.onReset();
        }
    }

    private int footerHeight() {
        return footer == null ? 0 : footer.getMeasuredHeight();
    }

    private void setOffset(int value) {
        offset = value;
        requestLayout();
        invalidate();
    }

    private boolean canTargetScrollDown() {
        return target != null && target.canScrollVertically(1);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == target) {
                child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            } else {
                child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop() + offset;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == target || child == footer) {
                continue;
            }
            // a refresh header stays hidden above the layout
            child.layout(left, top - child.getMeasuredHeight(), left + child.getMeasuredWidth(), top);
        }
        if (target != null) {
            target.layout(left, top, left + target.getMeasuredWidth(), top + target.getMeasuredHeight());
            top += target.getMeasuredHeight();
        }
        if (footer != null) {
            footer.layout(left, top, left + footer.getMeasuredWidth(), top + footer.getMeasuredHeight());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (loadMoreEnabled && !loadingMore && footer != null
                        && downY - ev.getY() > touchSlop && !canTargetScrollDown()) {
                    dragging = true;
                    if (footer instanceof SwipeTrigger) ((SwipeTrigger) footer).onPrepare();
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    return onInterceptTouchEvent(ev);
                }
                int pulled = (int) Math.max(0, downY - ev.getY());
                setOffset(-Math.min(pulled, footerHeight() * 2));
                if (footer instanceof SwipeTrigger) {
                    ((SwipeTrigger) footer).onMove(-offset, false, false);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    if (-offset >= footerHeight() && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                        setLoadingMore(true);
                    } else {
                        setOffset(0);
                        if (footer instanceof SwipeTrigger) ((SwipeTrigger) footer).onReset();
                    }
                }
                return true;
            default:
                return dragging;
        }
    }
}
