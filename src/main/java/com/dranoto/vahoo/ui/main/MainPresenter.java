/*
 * Drives the main screen: it fetches ad pictures and caches them through the view, gates and sends
 * the bottom navigation request, loads the user's and family members' foot data, and registers
 * push tags. Each request goes through getView().bindUntilDestroy and RxSubscriptions.subscribe2,
 * and every result is pushed back to MainView through getView(). user and thirdPartyLogin, set by
 * setUser or updateUser, steer loadUserFoot. MainModel fields written by shouldCheckNavInfo are
 * read in requestNavInfo, so loadNavInfo is the path that keeps them in step.
 */
package com.dranoto.vahoo.ui.main;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.app.lib.core.EventBus;
import com.app.lib.core.RxSubscriptions;
import com.app.lib.event.TaskEvent;
import com.dranoto.vahoo.utils.ImageUtils;
import com.dranoto.vahoo.data.share.AppConstants;
import com.dranoto.vahoo.data.bean.NavInfoRetCode;
import com.dranoto.vahoo.data.model.AdPictureData;
import com.dranoto.vahoo.data.model.BaseEntity;
import com.dranoto.vahoo.data.model.BaseEntityList;
import com.dranoto.vahoo.data.model.FamilyEntity;
import com.dranoto.vahoo.data.model.ItemsInfo;
import com.dranoto.vahoo.data.model.NavInfo;
import com.dranoto.vahoo.data.model.User;
import com.dranoto.vahoo.data.model.UserFootEntity;
import com.dranoto.vahoo.data.model.UserFoot_Response;
import com.dranoto.vahoo.ui.base.BasePresenter;

import app.log.ApiLogger;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscription;
import rx.functions.Func1;

public class MainPresenter extends BasePresenter<MainView> {

    private MainModel model;
    /**
     * Must be set before loadUserFoot's list request, which calls user.isScand() when the response
     * has foot data.
     */
    private User user;
    /**
     * Set from the login type in updateUser; on empty or failed foot loads with reset, it picks
     * asking the view to load foot info over resetting it.
     */
    private boolean thirdPartyLogin;
    /**
     * Only unsubscribed in detach; nothing in this class assigns it, so it stays null unless set
     * elsewhere.
     */
    private Subscription subscription;

    @Inject
    public MainPresenter(MainModel model) {
        this.model = model;
    }

    @Override
    public void detach() {
        super.detach();
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }

    @Override
    public void attach(MainView view) {
        super.attach(view);
    }

    public void loadAdPictures(Context mContext) {
        SharedPreferences adPicturePreferences = mContext.getSharedPreferences("PictureData", Context.MODE_PRIVATE);
        // The empty default differs from any non-empty server datetime, so a first run downloads
        // all pictures.
        String lastTime = adPicturePreferences.getString("datetime", "");
        fetchAdPictures(mContext, lastTime);
    }

    public void fetchAdPictures(final Context mContext, final String lastTime) {

        // Only responses with code 0 get through, unwrapped to their AdPictureData; other codes
        // are dropped before the subscriber.
        RxSubscriptions.subscribe2(getView().bindUntilDestroy(model.getAdPictures())
                        .filter(new Func1<BaseEntity<AdPictureData>, Boolean>() {
                            @Override
                            public Boolean call(BaseEntity<AdPictureData> adPictureDataBaseEntity) {
                                return adPictureDataBaseEntity.getCode() == 0;
                            }
                        })
                        .map(new Func1<BaseEntity<AdPictureData>, AdPictureData>() {
                            @Override
                            public AdPictureData call(BaseEntity<AdPictureData> adPictureDataBaseEntity) {
                                return adPictureDataBaseEntity.getData();
                            }
                        })
                , new RxSubscriptions.ResultSubscriber<AdPictureData>(false, false) {
                    @Override
                    public void onNext2(AdPictureData adPictureData) {
                        ApiLogger.log("上次获取广告图片信息时间-----" + lastTime + "     和本次时间-----" + adPictureData.getDatetime());
                        // Work happens only when the server datetime differs from the stored one;
                        // the same value keeps the cached images.
                        if (!lastTime.equals(adPictureData.getDatetime())) {
                            File file = new File(mContext.getFilesDir().getPath() + "/image");
                            // A missing image directory is created; an existing one is wiped and
                            // the PictureData preferences cleared, dropping the old datetime and
                            // any other entries there.
                            if (!file.exists()) {
                                //第一个目录不存在时创建目录
                                file.mkdirs();
                            } else {
                                ImageUtils.deleteRecursively(file);
                                SharedPreferences pref = mContext.getSharedPreferences("PictureData", Context.MODE_PRIVATE);
                                pref.edit().clear().commit();
                            }
                            // The new datetime is saved only after the clear above.
                            getView().savePictureData("datetime", adPictureData.getDatetime());
                            // Each item gets its own download subscription, so one failed image
                            // does not stop the others.
                            for (AdPictureData.AdPictureItem item : adPictureData.getItems()) {

                                downloadAdImage(item);
                            }
                        }
                    }

                    @Override
                    public void onError2(Throwable e) {
                        ApiLogger.log("错误");

                    }
                });

    }

    public void saveImage(Context mContext, byte[] bitmapByte, String id) {
        // BitmapFactory yields null for bytes it cannot decode; the result goes to
        // ImageUtils.saveBitmap under files/image, named by id.
        Bitmap bipmap = BitmapFactory.decodeByteArray(bitmapByte, 0, bitmapByte.length);
        ImageUtils.saveBitmap(bipmap, mContext.getFilesDir().getPath() + "/image", id);
    }

    public void downloadAdImage(final AdPictureData.AdPictureItem item) {
        RxSubscriptions.subscribe2(getView().bindUntilDestroy(model.downloadImage(item.getUrl())), new RxSubscriptions.ResultSubscriber<byte[]>(false, false) {
            @Override
            public void onError2(Throwable e) {
                // Failures are only logged; nothing is stored for this item.
                ApiLogger.log(e.toString());
            }

            @Override
            public void onNext2(byte[] bitmaps) {
                ApiLogger.log("downLoadImg" + "-------" + item.getId());
                //保存图片的data
                Gson gson = new Gson();
                // The item's JSON and the image bytes share the key id + ".jpg", so id 7 gives
                // "7.jpg" for both, linking metadata to file.
                getView().savePictureData(item.getId() + ".jpg", gson.toJson(item));
                getView().handleImageData(bitmaps, item.getId() + ".jpg");

            }
        });

    }


    public void loadNavInfo(NavInfo dataEntity, SharedPreferences shared, Map<String, Object> params) {
        // shouldCheckNavInfo must run first: it sets the version and check-record fields that
        // requestNavInfo sends and saves.
        if (model.shouldCheckNavInfo(dataEntity, shared)) {
            requestNavInfo(params);
        }
    }

    public void onFootItemClick(UserFootEntity footEntity, ItemsInfo itemsInfo) {
        // With no foot chosen, only the item whose text equals the fixed label gets the no-foot
        // dialog; itemsInfo and its text must then be non-null.
        if (footEntity == null && itemsInfo.getItemText().equals("商城")) {
            getView().showNoFootDialog();
        } else {
            getView().onItemAction(itemsInfo);
        }
    }


    /**
     * 检查是否需要更新底部导航信息
     */

    public void requestNavInfo(Map<String, Object> params) {

        // params is changed in place. Version comes from the last shouldCheckNavInfo call; calling
        // this directly sends whatever that call left, 0 on a fresh model.
        params.put("Version", model.version);
        RxSubscriptions.subscribe2(getView().bindUntilDestroy(model.postNavInfo(params)),
                new RxSubscriptions.ResultSubscriber<String>() {
                    @Override
                    public void onNext2(String mNavInfoRetCode) {
                        try {
                            JSONObject jsonObject = new JSONObject(mNavInfoRetCode);
                            // getInt throws JSONException when RetCode is missing or not numeric,
                            // which lands in the catch and is saved as a failed attempt.
                            int retCode = jsonObject.getInt("RetCode");
                            if (retCode == 0) {
                                NavInfoRetCode nav = parseJson(mNavInfoRetCode, NavInfoRetCode.class);
                                // A code-0 reply without detail data is neither shown nor saved.
                                if (nav != null && nav.getData() != null && nav.getData().getDetailData() != null) {
                                    getView().showNavInfo(nav);
                                    // Saving the check time as the success time makes the two
                                    // equal, which the gate's equality test reads as a success;
                                    // the retry count goes back to 0.
                                    getView().saveTimestamp(model.prefKey, model.lastUpdateTime, model.lastUpdateTime, 0);
                                }
                            } else {

                                // Failure keeps the old success time alongside the new check time
                                // and the count the gate already raised, so retries stop once the
                                // count reaches the server limit.
                                getView().saveTimestamp(model.prefKey, model.successTime, model.lastUpdateTime,
                                        model.retryCount);
                            }
                        } catch (JSONException e) {

                            getView().saveTimestamp(model.prefKey, model.successTime, model.lastUpdateTime,
                                    model.retryCount);
                        }
                    }

                    @Override
                    public void onError2(Throwable e) {

                        // Network errors are recorded the same way as a bad RetCode.
                        getView().saveTimestamp(model.prefKey, model.successTime, model.lastUpdateTime,
                                model.retryCount);
                    }
                });
    }

    public void showFootLoadingState(boolean init) {
        if (init) {
            getView().loadFootData();
        } else {
            getView().finishActivity();
        }
    }

    /**
     * Loads foot data in two modes: with no familyEntity it fetches the whole list, picks whose
     * foot to show and recurses with that member; with a familyEntity it fetches that member's
     * foot. userFootInfo is the earlier selection to keep; needReset chooses between reporting no
     * foot and resetting the view on empty or failed results.
     */
    public void loadUserFoot(final boolean needReset, final FamilyEntity familyEntity, final UserFootEntity userFootInfo) {

        ApiLogger.log("Timber_getUserFoot");
        if (familyEntity == null) {
            RxSubscriptions.subscribe2(getView().bindUntilDestroy(model.getUserFootList()),
                    new RxSubscriptions.ResultSubscriber<UserFoot_Response>(userFootInfo == null, userFootInfo != null ? false : true) {
                        @Override
                        public void onNext2(UserFoot_Response footListResponse) {
                            if (footListResponse != null) {
                                List<FamilyEntity> footList = new ArrayList<>();
                                UserFootEntity currentUserFoot = null;
                                if (footListResponse.getDate() != null && footListResponse.getDate().size() > 0) {
                                    // For a scanned user, entry 0 of the date list is taken as the
                                    // user's own foot and stamped with the user's ids and title; a
                                    // self FamilyEntity goes first in the list.
                                    if (user.isScand()) {
                                        UserFootEntity entity = footListResponse.getDate().get(0);
                                        if (entity != null) {
                                            ApiLogger.log("自己扫过脚");
                                            currentUserFoot = entity;
                                            currentUserFoot.setGuid(user.getUserId());
                                            currentUserFoot.setMemeberGuid(user.getUserId());
                                            currentUserFoot.setFootId(user.getFootId());
                                            currentUserFoot.setFamilyName(user.getNickname() != null && !user.getNickname().equals("") ? user.getNickname() : "我");
                                            getView().setFootSelected(false);
                                            getView().onFootChosen(true);
                                            FamilyEntity e = buildFamilyEntity(user);
                                            footList.add(e);
                                        } else {
                                            ApiLogger.log("自己没有扫过脚");
                                            // Without reset this stops here, before the family
                                            // list is sent or the task event posted.
                                            if (!needReset) {
                                                getView().onFootChosen(false);
                                                return;
                                            } else {
                                                getView().setFootSelected(true);
                                            }

                                        }
                                    }
                                    ApiLogger.log("user.isScand()：" + user.isScand());
                                }

                                if (footListResponse.getFamily() != null && footListResponse.getFamily().size() > 0) {
                                    getView().setShopCarEnabled(true);
                                    ApiLogger.log("有家庭成员");
                                    // Only family members marked scanned are added, after the
                                    // user's own entry.
                                    for (int i = 0; i < footListResponse.getFamily().size(); i++) {

                                        if (footListResponse.getFamily().get(i).isScand()) {
                                            footList.add(footListResponse.getFamily().get(i));
                                        }

                                    }
                                } else {
                                    getView().setShopCarEnabled(false);
                                    ApiLogger.log("没有家庭成员");
                                }

                                if (currentUserFoot != null) {

                                    // An earlier selection of another member drops the own foot,
                                    // so the block below resolves that member instead.
                                    if (userFootInfo != null) {
                                        if (currentUserFoot.getMemeberGuid().equals(userFootInfo.getMemeberGuid())) {
                                            getView().onFootInfoLoaded(currentUserFoot);
                                        } else {
                                            currentUserFoot = null;
                                        }
                                    } else {
                                        getView().onFootInfoLoaded(currentUserFoot);
                                    }
                                }

                                if (currentUserFoot == null) {
                                    FamilyEntity familyEntity = null;
                                    // With no earlier selection the first entry wins; with one,
                                    // the entry whose member guid matches it, so member guids must
                                    // be non-null.
                                    if (footList.size() > 0) {
                                        if (userFootInfo == null) {
                                            familyEntity = footList.get(0);
                                        } else {
                                            for (int i = 0; i < footList.size(); i++) {
                                                if (footList.get(i).getMemeberGuid().equals(userFootInfo.getMemeberGuid())) {
                                                    familyEntity = footList.get(i);
                                                    break;
                                                }
                                            }

                                        }
                                    }

                                    if (familyEntity != null) {
                                        // The recursive call takes the familyEntity branch below
                                        // and fetches that member's foot.
                                        loadUserFoot(needReset, familyEntity, userFootInfo);
                                    } else if (footList.size() > 0) {
                                        // No entry matched the earlier selection: the first entry
                                        // is shown instead, straight from date entry 0 if it is
                                        // the user's own, or fetched as a member otherwise.
                                        if (footList.get(0).isUserFoot()) {
                                            getView().onFootInfoLoaded(footListResponse.getDate().get(0));
                                        } else {
                                            loadUserFoot(needReset, footList.get(0), userFootInfo);
                                        }
                                    }

                                }
                                if (footList.size() > 0) {
                                    getView().onFamilyListLoaded(footList);
                                } else {
                                    if (!needReset) {
                                        getView().onFootChosen(false);
                                    } else {
                                        getView().resetFootInfo();
                                    }
                                }
                                // Posted for each non-null list response that gets past the early
                                // return, after the view has its data.
                                EventBus.getInstance().post(new TaskEvent(55));
                            } else {
                                // A null list response: without reset the view hears there is no
                                // foot; with reset, third-party logins ask it to load foot info
                                // and others reset it.
                                if (!needReset) {
                                    getView().onFootChosen(false);
                                } else {
                                    if (thirdPartyLogin) {
                                        getView().loadFootInfo();
                                    } else {
                                        getView().resetFootInfo();
                                    }
                                }
                            }
                        }

                        @Override
                        public void onError2(Throwable e) {
                            ApiLogger.log(e.getMessage() + " 请求失败");
                            if (!needReset) {
                                getView().onFootChosen(false);
                            } else {
                                if (thirdPartyLogin) {
                                    // On a failed request, third-party logins call loadFootIfEmpty
                                    // rather than loadFootInfo.
                                    getView().loadFootIfEmpty();
                                } else {
                                    getView().resetFootInfo();
                                }
                            }
                        }
                    });
        } else {
            RxSubscriptions.subscribe2(getView().bindUntilDestroy(model.getMemberFoot(familyEntity.getMemeberGuid())),
                    new RxSubscriptions.ResultSubscriber<BaseEntity<UserFootEntity>>(userFootInfo == null, userFootInfo != null ? false : true) {
                        @Override
                        public void onNext2(BaseEntity<UserFootEntity> userFootResponse) {
                            if (userFootResponse.getCode() == 0) {
                                if (userFootResponse.getData() != null) {
                                    // A foot counts only when both left and right values are
                                    // non-null and non-empty.
                                    if (userFootResponse.getData().getFootLeft() != null && !userFootResponse.getData().getFootLeft().equals("") && userFootResponse.getData().getFootRight() != null && !userFootResponse.getData().getFootRight().equals("")) {
                                        getView().onFootChosen(true);
                                        UserFootEntity e = userFootResponse.getData();
                                        // The member's title, guid and foot id from the list entry
                                        // are copied onto the result, with the member guid used
                                        // for both guid fields.
                                        e.setFamilyFoot(true);
                                        e.setFamilyName(familyEntity.getMemeberTitle());
                                        e.setGuid(familyEntity.getMemeberGuid());
                                        e.setMemeberGuid(familyEntity.getMemeberGuid());
                                        e.setFootId(familyEntity.getFootId());
                                        getView().onFootInfoLoaded(e);
                                    } else {
                                        if (!needReset) {
                                            getView().onFootChosen(false);
                                        } else {
                                            getView().resetFootInfo();
                                        }
                                    }
                                } else {
                                    if (!needReset) {
                                        getView().onFootChosen(false);
                                    } else {
                                        getView().resetFootInfo();
                                    }
                                }
                            } else {
                                // A non-zero code follows the same third-party rule as a null list
                                // response.
                                if (!needReset) {
                                    getView().onFootChosen(false);
                                } else {
                                    if (thirdPartyLogin) {
                                        getView().loadFootInfo();
                                    } else {
                                        getView().resetFootInfo();
                                    }
                                }
                            }
                        }

                        @Override
                        public void onError2(Throwable e) {
                            ApiLogger.log(e.getMessage() + " 请求失败");
                            if (!needReset) {
                                getView().onFootChosen(false);
                            } else {
                                if (thirdPartyLogin) {
                                    getView().loadFootIfEmpty();
                                } else {
                                    getView().resetFootInfo();
                                }
                            }
                        }
                    });
        }

    }

    public void loadFootTags() {
        RxSubscriptions.subscribe2(getView().bindUntilDestroy(model.getFootTags()),
                new RxSubscriptions.ResultSubscriber<BaseEntityList<String>>(false, false) {
                    @Override
                    public void onNext2(BaseEntityList<String> listBaseEntity) {
                        if (listBaseEntity.getCode() == 0) {
                            if (listBaseEntity.getData() != null && listBaseEntity.getData().size() > 0) {
                                // A set drops duplicate tags, so ["a", "b", "a"] becomes {a, b}
                                // before going to the view.
                                Set<String> tags = new HashSet<>();
                                for (int i = 0; i < listBaseEntity.getData().size(); i++) {
                                    tags.add(listBaseEntity.getData().get(i));
                                }
                                if (tags.size() > 0) {
                                    getView().setJPushTags(tags);
                                }
                            }
                        }
                    }

                    // Errors are ignored; no tags are set.
                    @Override
                    public void onError2(Throwable e) {

                    }
                });
    }

    public void setUser(User user) {
        this.user = user;
    }

    public void updateUser(User user) {
        // A null user sends the view to the welcome screen and leaves the stored user and login
        // flag unchanged.
        if (user == null) {
            getView().gotoWelcome();
        } else {
            // initData runs before the new user is stored, so during that call this presenter
            // still holds the previous user.
            getView().initData();
            this.user = user;
            // getLoginType must be non-null here.
            if (user.getLoginType().equals(AppConstants.LOGIN_TYPE_THIRD_PARTY)) {
                thirdPartyLogin = true;
            } else {
                thirdPartyLogin = false;
            }
        }

    }

    public final <T1> T1 parseJson(String json, Type type) {
        // T1 is inferred from the caller's target type, so a mismatched type surfaces as a
        // ClassCastException at the caller. A JsonSyntaxException or a null result both return
        // null; other Gson exceptions propagate.
        Gson gson = new Gson();
        T1 data = null;
        try {
            T1 obj = gson.fromJson(json, type);

            if (obj != null) {
                data = obj;
            }
        } catch (JsonSyntaxException ex) {
        }

        return data;
    }


    /*
    * 注册家庭成员，用于显示个人的脚
    * */
    public static FamilyEntity buildFamilyEntity(User mUser) {
        // All three id fields take the user id, matching the member guid stamped on the own foot
        // in loadUserFoot; the user-foot, default and scanned flags are all set, so the isUserFoot
        // check there picks this entry out.
        FamilyEntity entity = new FamilyEntity();
        entity.setFamilyId(mUser.getUserId());
        entity.setMemeberGuid(mUser.getUserId());
        entity.setMenberUserId(mUser.getUserId());
        // A null or empty nickname falls back to a fixed title.
        if (mUser.getNickname() != null && !mUser.getNickname().equals("")) {

            entity.setMemeberTitle(mUser.getNickname());
        } else {
            entity.setMemeberTitle("我");
        }
        entity.setMemeberAge(mUser.getAgeCategory() + "");
        entity.setMemeberSex(mUser.getSex());
        entity.setUserFoot(true);
        entity.setDefault(true);
        entity.setScand(true);
        entity.setFootId(mUser.getFootId());
        entity.setMemberUserPicId(mUser.getPicId());
        return entity;
    }


}
