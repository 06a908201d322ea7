/*
 * View contract that MainActivity implements and attaches to its presenter. It covers foot data
 * results, navigation data, family lists, persisting timestamps and pictures, push tags, and
 * leaving the screen or going to the welcome screen. It extends LifecycleBinder.
 */
package com.dranoto.vahoo.ui.main;

import com.dranoto.vahoo.data.bean.NavInfoRetCode;
import com.dranoto.vahoo.data.model.FamilyEntity;
import com.dranoto.vahoo.data.model.ItemsInfo;
import com.dranoto.vahoo.data.model.UserFootEntity;
import com.dranoto.vahoo.ui.base.LifecycleBinder;

import java.util.List;
import java.util.Set;

public interface MainView extends LifecycleBinder {

    void handleImageData(byte[] data,String resolution);

    void loadFootData();

    void showNoFootDialog();

    void showNavInfo(NavInfoRetCode navInfo);

    void onItemAction(ItemsInfo item);

    void onFootInfoLoaded(UserFootEntity result);

    /**
     * MainActivity joins both timestamps and hold into one string stored under the given key.
     */
    void saveTimestamp(String lastNotifyTime, long timestamp, long timestamp2, int hold);

    void setJPushTags(Set<String> tags);

    void savePictureData(String key, String data);

    void onFamilyListLoaded(List<FamilyEntity> familyList);

    void onFootChosen(boolean isChoose);

    void setFootSelected(boolean isChoose);

    void setShopCarEnabled(boolean isChoose);

    void finishActivity();

    void gotoWelcome();

    void initData();

    void resetFootInfo();

    void loadFootIfEmpty();

    void loadFootInfo();
}
