/*
 * Popup window that plays a show animation on its content view each time it appears and a hide
 * animation before it really closes. Every show overload first lets PopupWindow display the
 * content, then starts the animation built by createShowAnimation. dismiss starts the hide
 * animation and defers the real dismissal to that animation's end callback. Both animations
 * forward their start and end to the listener, and the callbacks call it directly, so setListener
 * must be called before the first show or dismiss. dismissWithoutAnimation closes at once through
 * the base class.
 */
package com.dranoto.vahoo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.PopupWindow;

import com.dranoto.vahoo.R;

public class AnimatorPopWindow extends PopupWindow {
    /**
     * Receives onStart and onEnd from both the show and the hide animation, so the callback alone
     * does not say which one is running.
     */
    private AnimatorPopWindowListener listener;

    public AnimatorPopWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AnimatorPopWindow(Context context) {
        super(context);
    }

    public AnimatorPopWindow(View contentView, int width, final int height) {
        super(contentView, width, height);
    }

    /**
     * Loads a new animation from resources on every call and attaches the forwarding listener. It
     * is returned unstarted, and callers start it on the content view.
     */
    public Animation createShowAnimation() {
        Animation toRight = AnimationUtils.loadAnimation(getContentView().getContext(), R.anim.popshow_anim);
        toRight.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                listener.onStart();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                listener.onEnd();
            }
        });

        return toRight;
    }

    public void setListener(AnimatorPopWindowListener listener) {
        this.listener = listener;
    }

    public void dismissWithoutAnimation() {
        // Goes straight to PopupWindow.dismiss and skips the overridden animated path, so no
        // listener callbacks fire.
        super.dismiss();
    }

    @Override
    public void dismiss() {
        // The window stays open while this animation runs; the base dismissal happens only in
        // onAnimationEnd.
        Animation toLeft = AnimationUtils.loadAnimation(getContentView().getContext(), R.anim.pophidden_anim);
        toLeft.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                listener.onStart();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                AnimatorPopWindow.super.dismiss();
                listener.onEnd();
                AnimatorPopWindow.super.dismiss();
            }
        });
        getContentView().startAnimation(toLeft);
    }

    @Override
    public void showAsDropDown(View anchor) {
        // Shows through the base class first, then starts the show animation on the displayed
        // content view; the other show overloads keep the same order.
        super.showAsDropDown(anchor);
        getContentView().startAnimation(createShowAnimation());

    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        super.showAsDropDown(anchor, xoff, yoff);
        getContentView().startAnimation(createShowAnimation());
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        super.showAsDropDown(anchor, xoff, yoff, gravity);
        getContentView().startAnimation(createShowAnimation());
    }

    /**
     * Display the content view in a popup window at the specified location
     * and start the show animation.
     *
     * @param parent  a parent view to get the {@link android.view.View#getWindowToken()} token
     *                from.
     * @param gravity the gravity which controls the placement of the popup window
     * @param x       the popup's x location offset
     * @param y       the popup's y location offset
     */
    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        getContentView().startAnimation(createShowAnimation());
    }

    /**
     * Callback pair fired at the start and end of both the show and the hide animation.
     */
    public interface AnimatorPopWindowListener {
        void onStart();

        void onEnd();

    }
}
