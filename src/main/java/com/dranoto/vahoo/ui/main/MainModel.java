/*
 * Wraps ApiService calls for the main screen and decides whether the bottom navigation info should
 * be requested again. shouldCheckNavInfo reads a check record from SharedPreferences and leaves
 * version, prefKey, lastUpdateTime, successTime and retryCount in fields. MainPresenter reads
 * those fields when it sends the request and stores the outcome, so the gate must run before each
 * request. The other methods return the service's Observables without subscribing.
 */
package com.dranoto.vahoo.ui.main;

import android.content.SharedPreferences;

import com.dranoto.vahoo.data.share.AppConstants;
import com.dranoto.vahoo.data.api.ApiService;
import com.dranoto.vahoo.data.model.AdPictureData;
import com.dranoto.vahoo.data.model.BaseEntity;
import com.dranoto.vahoo.data.model.BaseEntityList;
import com.dranoto.vahoo.data.model.NavInfo;
import com.dranoto.vahoo.data.model.UserFootEntity;
import com.dranoto.vahoo.data.model.UserFoot_Response;

import app.log.ApiLogger;

import java.util.Date;
import java.util.Map;

import javax.inject.Inject;

import rx.Observable;

public class MainModel {


    ApiService repository;
    int version = 0;
    /**
     * Last check time and last success time in ms, plus attempts made, as parsed from the record;
     * all zero after the daily reset.
     */
    long lastUpdateTime = 0;
    long successTime = 0;
    int retryCount = 0;
    String prefKey = null;

    @Inject
    public MainModel(ApiService repository) {
        this.repository = repository;
    }

    public Observable<UserFoot_Response> getUserFootList() {
        return repository.getUserFoot();
    }

    public Observable<BaseEntity<UserFootEntity>> getMemberFoot(String guid) {
        return repository.getFamilyMemberInfo(guid);
    }

    public Observable<String> postNavInfo(Map<String, Object> params) {
        return repository.getBelowNavInfoH5Cart(params);
    }

    public boolean shouldCheckNavInfo(NavInfo navInfo, SharedPreferences shared) {
        boolean shouldCheck = false;
        if (navInfo == null) {
            shouldCheck = false;
        } else {
            String value = shared.getString(AppConstants.NAV_INFO_CHECK_RECORD, null);
            int iCheckJsonVerFreqType = navInfo.getCheckJsonVerFreqType();
            int iCheckJsonVerTime = navInfo.getCheckJsonVerTime();
            int iNetErrorRetryFlag = navInfo.getNetErrorRetryFlag();
            int iNetErrorRetryCount = navInfo.getNetErrorRetryCount();
            version = navInfo.getVersion();
            prefKey = AppConstants.NAV_INFO_CHECK_RECORD;
            ApiLogger.log("--services--获取本地保存尝试结果:检查时间-成功更新时间-尝试次数," + value);

            Date date = new Date();
            // With no record stored, the three fields keep what an earlier call on this instance
            // left in them.
            if (value != null) {
                String[] buffer = value.split("-");
                lastUpdateTime = Long.parseLong(buffer[0]);
                // The record is read as dash-separated numbers: last check, success time, retry
                // count. This is seconds since local midnight; at 10:30:15 it is (10*60+30)*60+15
                // = 37815, so the test compares against today's midnight and drops a record from
                // an earlier day.
                long lastDay = (date.getHours() * 60 + date.getMinutes()) * 60 + date.getSeconds();
                if (lastUpdateTime < date.getTime() - (1000 * lastDay)) {
                    //跨天要删除旧的
                    shared.edit().remove(AppConstants.NAV_INFO_CHECK_RECORD).commit();
                    lastUpdateTime = 0;
                    successTime = 0;
                    retryCount = 0;
                } else {
                    successTime = Long.parseLong(buffer[1]);
                    retryCount = Integer.parseInt(buffer[2]);
                }
            }
            ApiLogger.log("--services--检查Json文件新版本的频率为1，且更新过或者没有到达需要更新的时间:" + successTime);
            // Frequency type 1 skips the request once a success is recorded today, or while the
            // minute of day is before the configured time: with check time 600 at 09:15 (555)
            // nothing is sent.
            if (iCheckJsonVerFreqType == 1 && (successTime != 0 || iCheckJsonVerTime > (date.getHours() * 60 + date.getMinutes()))) {
                return false;
            } else {
                ApiLogger.log("--services--上一次更新发生异常，且重试次数超过上限或者RetryFlag为0" + lastUpdateTime + "   " + successTime);
                // Passes when the last check succeeded (or both are zero after a reset), or when
                // retries are on and below the limit; with a limit of 3 and a stored count of 2
                // the request goes out and the count becomes 3, so a further failure ends retries.
                if ((lastUpdateTime == successTime) || (iNetErrorRetryFlag != 0 && retryCount < iNetErrorRetryCount)) {
                    retryCount++;
                    lastUpdateTime = System.currentTimeMillis();
                    shared.edit().putString(AppConstants.NAV_INFO_CHECK_RECORD, lastUpdateTime + "");
                    shouldCheck = true;
                }
            }
        }
        return shouldCheck;
    }

    public Observable<BaseEntity<AdPictureData>> getAdPictures() {
        return repository.getAdPicture();
    }
    public Observable<byte[]> downloadImage(String url){
        return  repository.fetchUrlBytes(url);
    }

    public Observable<BaseEntityList<String>> getFootTags() {
        return repository.getUserTags();
    }

}
