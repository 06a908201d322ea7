/*
 * Lets the user rate an order, write a comment and attach up to three photos, then submits them
 * through the presenter. onCreate reads the order JSON and sku id, parses the order and wires the
 * views. The photo popup starts the camera or gallery, and onActivityResult turns the returned
 * bitmap into an upload part plus a thumbnail. sendNode checks the text and rating before building
 * the form parameters. The presenter reports back through showMessage and onCommentSuccess, which
 * closes the screen.
 */
package com.dranoto.vahoo.ui.order.comment;

import com.common.lang.text.util.StringUtils;
import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.lib.util.ToastUtils;
import com.google.gson.Gson;
import com.dranoto.vahoo.R;
import com.dranoto.vahoo.utils.ImageUtils;
import com.dranoto.vahoo.utils.PermissionHelper;
import com.dranoto.vahoo.utils.PhotoThumbnailAdder;
import com.dranoto.vahoo.data.model.Orders;
import com.dranoto.vahoo.ui.base.BaseActivity;
import com.dranoto.vahoo.widget.AlertDialogBuilder;
import com.dranoto.vahoo.widget.CommonTitleBar;
import com.dranoto.vahoo.widget.MyRatingBar;
import com.dranoto.vahoo.widget.OrderCancelDialog;
import com.dranoto.vahoo.widget.PhotoSelectPopup;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class CommentActivity extends BaseActivity implements CommentView, CommonTitleBar.OnBackClickListener
{

    @Bind(R.id.title_bar)
    CommonTitleBar titlebar;
    @Bind(R.id.rt_user_comment_rating)
    MyRatingBar rt_user_comment_rating;
    @Bind(R.id.write_comment_etv)
    EditText tv_node;
    @Bind(R.id.bt_commit)
    TextView bt_commit;

    @Bind(R.id.comment_images_selector)
    LinearLayout imageSelector;
    @Bind(R.id.comment_images_container)
    LinearLayout imagesContainer;
    @Bind(R.id.tv_warn_msg)
    TextView tv_warn_msg;

    /**
     * Created lazily by showPickDialog on the first tap of the image selector. onActivityResult
     * and onRequestPermissionsResult call toggle on it, relying on that tap having happened first.
     */
    private PhotoSelectPopup pickDialog;
    private View pickDialogView;

    private OrderCancelDialog photoDeleteDialog;
    private AlertDialogBuilder messageDialog;

    private PhotoThumbnailAdder imageGridManager;

    private Orders order;

    private String orderJson;

    private String skuId = "";

    @Inject
    CommentPresenter presenter;

    PermissionHelper permissionHelper;

    /**
     * Holds one multipart upload part per attached photo, in the same order as the thumbnail views
     * in imagesContainer. Deleting a photo removes the part at the view's index, so both must grow
     * and shrink together.
     */
    List<MultipartBody.Part> imageParts;

    /**
     * Request code for the camera permission prompt, matched in onRequestPermissionsResult. It is
     * separate from request code 1, which the capture activity itself uses.
     */
    private final int cameraRequestCode = 1001;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment);
        ButterKnife.bind(this);
        // Injection must come before attach, because presenter stays null until the component
        // fills it.
        getActivityComponent().inject(this);
        presenter.attach(this);
        imageParts = new ArrayList<>();
        permissionHelper = new PermissionHelper(this);

        // Saved state is used only when it holds a non-empty orderId entry. Otherwise the order
        // JSON and sku id come from the launching intent's ORDER and skuid extras.
        if (savedInstanceState != null && !TextUtils.isEmpty(savedInstanceState.getString("orderId"))) {
            orderJson = savedInstanceState.getString("ORDER");
            skuId = savedInstanceState.getString("skuid");
        } else {
            orderJson = getIntent().getStringExtra("ORDER");
            skuId = getIntent().getStringExtra("skuid");
        }
        Gson gson = new Gson();
        // sendNode later reads the first shop's id and the order id from this parsed model.
        order = gson.fromJson(orderJson, Orders.class);
        initViews();
    }

    private void initViews() {
        titlebar.setBackWidgetOnClick(this, null);
        titlebar.setDrawableForImgBack(R.drawable.ico_back);
        titlebar.setTxtTitle("交易成功");

        imageSelector.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                // Makes sure the popup exists before it is toggled. With two thumbnails shown the
                // popup opens; with three, a toast says at most three images can be uploaded.
                showPickDialog();
                if (imagesContainer.getChildCount() < 3) {
                    pickDialog.toggle();
                } else {
                    Toast.makeText(CommentActivity.this, "最多只能上传3张图片", Toast.LENGTH_SHORT).show();
                }

            }
        });
        imageGridManager = new PhotoThumbnailAdder(this, imagesContainer);

        imageGridManager.setOnDeleteListener(new PhotoThumbnailAdder.OnDeleteListener()
        {
            @Override
            public void onDelete(final View view) {
                if (photoDeleteDialog == null) {
                    photoDeleteDialog = new OrderCancelDialog(CommentActivity.this);
                }
                photoDeleteDialog.setConfirmListener(new OrderCancelDialog.ConfirmListener()
                {
                    @Override
                    public void onConfirm() {
                        // The part is removed before the view because indexOfChild can no longer
                        // find a detached view. For example, deleting the second of three
                        // thumbnails removes imageParts index 1.
                        imageParts.remove(imagesContainer.indexOfChild(view));
                        imagesContainer.removeView(view);
                        // Shows the warning text again once no photo is left, undoing the hide
                        // done in onActivityResult.
                        if (imagesContainer.getChildCount() <= 0) {
                            tv_warn_msg.setVisibility(View.VISIBLE);
                        }
                    }
                });
                photoDeleteDialog.show();
            }
        });

        rt_user_comment_rating.setOnRatingChangeListener(new MyRatingBar.OnRatingChangeListener()
        {
            @Override
            public void onRatingChange(int ratingCount) {
                // sendNode rejects a rating that is not above zero, so this callback must fire at
                // least once before a submit can go through.
                rating = ratingCount;
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Launches capture only when the camera request was granted. It uses the same request code
        // 1 as the direct path, so onActivityResult handles both the same way.
        if (requestCode == cameraRequestCode && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            startActivityForResult(intent, 1);
            pickDialog.toggle();
        }
    }

    private void showPickDialog() {
        if (pickDialog == null) {
            pickDialog = new PhotoSelectPopup(this);
            pickDialogView = LayoutInflater.from(this).inflate(R.layout.activity_comment, null);
            pickDialog.setPhotoSelectListener(new PhotoSelectPopup.PhotoSelectListener()
            {
                @Override
                public void onCameraSelected() {

                    // When the camera permission is missing, this only asks for it; capture then
                    // starts from onRequestPermissionsResult instead of here.
                    if (permissionHelper.isPermissionMissing(Manifest.permission.CAMERA)) {
                        permissionHelper.requestPermissions(new String[]{Manifest.permission.CAMERA},
                                cameraRequestCode);
                    } else {
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        startActivityForResult(intent, 1);
                        pickDialog.toggle();
                    }
                }

                @Override
                public void onAlbumSelected() {
                    ImageUtils.openGallery(CommentActivity.this);
                }

                @Override
                public void onCancel() {
                    pickDialog.toggle();
                }
            });
        }
    }

    /**
     * Stays 0 until the rating bar reports a change, so a submit without touching the stars is
     * rejected.
     */
    private int rating = 0;

    @OnClick(R.id.bt_commit)
    public void sendNode(View view) {
        // Checks run in order: an empty or whitespace-only comment first, then a missing rating.
        // Either one shows a toast and sends nothing.
        if (StringUtils.isEmpty(tv_node.getText().toString().trim())) {
            ToastUtils.showCenteredToast(this, "评论不能为空");
            return;
        }
        if (rating <= 0) {
            ToastUtils.showCenteredToast(this, "请给宝贝评分");
            return;
        }
        HashMap<String, String> paramsMap = new HashMap<>();
        // Requires the order's shop list to hold at least one entry; only the first shop's id is
        // sent.
        paramsMap.put("shopId", order.getShopList().get(0).getShopId());
        paramsMap.put("orderId", order.getOrderId());
        // The text is trimmed here as in the check above, so leading and trailing spaces are not
        // sent.
        paramsMap.put("node", tv_node.getText().toString().trim());
        // An empty sku id is sent as the placeholder 无 rather than left out, so the skuid key is
        // always present.
        if (StringUtils.isEmpty(skuId)) {
            paramsMap.put("skuid", "无");
        } else {
            paramsMap.put("skuid", skuId);
        }
        // The score goes as a decimal string; for example, four stars gives 4.
        paramsMap.put("score", rating + "");
        presenter.submitComment(paramsMap, imageParts);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Stores the raw order JSON and sku id under the same keys onCreate reads them back from.
        outState.putString("ORDER", orderJson);
        outState.putString("skuid", skuId);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {

        // Results that are not RESULT_OK are ignored. Request code 1 is camera capture, whose
        // bitmap comes in the data extra. Code 2 reads an image Uri and shows the error dialog
        // when it is null or empty.
        if (resultCode == RESULT_OK) {
            Bitmap bitmap = null;
            switch (requestCode) {
                case 1:
                    bitmap = (Bitmap) data.getExtras().get("data");
                    break;
                case 2:
                    Uri uri = data.getData();
                    if (uri == null || "".equals(uri.toString())) {
                        showErrorDialog();
                        break;
                    }
                    bitmap = ImageUtils.decodeUri(this, uri);
                    break;
            }
            // Any other request code, a missing Uri or a null decode leaves bitmap null and adds
            // nothing.
            if (bitmap == null) {
                return;
            }
            // The part is added before the thumbnail so the parts list and the container's
            // children keep the same order.
            addImage(bitmap);

            tv_warn_msg.setVisibility(View.GONE);
            imageGridManager.addThumbnail(bitmap);
            // Closes the popup only after a photo was actually added.
            pickDialog.toggle();
        }

    }

    /**
     * Encodes the bitmap as JPEG at quality 100 and wraps the bytes as a form part named file. Its
     * file name is the current time in milliseconds followed by .jpg.
     */
    private void addImage(Bitmap bitmap) {
        ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteStream);

        byte[] mPhotoBytes = byteStream.toByteArray();

        RequestBody requestBody =
                RequestBody.create(MediaType.parse("image/png"), mPhotoBytes);

        MultipartBody.Part imagePart =
                MultipartBody.Part.createFormData("file", System.currentTimeMillis() + ".jpg", requestBody);

        imageParts.add(imagePart);
    }

    private void showErrorDialog() {
        // The dialog is built once and reused; later calls only set it non-cancelable and show it
        // again.
        if (messageDialog == null) {
            messageDialog = new AlertDialogBuilder(this).initView(true)
                    .setMessageWithSize("图片获取失败,请选择拍照直接上传", 35);
            messageDialog.setPositiveButtonWithColor("确定", getResources().getColor(R.color.order_cancel_txt_color),
                    new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View v) {
                            messageDialog.dismiss();
                        }
                    });
        }
        messageDialog.setCancelable(false);
        messageDialog.show();
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open photo popup, and leaves the screen only when none is showing.
        if (pickDialog != null && pickDialog.isShowing()) {
            pickDialog.dismiss();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCommentSuccess() {
        ToastUtils.showCenteredToast(this, "评价成功");
        finish();
    }

    @Override
    public void onBackClick() {
        finish();
    }

    @Override
    public void showMessage(String msg) {
        ToastUtils.showCenteredToast(this, msg);
    }
}
