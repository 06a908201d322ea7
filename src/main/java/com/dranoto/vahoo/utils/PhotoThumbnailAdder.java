package com.dranoto.vahoo.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * Adds picked photos as thumbnails in a row (the given container); tapping a thumbnail asks the
 * OnDeleteListener to delete that thumbnail's view.
 */
public class PhotoThumbnailAdder {
    private final Activity activity;
    private final LinearLayout container;
    private OnDeleteListener onDeleteListener;

    public PhotoThumbnailAdder(Activity activity, LinearLayout container) {
        this.activity = activity;
        this.container = container;
    }

    public void setOnDeleteListener(OnDeleteListener onDeleteListener) {
        this.onDeleteListener = onDeleteListener;
    }

    public void addThumbnail(Bitmap bitmap) {
        final ImageView thumbnail = new ImageView(activity);
        // square thumbnails as high as the row, with a small gap between them
        int side = container.getHeight() > 0 ? container.getHeight() : (int) (64 * activity.getResources().getDisplayMetrics().density);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(side, side);
        // One eighth of the side, e.g. 24 px after a 192 px thumbnail.
        params.rightMargin = side / 8;
        thumbnail.setLayoutParams(params);
        thumbnail.setScaleType(ImageView.ScaleType.CENTER_CROP);
        thumbnail.setImageBitmap(bitmap);
        thumbnail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at tap time, so one set after adding still applies; the
                // thumbnail does not remove itself.
                if (onDeleteListener != null) {
                    onDeleteListener.onDelete(thumbnail);
                }
            }
        });
        container.addView(thumbnail);
    }

    public interface OnDeleteListener {
        void onDelete(View view);
    }
}
