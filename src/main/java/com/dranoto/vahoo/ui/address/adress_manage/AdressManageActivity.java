/*
 * Address management screen that lists the user's addresses, lets a swipe delete them, and opens
 * the add and edit screens. When started with an "Address" extra it acts as a picker: a row tap or
 * a back press posts a ValueEvent with code 27 carrying the chosen address. Loading goes through
 * the presenter, and the province table is cached in the application so later loads skip that
 * fetch. The address list, adapter and selection live here and are refreshed each time the
 * presenter calls showAddresses.
 */
package com.dranoto.vahoo.ui.address.adress_manage;

import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.app.lib.core.EventBus;
import com.app.lib.event.EventMessage;
import com.app.lib.event.ValueEvent;
import com.app.lib.util.PixelUtils;
import com.app.lib.util.ScreenAdapter;
import com.app.lib.util.ToastUtils;
import com.dranoto.vahoo.R;
import com.dranoto.vahoo.data.model.AddressEntity;
import com.dranoto.vahoo.ui.address.adress_insert_and_updata.AdressInfoModifyActivity;
import com.dranoto.vahoo.ui.base.BaseActivity;
import com.dranoto.vahoo.widget.CommonTitleBar;
import com.dranoto.vahoo.widget.NetWorkLayoutError;

import java.io.Serializable;
import java.util.List;

import javax.inject.Inject;

/**
 * =====地址管理
 */
public class AdressManageActivity extends BaseActivity implements AddressManageView, CommonTitleBar.OnBackClickListener, NetWorkLayoutError.RefreshListener {

    @Bind(R.id.title_bar)
    CommonTitleBar titlebar;

    @Bind(R.id.ll_adress_null)
    LinearLayout ll_adress_null;

    @Bind(R.id.tv_save_adress)
    TextView tv_save_adress;

    @Bind(R.id.lv_adress_list)
    public SwipeMenuListView lv_adress_list;

    @Bind(R.id.btn_add_new_adress)
    ImageView btn_add_new_adress;

    @Inject
    AddressManagePresenter presenter;

    @Bind(R.id.net_true_layout)
    LinearLayout isNetWork_true;

    @Bind(R.id.net_error_view)
    NetWorkLayoutError isNetWork_false;

    /**
     * The list last shown; row taps and edit clicks index into it, so it must match the adapter's
     * rows.
     */
    private List<AddressEntity> addresses;

    /**
     * Non-null only in picker mode; it is read from saved state first and then from the intent.
     */
    AddressEntity selectedAddress;
    AddressAdapter adapter;
    /**
     * Set when a swipe deletes the selected address, so the next list update moves the selection
     * to the new default.
     */
    boolean deleteSelected = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_adress_mannage);
        ButterKnife.bind(this);
        setTitleBar(titlebar);
        // Injection precedes attach because the presenter field is null until this call.
        getActivityComponent().inject(this);
        titlebar.setTxtTitle("地址管理");
        titlebar.setDrawableForImgBack(R.drawable.ico_back);
        titlebar.setBackWidgetOnClick(this,null);
        isNetWork_false.setRefreshOnClick(this);
        presenter.attach(this);
        if(savedInstanceState==null||savedInstanceState.getSerializable("Address")==null){
            selectedAddress=(AddressEntity)getIntent().getSerializableExtra("Address");
        }else{
            selectedAddress=(AddressEntity)savedInstanceState.getSerializable("Address");
        }
        loadAddresses();
        lv_adress_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Outside picker mode a row tap does nothing.
                if(selectedAddress!=null) {
                    EventBus.getInstance().post(new ValueEvent(27, addresses.get(position)));
                    finish();
                }
            }
        });
    }

    /**
     * Without a cached province table the provinces are fetched first, and that request then loads
     * the addresses; otherwise addresses load directly with loading shown.
     */
    private void loadAddresses(){
        if(getCustomApplication().getTagMap()==null)
           presenter.loadProvinces();
        else
            presenter.loadAddresses(true,true,false,getCustomApplication().getTagMap());
        setupSwipeMenu();
    }
    private void setupSwipeMenu(){
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                SwipeMenuItem deleteItem = new SwipeMenuItem(
                        AdressManageActivity.this);
                deleteItem.setBackground(R.color.adress_selected_and_delete);
                // The width of 136 is scaled for the screen and then converted to pixels.
                deleteItem.setWidth(PixelUtils.toPixel(ScreenAdapter.scaleDimension(136)));
                deleteItem.setIcon(R.drawable.ico_delete);
                menu.addMenuItem(deleteItem);
            }
        };
        lv_adress_list.setMenuCreator(creator);
        lv_adress_list.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                // The delete runs asynchronously, and the flag below is read when the presenter's
                // reply reaches showAddresses.
                presenter.deleteAddress(adapter.getAddresses().get(position).getId(),position);
                if(selectedAddress!=null) {
                    if (adapter.getAddresses().get(position).getId().equals(selectedAddress.getId()))
                        deleteSelected = true;
                    else
                        deleteSelected = false;
                }
                // Returning false lets the swipe menu close after the click.
                return false;
            }
        });
        lv_adress_list.setOnSwipeListener(new SwipeMenuListView.OnSwipeListener() {
            @Override
            public void onSwipeStart(int position) {

            }

            @Override
            public void onSwipeEnd(int position) {
            }
        });
    }
    @Override
    public void showProvinces(SparseArray<String> provinces) {
        getCustomApplication().setTagMap(provinces);
    }
    @Override
    public void onEventMessage(EventMessage event){
        super.onEventMessage(event);
        switch (event.code){
                // Any event with code 16 reloads the list, using the cached province table when
                // there is one.
                case 16:
                    if(getCustomApplication().getTagMap()!=null)
                       presenter.loadAddresses(true,true,false,getCustomApplication().getTagMap());
                    else
                       presenter.loadProvinces();
                    break;
            }
    }
    @OnClick(R.id.btn_add_new_adress)
    public void OnAddNewAdress(View v){
        Intent intent =new Intent(this,AdressInfoModifyActivity.class);
        // The new address is marked to become the default only when there are no addresses yet or
        // no adapter.
        if(adapter!=null&&adapter.getCount()>0){
            intent.putExtra("IsDefault",false);
        }else{
            intent.putExtra("IsDefault", true);
        }
        startActivity(intent);

    }
    @OnClick(R.id.netWork_refresh)
    public void OnnetWork_refresh(View v){
        isNetWork_true.setVisibility(View.VISIBLE);
        isNetWork_false.setVisibility(View.GONE);
        loadAddresses();
    }
    @Override
    public void showAddresses( List<AddressEntity> addresses) {
        if (addresses != null && addresses.size() > 0){
            lv_adress_list.setVisibility(View.VISIBLE);
            ll_adress_null.setVisibility(View.GONE);
            this.addresses=addresses;
            // The first non-empty list creates and binds the adapter; later lists reuse it.
            if(adapter==null) {
                adapter=new AddressAdapter(this,addresses,selectedAddress);
                bindAdapter(adapter);
            }
            else {
                // After the selected address is deleted, the selection moves to the entry now
                // flagged default, which the presenter placed first.
                if(deleteSelected) {
                    for(int i=0;i<addresses.size();i++){
                        if(addresses.get(i).isDefault())
                            selectedAddress=addresses.get(i);
                    }
                  adapter.setSelectedAddress(selectedAddress);
                }
                adapter.setAddresses(addresses);
                adapter.notifyDataSetChanged();
            }
        }else{
            lv_adress_list.setVisibility(View.GONE);
            ll_adress_null.setVisibility(View.VISIBLE);
        }
    }
    private void bindAdapter(AddressAdapter adapter){
        adapter.setDeleteListener(new AddressAdapter.OnDeleteClickListener() {
            @Override
            public void onDelete(int position) {
                // The adapter reports edit-icon taps here; this opens the modify screen with code
                // 2 and the tapped address.
                Intent intent =new Intent(AdressManageActivity.this,AdressInfoModifyActivity.class);
                intent.putExtra("ACTIVITY_CODE",2);
                intent.putExtra("Address", (Serializable) addresses.get(position));
                startActivity(intent);
            }
        });
        lv_adress_list.setAdapter(adapter);
    }
    @Override
    public void showToast(String message) {
        ToastUtils.showLongToast(this,message);
    }

    @Override
    public void showError(String message) {
        // Errors are only logged, not shown to the user.
        app.log.ApiLogger.logError(message);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        presenter.detach();
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK ) {
            // In picker mode the back key posts the current selection, or null when the list is
            // empty, so the caller can tell the address list is gone.
            if(selectedAddress!=null) {
                if (addresses != null && addresses.size() > 0)
                    EventBus.getInstance().post(new ValueEvent(27, selectedAddress));
                else
                    EventBus.getInstance().post(new ValueEvent(27, null));
            }
        }
        return super.onKeyDown(keyCode, event);
    }
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Restored in onCreate ahead of the intent extra, so the selection survives recreation.
        outState.putSerializable("Address",selectedAddress);
        super.onSaveInstanceState(outState);
    }
    @Override
    public void showEmptyState() {
        lv_adress_list.setVisibility(View.GONE);
        ll_adress_null.setVisibility(View.VISIBLE);
        // Dropping the adapter makes the next non-empty list build and bind a fresh one.
        adapter=null;
    }
    @Override
    public void onBackClick() {
        // Posts the same result as the back key before leaving.
        if(selectedAddress!=null) {
            if (addresses != null && addresses.size() > 0) {
                EventBus.getInstance().post(new ValueEvent(27, selectedAddress));
            } else {
                EventBus.getInstance().post(new ValueEvent(27, null));
            }
        }
        onBackPressed();
    }
    @Override
    public void onRefresh() {
        // Same as the code-16 reload, except error retry is on.
        if(getCustomApplication().getTagMap()!=null)
            presenter.loadAddresses(true,true,true,getCustomApplication().getTagMap());
        else
            presenter.loadProvinces();
    }
}
