package com.dranoto.vahoo.ui.shoplbs;

import com.dranoto.vahoo.data.model.BaseEntity;
import com.dranoto.vahoo.data.model.LbsShopEntity;

import java.util.List;
import java.util.Map;

import rx.Observable;

/**
 * Source of the shops near a location.
 */
public interface LbsShopRepository {
    /**
     * params carries the location as LBSx (longitude) and LBSy (latitude).
     */
    Observable<BaseEntity<List<LbsShopEntity>>> getShopByLbs(Map<String, String> params);
}
