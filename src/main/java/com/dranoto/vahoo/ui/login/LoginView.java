/*
 * Callbacks the login presenter uses to report results, errors and loading state. LifecycleBinder
 * supplies the bindUntilDestroy that ties each request to the screen's lifetime.
 */
package com.dranoto.vahoo.ui.login;

import com.dranoto.vahoo.data.model.TokenEntity;
import com.dranoto.vahoo.data.model.User;
import com.dranoto.vahoo.ui.base.LifecycleBinder;

public interface LoginView extends LifecycleBinder {
    void onLoginSuccess(TokenEntity tokenParams);

    void onUserInfoLoaded(User result);

    void showError(String message);

    void onSessionReceived(String sessionKey, String sessionValue);

    void showNotice(String data);

    void showLoading();

    void hideProgress();

    void showProgress();
}
