/*
 * Defines both sides of the family-member screen. The repository returns observables that fetch
 * the family group and delete members by id. The view receives the loaded list, the deleted
 * members with their ids, or an integer error code.
 */
package com.dranoto.vahoo.ui.family;

import com.dranoto.vahoo.data.bean.FamilyGropentity;
import com.dranoto.vahoo.data.model.BaseEntity;
import com.dranoto.vahoo.data.model.FamilyEntity;
import com.dranoto.vahoo.ui.base.LifecycleBinder;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public interface FamilyContract {

    interface FamilyRepository {

        Observable<FamilyGropentity> loadFamilies();

        Observable<BaseEntity<String>> deleteFamilies(List<String> familyIds);

    }

    interface FamilyView extends LifecycleBinder {

        public void onError(int code);

        public void onFamilyDeleted(ArrayList<FamilyEntity> deletedFamilies, ArrayList<String> deletedFamilyIds);

        public void onFamilyListLoaded(List<FamilyEntity> families);

    }

}
