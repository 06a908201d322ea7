/*
 * Loads a family member list for the view and deletes chosen members through the injected
 * repository. buildFamilyList takes the repository's group, puts an entry made from the logged-in
 * user at the front, and marks which entries are default. loadFamilies and removeMembers subscribe
 * through RxSubscriptions and report to the attached view. The view learns which call failed from
 * the code passed to onError: 0 for loading, 1 for deleting.
 */
package com.dranoto.vahoo.ui.family;

import android.util.Log;

import com.app.lib.core.RxSubscriptions;
import com.dranoto.vahoo.data.bean.FamilyGropentity;
import com.dranoto.vahoo.data.model.BaseEntity;
import com.dranoto.vahoo.data.model.FamilyEntity;
import com.dranoto.vahoo.data.model.User;
import com.dranoto.vahoo.data.model.UserFootEntity;
import com.dranoto.vahoo.ui.base.BasePresenter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.functions.Func1;

public class FamilyPresenter extends BasePresenter<FamilyContract.FamilyView> {
    /**
     * Repository that supplies the family group and performs deletions; set once by the injected
     * constructor.
     */
    private FamilyContract.FamilyRepository model;

    @Inject
    public FamilyPresenter(FamilyContract.FamilyRepository model) {
        this.model = model;
    }

    /**
     * Turns the user into a list entry. Family id, member guid and member user id all take the
     * user id, and the age category becomes text, so 3 gives "3". The entry starts as the user's
     * own and as the default.
     */
    private FamilyEntity createFamilyEntity(User userEntity) {
        FamilyEntity entity = new FamilyEntity();
        entity.setMemberUserPicId(userEntity.getPicId());
        entity.setFamilyId(userEntity.getUserId());
        entity.setMemeberGuid(userEntity.getUserId());
        entity.setMenberUserId(userEntity.getUserId());
        entity.setMemeberTitle(userEntity.getNickname());
        entity.setMemeberAge(userEntity.getAgeCategory() + "");
        entity.setMemeberSex(userEntity.getSex());
        entity.setUserFoot(true);
        entity.setDefault(true);
        entity.setScand(userEntity.isScand());
        entity.setFootId(userEntity.getFootId());
        return entity;
    }

    /**
     * Emits nothing for a null group or one with no member list, so the subscriber then gets no
     * list. Otherwise it emits that same list with the user's entry added.
     */
    private Observable<List<FamilyEntity>> buildFamilyList(
            final User userEntity, final UserFootEntity footInUse) {
        return model.loadFamilies()
                .filter(new Func1<FamilyGropentity, Boolean>() {
                    @Override
                    public Boolean call(FamilyGropentity familyGroup) {
                        return familyGroup != null && familyGroup.getMemberList() != null;
                    }
                })
                .map(new Func1<FamilyGropentity, List<FamilyEntity>>() {
                    @Override
                    public List<FamilyEntity> call(FamilyGropentity familyGroup) {
                        List<FamilyEntity> members = familyGroup.getMemberList();

                        // The user's entry goes in at index 0 and changes the group's own list
                        // rather than a copy.
                        members.add(0, createFamilyEntity(userEntity));

                        // With a foot in use, exactly the entries whose guid equals its guid are
                        // default and all others are cleared, the user's entry included. footInUse
                        // must carry a non-null guid, since equals is called on it.
                        if (footInUse != null) {
                            for (FamilyEntity entity : members) {

                                Log.e("FamilyPresenter:", "footInUse.getMemeberGuid() = " +
                                        footInUse.getMemeberGuid() + ", entity.getMemberUserPicId() = " + entity.getMemeberGuid() + ", boolean = "
                                        + footInUse.getMemeberGuid().equals(entity.getMemeberGuid()));
                                if (footInUse.getMemeberGuid().equals(entity.getMemeberGuid())) {
                                    entity.setDefault(true);
                                } else {
                                    entity.setDefault(false);
                                }
                            }
                        } else {
                            // With no foot in use, the user's entry at index 0 stays the default;
                            // any default flags already on the other entries are left as they are.
                            members.get(0).setDefault(true);
                        }
                        return members;
                    }
                });
    }

    public void loadFamilies(final User userEntity, final UserFootEntity footInUse) {
        // Each call starts a new subscription. The view gets the finished list, or error code 0.
        RxSubscriptions.subscribe2(buildFamilyList(userEntity, footInUse),
                new RxSubscriptions.ResultSubscriber<List<FamilyEntity>>() {
                    @Override
                    public void onNext2(List<FamilyEntity> entities) {
                        getView().onFamilyListLoaded(entities);
                    }

                    @Override
                    public void onError2(Throwable e) {
                        getView().onError(0);
                    }
                });
    }

    /**
     * indexes point into objects; an index out of range throws before any request goes out.
     * Example: objects [A, B, C] and indexes [2, 0] give members [C, A] and guids [C's, A's], in
     * that order.
     */
    public void removeMembers(final List<FamilyEntity> objects, List<Integer> indexes) {
        final ArrayList<String> toBeDel = new ArrayList<>();
        final ArrayList<FamilyEntity> members = new ArrayList<>();
        for (Integer index : indexes) {
            FamilyEntity entity = objects.get(index);
            members.add(entity);
            toBeDel.add(entity.getMemeberGuid());
        }

        // The guids are sent in one delete request. The view hears of the removed entities and
        // their guids only on success, and it gets error code 1 otherwise.
        RxSubscriptions.subscribe2(model.deleteFamilies(toBeDel),
                new RxSubscriptions.ResultSubscriber<BaseEntity<String>>() {
                    @Override
                    public void onNext2(BaseEntity<String> o) {
                        getView().onFamilyDeleted(members, toBeDel);
                    }

                    @Override
                    public void onError2(Throwable e) {
                        getView().onError(1);
                    }
                });
    }
}
