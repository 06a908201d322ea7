/*
 * Shows one family member's foot: a 3D model of the left or right foot drawn in footModeView, the
 * foot's length and width, and a title-bar dropdown for switching member. Foot data arrives
 * through bindFoot, either from MainActivity when the views are built or from event code 22;
 * showFootSize then asks FootPresenter to load a model, and the onModelDownloaded callback stores
 * the bytes for that side and marks that side's button as selected. The side buttons keep their
 * selection in their view tags as the strings "true" and "false". footEntity, familyList,
 * refreshNeeded, footClickable and selectedIndex are shared by the event handler, the popup
 * listeners and the lifecycle callbacks.
 */
package com.dranoto.vahoo.ui.main.foot;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.lib.core.EventBus;
import com.app.lib.event.EventMessage;
import com.app.lib.event.ValueEvent;
import com.app.lib.util.PixelUtils;
import com.app.lib.util.ScreenAdapter;
import com.app.lib.util.ToastUtils;
import com.baidu.location.BDLocation;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.dranoto.vahoo.R;
import com.dranoto.vahoo.utils.ViewUtils;
import com.dranoto.vahoo.data.model.FamilyEntity;
import com.dranoto.vahoo.data.model.NavInfo;
import com.dranoto.vahoo.data.model.User;
import com.dranoto.vahoo.data.model.UserFootEntity;
import com.dranoto.vahoo.footmodel.MainSurfaceView;
import com.dranoto.vahoo.ui.base.BaseFragment;
import com.dranoto.vahoo.ui.base.TbsActivity;
import com.dranoto.vahoo.ui.base.TbsTitleActivity;
import com.dranoto.vahoo.ui.capture.CaptureActivity;
import com.dranoto.vahoo.ui.family.SelectFamilyAdapter;
import com.dranoto.vahoo.ui.main.MainActivity;
import com.dranoto.vahoo.ui.main.MainPresenter;
import com.dranoto.vahoo.ui.shoplbs.LbsActivity;
import com.dranoto.vahoo.widget.AnimatorPopWindow;
import com.dranoto.vahoo.widget.CommonTitleBar;
import com.dranoto.vahoo.widget.LoadingDialog;
import com.dranoto.vahoo.widget.NetWorkLayoutError;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * 功能描述:脚的信息页面
 */

public class FootFragment extends BaseFragment implements FootView, NetWorkLayoutError.RefreshListener {

    @Bind(R.id.title_bar)
    CommonTitleBar titlebar;
    @Bind(R.id.foot_mode_view)
    MainSurfaceView footModeView;
    @Bind(R.id.foot_id_text)
    TextView tvFootId;
    @Bind(R.id.tv_footlength)
    TextView tvFootlength;
    @Bind(R.id.tv_footwidth)
    TextView tvFootwidth;
    @Bind(R.id.tv_length)
    TextView tvlength;
    @Bind(R.id.tv_width)
    TextView tvwidth;
    @Bind(R.id.rb_left)
    ImageView rbLeft;
    @Bind(R.id.rb_right)
    ImageView rbRight;
    @Bind(R.id.radioGroup)
    LinearLayout radioGroup;
    @Bind(R.id.footlayout)
    FrameLayout footlayout;
    @Bind(R.id.img_qusaojiao)
    ImageView imgQusaojiao;
    @Bind(R.id.layout_weisaojiao)
    LinearLayout layoutWeisaojiao;
    @Bind(R.id.transparent_layout)
    LinearLayout transparent_layout;
    @Bind(R.id.im_selectshose)
    ImageView im_selectshose;
    @Bind(R.id.sdv_footTask)
    SimpleDraweeView sdv_footTask;
    @Bind(R.id.main_refresh)
    ImageView main_refresh;
    @Bind(R.id.im_ScanShose)
    ImageView imScanShose;
    /**
     * isNetWorkTrue and isNetWorkFalse are shown one at a time: bindFoot and event 33 show the
     * first and hide the second, and event 53 does the reverse.
     */
    @Bind(R.id.nettrue_layout)
    LinearLayout isNetWorkTrue;
    @Bind(R.id.neterror_view)
    NetWorkLayoutError isNetWorkFalse;

    /**
     * Attached in initViews; every model load and name format goes through it.
     */
    @Inject
    FootPresenter presenter;
    @Inject
    SelectFamilyAdapter familyAdapter;//家人列表适配器

    /**
     * showFootSize formats each stored length and breadth divided by 10 with this, then appends
     * "mm".
     */
    DecimalFormat decimalFormat = new DecimalFormat();//格式化小数，可设置精确的小数位数
    /**
     * False while the family popup's animation is running (set in its onStart, restored in onEnd
     * and bindFoot); while false, the title click and the match button do nothing.
     */
    private boolean footClickable = true;       // 标记选择家人
    /**
     * Built lazily on the first showFamilyPopup call and then reused for later openings.
     */
    AnimatorPopWindow familyPopWindow;
    /**
     * Replaced by bindFoot only when the left or right model path changes; set to null by event 54
     * when its member leaves familyList.
     */
    UserFootEntity footEntity;                    // 当前脚数据
    /**
     * Reset to null each time the fragment becomes visible, so the title dropdown stays disabled
     * until a list comes back through event 48.
     */
    List<FamilyEntity> familyList;
    /**
     * Shown by showFootSize while the fragment is visible; dismissed when a download finishes and
     * in onDestroy.
     */
    public LoadingDialog loadingDialog;             //下载模型提示
    /**
     * Set only by event 34; the img_qusaojiao click needs it to open the shop map.
     */
    private BDLocation location;
    /**
     * A failed download stores null here, and onHiddenChanged reads that to choose between
     * redrawing and showing the refresh button.
     */
    byte[] leftModelData;                       // 左模型数据
    byte[] rightModelData;                      // 右模型数据
    /**
     * Kept so onDestroy can detach the gif controller built for event 33.
     */
    DraweeController controller;

    @Override
    public boolean initViews(View view) {
        // Views are bound, dependencies injected and the presenter attached before anything else,
        // because the listeners and bindFoot below use all three.
        ButterKnife.bind(this, view);
        getActivityComponent().inject(this);
        presenter.attach(this);


        activity.setTitleBar(titlebar);
        titlebar.setDrawableForImgTitile(R.drawable.main_titile_logo);
        titlebar.setTitleOnClickListener(titleClickListener);

        loadingDialog = new LoadingDialog(activity);
        loadingDialog.create();

        // 切换到左脚
        rbLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reacts only when this side is not the selected one (tag "false"), so tapping the
                // active side does not reload its model. The tag flips to "true" only later, when
                // onModelDownloaded calls selectDefaultSide.
                if (rbLeft.getTag().toString().equals("false")) {
                    if (footEntity != null)
                        showFootSize(footEntity.getFootLeft(), "0");
                }
            }
        });

        // 切换到右脚
        rbRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rbRight.getTag().toString().equals("false")) {
                    if (footEntity != null)
                        showFootSize(footEntity.getFootRight(), "1");
                }
            }
        });
        //跳转脚型匹配的web页面
        im_selectshose.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Closes the family dropdown first so it is not left open behind the web page.
                if (familyPopWindow != null && familyPopWindow.isShowing()) {
                    familyPopWindow.dismiss();
                }
                if (footClickable) {
                    // Drops the title listener so the dropdown cannot open while the web page is
                    // up; onResume puts it back when the title has no listener.
                    titlebar.setTitleOnClickListener(null);

                    // Assumes the host is MainActivity, which holds the nav URLs.
                    NavInfo navInfo = ((MainActivity) activity).navInfo;
                    String navUrl = "";


                    // Only the first placeholder found is replaced. A PARAMETERUSERID URL gets the
                    // signed-in user's id. A PARAMETERFAMILYID URL gets the shown member's guid
                    // only when a foot is bound and it belongs to someone other than the user.
                    if (navInfo.getFootMatchUrl().contains("PARAMETERUSERID")) {
                        navUrl = navInfo.getFootMatchUrl().replace("PARAMETERUSERID",
                                getCustomApplication().getCurrentUser().getUserId());
                    } else if (navInfo.getFootMatchUrl().contains("PARAMETERFAMILYID")) {
                        //对比当前脚情况
                        String familyId = "";

                        if (footEntity != null && !footEntity.getMemeberGuid().equals(getCustomApplication().getCurrentUser().getUserId())) {
                            familyId = footEntity.getMemeberGuid();
                        }
                        navUrl = navInfo.getFootMatchUrl().replace("PARAMETERFAMILYID", familyId);

                    } else {
                        navUrl = navInfo.getFootMatchUrl();
                    }


                    Intent intent = new Intent();

                    // The choice between the two web activities rests on ViewUtils.contains; both
                    // receive the URL under the "url" extra.
                    if (!ViewUtils.contains("", navUrl)) {
                        intent.setClass(activity, TbsActivity.class);
                    } else {
                        intent.setClass(activity, TbsTitleActivity.class);
                    }
                    intent.putExtra("url", navUrl);
                    startActivity(intent);
                }

            }
        });

        // The local cast shadows the activity field. If MainActivity already holds foot data or a
        // family list, they are applied now instead of waiting for events 22 and 48. bindFoot runs
        // first because setFamilyList marks a default member only when footEntity is set.
        MainActivity activity = (MainActivity) this.activity;
        if (activity != null) {
            if (activity.userFoot != null) {
                bindFoot(activity.userFoot);
            }

            if (activity.getFamilyList() != null) {
                setFamilyList(activity.getFamilyList());
            }
        }
        return false;
    }

    @Override
    public void onStatusChanged(boolean failed) {

    }

    @Override
    public void onModelLoaded(byte[] modelData) {

    }

    @Override
    public void onModelDownloaded(byte[] modelData, boolean isLeft) {
        // Controls are re-enabled and the dialog closed even when the download failed, so the user
        // can switch sides or retry.
        setControlsEnabled(true);
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }

        // A null result also overwrites earlier data for that side, which is how onHiddenChanged
        // later detects the failure.
        if (isLeft) {
            // 左脚模型数据
            leftModelData = modelData;
        } else {
            rightModelData = modelData;
        }

        // The downloaded side is marked selected whether or not it succeeded; this is the only
        // place in this class where a side button's tag is set.
        selectDefaultSide(isLeft);

        // 下载失败时显示重新加载
        if (modelData == null) {
            main_refresh.setVisibility(View.VISIBLE);
        } else {
            main_refresh.setVisibility(View.GONE);
            Timber.d("模型下载成功");
            footModeView.setDrawFrame(modelData, true);
            // If the fragment was hidden during the download, loadModel(null) is called here as
            // well, the same call onHiddenChanged makes on hiding, so a hidden fragment ends up in
            // the same state either way.
            if (isHidden()) {
                footModeView.loadModel((String) null);
            }
        }
    }

    @Override
    public void onError3(String errorMessage, String errorType) {
        // Shows the message, then hands errorType to the application's handleError.
        ToastUtils.showCenteredToast(activity, errorMessage);
        getCustomApplication().handleError(errorType);
    }

    /**
     * 设置按钮可用状态
     */
    public void setControlsEnabled(boolean enabled) {
        // radioGroup is a plain LinearLayout, and disabling a ViewGroup does not disable its
        // children, so both side buttons are also set one by one.
        radioGroup.setEnabled(enabled);
        rbLeft.setEnabled(enabled);
        rbRight.setEnabled(enabled);
        im_selectshose.setEnabled(enabled);
    }

    /**
     * Bound to im_ScanShose by the view binder. Passes this class name as ForIntent and the
     * getShaoyishaoUrl value as WEBURL to CaptureActivity.
     */
    @OnClick(R.id.im_ScanShose)
    public void onClick() {
        NavInfo navInfo = ((MainActivity) activity).navInfo;
        Intent intent = new Intent(activity, CaptureActivity.class);
        intent.putExtra("ForIntent", FootFragment.class.getName());
        intent.putExtra("WEBURL", navInfo.getShaoyishaoUrl());
        startActivity(intent);
    }

    View.OnClickListener titleClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Needs a family list, a bound foot and no popup animation in progress; because
            // familyList is reset to null in onHiddenChanged, the title does nothing until a list
            // arrives again.
            if (null != familyList && null != footEntity && footClickable) {
                showFamilyPopup(view);
            }
        }
    };

    @OnClick({R.id.main_refresh, R.id.img_qusaojiao})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.main_refresh:
                // The refresh button hides itself before reloading; it reappears when the reload
                // fails, or when event 52 arrives or the fragment is shown with a side that has no
                // data.
                main_refresh.setVisibility(View.GONE);
                onRefresh();
                break;
            case R.id.img_qusaojiao://点击扫鞋跳到商场列表页面
                // Without a location from event 34, only a toast is shown.
                if (location != null) {
                    Timber.d("Latitude--" + location.getLatitude() + "---Longitude-----" + location.getLongitude());
                    Intent intent = new Intent(activity, LbsActivity.class);
                    intent.putExtra("location", location);
                    startActivity(intent);
                } else {
                    ToastUtils.showCenteredToast(activity, "");
                }

                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // Inflates main_fragment_foot through BaseFragment and binds the fields to rootView2,
        // which is returned as the fragment's view.
        super.createView(inflater, container, R.layout.main_fragment_foot, true);
        ButterKnife.bind(this, rootView2);
        return rootView2;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A dialog that is still showing is dismissed so its window does not outlive the activity.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (controller != null) {
            controller.onDetach();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears every bound field through the view binder's unbind.
        ButterKnife.unbind(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // On hide: clears the model view and closes the dropdown, posting 57, the same code the
        // popup's onEnd posts.
        if (hidden) {
            footModeView.loadModel((String) null);

            if (familyPopWindow != null) {
                familyPopWindow.dismiss();
                EventBus.getInstance().post(new ValueEvent(57));
            }
        } else {
            familyList = null;      // 清空家人列表缓存
            // On show: asks for fresh data with the current foot, which may be null, as payload.
            EventBus.getInstance().post(new ValueEvent(51, footEntity));
            // A selected side (tag "true") whose bytes are null had a failed download, so the
            // refresh button is offered instead of a redraw.
            if ((rbLeft.getTag().equals("true") && leftModelData == null)
                    || (rbRight.getTag().equals("true") && rightModelData == null)) {
                // 模型数据不存在, 显示重新加载
                main_refresh.setVisibility(View.VISIBLE);
            } else {
                footModeView.requestDraw();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes the dropdown so it does not stay over another screen.
        if (familyPopWindow != null && familyPopWindow.isShowing()) {
            familyPopWindow.dismiss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restores the title listener that the match button removes before opening the web page.
        if (!titlebar.getllCentreTitile_hasOnClickListeners()) {
            titlebar.setTitleOnClickListener(titleClickListener);
        }
    }

    @Override
    public void onRefresh() {
        // Runs from main_refresh and from the network-error view registered in event 53. When
        // refreshNeeded was set by event 52 or 53, it posts 51 with no payload to ask for new
        // data. Otherwise it reloads the model for the side whose tag is "true", falling back to
        // the right foot when left is not selected.
        if (refreshNeeded) {
            EventBus.getInstance().post(new ValueEvent(51));
        } else if (footEntity != null) {
            if (rbLeft.getTag().equals("true")) {
                showFootSize(footEntity.getFootLeft(), "0");
            } else {
                showFootSize(footEntity.getFootRight(), "1");
            }
        }
    }

    @Override
    public void onEventMessage(EventMessage event) {
        super.onEventMessage(event);
        // The payload type for each code is fixed by its cast: 22 UserFootEntity, 34 BDLocation,
        // 48 List<FamilyEntity>, 54 List<String> of member guids; 49 takes a FamilyEntity or
        // anything else.
        switch (event.code) {
            case 22:
                Timber.d("");
                bindFoot((UserFootEntity) event.payload);
                break;
            case 33:
                Timber.d("");
                //选择家庭轮休。为空时的操作
                isNetWorkTrue.setVisibility(View.VISIBLE);
                isNetWorkFalse.setVisibility(View.GONE);
                footlayout.setVisibility(View.GONE);
                layoutWeisaojiao.setVisibility(View.VISIBLE);
                //加载gif图片
                controller = Fresco.newDraweeControllerBuilder().setUri(
                        Uri.parse("asset://com.dranoto.vahoo/foot_task.gif")).setAutoPlayAnimations(true).build();
                sdv_footTask.setController(controller);

                break;
            case 34:
                location = (BDLocation) event.payload;
                break;
            case 44:
                ToastUtils.showCenteredToast(activity, event.payload.toString());
                break;
            case 48:
                Timber.d("familyLIST");
                setFamilyList((List<FamilyEntity>) event.payload);
                break;
            case 49:
                // Event 49 replaces one member's entry. A FamilyEntity payload is matched by foot
                // id; any other payload rebuilds the signed-in user into an entry and matches on
                // the user's foot id. Example: foot ids [A, B] and a payload with foot id B
                // replace index 1.
                if (familyList == null) break;
                FamilyEntity familyEntitys = null;
                // <1> 查询当前家人id
                int indexs = -1;

                //更新家人
                if (event.payload instanceof FamilyEntity) {
                    familyEntitys = (FamilyEntity) event.payload;
                    for (int index = 0; index < familyList.size(); index++) {
                        if (familyList.get(index).getFootId().equals(familyEntitys.getFootId())) {
                            indexs = index;
                            break;
                        }
                    }
                } else {
                    User user = getCustomApplication().getCurrentUser();
                    for (int index = 0; index < familyList.size(); index++) {
                        if (familyList.get(index).getFootId().equals(user.getFootId())) {
                            indexs = index;
                            familyEntitys = MainPresenter.buildFamilyEntity(user);
                            break;
                        }
                    }
                }

                if (familyEntitys != null && indexs != -1) {
                    familyList.set(indexs, familyEntitys);
                    //当前家人，重新设置title
                    if (footEntity != null && familyList.get(indexs).getFootId().equals(footEntity.getFootId())) {
                        String name = presenter.formatName(familyList.get(indexs).getMemeberTitle());
                        titlebar.setTxtTitle(name + " " + footEntity.getFootId() + " ");
                    }
                    // setFamilyList re-marks the default flag, since the replacement entry arrives
                    // with its own flag.
                    setFamilyList(familyList);
                }

                ((MainActivity) activity).setFamilyList(familyList);
                break;
            case 52:
                refreshNeeded = true;
                main_refresh.setVisibility(View.VISIBLE);
                break;
            case 53:
                footModeView.loadModel((String) null);
                refreshNeeded = true;
                isNetWorkTrue.setVisibility(View.GONE);
                isNetWorkFalse.setVisibility(View.VISIBLE);
                isNetWorkFalse.setRefreshOnClick(this);
                break;
            case 54:
                // Event 54 collects the entries whose guid is in the payload first and removes
                // them afterwards, so the inner loop's indices are not shifted by removal.
                // Example: guids [g2] and list guids [g1, g2, g3] leave [g1, g3].
                if (familyList == null) break;
                List<String> guids = (List<String>) event.payload;
                if (guids != null && guids.size() > 0) {
                    List<FamilyEntity> familyEntities = new ArrayList<>();
                    for (int i = 0; i < guids.size(); i++) {
                        for (int j = 0; j < familyList.size(); j++) {
                            if (guids.get(i).equals(familyList.get(j).getMemeberGuid())) {
                                familyEntities.add(familyList.get(j));
                            }
                        }
                    }
                    for (int k = 0; k < familyEntities.size(); k++) {
                        familyList.remove(familyEntities.get(k));
                    }
                }
                // If no foot is bound, or the shown foot's member is no longer in the list,
                // footEntity is dropped so the title dropdown and side buttons stop acting on it.
                boolean removed = true;
                for (int i = 0; footEntity != null && i < familyList.size(); i++) {
                    if (footEntity.getMemeberGuid().equals(familyList.get(i).getMemeberGuid())) {
                        removed = false;
                        break;
                    }
                }
                if (removed) footEntity = null;
                ((MainActivity) activity).setFamilyList(familyList);
                break;

        }
    }

    private void showFamilyPopup(View view) {
        // Only when hidden with the dropdown already showing is it closed; any other call opens
        // it, building the window on first use.
        if (isHidden() && familyPopWindow != null &&
                familyPopWindow.isShowing()) {
            familyPopWindow.dismiss();
            Timber.d("");
        } else {
            // The transparent layer and down-arrow icon stay until the dismiss listener below
            // restores them.
            transparent_layout.setVisibility(View.VISIBLE);

            titlebar.setDrawableForImgTitile(R.drawable.select_userfoot_down);
            if (familyPopWindow == null) {
                LinearLayout icView = (LinearLayout) getLayoutInflater(null).inflate(R.layout.pop_offline_mainfoot_family, null);
                ScreenAdapter.adaptView(icView);
                familyPopWindow = new AnimatorPopWindow(icView,
                        WindowManager.LayoutParams.MATCH_PARENT,
                        PixelUtils.toPixel(ScreenAdapter.scaleDimension(352)));
                familyPopWindow.setOutsideTouchable(true);
                familyPopWindow.setFocusable(true);
                familyPopWindow.setAnimationStyle(0);

                // A non-null background lets the outside-touch and focus settings dismiss the
                // popup on older platform versions.
                familyPopWindow.setBackgroundDrawable(new BitmapDrawable());
                ListView listView = (ListView) icView.findViewById(R.id.lv_offilne_familylist);

                familyAdapter.setData(activity, familyList);
                listView.setAdapter(familyAdapter);
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        if (familyPopWindow != null && familyPopWindow.isShowing()) {
                            familyPopWindow.dismiss();
                        }
                        // A tap only records the index; the member switch happens in
                        // applySelectedFamily once onEnd runs.
                        selectedIndex = position;
                    }
                });

                familyPopWindow.setListener(new AnimatorPopWindow.AnimatorPopWindowListener() {
                    @Override
                    public void onStart() {
                        // If the fragment got hidden while opening, the popup is closed at once
                        // and 57 is posted; otherwise 56 is posted and footClickable blocks
                        // further title and match clicks.
                        if (isHidden() && familyPopWindow != null) {
                            familyPopWindow.dismiss();
                            EventBus.getInstance().post(new ValueEvent(57));
                        } else {
                            footClickable = false;
                            EventBus.getInstance().post(new ValueEvent(56));
                        }
                    }

                    @Override
                    public void onEnd() {
                        footClickable = true;
                        EventBus.getInstance().post(new ValueEvent(57));
                        applySelectedFamily();
                    }
                });

                familyPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        transparent_layout.setVisibility(View.GONE);
                        titlebar.setDrawableForImgTitile(R.drawable.select_userfoot_right);
                    }
                });
            }
            // The adapter is refilled on every opening because familyList may have been replaced
            // since the window was built.
            familyAdapter.setData(activity, familyList);
            familyAdapter.notifyDataSetChanged();
            familyPopWindow.showAsDropDown(view);
        }
    }

    /*
     * 绑定家人，脚数据
     */
    private void bindFoot(UserFootEntity footEntity) {
        // The UI is reset to the foot-shown state and the entity stored in the application on
        // every call, even for null or unchanged data. The model reloads only when a non-null
        // entity's left or right model path differs from the current one. A new member starts on
        // the left foot; the same member with a changed path keeps the right side if its tag is
        // "true", otherwise left.
        setControlsEnabled(true);
        refreshNeeded = false;
        footClickable = true;
        main_refresh.setVisibility(View.GONE);
        footlayout.setVisibility(View.VISIBLE);
        layoutWeisaojiao.setVisibility(View.GONE);
        isNetWorkTrue.setVisibility(View.VISIBLE);
        isNetWorkFalse.setVisibility(View.GONE);
        getCustomApplication().setFootEntity(footEntity);

        // 更改脚数据，即需要重新下载脚模型，并进行绑定
        if (footEntity != null && (this.footEntity == null ||
                !this.footEntity.getFootLeft().equals(footEntity.getFootLeft()) ||
                !this.footEntity.getFootRight().equals(footEntity.getFootRight()))) {
            //判断是否改变成员
            if (this.footEntity == null || !this.footEntity.getMemeberGuid().equals(footEntity.getMemeberGuid())) {
                this.footEntity = footEntity;
                showFootSize(footEntity.getFootLeft(), "0");
            } else {
                this.footEntity = footEntity;
                if (rbRight.getTag().equals("true")) {
                    showFootSize(footEntity.getFootRight(), "1");
                } else {
                    showFootSize(footEntity.getFootLeft(), "0");
                }
            }
            // Only the entry whose guid matches the new foot's member is flagged default, which
            // applySelectedFamily later uses to skip re-picking it.
            if (familyList != null) {
                for (int i = 0; i < familyList.size(); i++) {
                    if (familyList.get(i).getMemeberGuid().equals(footEntity.getMemeberGuid())) {
                        familyList.get(i).setDefault(true);
                    } else {
                        familyList.get(i).setDefault(false);
                    }
                }
            }

            // The title shows the formatted family name and the foot id.
            titlebar.setTxtTitle(presenter.formatName(footEntity.getFamilyName())
                    + " " + footEntity.getFootId() + " ");
            titlebar.setDrawableForImgTitile(R.drawable.select_userfoot_right);
            im_selectshose.setBackgroundResource(R.drawable.btn_selectshose);
        }
    }

    /**
     * 显示脚尺寸
     * type 0 表示显示左脚  1表示显示右脚
     */

    public void showFootSize(String modelDir, String type) {
        // Does nothing until a foot is bound. The model view is cleared and the load started, then
        // the texts for the requested side are filled at once; the side buttons only change when
        // the download callback arrives. Type "0" picks the left labels and values, any other
        // string the right.
        if (footEntity != null) {
            footModeView.loadModel((String) null);

            if (!isHidden()) {
                // The dialog is shown only while the fragment is visible; onModelDownloaded
                // dismisses it.
                loadingDialog.show();
            }
            presenter.loadFootModel(modelDir, type);
            tvFootId.setText(footEntity.getFootId());
            if (type.equals("0")) {
                tvlength.setText(getString(R.string.left_length));
                tvwidth.setText(getString(R.string.left_width));
                tvFootlength.setText(decimalFormat.format(footEntity.getLeftLength() / 10) + "mm");
                tvFootwidth.setText(decimalFormat.format(footEntity.getLeftBreadth() / 10) + "mm");
            } else {
                tvlength.setText(getString(R.string.right_length));
                tvwidth.setText(getString(R.string.right_width));
                tvFootlength.setText(decimalFormat.format(footEntity.getRightLength() / 10) + "mm");
                tvFootwidth.setText(decimalFormat.format(footEntity.getRightBreadth() / 10) + "mm");
            }
        }
    }

    /*
     * 设置家人列表, 并将当前成员标记为默认
     */
    public void setFamilyList(List<FamilyEntity> familyList) {
        // Marks the entry whose guid matches the shown member as default and clears the rest;
        // without a bound foot the flags stay as they came. The list reference itself is kept, so
        // events 49 and 54 later edit this same list.
        if (footEntity != null) {
            for (int i = 0; i < familyList.size(); i++) {
                Timber.d("familyLIST------" + familyList.get(i).getMemeberTitle());
                if (familyList.get(i).getMemeberGuid().equals(footEntity.getMemeberGuid())) {
                    familyList.get(i).setDefault(true);
                } else {
                    familyList.get(i).setDefault(false);
                }

            }
        }
        this.familyList = familyList;
    }


    /**
     * -1 means no pending choice; applySelectedFamily resets it after each use.
     */
    int selectedIndex = -1; // 记录当前popup中被选择的家人索引
    /**
     * Set by events 52 and 53, cleared by bindFoot; it decides whether onRefresh asks for new data
     * or only reloads the model.
     */
    boolean refreshNeeded = false;

    private void selectDefaultSide(boolean isLeft) {
        // Passing "true" makes updateSideButtons select exactly the side isLeft names.
        updateSideButtons(isLeft, "true");
    }

    private void updateSideButtons(boolean isLeft, String clickAble) {
        // With "true" the side isLeft names is selected, with any other value the opposite one.
        // Example: isLeft false with "true" calls showRightSelected, and isLeft true with "false"
        // also does.
        if (isLeft) {
            // 显示左脚
            if (clickAble.equals("true")) {
                showLeftSelected();

            } else {
                showRightSelected();
            }
        } else {
            if (clickAble.equals("true")) {
                showRightSelected();
            } else {
                showLeftSelected();
            }
        }
    }

    /**
     * 选中左脚
     */
    private void showLeftSelected() {
        // The tags are the selection state read by the side click listeners, onHiddenChanged,
        // onRefresh and bindFoot; the backgrounds swap to match.
        rbLeft.setTag("true");
        rbLeft.setBackgroundResource(R.drawable.btn_offline_left_n);
        rbRight.setTag("false");
        rbRight.setBackgroundResource(R.drawable.btn_offline_right_p);

    }

    /**
     * 选中右脚
     */
    private void showRightSelected() {
        rbLeft.setTag("false");
        rbLeft.setBackgroundResource(R.drawable.btn_offline_left_p);
        rbRight.setTag("true");
        rbRight.setBackgroundResource(R.drawable.btn_offline_right_n);
    }

    /**
     * 应用所选家人为当前使用家人
     */
    private void applySelectedFamily() {
        // Posts 40 with the chosen entry only when it is not already the default, so picking the
        // member on screen again does nothing; the index is reset in both cases.
        if (selectedIndex != -1) {
            if (!familyList.get(selectedIndex).isDefault()) {
                EventBus.getInstance().post(new ValueEvent(40, familyList.get(selectedIndex)));
            }
            selectedIndex = -1; // 调用完成, 恢复初始状态
        }
    }
}
