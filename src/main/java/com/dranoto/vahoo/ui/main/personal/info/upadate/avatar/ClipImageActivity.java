/*
 * onCreate sets up the title bar, loads the incoming picture and hands it to the crop layout, or
 * closes at once when no bitmap can be had. The title bar's back action closes without posting
 * anything, and its more action produces the result. The crop layout is the only state kept
 * between onCreate and the clicks.
 */
package com.dranoto.vahoo.ui.main.personal.info.upadate.avatar;

import android.graphics.Bitmap;
import android.os.Bundle;

import com.app.lib.core.EventBus;
import com.app.lib.event.Event;
import com.dranoto.vahoo.R;
import com.dranoto.vahoo.ui.base.BaseActivity;
import com.dranoto.vahoo.utils.ImageUtils;
import com.dranoto.vahoo.widget.ClipImageLayout;
import com.dranoto.vahoo.widget.CommonTitleBar;

import java.io.ByteArrayOutputStream;

/**
 * Crops the picture picked in UpdateAvatarActivity: it comes in the started intent as the
 * gallery's image uri or the camera's "data" bitmap. Confirming cuts the framed square out and
 * posts its PNG bytes as event 59, which starts the upload.
 */
public class ClipImageActivity extends BaseActivity implements CommonTitleBar.OnBackClickListener,
        CommonTitleBar.OnBackClickListener2 {

    private ClipImageLayout clipImageLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clip_image);
        CommonTitleBar titleBar = (CommonTitleBar) findViewById(R.id.title_bar);
        clipImageLayout = (ClipImageLayout) findViewById(R.id.clip_image_layout);
        setTitleBar(titleBar);
        titleBar.setTxtTitle(getString(R.string.usermsg_header));
        titleBar.setDrawableForImgBack(R.drawable.ico_back);
        titleBar.setTextForTxtMore(getString(R.string.confirm));
        titleBar.setBackWidgetOnClick(this, this);

        Bitmap bitmap = null;
        // The uri is tried first. Only when there is none are the extras read for the "data"
        // bitmap, and with no extras at all bitmap stays null.
        if (getIntent().getData() != null) {
            bitmap = ImageUtils.decodeUri(this, getIntent().getData());
        } else if (getIntent().getExtras() != null) {
            bitmap = getIntent().getParcelableExtra("data");
        }
        // A null bitmap, from a failed decode or from missing input, closes the activity before
        // the layout gets an image.
        if (bitmap == null) {
            finish();
            return;
        }
        clipImageLayout.setImageBitmap(bitmap);
    }

    @Override
    public void onBackClick() {
        finish();
    }

    @Override
    public void onMoreClick() {
        Bitmap clipped = clipImageLayout.getClippedBitmap();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Quality 100 does not matter here because PNG is lossless; the posted bytes are the whole
        // encoded crop.
        clipped.compress(Bitmap.CompressFormat.PNG, 100, out);
        // The event carries the encoded byte array, not the Bitmap itself.
        EventBus.getInstance().post(new Event(59, out.toByteArray()));
        finish();
    }
}
