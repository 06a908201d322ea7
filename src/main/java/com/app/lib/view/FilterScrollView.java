/*
 * Shows a horizontally scrolling row of filter tabs above a divider strip, and drops a grid dialog
 * when a tab is opened so a value can be picked for it. Tab clicks and grid taps are both pushed
 * into one RxJava stream through SelectionAction, and after a 200 ms debounce they come back on
 * the main thread as toggleItem or onItemSelected. MyLinearLayout owns the tab state:
 * selectedIndex for the open tab, plus each tab's chosen flag and value. It drives the dialog
 * through updateDialog and showDialog, and drives IndicatorView, whose gap in the bottom line
 * marks the open tab. The host learns of changes through ItemChangeListener; getSelectItem reports
 * only when the set of chosen values differs from the last report. setTexts must be called to
 * build the tabs, and the stream subscription is dropped on detach and renewed on the next attach.
 */
package com.app.lib.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.lib.AppResources;
import com.app.lib.util.ImageUtils;
import com.app.lib.util.PixelUtils;
import com.app.lib.util.ScreenAdapter;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.DialogPlusBuilder;
import com.orhanobut.dialogplus.GridHolder;
import com.orhanobut.dialogplus.MyDialogPlus;
import com.orhanobut.dialogplus.OnBackPressListener;
import com.orhanobut.dialogplus.OnCancelListener;
import com.orhanobut.dialogplus.OnDismissListener;
import com.orhanobut.dialogplus.OnHolderListener;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.android.MainThreadSubscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class FilterScrollView extends FrameLayout {
    private int lineColor;
    private int layoutBgColor;
    private int textColor;
    private int textSelectColor;
    private int bgColor;
    private int bgSelectColor;
    private int textSize;
    private int filterBoxWidth;
    private int filterBoxHeight;
    private int dialogHeight;
    private int dialogMinHeight;
    /**
     * Set by setMinHeight; showDialog reads it on every open to choose dialogMinHeight over
     * dialogHeight.
     */
    private boolean compactHeight;

    /**
     * The four paints are created by IndicatorView's constructor, not here, and
     * FilterItemView.onDraw also uses bitmapPaint, so the indicator has to be built before any tab
     * draws.
     */
    private Paint linePaint;
    private Paint fillPaint;
    private Paint strokePaint;
    private Paint bitmapPaint;
    private boolean corner;
    /**
     * Tab labels from setTexts; rebuildItems makes one tab per entry, and reset restores a tab's
     * label from this array by its index.
     */
    private String[] texts;
    private MyLinearLayout contentLayout;
    private IndicatorView indicator;
    private GridHolder gridHolder;

    private ItemChangeListener itemChangeListener;
    /**
     * These start as base sizes and are replaced in initAttributes by scaled pixel values.
     */
    private int textMarginLeft = 16;
    private int textMarginTop = 16;
    private int bottomPadding;
    private int topPadding;
    private int padding;
    private int itemHeightOffset = 18;
    private int dividerOffset = 18;
    /**
     * Gates tab clicks in FilterItemView.onClick; grid taps are not gated by it.
     */
    private boolean selectable = true;
    /**
     * Stored when the click stream is subscribed; SelectionAction pushes every event into it, so
     * it must be set before any tab or grid click.
     */
    Subscriber<? super Integer> subscriber;
    private int dialogOffset = 34;

    public FilterScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public FilterScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(context, attrs);
    }

    /**
     * Reads colours, sizes and the corner flag from XML, then builds the child views and the
     * dialog. The order matters because IndicatorView's constructor reads lineColor,
     * textSelectColor and layoutBgColor, which are set above.
     */
    private void initAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, AppResources.StyleableRes.FilterScrollView);
        textColor = typedArray.getColor(AppResources.StyleableRes.FilterScrollView_fs_textColor, Color.parseColor("#777777"));
        textSelectColor = typedArray.getColor(AppResources.StyleableRes.FilterScrollView_fs_textSelectColor, Color.parseColor("#ff844d"));
        bgColor = typedArray.getColor(AppResources.StyleableRes.FilterScrollView_fs_bgColor, Color.parseColor("#dddddd"));
        bgSelectColor = typedArray.getColor(AppResources.StyleableRes.FilterScrollView_fs_bgSelectColor, Color.parseColor("#ffffff"));
        lineColor = typedArray.getColor(AppResources.StyleableRes.FilterScrollView_fs_lineColor, Color.parseColor("#dddddd"));
        layoutBgColor = typedArray.getColor(AppResources.StyleableRes.FilterScrollView_fs_layout_bgColor, Color.parseColor("#ffffff"));
        // Each size goes through ScreenAdapter scaling for its axis and then PixelUtils.toPixel:
        // widths and the text size use the horizontal axis, heights use the vertical one.
        textSize = PixelUtils.toPixel(ScreenAdapter.scaleHorizontal(typedArray.getDimension(AppResources.StyleableRes.FilterScrollView_fs_textSize, 24)));
        filterBoxWidth = PixelUtils.toPixel(ScreenAdapter.scaleHorizontal(typedArray.getDimension(AppResources.StyleableRes.FilterScrollView_fs_filterBoxWidth, 130)));
        filterBoxHeight = PixelUtils.toPixel(ScreenAdapter.scaleVertical(typedArray.getDimension(AppResources.StyleableRes.FilterScrollView_fs_filterBoxHeight, 56)));
        dialogHeight = PixelUtils.toPixel(ScreenAdapter.scaleVertical(typedArray.getDimension(AppResources.StyleableRes.FilterScrollView_fs_dialog_height, 500)));
        dialogMinHeight = PixelUtils.toPixel(ScreenAdapter.scaleVertical(typedArray.getDimension(AppResources.StyleableRes.FilterScrollView_fs_dialog_min_height, 500)));
        padding = PixelUtils.toPixel(ScreenAdapter.scaleHorizontal(16));
        topPadding = PixelUtils.toPixel(ScreenAdapter.scaleVertical(16));
        bottomPadding = PixelUtils.toPixel(ScreenAdapter.scaleVertical(18));
        // Scales the field initial values in place, so this method must run only once per view or
        // they would be scaled twice.
        textMarginTop = PixelUtils.toPixel(ScreenAdapter.scaleVertical(textMarginTop));
        dividerOffset = PixelUtils.toPixel(ScreenAdapter.scaleVertical(dividerOffset));
        textMarginLeft = PixelUtils.toPixel(ScreenAdapter.scaleHorizontal(textMarginLeft));
        itemHeightOffset = PixelUtils.toPixel(ScreenAdapter.scaleVertical(itemHeightOffset));
        dialogOffset = PixelUtils.toPixel(ScreenAdapter.scaleVertical(dialogOffset));
        corner = typedArray.getBoolean(AppResources.StyleableRes.FilterScrollView_fs_isCorner, true);
        typedArray.recycle();

        // One LayoutParams of screen width and full height is given to the indicator, the tab row
        // and the scroll view. The indicator is added first, so the scroll view draws over it.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels, ViewGroup.LayoutParams.MATCH_PARENT);
        indicator = new IndicatorView(context);
        addView(indicator, params);
        contentLayout = new MyLinearLayout(context);
        HorizontalScrollView scrollView = new HorizontalScrollView(context);
        scrollView.addView(contentLayout, params);
        scrollView.setHorizontalScrollBarEnabled(false);

        // Subscribing runs the OnSubscribe in createClickObservable, which stores the subscriber
        // that SelectionAction needs, so clicks work from construction on.
        createClickObservable().subscribe(selector);

        addView(scrollView, params);

        // A two-column grid; a tap on any cell goes through the debounced stream as a type 2 event
        // rather than straight to onItemSelected.
        gridHolder = new GridHolder(2);
        gridHolder.setOnItemClickListener(new OnHolderListener() {
            @Override
            public void onItemClick(Object item, View view, int position) {
                selector.requestView(view, position);
            }
        });
        // The dialog is built once and reused. It opens at the top with dialogHeight, and
        // showDialog sets the height again on each open.
        dialogBuilder = MyDialogPlus.newDialog(getContext())
                .setContentHolder(gridHolder)
                 .setContentBackgroundResource(android.R.color.white)
                .setGravity(Gravity.TOP)
                .setCancelable(true)
                .setOnBackPressListener(new OnBackPressListener() {
                    @Override
                    public void onBackPressed(DialogPlus dialogPlus) {
                    }
                })
                .setOnCancelListener(new OnCancelListener() {
                    @Override
                    public void onCancel(DialogPlus dialog) {
                        // A cancel while the dialog is not flagged as dismissed closes the open
                        // tab: toggleItem on the current selectedIndex takes its else branch,
                        // resetting that tab and the indicator. With selectedIndex -1 it does
                        // nothing.
                        if (!((MyDialogPlus) dialog).isDismiss()) {
                            contentLayout.toggleItem(contentLayout.selectedIndex);
                        }
                    }
                })
                .setOnDismissListener(new OnDismissListener() {
                    @Override
                    public void onDismiss(DialogPlus dialog) {
                        // Reopens through showDialog when MyDialogPlus still reports isShow after
                        // a dismiss, so the reopened dialog uses the current selectedIndex and
                        // height.
                        if (((MyDialogPlus) FilterScrollView.this.dialog).isShow()) {
                            showDialog();
                        }
                    }
                })
                .setContentHeight(dialogHeight);
        dialog = dialogBuilder.create();
    }

    /**
     * With reset true it only closes a showing dialog. Otherwise a showing dialog goes to
     * dismissAndShow and a closed one is opened through showDialog.
     */
    private void updateDialog(boolean reset) {
        if (dialog != null) {
            if (reset) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            } else {
                if (dialog.isShowing()) {
                    ((MyDialogPlus) dialog).dismissAndShow();
                } else {
                    showDialog();
                }
            }
        }
    }

    private void showDialog() {
        // selectedIndex -1 means no tab is open, so cleanShow is used and the listener is not
        // told. Otherwise the listener hears onItemChanged(index, true) before show, and the
        // height follows compactHeight on each open.
        if (contentLayout.selectedIndex == -1) {
            ((MyDialogPlus) dialog).cleanShow();
        } else {
            if (itemChangeListener != null) {
                itemChangeListener.onItemChanged(contentLayout.selectedIndex, true);
            }
            ((MyDialogPlus)dialog).setHeight(compactHeight ? dialogMinHeight : dialogHeight);
            dialog.show();
        }
    }

    DialogPlus dialog;
    DialogPlusBuilder dialogBuilder;

    SelectionAction selector = new SelectionAction();

    /**
     * Holds the last requested tab index and the last grid view and position. The stream carries
     * only a type (1 for a tab, 2 for the grid), and dispatch reads the matching pending fields
     * when the debounced event arrives. Because both types share one debounced stream, only the
     * last of several events less than 200 ms apart is handled: a tab click followed 100 ms later
     * by a grid tap runs only onItemSelected.
     */
    class SelectionAction implements Action1 {
        private int pendingIndex;
        private View pendingView;
        private int pendingPosition;

        public void requestIndex(int index) {
            pendingIndex = index;
            // Needs the subscriber stored by the subscription made in initAttributes; before that
            // it is null.
            subscriber.onNext(1);
        }

        public void requestView(View view, int position) {
            pendingView = view;
            pendingPosition = position;
            subscriber.onNext(2);
        }

        /**
         * Any type other than 1 is handled as a grid selection.
         */
        public void dispatch(Integer type) {
            if (type == 1) {
                select(pendingIndex);
            } else {
                onItemSelected(pendingView, pendingPosition);
            }
        }

        @Override
        public void call(Object o) {
            dispatch((Integer) o);
        }
    }

    // Debounces tab clicks and grid selections, then delivers them on the main thread.
    Observable createClickObservable() {
        // The OnSubscribe only records the subscriber. Values enter the stream when
        // SelectionAction calls onNext, and each new subscription replaces the stored subscriber.
        return Observable.create(new Observable.OnSubscribe<Integer>() {
            @Override
            public void call(Subscriber<? super Integer> subscriber) {
                FilterScrollView.this.subscriber = subscriber;
                FilterScrollView.this.subscriber.add(new MainThreadSubscription() {
                    @Override
                    protected void onUnsubscribe() {
                    }
                });
            }
        })
                .debounce(200, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Toggles a tab at once, bypassing the click stream and its debounce; a second call with the
     * same index closes the tab again.
     */
    public void select(int index) {
        contentLayout.toggleItem(index);
    }

    public void onItemSelected(View view, int position) {
        // Does nothing unless MyDialogPlus reports the dialog as not dismissed, so a grid tap
        // handled after the dialog closed changes nothing.
        if (!((MyDialogPlus) dialog).isDismiss()) {
            dialog.dismiss();
            TextView textView = null;
            // The label comes from a choose_txt TextView inside the grid cell, or from the cell
            // itself when it is a TextView; any other view records no choice.
            if (view instanceof ViewGroup) {
                textView = (TextView) ((ViewGroup) view).findViewById(AppResources.IdRes.choose_txt);
            } else if (view instanceof TextView) {
                textView = (TextView) view;
            }
            if (textView != null) {
                // Marks the open tab as chosen, with the grid position as its value, and shows the
                // picked label on that tab.
                this.setChooseStatus(position, textView.getText().toString());
            }

            if (itemChangeListener != null) {
                // getSelectItem calls the listener without a null check, so callers check first.
                contentLayout.getSelectItem();
            }
        }
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
    }

    /**
     * Exposes the view inflated by the grid holder that forms the dialog content.
     */
    public View getInflatedView() {
        return gridHolder.getInflatedView();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A stream ended by an earlier detach is subscribed again.
        if (subscriber != null && subscriber.isUnsubscribed()) {
            createClickObservable().subscribe(selector);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Ends the click stream, so a debounced event cannot be handled after detach.
        if (subscriber != null) {
            if (!subscriber.isUnsubscribed()) {
                subscriber.unsubscribe();
            }
        }
    }

    /**
     * The row of tabs inside the scroll view. selectedIndex is the open tab or -1, and
     * selectedItems is the last list reported to the listener; it is null until the first report
     * and again after rebuildItems.
     */
    public class MyLinearLayout extends LinearLayout {
        private int selectedIndex = -1;
        private ArrayList<int[]> selectedItems;
        private FilterItemView[] items;

        public MyLinearLayout(Context context) {
            super(context);
        }

        /**
         * Requires texts to be non-null, which setTexts guarantees. Replaces all tabs and forgets
         * both the open tab and the last report, so the next getSelectItem compares against
         * nothing.
         */
        public void rebuildItems() {
            this.removeAllViews();
            this.items = new MyLinearLayout.FilterItemView[texts.length];
            Rect bounds = new Rect();
            TextPaint text = null;
            for (int i = 0; i < this.items.length; ++i) {
                FilterItemView item = new FilterItemView(this.getContext(), i);
                item.setEllipsize(TextUtils.TruncateAt.END);
                item.setMaxLines(1);
                // Each tab slot is filterBoxWidth wide and filterBoxHeight plus itemHeightOffset
                // tall, set apart by textMarginLeft and pushed down by textMarginTop.
                LayoutParams layoutParams = new LayoutParams(filterBoxWidth, filterBoxHeight + itemHeightOffset);
                layoutParams.setMargins(textMarginLeft, textMarginTop, 0, 0);
                item.setLayoutParams(layoutParams);
                item.setText(texts[i]);
                item.setGravity(Gravity.CENTER);
                item.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                this.addView(item);
                if (text == null) {
                    text = item.getPaint();
                    text.setTextSize(textSize);
                    // Measures at most the first two characters of the first label.
                    text.getTextBounds(texts[i], 0, Math.min(2, texts[i].length()), bounds);
                }
                // The negative top padding lifts the text by itemHeightOffset; the horizontal
                // padding is 10 raw pixels and is not scaled.
                item.setPadding(10, -itemHeightOffset,10, 0);
                this.items[i] = item;
            }
            this.selectedIndex = -1;
            this.selectedItems = null;
        }

        /**
         * Opens a tab only when it is neither chosen nor already open; any other click closes.
         * Clicking the open tab, or a chosen one, resets it and closes the dialog. Example: tab 2
         * is open and tab 0 is chosen; clicking tab 0 resets tab 2 (which is not chosen), then
         * resets tab 0, clearing its choice.
         */
        public void toggleItem(int index) {
            // -1 comes from a cancel while no tab is open.
            if (index == -1) {
                return;
            }

            if (!this.items[index].chosen && this.selectedIndex != index) {
                selectedIndex = index;
                for (int i = 0; i < this.items.length; ++i) {
                    // Every tab is updated, so only the one at selectedIndex keeps the highlight;
                    // the others show the select colour only if they are chosen.
                    this.items[i].setHighlighted(this.selectedIndex);
                }
                // false opens the dialog, or swaps it when one is already showing.
                updateDialog(false);
            } else {
                if (this.items[index].chosen && this.selectedIndex != -1 && !items[selectedIndex].chosen) {
                    this.items[selectedIndex].reset();
                }
                selectedIndex = -1;
                // Clearing the range restores the full bottom line under the row.
                indicator.setRange(0, 0);
                this.items[index].reset();
                updateDialog(true);
            }
            if (itemChangeListener != null) {
                getSelectItem();
            }
        }

        /**
         * Collects [index, chosenValue] for each chosen tab in tab order and reports only when
         * this differs from the last report. It needs a non-null listener.
         */
        public void getSelectItem() {
            ArrayList<int[]> selection = new ArrayList();

            int i;
            for (i = 0; i < this.items.length; ++i) {
                if (this.items[i].chosen) {
                    selection.add(new int[]{this.items[i].index, this.items[i].chosenValue});
                }
            }

            // When all choices were just cleared, it reports the single pair [-1, -1] and empties
            // the stored list. If there were no choices before either, nothing is reported.
            if (selection.size() == 0 && this.selectedItems != null && this.selectedItems.size() != 0) {
                this.selectedItems.clear();
                selection.add(new int[]{-1,-1});
                itemChangeListener.onSelectionChanged(selection);
                return;
            }

            if (selection.size() != 0) {
                boolean unchanged = false;
                // The lists are equal only if they have the same length and every pair matches in
                // order. Example: with last [[0,3]] and now [[0,3],[2,1]], the lengths differ, so
                // the new list is stored and reported. A repeat of [[0,3]] is cleared and nothing
                // is sent.
                if (selectedItems != null && selectedItems.size() == selection.size()) {
                    unchanged = true;
                    for (i = 0; i < selection.size(); ++i) {
                        if (selection.get(i)[0] != selectedItems.get(i)[0] || selection.get(i)[1] != selectedItems.get(i)[1]) {
                            unchanged = false;
                            break;
                        }
                    }
                }
                if (unchanged) {
                    selection.clear();
                } else {
                    this.selectedItems = new ArrayList();
                    selectedItems.addAll(selection);
                }
            }

            if (selection.size() != 0) {
                itemChangeListener.onSelectionChanged(selection);
            }

        }

        /**
         * Does nothing when no tab is open.
         */
        public void setChooseStatus(int value, String text) {
            if (selectedIndex < 0 || selectedIndex >= items.length) {
                return;
            }
            items[selectedIndex].setChosen(value, text);
        }


        /**
         * One tab, drawn as one of three bitmaps (chosen, open, plain) with its label on top. In
         * onDraw, chosen takes priority over highlighted.
         */
        class FilterItemView extends TextView implements View.OnClickListener {
            /**
             * The grid position picked for this tab; it has meaning only while chosen is true.
             */
            private int chosenValue;
            private Bitmap chosenBitmap;
            private Bitmap highlightBitmap;
            private Bitmap normalBitmap;
            private boolean highlighted;
            private boolean chosen;
            /**
             * Position in texts and items; it is sent as the tab index on click and in reports.
             */
            private int index;

            public FilterItemView(Context context, int index) {
                super(context);

                this.index = index;

                setTextColor(textColor);
                setOnClickListener(this);
            }

            @Override
            protected void onAttachedToWindow() {
                super.onAttachedToWindow();
                // Decoded on each attach, as a detach recycles them.
                chosenBitmap = ImageUtils.decodeResource(getResources(), AppResources.DrawableRes.filter_choose);
                chosenBitmap = ImageUtils.scaleBitmap(chosenBitmap, filterBoxWidth, filterBoxHeight);
                highlightBitmap = ImageUtils.decodeResource(getResources(), AppResources.DrawableRes.filter_select);
                // The open-state bitmap is itemHeightOffset taller than the other two, matching
                // the slot height.
                highlightBitmap = ImageUtils.scaleBitmap(highlightBitmap, filterBoxWidth, filterBoxHeight + itemHeightOffset);
                normalBitmap = ImageUtils.decodeResource(getResources(), AppResources.DrawableRes.filter_nomal);
                normalBitmap = ImageUtils.scaleBitmap(normalBitmap, filterBoxWidth, filterBoxHeight);
            }

            /**
             * Clears the choice and highlight, restores the original label and closes the
             * indicator gap, whichever tab is open.
             */
            public void reset() {
                chosen = false;
                highlighted = false;
                setTextColor(textColor);
                setText(texts[index]);
                indicator.setRange(0, 0);
            }

            public void setHighlighted(int indexx) {
                // The highlight applies only when indexx is this tab, and the indicator gap then
                // spans from the tab's left edge across filterBoxWidth. Example: a tab at left 120
                // with width 130 leaves a gap from 120 to 250.
                highlighted = this.index == indexx;
                if (highlighted) {
                    indicator.setRange(getLeft(), getLeft() + filterBoxWidth);
                    setTextColor(textSelectColor);
                } else {
                    setTextColor(chosen ? textSelectColor : textColor);
                }
            }

            /**
             * highlighted is left as it is, but onDraw checks chosen first, so the chosen bitmap
             * shows; the indicator gap closes.
             */
            public void setChosen(int value, String text) {
                chosenValue = value;
                chosen = true;
                indicator.setRange(0, 0);
                setText(text);
            }

            @Override
            public void onClick(View v) {
                // A tab click goes through the debounced stream and reaches toggleItem 200 ms
                // after the last event.
                if (selectable) {
                    selector.requestIndex(index);
                }
            }

            @Override
            protected void onDetachedFromWindow() {
                super.onDetachedFromWindow();
                // The bitmaps are recycled on detach and decoded again on the next attach.
                chosenBitmap.recycle();
                highlightBitmap.recycle();
                normalBitmap.recycle();
            }

            @Override
            protected void onDraw(Canvas canvas) {
                if (chosen) {
                    canvas.drawBitmap(chosenBitmap, 0, 0, bitmapPaint);
                } else if (highlighted) {
                    canvas.drawBitmap(highlightBitmap, 0, 0, bitmapPaint);
                } else {
                    canvas.drawBitmap(normalBitmap, 0, 0, bitmapPaint);
                }

                super.onDraw(canvas);
            }

            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                // Ignores the parent's specs; the size is fixed at filterBoxWidth by
                // filterBoxHeight plus bottomPadding.
                setMeasuredDimension(filterBoxWidth, filterBoxHeight + bottomPadding);
            }
        }
    }

    /**
     * The strip behind the tab row: a line along the top, and a bottom line with a gap from
     * lineStart to lineEnd under the open tab.
     */
    class IndicatorView extends View {
        private int lineStart;
        private int lineEnd;

        public IndicatorView(Context context) {
            super(context);
            linePaint = new Paint(3);
            linePaint.setStyle(Paint.Style.STROKE);
            linePaint.setColor(lineColor);

            fillPaint = new Paint(3);
            fillPaint.setStyle(Paint.Style.FILL);
            fillPaint.setColor(lineColor);

            bitmapPaint = new Paint(3);
            bitmapPaint.setStyle(Paint.Style.STROKE);
            bitmapPaint.setColor(textSelectColor);

            strokePaint = new Paint(3);
            strokePaint.setStyle(Paint.Style.STROKE);
            strokePaint.setStrokeWidth(2.0F);
            strokePaint.setColor(Color.WHITE);

            setBackgroundColor(layoutBgColor);
        }

        public void setRange(int start, int end) {
            lineStart = start;
            lineEnd = end;
            // postInvalidate lets this be called from any thread; the redraw happens later on the
            // UI thread.
            postInvalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawLine(0, 1, getWidth(), 1, linePaint);
            // lineStart 0 means the left segment is skipped; with range (0, 0) the right segment
            // alone covers the full width.
            if (lineStart != 0) {
                canvas.drawLine(0, getHeight() - 1, lineStart, getHeight() - 1, linePaint);
            }
            canvas.drawLine(lineEnd, getHeight() - 1, getWidth(), getHeight() - 1, linePaint);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // Same fixed size as FilterScrollView.onMeasure uses.
            setMeasuredDimension(getResources().getDisplayMetrics().widthPixels, topPadding + filterBoxHeight + bottomPadding);
        }
    }

    /**
     * onSelectionChanged gets [tab index, grid position] pairs for the chosen tabs, or [-1, -1]
     * when all choices were cleared. onItemChanged is called with true just before the dialog
     * opens for a tab.
     */
    public interface ItemChangeListener {
        void onSelectionChanged(ArrayList<int[]> itemList);
        void onItemChanged(int index, boolean show);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is fixed: for example 16 + 56 + 18 = 90 before scaling. The children get the
        // same sizes as exact MeasureSpecs.
        setMeasuredDimension(getResources().getDisplayMetrics().widthPixels, topPadding + filterBoxHeight + bottomPadding);

        for (int i = 0; i < getChildCount(); ++i) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(getResources().getDisplayMetrics().widthPixels, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(topPadding + filterBoxHeight + bottomPadding, MeasureSpec.EXACTLY));
        }
    }

    /**
     * Sets the open tab's choice from outside and does nothing when no tab is open. Unlike a grid
     * tap, it neither closes the dialog nor notifies the listener.
     */
    public void setChooseStatus(int value, String text) {
        contentLayout.setChooseStatus(value, text);
    }

    public void setItemChangeListener(ItemChangeListener itemChangeListener) {
        this.itemChangeListener = itemChangeListener;
    }

    /**
     * Takes effect on the next showDialog.
     */
    public void setMinHeight(boolean compactHeight) {
        this.compactHeight = compactHeight;
    }

    public void setTexts(String[] texts) {
        this.texts = texts;
        // A null or empty array builds no tabs, and the tabs already in the row stay.
        if (texts == null || texts.length == 0) {
            return;
        }

        this.contentLayout.rebuildItems();
    }
}
