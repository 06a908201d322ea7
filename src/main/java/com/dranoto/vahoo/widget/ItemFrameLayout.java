/*
 * Builds a bottom navigation bar from a NavInfo: each item gets a two-state icon decoded from
 * Base64 image data, an optional "new" flag and a title, stacked in a clickable vertical
 * LinearLayout. initItems must run before clickItem or setOnItemClickListener, because both index
 * the arrays it fills, and it re-attaches any stored listener itself after a rebuild. A click
 * highlights the tapped item, resets every other one and forwards the item to the listener, unless
 * its action type is in noSelectIds, in which case the item is forwarded without touching the
 * highlight. In nav mode 1 with an odd item count, the centre item is moved to a separate layer
 * drawn over the main bar.
 */
package com.dranoto.vahoo.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.util.AttributeSet;
import android.util.Base64;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.lib.core.EventBus;
import com.app.lib.event.Event;
import com.app.lib.util.ScreenAdapter;
import com.dranoto.vahoo.R;
import com.dranoto.vahoo.data.model.ItemsInfo;
import com.dranoto.vahoo.data.model.NavInfo;

/**
 * 功能描述：通用功能模块
 */
public class ItemFrameLayout extends FrameLayout {

    private NewIitemImage[] imageViews;
    private TextView[] titles;
    private LinearLayout[] itemLayouts;
    private OnItemClickListener2 listener;
    private Context context;
    /**
     * Both colors go through Color.parseColor on every build and click, so they must stay valid
     * color strings.
     */
    public String selectedColor = "#666666";
    public  String normalColor = "#969699";
    private boolean init;
    /**
     * Zero-based index; -1 means unset, so initItems copies the NavInfo value only on the first
     * build and keeps a value given by setDefaultLaunchItem.
     */
    private int defaultLaunchItem = -1; // 默认启动项
    private String[] noSelectIds;

    public ItemFrameLayout(Context context, int value) {
        super(context);
        this.context = context;
    }

    public ItemFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public ItemFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    /**
     * Zero-based index that runs the same click handler as a tap; the handler only exists once
     * setOnItemClickListener has been given a listener.
     */
    public void clickItem(int index) {
        itemLayouts[index].performClick();
    }

    public void initItems(final NavInfo info) {
        init = true;
        // Clearing all children first lets the bar be rebuilt from a new NavInfo without stacking
        // old layers.
        removeAllViews();
        if (defaultLaunchItem == -1)
            defaultLaunchItem = info.getDefaultLaunchItem() - 1; // 保存默认启动项
        if (defaultLaunchItem < 0) {
            defaultLaunchItem = 0;
        }
        // getDetailData must hold at least getTotalItem entries, since each index up to length - 1
        // is read from it.
        int length = info.getTotalItem();
        imageViews = new NewIitemImage[length];
        titles = new TextView[length];
        itemLayouts = new LinearLayout[length];
        LinearLayout frameLayout = new LinearLayout(context);
        LinearLayout cartLayout = null;
        for (int i = 0; i < length; i++) {
            imageViews[i] = new NewIitemImage(context);
            titles[i] = new TextView(context);
            itemLayouts[i] = new LinearLayout(context);
            ItemsInfo itemInfo = info.getDetailData().get(i);
            // Each item carries three images: pressed, normal and the "new" flag; the normal image
            // must decode, because its width and height size the icon box and centre the flag.
            byte[] icon = Base64.decode(itemInfo.getItemImgPressBase64Data(), Base64.DEFAULT);
            Bitmap selectedBitmap = BitmapFactory.decodeByteArray(icon, 0, icon.length);
            icon = Base64.decode(itemInfo.getItemImgNormalBase64Data(), Base64.DEFAULT);
            Bitmap normalBitmap = BitmapFactory.decodeByteArray(icon, 0, icon.length);
            icon = Base64.decode(itemInfo.getItemImgNewBase64Data(), Base64.DEFAULT);
            Bitmap bitmapBitmap = BitmapFactory.decodeByteArray(icon, 0, icon.length);
            // Levels 0 and 1 select the normal bitmap and levels 2 and 3 the pressed one; the
            // pressed range is only added when that image decoded.
            LevelListDrawable drawable = new LevelListDrawable();
            drawable.addLevel(0, 1, new BitmapDrawable(normalBitmap));
            if (selectedBitmap != null)
                drawable.addLevel(2, 3, new BitmapDrawable(selectedBitmap));
            // Only an odd count in nav mode 1 has a centre: with 5 items, 5 % 2 is 1 and index 5 /
            // 2 = 2 is marked as the middle item.
            if ((length % 2 != 0) && (i == (length / 2)) && (info.getNavMode() == 1)) {    // 发现奇数项，加入中间项
                cartLayout = new LinearLayout(context);
                itemInfo.setMiddle(true);
            }
            imageViews[i].setImageDrawable(drawable);
            // Level 1 shows the normal image until a click sets level 0 or 2.
            imageViews[i].getDrawable().setLevel(1);
            imageViews[i].setFlagBitmap(bitmapBitmap, normalBitmap.getWidth());
            imageViews[i].setShow(itemInfo.isShowNew());
            titles[i].setText(itemInfo.getItemText());
            // Text size is set in raw pixels.
            titles[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, 22);
            titles[i].setTextColor(Color.parseColor(normalColor));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(normalBitmap.getWidth(), normalBitmap.getHeight());
            LinearLayout.LayoutParams paramsTxt = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            if (itemInfo.isMiddle()) {
                params.topMargin = 4;
                paramsTxt.topMargin = 4;
            }
            itemLayouts[i].addView(imageViews[i], params);
            itemLayouts[i].addView(titles[i], paramsTxt);
            itemLayouts[i].setGravity(Gravity.BOTTOM | Gravity.CENTER);
            itemLayouts[i].setOrientation(LinearLayout.VERTICAL);
            itemLayouts[i].setTag(itemInfo);
            // Width 0 with weight 1 gives every slot an equal share of the bar's width.
            LinearLayout.LayoutParams paramMain = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
            paramMain.gravity = Gravity.BOTTOM | Gravity.CENTER;
            paramMain.weight = 1;
            // The middle item leaves an empty weighted placeholder in the main bar, so the other
            // items keep their spacing, while the item itself goes into cartLayout.
            if (itemInfo.isMiddle()) {
                LinearLayout.LayoutParams paramMiddle = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
                paramMain.gravity = Gravity.BOTTOM | Gravity.CENTER;
                frameLayout.addView(new LinearLayout(context), paramMain);
                cartLayout.addView(itemLayouts[i], paramMiddle);
            } else
                frameLayout.addView(itemLayouts[i], paramMain);
        }
        // The main layer is titleHeight + navHeight = 167 px tall, with the 96 px bar at its
        // bottom; the overlay layer spans the same 167 px.
        int navHeight = 96, titleHeight = 71;
        LinearLayout.LayoutParams navParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, navHeight);
        navParams.gravity = Gravity.BOTTOM | Gravity.CENTER;
        frameLayout.setGravity(Gravity.BOTTOM | Gravity.CENTER);
        frameLayout.setPadding(0, 0, 0, 10);
        // The background color arrives as hex without '#'; null falls back to the title_color
        // resource.
        final int backgroundColor = info.getNavBackground() == null ? getResources().getColor(R.color.title_color)
                : Color.parseColor("#" + info.getNavBackground());
        // Fills the bar with the background color, then draws a one-pixel line in title_line color
        // across the screen width at the top edge.
        Drawable drawable = new Drawable() {
            @Override
            public void draw(Canvas canvas) {
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint.setAntiAlias(true); // 设置画笔抗锯齿
                paint.setColor(getResources().getColor(R.color.title_line)); // 设置画笔颜色
                canvas.drawColor(backgroundColor);
                canvas.drawLine(0, 0.5f, getResources().getDisplayMetrics().widthPixels, 0.5f,
                        paint); // 绘制直线
            }

            @Override
            public void setAlpha(int alpha) {

            }

            @Override
            public void setColorFilter(ColorFilter cf) {

            }

            @Override
            public int getOpacity() {
                return 0;
            }
        };
        // Bounds are fixed to the screen width by navHeight, matching the bar's layout height.
        drawable.setBounds(0, 0, getResources().getDisplayMetrics().widthPixels, navHeight);
        frameLayout.setBackgroundDrawable(drawable);

        LinearLayout mainLayout = new LinearLayout(context);
        mainLayout.addView(frameLayout, navParams);
        mainLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, titleHeight + navHeight));
        // The main bar is added first, so the overlay added below is drawn on top of it in this
        // FrameLayout.
        addView(mainLayout);
        if (cartLayout != null) // 添加中间项
        {
            LinearLayout cartMain = new LinearLayout(context);
            LinearLayout.LayoutParams cartMainParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, titleHeight + navHeight);
            cartMainParam.gravity = Gravity.BOTTOM | Gravity.CENTER;
            cartLayout.setGravity(Gravity.BOTTOM | Gravity.CENTER);
            cartLayout.setPadding(0, 0, 0, 10);
            // The overlay container is disabled; the middle item inside it keeps its own click
            // listener.
            cartMain.setEnabled(false);
            cartMain.addView(cartLayout, cartMainParam);
            cartMain.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, titleHeight + navHeight));
            addView(cartMain);
        }
        // Freshly built item layouts have no click listeners, so a stored listener is re-attached;
        // that also replays the default launch click.
        if (listener != null) {
            setOnItemClickListener(listener);
        }
        ScreenAdapter.adaptView(this);
    }

    public boolean isInit() {
        return init;
    }

    public int getDefaultLaunchItem() {
        return defaultLaunchItem;
    }

    public String[] getNoSelectIds() {
        return noSelectIds;
    }

    public void setDefaultLaunchItem(int defaultLaunchItem) {
        this.defaultLaunchItem = defaultLaunchItem - 1;
    }

    public void setInit(boolean init) {
        this.init = init;
    }

    public void setNoSelectIds(String[] noSelectIds) {
        this.noSelectIds = noSelectIds;
    }

    /**
     * Zero-based index of the highlighted item, or -1 for none; initItems does not reset it, so it
     * survives a rebuild.
     */
    private  int selectedIndex = -1;

    public interface OnItemClickListener2 {
        void onItemClick(ItemsInfo itemsInfo);
    }

    /**
     * A null listener is ignored and keeps any earlier one. Otherwise every item gets a click
     * handler, and the default launch item is clicked at once, so the listener fires during this
     * call.
     */
    public void setOnItemClickListener(OnItemClickListener2 listener) {
        if (listener != null) {
            this.listener = listener;
            for (int i = 0; i < itemLayouts.length; i++) {
                itemLayouts[i].setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The view is disabled while the click is handled and re-enabled at the
                        // end.
                        view.setEnabled(false);
                        ItemsInfo itemsInfo = (ItemsInfo) view.getTag();
                        boolean select = true;
                        // If the item's action type equals any id in noSelectIds, the listener is
                        // still called but the highlight is left unchanged.
                        if (noSelectIds != null) {
                            for (int j = 0; j < noSelectIds.length; j++) {
                                if (itemsInfo.getItemActionType().equals(noSelectIds[j])) {
                                    select = false;
                                }
                            }
                        }
                        if (select) {
                            for (int k = 0; k < itemLayouts.length; k++) {
                                // getItemIndex counts from 1 and must match the item's array
                                // position: an itemIndex of 3 highlights k = 2.
                                int index = itemsInfo.getItemIndex() - 1;
                                if (k == index) {
                                    // Tapping the item that is already selected refreshes its look
                                    // but does not notify the listener again.
                                    if (!(k == selectedIndex && selectedIndex !=-1)) {
                                        listener.onItemClick(itemsInfo);
                                    }
                                    imageViews[k].getDrawable().setLevel(2);
                                    titles[k].setTextColor(Color.parseColor(selectedColor));
                                    selectedIndex = k;
                                } else {
                                    imageViews[k].getDrawable().setLevel(0);
                                    titles[k].setTextColor(Color.parseColor(normalColor));
                                }
                            }
                        } else {
                            listener.onItemClick(itemsInfo);
                        }
                        // The "new" flag is cleared on the first click, both on the icon and in
                        // the model, and Event 7 is posted only at that moment.
                        if (imageViews[itemsInfo.getItemIndex() - 1].isShow()) {
                            imageViews[itemsInfo.getItemIndex() - 1].setShow(false);
                            itemsInfo.setShowNew(false);
                            // 发送事件通知
                            EventBus.getInstance().post(new Event(7));
                        }
                        view.setEnabled(true);
                    }
                });
                // performClick runs the handler synchronously, so the default item is selected
                // before this loop moves on.
                if (getDefaultLaunchItem() == i)    // 默认启动项
                    itemLayouts[i].performClick();
            }
        }
    }
}
