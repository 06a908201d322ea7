/*
 * Extends DialogPlus by reading its private rootView and decorView through reflection, so callers
 * can resize the content, move the dialog into another parent and set outer margins after
 * creation. show, dismiss and dismissAndShow maintain two flags, isShow and isDismiss, that
 * callers read to tell a toggle-driven dismissal from a plain one.
 */
package com.orhanobut.dialogplus;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.lang.reflect.Field;

public class MyDialogPlus extends DialogPlus {

    private ViewGroup rootView;
    private ViewGroup contentContainer;
    private String mTag;
    private ViewGroup decorView;
    private boolean isDismiss;
    private boolean isShow;

    MyDialogPlus(MyDialogPlusBuilder builder) {
        super(builder);
        try {
            // getSuperclass is DialogPlus here; if the lookup fails, the error is only printed and
            // rootView stays null, so isShowing, setHeight and setOutMostMargin depend on it
            // having succeeded.
            Class<?> clazz = this.getClass().getSuperclass();
            Field rootField = clazz.getDeclaredField("rootView");
            rootField.setAccessible(true);
            rootView = (ViewGroup) rootField.get(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static MyDialogPlusBuilder newDialog(Context context) {
        return new MyDialogPlusBuilder(context);
    }

    public void setHeight(int height) {
        // Resizes rootView's first child in place; the new height applies on the next layout pass.
        rootView.getChildAt(0).getLayoutParams().height = height;
    }

    public void changeParent(ViewGroup viewGroup) {
        try {
            Class<?> clazz = this.getClass().getSuperclass();
            Field parentField = clazz.getDeclaredField("decorView");
            parentField.setAccessible(true);
            decorView = (ViewGroup) parentField.get(this);
            // A visible dialog is detached from its old parent first; the swapped decorView is
            // used from the next show on.
            if (isShowing()) {
                decorView.removeView(rootView);
            }
            parentField.set(this, viewGroup);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void cleanShow() {
        isShow = false;
    }

    @Override
    public boolean isShowing() {
        // Showing means rootView currently has a parent, regardless of the flags.
        return rootView.getParent() != null;
    }

    @Override
    public void show() {
        super.show();
        isShow = false;
        isDismiss = false;
    }

    @Override
    public void dismiss() {
        isDismiss = true;
        super.dismiss();
    }


    public void dismissAndShow() {
        if (isShowing()) {
            // Example: if showing, isShow and isDismiss both become true; otherwise show() leaves
            // both false. isShow then stays true until cleanShow or the next show.
            isShow = true;
            dismiss();
        } else {
            show();
        }

    }

    @Override
    public View findViewById(int id) {
        return super.findViewById(id);

    }

    /**
     * 设置最外层布局的外边距
     */
    public void setOutMostMargin(int left, int top, int right, int bottom) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        params.setMargins(left, top, right, bottom);
        rootView.setLayoutParams(params);
    }

    public boolean isDismiss() {
        return isDismiss;
    }

    public boolean isShow() {
        return isShow;
    }
}
