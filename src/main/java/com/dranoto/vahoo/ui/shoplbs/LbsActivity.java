/*
 * onCreate wires the title bar and error view, injects and attaches the presenter, reads the
 * location and starts the first load. The presenter then calls back into showShops or showNoShop,
 * and into onStatusChanged to switch between the error view and the list. The location field is
 * shared by the first load, the retry in onRefresh and the distance sums in showShops, so it has
 * to be set before any of them runs.
 */
package com.dranoto.vahoo.ui.shoplbs;

import android.location.Location;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.baidu.location.BDLocation;
import com.dranoto.vahoo.R;
import com.dranoto.vahoo.data.model.LbsShopEntity;
import com.dranoto.vahoo.ui.base.BaseActivity;
import com.dranoto.vahoo.ui.base.LifecycleBinder;
import com.dranoto.vahoo.widget.CommonTitleBar;
import com.dranoto.vahoo.widget.LbsNoShopDialog;
import com.dranoto.vahoo.widget.NetWorkLayoutError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * Shops near the location passed as the extra "location" (a BDLocation): name, address and
 * distance of each.
 */
public class LbsActivity extends BaseActivity implements LifecycleBinder, CommonTitleBar.OnBackClickListener, NetWorkLayoutError.RefreshListener {
    @Inject
    LbsPresenter presenter;
    private BDLocation location;
    private ListView shopList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lbs);
        CommonTitleBar titleBar = (CommonTitleBar) findViewById(R.id.title_bar);
        titleBar.setTxtTitle(getString(R.string.text_lbs_title));
        titleBar.setDrawableForImgBack(R.drawable.ico_back);
        titleBar.setBackWidgetOnClick(this, null);
        setTitleBar(titleBar);
        ((NetWorkLayoutError) findViewById(R.id.net_error_view)).setRefreshOnClick(this);
        shopList = (ListView) findViewById(R.id.net_true_layout);
        // Injection must happen before attach and loadShops, because the presenter field is null
        // until then.
        getActivityComponent().inject(this);
        presenter.attach(this);
        // The extra must be present: loadShops and showShops read location without a null check.
        location = getIntent().getParcelableExtra("location");
        presenter.loadShops(location);
    }

    public void showShops(List<LbsShopEntity> shops) {
        List<Map<String, String>> rows = new ArrayList<>();
        // One array is reused for every shop. distanceBetween writes the distance in metres into
        // its first slot.
        float[] distance = new float[1];
        for (LbsShopEntity shop : shops) {
            // The shop's LBSy is passed as latitude and LBSx as longitude, matching the params the
            // presenter sends.
            Location.distanceBetween(location.getLatitude(), location.getLongitude(), shop.getLBSy(), shop.getLBSx(), distance);
            Map<String, String> row = new HashMap<>();
            row.put("name", shop.getTitle());
            row.put("address", shop.getAddress());
            // Below 1000 m the metres are truncated, e.g. 845.7 gives "845m". From 1000 m on,
            // kilometres are shown with one decimal, e.g. 2480 gives "2.5km". The format uses the
            // default locale.
            row.put("distance", distance[0] < 1000 ? (int) distance[0] + "m" : String.format("%.1fkm", distance[0] / 1000));
            rows.add(row);
        }
        // Each row key is paired by position with the text view it fills.
        shopList.setAdapter(new SimpleAdapter(this, rows, R.layout.item_lbs_shop,
                new String[]{"name", "address", "distance"},
                new int[]{R.id.tv_shop_name, R.id.tv_shop_address, R.id.tv_shop_distance}));
    }

    public void showNoShop() {
        final LbsNoShopDialog dialog = new LbsNoShopDialog(this).build();
        // Confirming closes both the dialog and the screen, so an empty result ends the activity.
        dialog.setOnConfirmListener(new LbsNoShopDialog.OnConfirmListener() {
            @Override
            public void onConfirm() {
                dialog.dismiss();
                finish();
            }
        });
        dialog.show();
    }

    @Override
    public void onRefresh() {
        presenter.loadShops(location);
    }

    @Override
    public void onBackClick() {
        finish();
    }
}
