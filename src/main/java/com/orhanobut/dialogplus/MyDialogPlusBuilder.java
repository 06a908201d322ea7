/*
 * Configures a MyDialogPlus: create applies the content background to the holder and hands this
 * builder to MyDialogPlus's constructor. Nearly every other override forwards to DialogPlusBuilder
 * unchanged. Only create and setAdapter narrow their return type; the other setters are declared
 * to return DialogPlusBuilder, so after one of them a chain's static type is DialogPlusBuilder and
 * create's result must be cast to MyDialogPlus, although the call still dispatches here at
 * runtime.
 */
package com.orhanobut.dialogplus;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;

public class MyDialogPlusBuilder extends DialogPlusBuilder {

    /**
     * Package-private, so code outside this package gets a builder from MyDialogPlus.newDialog.
     */
    MyDialogPlusBuilder(Context context) {
        super(context);
    }

    @Override
    public MyDialogPlus create() {
        // The content background is set on the holder here, before the dialog object exists.
        getHolder().setBackgroundResource(getContentBackgroundResource());
        return new MyDialogPlus(this);
    }

    @Override
    public MyDialogPlusBuilder setAdapter(BaseAdapter adapter) {
        // The cast holds only if the parent's setAdapter returns this same builder instance.
        return (MyDialogPlusBuilder) super.setAdapter(adapter);
    }

    @Override
    public BaseAdapter getAdapter() {
        return super.getAdapter();
    }

    /**
     * This setter and those below return the parent's result, typed as DialogPlusBuilder.
     */
    @Override
    public DialogPlusBuilder setBackgroundColorResId(int colorId) {
        return super.setBackgroundColorResId(colorId);
    }

    @Override
    public DialogPlusBuilder setCancelable(boolean isCancelable) {
        super.setCancelable(isCancelable);
        // Returns this directly rather than the parent's result, which keeps the chain on this
        // builder.
        return this;
    }
    @Override
    public boolean isCancelable() {
        return super.isCancelable();
    }

    @Override
    public FrameLayout.LayoutParams getContentParams() {
        return super.getContentParams();
    }

    @Override
    public int getContentBackgroundResource() {
        return super.getContentBackgroundResource();
    }

    @Override
    public Context getContext() {
        return super.getContext();
    }

    @Override
    public DialogPlusBuilder setContentBackgroundResource(int resId) {
        return super.setContentBackgroundResource(resId);
    }

    @Override
    public DialogPlusBuilder setContentHeight(int height) {
        return super.setContentHeight(height);
    }

    @Override
    public Holder getHolder() {
        return super.getHolder();
    }

    @Override
    public DialogPlusBuilder setContentHolder(Holder holder) {
        super.setContentHolder(holder);
        // Like setCancelable, returns this rather than the parent's value.
        return this;
    }

    @Override
    public DialogPlusBuilder setContentWidth(int width) {
        return super.setContentWidth(width);
    }

    @Override
    public int getDefaultContentHeight() {
        return super.getDefaultContentHeight();
    }

    @Override
    public DialogPlusBuilder setExpanded(boolean isExpanded, int contentHeight) {
        // The two-argument form sets both the expanded flag and the content height in one call.
        return super.setExpanded(isExpanded,contentHeight);
    }

    @Override
    public DialogPlusBuilder setExpanded(boolean isExpanded) {
        return super.setExpanded(isExpanded);
    }

    @Override
    public boolean isExpanded() {
        return super.isExpanded();
    }

    @Override
    public View getFooterView() {
        return super.getFooterView();
    }

    @Override
    public DialogPlusBuilder setFooter(int resId) {
        return super.setFooter(resId);
    }

    @Override
    public DialogPlusBuilder setFooter(View footerView) {
        return super.setFooter(footerView);
    }

    @Override
    public DialogPlusBuilder setGravity(int gravity) {
        return super.setGravity(gravity);
    }


    @Override
    public View getHeaderView() {
        return super.getHeaderView();
    }

    @Override
    public DialogPlusBuilder setHeader(int resId) {
        return super.setHeader(resId);
    }

    @Override
    public DialogPlusBuilder setHeader(View headerView) {
        return super.setHeader(headerView);
    }

    @Override
    public Animation getInAnimation() {
        return super.getInAnimation();
    }

    @Override
    public DialogPlusBuilder setInAnimation(int resId) {
        return super.setInAnimation(resId);
    }

    @Override
    public DialogPlusBuilder setMargin(int left, int top, int right, int bottom) {
        return super.setMargin(left, top, right, bottom);
    }

    @Override
    public int[] getContentMargin() {
        return super.getContentMargin();
    }

    @Override
    public FrameLayout.LayoutParams getOutmostLayoutParams() {
        // These outer layout params come from the builder's setOutMostMargin;
        // MyDialogPlus.setOutMostMargin instead replaces rootView's params on an existing dialog.
        return super.getOutmostLayoutParams();
    }

    @Override
    public DialogPlusBuilder setOnBackPressListener(OnBackPressListener onBackPressListener) {
        // Listener setters forward unchanged; MyDialogPlus adds no handling of its own for these
        // callbacks.
        return super.setOnBackPressListener(onBackPressListener);
    }

    @Override
    public OnBackPressListener getOnBackPressListener() {
        return super.getOnBackPressListener();
    }

    @Override
    public OnCancelListener getOnCancelListener() {
        return super.getOnCancelListener();
    }

    @Override
    public DialogPlusBuilder setOnCancelListener(OnCancelListener onCancelListener) {
        return super.setOnCancelListener(onCancelListener);
    }

    @Override
    public DialogPlusBuilder setOnClickListener(OnClickListener onClickListener) {
        return super.setOnClickListener(onClickListener);
    }

    @Override
    public OnClickListener getOnClickListener() {
        return super.getOnClickListener();
    }

    @Override
    public DialogPlusBuilder setOnDismissListener(OnDismissListener onDismissListener) {
        return super.setOnDismissListener(onDismissListener);
    }

    @Override
    public OnDismissListener getOnDismissListener() {
        return super.getOnDismissListener();
    }

    @Override
    public DialogPlusBuilder setOnItemClickListener(OnItemClickListener onItemClickListener) {
        return super.setOnItemClickListener(onItemClickListener);
    }

    @Override
    public OnItemClickListener getOnItemClickListener() {
        return super.getOnItemClickListener();
    }

    @Override
    public Animation getOutAnimation() {
        return super.getOutAnimation();
    }

    @Override
    public DialogPlusBuilder setOutAnimation(int resId) {
        return super.setOutAnimation(resId);
    }

    @Override
    public int getOverlayBackgroundResource() {
        return super.getOverlayBackgroundResource();
    }

    @Override
    public int[] getContentPadding() {
        return super.getContentPadding();
    }

    @Override
    public DialogPlusBuilder setOverlayBackgroundResource(int resId) {
        return super.setOverlayBackgroundResource(resId);
    }

    @Override
    public DialogPlusBuilder setPadding(int left, int top, int right, int bottom) {
        // Padding and margin setters take values in left, top, right, bottom order, matching the
        // parent's signature.
        return super.setPadding(left, top, right, bottom);
    }
    @Override
    public DialogPlusBuilder setOutMostMargin(int left, int top, int right, int bottom) {
        // Build-time counterpart of MyDialogPlus.setOutMostMargin, forwarded unchanged to the
        // parent.
        return super.setOutMostMargin(left, top, right, bottom);
    }

}
