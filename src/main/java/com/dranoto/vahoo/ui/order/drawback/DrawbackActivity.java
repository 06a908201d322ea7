/*
 * Lets the user request a refund or a return for one order. The order arrives as JSON together
 * with an apply type; the user then picks a reason from a drop-down list, may add a memo and a
 * photo, and commits. Photos from the camera or a content picker come back through
 * onActivityResult. They are shown in the preview and appended as multipart parts to photoParts,
 * which a confirmed delete empties. btCcommit checks the inputs, builds the form fields and hands
 * them with photoParts to the injected presenter, which calls back showMessage and
 * onSubmitSuccess.
 */
package com.dranoto.vahoo.ui.order.drawback;

import com.common.lang.text.util.StringUtils;
import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.lib.core.EventBus;
import com.app.lib.event.ValueEvent;
import com.app.lib.util.ScreenAdapter;
import com.app.lib.util.ToastUtils;
import com.google.gson.Gson;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ListHolder;
import com.orhanobut.dialogplus.OnDismissListener;
import com.orhanobut.dialogplus.OnItemClickListener;
import com.dranoto.vahoo.R;
import com.dranoto.vahoo.data.model.Orders;
import com.dranoto.vahoo.ui.base.BaseActivity;
import com.dranoto.vahoo.utils.CommonUtils;
import com.dranoto.vahoo.utils.PermissionHelper;
import com.dranoto.vahoo.widget.AlertDialogBuilder;
import com.dranoto.vahoo.widget.CommonTitleBar;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class DrawbackActivity  extends BaseActivity implements DrawbackView, CommonTitleBar.OnBackClickListener {
    /**
     * Backs the drop-down built in showPopWindow; it receives the three reason strings in
     * onCreate.
     */
    @Inject ShowStateAdapter reasonAdapter;
    @Inject DrawbackPresenter presenter;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_draw_back);
        // Views are bound before injection, and the presenter is attached only after injection has
        // set it; click handlers that reach the presenter need both.
        ButterKnife.bind(this);
        getActivityComponent().inject(this);
        presenter.attach(this);
        // addPhotoPart and the delete dialog both assume this list is non-null, so it must exist
        // before any photo result or delete tap.
        photoParts = new ArrayList<>();
        permissionHelper = new PermissionHelper(this);
        titlebar.setBackWidgetOnClick(this,null);
        titlebar.setDrawableForImgBack(R.drawable.ico_back);
        // The list position of each reason is what selectedReason stores, and btCcommit sends
        // reasons.get(selectedReason) as userReason, so the order here fixes what each choice
        // submits.
        reasons = new ArrayList<>();
        reasons.add("卖家没有库存");
        reasons.add("商品质量问题");
        reasons.add("其他");
        reasonAdapter.setData(this,reasons);
        if (savedInstanceState != null && StringUtils.isEmpty(savedInstanceState.getString("ORDER"))){
            orderJson = savedInstanceState.getString("ORDER");
            applyType = savedInstanceState.getInt("APPLYTYPE");
        }else {
            orderJson = getIntent().getStringExtra("ORDER");
            // Without an APPLYTYPE extra the type defaults to 106, which selects the refund
            // wording below.
            applyType = getIntent().getIntExtra("APPLYTYPE",106);
        }
        // The parsed order supplies both the total shown here and the orderId sent on commit; a
        // null ORDER string makes order null, and the next line then fails.
        order = new Gson().fromJson(orderJson, Orders.class);
        tv_total_back.setText("¥" + order.getTotal());
        // 106 selects the refund title and prompts, and every other value selects the return
        // wording; btCcommit applies the same split to its photo rule.
        if (applyType == 106){
            titlebar.setTxtTitle("申请退款");
            tv_reason_msg.setText("选择退款原因");
            apply_yuanyin.setText("* 退款原因");
        }else {
            titlebar.setTxtTitle("申请退货");
            tv_reason_msg.setText("选择退货原因");
            apply_yuanyin.setText("* 退货原因");
        }
    }
    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker returns another result code and changes nothing.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PHOTO_REQUEST_TAKEPHOTO:
                    // A capture intent started without an output URI returns a small bitmap under
                    // the "data" extra; it is shown and added as a part directly.
                    Bitmap extras = (Bitmap)data.getExtras().get("data");
                    iv_photo_show.setImageBitmap(extras);
                    ll_no_check_photo.setVisibility(View.GONE);
                    fr_have_photo.setVisibility(View.VISIBLE);
                    addPhotoPart(extras);
                    break;
                case PHOTO_REQUEST_GALLERY:
                    Uri url = data.getData();
                    ll_no_check_photo.setVisibility(View.GONE);
                    fr_have_photo.setVisibility(View.VISIBLE);
                    // For a null or empty URI the error dialog opens and no part is added,
                    // although the preview has already been switched to the photo frame.
                    if (url != null && !"".equals(url.toString())) {
                        iv_photo_show.setImageURI(url);
                    }else {
                        showImageError();
                        break;
                    }
                    // This runs only after setImageURI, so the cast needs the view to hold a
                    // BitmapDrawable.
                    Bitmap imgBitmap = ((BitmapDrawable) iv_photo_show.getDrawable()).getBitmap();
                    addPhotoPart(imgBitmap);
                    break;

                // Handled exactly like the gallery case; the two codes only record which branch in
                // onCheckPop started the picker.
                case PHOTO_REQUEST_19:
                    Uri url2 = data.getData();
                    ll_no_check_photo.setVisibility(View.GONE);
                    fr_have_photo.setVisibility(View.VISIBLE);
                    if (url2 != null && !"".equals(url2.toString())) {
                        iv_photo_show.setImageURI(url2);
                    }else {
                        showImageError();
                        break;
                    }
                    Bitmap imgBitmap2 = ((BitmapDrawable) iv_photo_show.getDrawable()).getBitmap();
                    addPhotoPart(imgBitmap2);
                    break;
            }
        }
    }
    /**
     * 拍照操作
     */
    private static final int PHOTO_REQUEST_TAKEPHOTO = 1;// 拍照
    /**
     * 改区分 4.4
     * */
    private static final int PHOTO_REQUEST_19 = 2;
    /**
     * 从相册中选择
     */
    private static final int PHOTO_REQUEST_GALLERY = 3;
    @Bind(R.id.iv_choose_photo)ImageView iv_choose_photo;
    @Bind(R.id.iv_down_icon)ImageView iv_down_icon;
    @Bind(R.id.iv_delete_icon)ImageView iv_delete_icon;
    @Bind(R.id.rl_check_reason)RelativeLayout rl_check_reason;
    /**
     * Built on the first tap and reused after that; showPopWindow toggles it.
     */
    private DialogPlus reasonDialog;
    /**
     * Created lazily in onCheckPop; the camera permission callback dismisses it, which relies on
     * the sheet having been built by then.
     */
    private PopupWindow photoPopWindow;
    @Bind(R.id.iv_photo_show)ImageView iv_photo_show;
    @Bind(R.id.ll_check_photo)LinearLayout ll_check_photo;
    @Bind(R.id.ll_no_check_photo)LinearLayout ll_no_check_photo;
    @Bind(R.id.fr_have_photo)RelativeLayout fr_have_photo;
    @Bind(R.id.title_bar)CommonTitleBar titlebar;
    @Bind(R.id.tv_reason_msg)TextView tv_reason_msg;
    @Bind(R.id.tv_user_memo)EditText tv_user_memo;
    @Bind(R.id.bt_commit)TextView bt_commit;
    @Bind(R.id.tv_total_back)TextView tv_total_back;
    @Bind(R.id.iv_check)ImageView iv_check;
    @Bind(R.id.apply_yuanyin)TextView apply_yuanyin;
    /**
     * Built by whichever of showImageError or showDeletePhotoDialog runs first and reused after
     * that.
     */
    private AlertDialogBuilder photoDialog;
    /**
     * -1 means no reason has been picked; btCcommit refuses to submit until the list sets a
     * position.
     */
    private int selectedReason = -1 ;
    private ArrayList<String> reasons;
    private Orders order;
    PermissionHelper permissionHelper;
    private String orderJson;
    private int applyType;
    /**
     * Every captured or picked photo appends one part, and single parts are never removed; only
     * the delete confirmation clears the whole list.
     */
    List<MultipartBody.Part> photoParts;

    /**
     * Only the camera request code is handled. When the first result is granted, capture starts as
     * in onCheckPop; a denial does nothing and leaves the sheet open.
     */
    @Override public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == cameraRequestCode && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);//"android.media.action.IMAGE_CAPTURE"
            startActivityForResult(intent, PHOTO_REQUEST_TAKEPHOTO);
            photoPopWindow.dismiss();
        }

    }
    /**
     * Request code for the camera permission prompt, kept apart from the activity result codes.
     */
    final private int cameraRequestCode = 1001;

    /**
     * The sheet is inflated and wired only on the first call; later calls reuse it and show it
     * again at the bottom, full screen.
     */
    @OnClick(R.id.ll_check_photo)public void onCheckPop(View view){
        if (photoPopWindow == null) {
            RelativeLayout relativeLayout = (RelativeLayout) getLayoutInflater().inflate(R.layout.pop_select_pic, null);
            relativeLayout.findViewById(R.id.from_camera_tv).setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    if (permissionHelper.isPermissionMissing(Manifest.permission.CAMERA)) {
                        permissionHelper.requestPermissions(new String[]{Manifest.permission.CAMERA}, cameraRequestCode);
                    } else {
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);//"android.media.action.IMAGE_CAPTURE"
                        startActivityForResult(intent, PHOTO_REQUEST_TAKEPHOTO);//照相的requestCode
                        photoPopWindow.dismiss();
                    }
                }
            });
            relativeLayout.findViewById(R.id.from_album_tv).setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    // The album option asks for any openable image; both of its request codes take
                    // the same path in onActivityResult.
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.addCategory(Intent.CATEGORY_OPENABLE);
                    intent.setType("image/*");
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        startActivityForResult(intent, PHOTO_REQUEST_19);
                    } else {
                        startActivityForResult(intent, PHOTO_REQUEST_GALLERY);// 相册的requestCode
                    }
                    photoPopWindow.dismiss();
                }
            });
            relativeLayout.findViewById(R.id.cancel_tv).setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    photoPopWindow.dismiss();
                }
            });
            ScreenAdapter.adaptView(relativeLayout);
            getResources().getDisplayMetrics();
            photoPopWindow = new PopupWindow(relativeLayout, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            // Outside touch together with a non-null background drawable lets a tap outside the
            // content dismiss the sheet.
            photoPopWindow.setOutsideTouchable(true);
            photoPopWindow.setFocusable(true);
            photoPopWindow.setBackgroundDrawable(new BitmapDrawable());
            photoPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                public void onDismiss() {
                }
            });
        }
        photoPopWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        photoPopWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    @OnClick(R.id.iv_delete_icon)public void onDeletePhoto(View view){
        showDeletePhotoDialog();
    }

    /**
     * Encodes the bitmap as JPEG at quality 100 into memory and wraps it as a form part named
     * "file", with a file name made from the current time in milliseconds plus ".jpg"; each call
     * adds one more part.
     */
    private void addPhotoPart(Bitmap bitmap){
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG,100,byteArrayOutputStream);
        byte[] bytes = byteArrayOutputStream.toByteArray();
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/png"), bytes);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", System.currentTimeMillis()+".jpg", requestBody);
        photoParts.add(part);
    }

    /**
     * Checks run in order: a reason must be chosen, then for non-106 types at least one photo part
     * must exist; only then are the four form fields built.
     */
    @OnClick(R.id.bt_commit)public void btCcommit(View view){
    if( selectedReason==-1){
            if(applyType == 106){
                ToastUtils.showCenteredToast(this,"请先选择退款原因");
            }else{
                ToastUtils.showCenteredToast(this,"请先选择退货原因");
            }
            return;
        }
        Map<String,String> params = new HashMap<>();
        // For 106 the background bitmap of the photo chooser icon is appended to photoParts, so
        // this path never sends an empty list; the cast requires that background to be a
        // BitmapDrawable.
        if (applyType == 106){
            Bitmap bitmap = ((BitmapDrawable) iv_choose_photo.getBackground()).getBitmap();
            addPhotoPart(bitmap);
            params.put("returnType",""+applyType);
        }else {
            if (photoParts.size() <= 0){
                ToastUtils.showCenteredToast(this,"请上传图片凭证");
                return;
            }
            params.put("returnType",""+applyType);
        }
        params.put("orderId",order.getOrderId());
        // selectedReason indexes reasons, so position 1 in the list sends the second string added
        // in onCreate.
        params.put("userReason",reasons.get(selectedReason));
        params.put("userMemo",tv_user_memo.getText().toString());
        presenter.submitRefund(params,photoParts);
    }

    /**
     * Works as a toggle: a tap while the list is open closes it. Otherwise the list is built once,
     * anchored below the tapped row, and shown unless the activity is finishing.
     */
    @OnClick(R.id.rl_check_reason)
    public void showPopWindow(View view)
    {
        if ((this.reasonDialog != null) && (this.reasonDialog.isShowing()))
        {
            this.reasonDialog.dismiss();
            return;
        }
        // The window position and measured size of the tapped row give the list's top margin; for
        // example, a row at y 400 that is 80 high gives 440.
        int[] location = new int[2];
        view.getLocationInWindow(location);
        int[] size = CommonUtils.measureView(view);
        if (this.reasonDialog == null)
        {
            // The height is 100 px per reason passed through convertPxToDp and then rounded by
            // adding 0.5 before the int cast; three reasons pass 300.
            int i = (int)(0.5D + convertPxToDp(100 * reasons.size()));
            // At the top, with an outer margin that puts the list's top at half the height of the
            // tapped row.
            this.reasonDialog = DialogPlus.newDialog(this).setContentHolder(new ListHolder()).setCancelable(true).setGravity(Gravity.TOP).setAdapter(this.reasonAdapter).setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(DialogPlus dialog, Object dataObject, View convertView, int
                        position) {
                    // The clicked position is kept for btCcommit, and the row text replaces the
                    // prompt.
                    selectedReason = position;
                    tv_reason_msg.setText(dataObject.toString());
                    dialog.dismiss();
                }
            }).setOnDismissListener(new OnDismissListener(){
                @Override
                public void onDismiss(DialogPlus dialog)
                {
                    // Dismissal by any route restores the closed-arrow icon that the show step
                    // swapped out.
                    CommonUtils.setViewBackground(iv_down_icon, getResources().getDrawable(R.drawable.down));
                }
            }).setOutMostMargin(0, location[1] + size[1] / 2, 0, 0).setContentHeight(i).create();
        }
        if ((!this.reasonDialog.isShowing()) && (!isFinishing()))
        {
            this.reasonDialog.show();
            CommonUtils.setViewBackground(iv_down_icon, getResources().getDrawable(R.drawable.down_1));
            return;
        }
    }


    /**
     * Posts a ValueEvent with code 42 carrying the order id on the app's EventBus, then closes
     * this screen.
     */
    @Override public void onSubmitSuccess(String orderId) {
        EventBus.getInstance().post(new ValueEvent(42,orderId));
        finish();
    }

    /**
     * Builds the dialog lazily, with a single confirm button that only dismisses it.
     */
    private void showImageError(){
        if (photoDialog == null) {
            this.photoDialog = new AlertDialogBuilder(this).initView(true).setMessageWithSize("图片获取失败,请选择拍照直接上传",35);
            photoDialog.setPositiveButtonWithColor("确定", getResources().getColor(R.color.order_cancel_txt_color), new View.OnClickListener() {
                @Override public void onClick(View v) {
                    photoDialog.dismiss();
                }
            });
        }
        photoDialog.setCancelable(false);
        photoDialog.show();
    }
    private void showDeletePhotoDialog(){
        if (photoDialog == null) {
            this.photoDialog = new AlertDialogBuilder(this).initView(true).setMessageWithSize("您确定要删除照片吗 ?",35)
                    .setNegativeButtonWithColor("取消", getResources().getColor(R.color.order_cancel_txt_color),new View.OnClickListener() {
                @Override public void onClick(View v) {
                    photoDialog.dismiss();
                }
            });
            // Confirming clears every photo part and switches the preview back to the empty state.
            photoDialog.setPositiveButtonWithColor("确定", getResources().getColor(R.color.order_cancel_txt_color), new View.OnClickListener() {
                @Override public void onClick(View v) {
                    //删除照片
                    photoParts.clear();
                    ll_no_check_photo.setVisibility(View.VISIBLE);
                    fr_have_photo.setVisibility(View.GONE);
                }
            });
        }
        photoDialog.setCancelable(false);
        photoDialog.show();
    }

    @Override public void showMessage(String msg) {
        ToastUtils.showCenteredToast(this,msg);
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        // Views are unbound first and the presenter detached after; the pending request is tied to
        // this destroy through bindUntilDestroy in the presenter.
        ButterKnife.unbind(this);
        presenter.detach();
    }

    @Override protected void onSaveInstanceState(Bundle outState) {
        // The raw order JSON and apply type are saved so onCreate can rebuild the screen after
        // recreation; photos and the chosen reason are not saved.
        outState.putString("ORDER",orderJson);
        outState.putInt("APPLYTYPE",applyType);
        super.onSaveInstanceState(outState);
    }

    /**
     * A back click on the title bar closes the screen without submitting.
     */
    @Override public void onBackClick() {
        finish();
    }
}
