/*
 * Bottom-anchored popup offering camera, album and cancel choices for picking a photo. The
 * constructor inflates and adapts the layout, sizes the popup to the full screen width and routes
 * all three options to this class's onClick. toggle then shows or hides the popup against the
 * activity's decor view. A PhotoSelectListener, when set, replaces the built-in handling of every
 * option; without one, the popup opens the camera or gallery itself through ImageUtils.
 */
package com.dranoto.vahoo.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.lib.util.ScreenAdapter;
import com.app.lib.util.ToastUtils;
import com.dranoto.vahoo.R;
import com.dranoto.vahoo.utils.ImageUtils;

public class PhotoSelectPopup extends PopupWindow implements View.OnClickListener {
    private final RelativeLayout contentView;
    private final TextView cameraText;
    private final TextView albumText;
    private final View cancelText;
    private final int contentTop;
    private Activity activity;
    private View decorView;
    private PhotoSelectListener listener;


    public PhotoSelectPopup(Activity context) {
        activity = context;
        decorView = context.getWindow().getDecorView();

        contentView = (RelativeLayout) ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.pop_select_pic, null);
        ScreenAdapter.adaptView(contentView);

        Point point = new Point();
        context.getWindowManager().getDefaultDisplay().getSize(point);
        // Width is the display width in pixels from getSize, so the popup spans the screen; height
        // follows the content.
        setWidth(point.x);

        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setContentView(contentView);
        // With a background set, the outside-touchable setting below lets a touch outside the
        // popup dismiss it.
        setBackgroundDrawable(new BitmapDrawable());

        cameraText = (TextView) contentView.findViewById(R.id.from_camera_tv);
        albumText = (TextView) contentView.findViewById(R.id.from_album_tv);
        cancelText = contentView.findViewById(R.id.cancel_tv);
        contentTop = context.findViewById(android.R.id.content).getTop();
        setTouchable(true);
        setOutsideTouchable(true);

        cameraText.setOnClickListener(this);
        albumText.setOnClickListener(this);
        cancelText.setOnClickListener(this);
        update();
    }

    /**
     * Shows at the bottom of the activity's decor view when hidden and dismisses otherwise, so one
     * call both opens and closes the popup.
     */
    public void toggle() {
        if (!isShowing()) {
            showAtLocation(decorView, Gravity.BOTTOM, 0, 0);
        } else {
            dismiss();
        }
    }

    public void setPhotoSelectListener(PhotoSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        // When a listener is set, the popup does not close itself for any option, so the listener
        // has to call toggle or dismiss.
        switch (view.getId()) {
            case R.id.from_camera_tv:
                if (listener != null) {
                    listener.onCameraSelected();
                } else {
                    try {
                        // Any exception while opening the camera is reported with a toast, and the
                        // popup is closed through toggle, which dismisses it because it is
                        // showing.
                        ImageUtils.openCamera(activity);
                    } catch (Exception ex) {
                        ToastUtils.showCenteredToast(activity, "没有相机权限");
                        toggle();
                    }
                }
                break;
            case R.id.from_album_tv:
                if (listener != null) {
                    listener.onAlbumSelected();
                } else {
                    // The gallery branch leaves the popup open.
                    ImageUtils.openGallery(activity);
                }
                break;
            case R.id.cancel_tv:
                if (listener != null) {
                    listener.onCancel();
                } else {
                    toggle();
                }
                break;
        }
    }

    public static interface PhotoSelectListener {
        void onCameraSelected();

        void onAlbumSelected();

        void onCancel();
    }
}
