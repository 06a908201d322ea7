package com.dranoto.vahoo.di.component;

import com.dranoto.vahoo.CustomApplication;
import com.dranoto.vahoo.data.api.ApiService;
import com.dranoto.vahoo.data.dao.DaoSession;

/**
 * 组件访问注入表
 */

public interface AppComponent {

    CustomApplication getApplication();

    DaoSession getDaoSession();

    ApiService getDataManager();

    /**
     * The OkHttp response cache; removeUrl iterates over its urls().
     */
    okhttp3.Cache getHttpCache();
}
