/*
 * Screen for entering a new delivery address or editing an existing one. onCreate reads the mode,
 * address and flags from the intent or saved state, then setupViews and initData fill the form and
 * open the region database. On the first tap of the region field it builds a bottom dialog of
 * three linked wheels; each wheel change reloads the wheels below it from the province, city and
 * area tables, and dismissing the dialog writes the combined text back. Saving validates the form,
 * maps the province to a key from the application's tag map, and hands the fields to the
 * presenter, whose callbacks post events and close the screen.
 */
package com.dranoto.vahoo.ui.address.adress_insert_and_updata;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.lib.core.EventBus;
import com.app.lib.event.ValueEvent;
import com.app.lib.util.ToastUtils;
import com.app.lib.view.ImageEx;
import com.common.lang.text.util.StringUtils;
import com.dranoto.vahoo.R;
import com.dranoto.vahoo.utils.AppInitializer;
import com.dranoto.vahoo.data.share.AppConstants;
import com.dranoto.vahoo.data.model.AddressEntity;
import com.dranoto.vahoo.data.model.Area;
import com.dranoto.vahoo.data.model.City;
import com.dranoto.vahoo.data.model.Provice;
import com.dranoto.vahoo.kankan.wheel.widget.OnWheelChangedListener;
import com.dranoto.vahoo.kankan.wheel.widget.OnWheelClickedListener;
import com.dranoto.vahoo.kankan.wheel.widget.WheelView;
import com.dranoto.vahoo.kankan.wheel.widget.adapters.ArrayWheelAdapter;
import com.dranoto.vahoo.ui.base.BaseActivity;
import com.dranoto.vahoo.widget.CommonTitleBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

/**
 * Serves as the wheels' change and click listener, the presenter's view, and the title bar's back
 * and save handler.
 */
public class AdressInfoModifyActivity extends BaseActivity implements OnWheelChangedListener, OnWheelClickedListener, AddressView, CommonTitleBar.OnBackClickListener,CommonTitleBar.OnBackClickListener2 {

    /**
     * Filled during getActivityComponent().inject in onCreate, and null before that call.
     */
    @Inject
    AddressPresenter presenter;

    @Bind(R.id.title_bar)
    CommonTitleBar titlebar;

    /**
     * The dialog and wheels are built on the first tap only and kept afterwards, so region data
     * loads once per activity instance; later taps show the same dialog with its last selection.
     */
    @OnClick(R.id.et_address_modify)
    public void onAddress(View v){
        if (dialog == null) {

            dialogView = LayoutInflater.from(this).inflate(R.layout.address_wheelview_dialog, null);
            dialogView.setMinimumWidth(((WindowManager)getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth());

            provinceWheel = (WheelView) dialogView.findViewById(R.id.id_province);
            provinceWheel.setWheelBackground(R.drawable.wheel_bg_local);
            provinceWheel.setWheelForeground(R.drawable.wheel_val_loacl);
            provinceWheel.addChangingListener(this);
            provinceWheel.addClickingListener(this);

            cityWheel = (WheelView) dialogView.findViewById(R.id.id_city);
            cityWheel.setWheelBackground(R.drawable.wheel_bg_local);
            cityWheel.setWheelForeground(R.drawable.wheel_val_loacl);
            cityWheel.addChangingListener(this);
            cityWheel.addClickingListener(this);

            areaWheel = (WheelView) dialogView.findViewById(R.id.id_area);
            areaWheel.setWheelBackground(R.drawable.wheel_bg_local);
            areaWheel.setWheelForeground(R.drawable.wheel_val_loacl);
            areaWheel.addChangingListener(this);
            areaWheel.addClickingListener(this);

            dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
            dialog.setContentView(dialogView);
            dialog.setCanceledOnTouchOutside(true);
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    // Closing the dialog by any route rebuilds the field text from the three
                    // selections and sets regionChanged, so later reloads start each wheel at
                    // index 0 instead of matching the saved address.
                    addressBuilder = new StringBuilder();
                    et_address_modify.setText(addressBuilder.append(selectedProvince).append(selectedCity).append(selectedArea).toString());
                    regionChanged = true;
                }
            });
            Window window = dialog.getWindow();
            window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            WindowManager.LayoutParams wl = window.getAttributes();
            wl.x = 0;
            wl.y = 0;
            window.setAttributes(wl);

            // Loading provinces cascades into cities and areas, so all three wheels are filled
            // before the dialog first shows.
            checkAndLoadProvinces();
        }
        dialog.show();
    }


    @Bind(R.id.et_address_modify)
    TextView et_address_modify;

    @Bind(R.id.et_address_detail)
    EditText et_address_detail;

    @Bind(R.id.address_name)
    EditText address_name;

    @Bind(R.id.address_phone)
    EditText address_phone;

    @Bind(R.id.rb_layout)
    LinearLayout rb_layout;

    @Bind(R.id.im_radiobutton)
    ImageEx im_radiobutton;


    /**
     * Each array holds the names shown in the matching wheel, so an index from onChanged is read
     * straight from it.
     */
    private String[] provinces, cities, areas;
    private ArrayList<String> provinceList = null;
    private ArrayList<String> cityList = null;
    private ArrayList<String> areaList = null;
    /**
     * Name-to-record maps used to find the database id of the selected name, which becomes the pid
     * for the next level's query; if a name repeats, only the last row is kept.
     */
    private HashMap<String, Provice> provinceMap = null;
    private HashMap<String, City> cityMap = null;
    private HashMap<String, Area> areaMap = null;
    /**
     * Current wheel selections. An empty string means that level has no entries, and a null
     * province means the picker has not been opened.
     */
    private String selectedProvince = null, selectedCity = null, selectedArea = null;
    private WheelView provinceWheel, cityWheel, areaWheel;
    private AppInitializer dbHelper;
    private SQLiteDatabase database;
    private Dialog dialog;
    private View dialogView;
    private StringBuilder addressBuilder;
    /**
     * Stays false until the dialog is first dismissed; while it is false and an address is being
     * edited, the loaders try to preselect the saved region.
     */
    private boolean regionChanged = false;

    private boolean forOrder;
    /**
     * 地址管理跳转出来的界面的方式 1：新增 2：修改
     */
    int activityCode;
    /**
     * The address being edited, or null for a new one until onMoreClick creates it; it travels as
     * a Serializable through the intent and saved state.
     */
    AddressEntity address;
    public final int newAddressMode = 1;
    /**
     * Province entries keyed by number, taken from the application's tag map; a province name
     * matches an entry when the entry's text contains the name.
     */
    private SparseArray<String> provinceKeys;

    /**
     * Changes cascade downward: a new province reloads cities, which then reload areas, and a new
     * city reloads areas. Example: moving the province wheel to index 3 sets selectedProvince to
     * provinces[3] and queries cities whose pid is that province's id.
     */
    @Override
    public void onChanged(WheelView wheel, int oval, int nval) {
        if (wheel == provinceWheel) {
            selectedProvince = provinces[nval];
            loadCities(provinceMap.get(selectedProvince).getId() + "");
        } else if (wheel == cityWheel) {
            selectedCity = cities[nval];
            loadAreas(cityMap.get(selectedCity).getId() + "");
        } else if (wheel == areaWheel) {
            selectedArea = areas[nval];
            et_address_modify.setText(selectedProvince + selectedCity + selectedArea);
        }
    }

    @Override
    public void onItemClicked(WheelView wheel, int currentItem) {
        // Scrolls the tapped item into place and applies it as a change; onChanged does not read
        // the old value, so 0 is passed for it.
        wheel.setCurrentItem(currentItem, true);
        onChanged(wheel, 0, currentItem);
    }


    private void loadProvinces() {

        // Column 0 is the province id and column 1 its name.
        final Cursor cursor = database.rawQuery("select * from  province", null);
        while (cursor.moveToNext()) {
            // Only provinces whose name appears in some tag-map entry are listed, so the wheel can
            // hold fewer names than the table.
            if (hasMatchingProvince(provinceKeys,cursor.getString(1).toString())){
                provinceList.add(cursor.getString(1));
                provinceMap.put(cursor.getString(1), new Provice(cursor.getInt(0), cursor.getString(1)));
            }
        }

        provinces = new String[provinceList.size()];
        provinceList.toArray(provinces);
        cursor.close();

        provinceWheel.setViewAdapter(new ArrayWheelAdapter<>(this, provinces));

        // When an address is being edited and the dialog has not yet been dismissed, the first
        // province contained in the saved province text is chosen. If no province matches,
        // selectedProvince falls back to index 0.
        int currentIndex = 0;
        if (address != null && !regionChanged) {
            for (int i = 0; i < provinces.length; i++) {
                if (address.getRecProvinces().contains(provinces[i])) {
                    provinceWheel.setCurrentItem(i);
                    currentIndex = i;
                    break;
                }
            }
        } else {
            provinceWheel.setCurrentItem(0);
        }

        // At least one province must pass the filter, because index 0 is read here
        // unconditionally.
        selectedProvince = provinces[currentIndex];
        provinceWheel.setVisibleItems(6);

        loadCities(provinceMap.get(selectedProvince).getId() + "");
    }

    /**
     * Scans the entries in order and stops at the first one whose text contains the name; an empty
     * map gives false.
     */
    private boolean hasMatchingProvince(SparseArray<String> provinceKeys,String provinceName){
        boolean isMatch = false;
        for (int i = 0;i < provinceKeys.size();i++) {
            if (provinceKeys.valueAt(i).contains(provinceName)){
                isMatch = true;
                break;
            }
        }
        return isMatch;
    }

    private void loadCities(String provinceId) {
        // Both city collections are cleared first, so switching province leaves no cities from the
        // previous one.
        cityList.clear();
        cityMap.clear();
        // City rows are read as id, pid and name; the province id arrives as text for the pid
        // parameter.
        final Cursor cursor = database.rawQuery("select *  from  city where pid= ?", new String[]{provinceId});
        while (cursor.moveToNext()) {
            cityList.add(cursor.getString(2));
            cityMap.put(cursor.getString(2), new City(cursor.getInt(0), cursor.getInt(1), cursor.getString(2)));
        }

        cities = new String[cityList.size()];
        cityList.toArray(cities);
        cursor.close();
        cityWheel.setViewAdapter(new ArrayWheelAdapter<>(this, cities));
        final int length = cities.length;
        int currentIndex = 0;
        // With no cities, selectedCity becomes empty, the map lookup below returns null, and areas
        // are queried with an empty pid.
        if (length > 0) {
            if (address != null && !regionChanged) {
                for (int i = 0; i < cities.length; i++) {
                    // City and district are matched by exact equality, while the province match
                    // uses contains.
                    if (address.getCity().equals(cities[i])) {
                        cityWheel.setCurrentItem(i);
                        currentIndex = i;
                        break;
                    }
                }
            } else {
                cityWheel.setCurrentItem(0);
            }
            selectedCity = cities[currentIndex];
            cityWheel.setVisibleItems(6);
        } else {
            selectedCity = "";
        }

        City selectedCityEntry = cityMap.get(selectedCity);
        loadAreas(selectedCityEntry == null ? "" : selectedCityEntry.getId() + "");
    }

    /**
     * Does what loadCities does one level down, then writes province, city and area into the
     * region field; for example, the names A, B and C give "ABC".
     */
    private void loadAreas(String cityId) {
        areaList.clear();
        areaMap.clear();
        final Cursor cursor = database.rawQuery("select *  from  area where pid= ?", new String[]{cityId});
        while (cursor.moveToNext()) {
            areaList.add(cursor.getString(2));
            areaMap.put(cursor.getString(2), new Area(cursor.getInt(0), cursor.getInt(1), cursor.getString(2)));
        }

        areas = new String[areaList.size()];
        areaList.toArray(areas);
        cursor.close();
        areaWheel.setViewAdapter(new ArrayWheelAdapter<>(this, areas));
        int length = areas.length;
        int currentIndex = 0;
        if (length > 0) {
            if (address != null && !regionChanged) {
                for (int i = 0; i < areas.length; i++) {
                    if (address.getDistrict().equals(areas[i])) {
                        areaWheel.setCurrentItem(i);
                        currentIndex = i;
                        break;
                    }
                }
            } else {
                areaWheel.setCurrentItem(0);
            }
            selectedArea = areas[currentIndex];
            areaWheel.setVisibleItems(6);
        } else {
            selectedArea = "";
        }

        et_address_modify.setText(selectedProvince + selectedCity + selectedArea);
    }

    private void setupViews() {

        // Edit mode changes the title and hides the default toggle when the address is already the
        // default. This branch reads address, so mode 2 needs an address.
        if (activityCode == 2) {
            titlebar.setTxtTitle("编辑地址");
            if (address.isDefault()) {
                rb_layout.setVisibility(View.GONE);
            }
        }

        rb_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The radio image keeps its state in its tag as the string "true" or "false". The
                // tag must be set before the first click, because a null tag would throw on
                // equals.
                if (((String) im_radiobutton.getTag()).equals("true")) {
                    // 此时位已选中状态
                    im_radiobutton.setImageResource(R.drawable.rb_unchecked);
                    im_radiobutton.setTag("false");
                } else {
                    im_radiobutton.setImageResource(R.drawable.rb_selected);
                    im_radiobutton.setTag("true");
                }
            }
        });
    }

    /**
     * Opens the region database and creates the empty collections the loaders fill, so it must run
     * before the picker is first opened; it also copies an existing address into the form.
     */
    private void initData(){
        dbHelper = AppInitializer.getInstance();
        database = dbHelper.getDatabase(AppConstants.addressDbName);
        provinceList = new ArrayList<String>();
        cityList = new ArrayList<String>();
        areaList = new ArrayList<String>();
        provinceMap = new HashMap<String, Provice>();
        cityMap = new HashMap<String, City>();
        areaMap = new HashMap<String, Area>();

        // Captured once here; checkAndLoadProvinces reads the application's tag map again only to
        // test it for null.
        provinceKeys = getCustomApplication().getTagMap();
        if (address != null) {
            address_name.setText(address.getRecName());
            address_phone.setText(address.getRecNumber());
            et_address_detail.setText(address.getRecAddress());
            et_address_modify.setText(address.getRecProvinces() + address.getCity() + address.getDistrict());
        }
    }

    /**
     * Clears only the province data, since the city and area loaders clear their own. With no tag
     * map, the user sees a failure toast and the screen finishes without loading.
     */
    private void checkAndLoadProvinces() {
        provinceList.clear();
        provinceMap.clear();
        if (getCustomApplication().getTagMap() == null) {
            ToastUtils.showCenteredToast(this, "获取地址信息失败");
            finish();
        } else {
            loadProvinces();
        }
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.showCenteredToast(this, message);
    }

    /**
     * Posts event 16 on every successful add. In order mode it also marks the address as default,
     * stores the new id and posts the address with event 27. address is non-null here because
     * onMoreClick creates one before saving.
     */
    @Override
    public void onAddressAdded(String id, String message) {
        EventBus.getInstance().post(new ValueEvent(16));
        if (forOrder) {
            address.setDefault(true);
            address.setId(id);
            EventBus.getInstance().post(new ValueEvent(27, address));
        }
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_info_modify);
        // Views are bound, and the presenter is injected and attached, before any code below uses
        // them.
        ButterKnife.bind(this);
        getActivityComponent().inject(this);
        presenter.attach(this);
        titlebar.setTxtTitle("新增地址");
        titlebar.setDrawableForImgBack(R.drawable.ico_back);
        titlebar.setTextForTxtMore("保存");
        titlebar.setBackWidgetOnClick(this,this);

        // The saved-state branch runs only when the bundle holds a non-empty string under
        // "activity_Code". Otherwise the mode, order flag, address and default flag come from the
        // intent, with -1 and false as defaults.
        if (savedInstanceState == null || StringUtils.isEmpty(savedInstanceState.getString("activity_Code"))) {
            forOrder = getIntent().getBooleanExtra("FOR_ORDER", false);
            activityCode = getIntent().getIntExtra("ACTIVITY_CODE", -1);
            address = (AddressEntity) getIntent().getSerializableExtra("Address");
            isDefault = getIntent().getBooleanExtra("IsDefault", false);
        } else {
            forOrder = savedInstanceState.getBoolean("FOR_ORDER",false);
            activityCode = savedInstanceState.getInt("ACTIVITY_CODE",-1);
            address = (AddressEntity) savedInstanceState.getSerializable("Address");
            isDefault = savedInstanceState.getBoolean("IsDefault", false);
        }


        setupViews();
        initData();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        presenter.detach();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putInt("ACTIVITY_CODE",activityCode);
        outState.putSerializable("Address", address);
        outState.putBoolean("IsDefault", isDefault);

        super.onSaveInstanceState(outState);
    }

    /**
     * onMoreClick sets this to the tag-map key of the matching province; if no entry matches, it
     * keeps its earlier value, which is null before the first save.
     */
    String provinceCode = null;

    boolean isDefault = false;

    /**
     * Checks run in order and stop with a toast at the first failure: name, phone present, phone
     * at least 11 characters, phone starting with 1, region, detail. Example: "21234567890" passes
     * the length check but fails the leading-digit check.
     */
    @Override
    public void onMoreClick() {

        if (TextUtils.isEmpty(address_name.getText().toString().trim())) {
            ToastUtils.showCenteredToast(this, "收货人不能为空");
            return;
        }

        if (TextUtils.isEmpty(address_phone.getText().toString().trim())) {
            ToastUtils.showCenteredToast(this, "手机号码不能为空");
            return;
        }

        // This is only a lower bound, so a 12-digit number passes.
        if (address_phone.getText().toString().trim().length() < 11) {
            ToastUtils.showCenteredToast(this, "手机号码必须11位");
            return;
        }
        if (!TextUtils.substring(address_phone.getText().toString().trim(), 0, 1).equals("1")) {
            ToastUtils.showCenteredToast(this, "手机号码必须1开头");
            return;
        }

        if (TextUtils.isEmpty(et_address_modify.getText().toString().trim())) {
            ToastUtils.showCenteredToast(this, "省市区不能为空");
            return;
        }

        if (TextUtils.isEmpty(et_address_detail.getText().toString().trim())) {
            ToastUtils.showCenteredToast(this, "详细地址不能为空");
            return;
        }

        // A new entity is created for first-time adds, so the later callbacks always have an
        // address object.
        if (address == null) {
            address = new AddressEntity();
        }
        address.setRecName(address_name.getText().toString());
        address.setRecNumber(address_phone.getText().toString());
        address.setRecAddress(et_address_detail.getText().toString());
        address.setStreet(et_address_detail.getText().toString());
        // When the picker was never opened, the region comes from the existing address, and the
        // three setter calls write back the values already there.
        if (selectedProvince == null || "".equals(selectedProvince)) {
            selectedProvince = address.getRecProvinces();
            selectedCity = address.getCity();
            selectedArea = address.getDistrict();
            address.setRecProvinces(address.getRecProvinces());
            address.setCity(address.getCity());
            address.setDistrict(address.getDistrict());
        } else {
            address.setRecProvinces(selectedProvince);
            address.setCity(selectedCity);
            address.setDistrict(selectedArea);
        }

         if (provinceKeys == null) {
             ToastUtils.showCenteredToast(this, "获取地址信息失败");
             return;
         }
         // Example: if the selected province is contained in the entry under key 11, provinceCode
         // becomes "11".
         for (int i = 0;i < provinceKeys.size();i++) {
             if (provinceKeys.valueAt(i).contains(selectedProvince)){
                 provinceCode = provinceKeys.keyAt(i) + "";
                 break;
             }
         }


        // The request carries the trimmed name, phone and detail, with the detail sent as both
        // street and detail. It also sends the province key instead of its name and the toggle tag
        // as isDefault.
        Map<String, String> params = new HashMap<>();
        params.put("RecName", address_name.getText().toString().trim());
        params.put("RecNumber", address_phone.getText().toString().trim());
        params.put("RecZip", "425700");
        params.put("RecProvinces", provinceCode);
        params.put("city", selectedCity);
        params.put("district", selectedArea);
        params.put("street", et_address_detail.getText().toString().trim());
        params.put("detail", et_address_detail.getText().toString().trim());
        params.put("code", "1");
        params.put("isDefault", im_radiobutton.getTag().toString());
        address.setDefault(im_radiobutton.getTag().toString().equals("true") ? true : false);
        // Only mode 2 updates, sending the existing id; any other value, including the default -1,
        // adds a new address.
        if (activityCode == 2) {
            params.put("Id", address.getId());
            presenter.updateAddress(params);
        } else {
            presenter.addAddress(params);
        }
    }

    @Override
    public void onBackClick() {
        finish();
    }

    /**
     * Posts event 16 after a successful update and closes the screen; unlike an add, it sends no
     * order event.
     */
    @Override
    public void onAddressUpdated() {
        EventBus.getInstance().post(new ValueEvent(16));
        finish();
    }
}
