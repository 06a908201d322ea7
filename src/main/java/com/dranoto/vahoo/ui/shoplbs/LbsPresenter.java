/*
 * loadShops turns the location into the LBSx and LBSy request params and sends them through the
 * repository, bound to the activity's lifecycle. It then sorts the response into three outcomes on
 * the activity. The view type is LbsActivity itself, so the presenter calls its public methods
 * directly.
 */
package com.dranoto.vahoo.ui.shoplbs;

import com.app.lib.core.RxSubscriptions;
import com.baidu.location.BDLocation;
import com.dranoto.vahoo.data.model.BaseEntity;
import com.dranoto.vahoo.data.model.LbsShopEntity;
import com.dranoto.vahoo.ui.base.BasePresenter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * Loads the shops near a location: a list shows them, none opens the no-shop dialog, a failure
 * shows the network error view.
 */
public class LbsPresenter extends BasePresenter<LbsActivity> {
    private final LbsShopRepository repository;

    @Inject
    public LbsPresenter(LbsShopRepository repository) {
        this.repository = repository;
    }

    public void loadShops(BDLocation location) {
        Map<String, String> params = new HashMap<>();
        // The coordinates are sent as String.valueOf of the doubles, with longitude as LBSx and
        // latitude as LBSy.
        params.put("LBSx", String.valueOf(location.getLongitude()));
        params.put("LBSy", String.valueOf(location.getLatitude()));
        RxSubscriptions.subscribe2(getView().bindUntilDestroy(repository.getShopByLbs(params)), new RxSubscriptions.ResultSubscriber<BaseEntity<List<LbsShopEntity>>>(false, false) {
            @Override
            public void onNext2(BaseEntity<List<LbsShopEntity>> result) {
                // The order of checks matters: a non-zero code is an error even when data is
                // present. Only a zero code with null or empty data counts as no shop.
                if (result.getCode() != 0) {
                    getView().onStatusChanged(true);
                } else if (result.getData() == null || result.getData().isEmpty()) {
                    getView().onStatusChanged(false);
                    getView().showNoShop();
                } else {
                    getView().onStatusChanged(false);
                    getView().showShops(result.getData());
                }
            }

            @Override
            public void onError2(Throwable e) {
                getView().onStatusChanged(true);
            }
        });
    }
}
