/*
 * Callbacks that WelcomePresenter uses to report the login check result and the chosen ad's
 * metadata.
 */
package com.dranoto.vahoo.ui.welcome;

import com.dranoto.vahoo.data.model.AdPictureData;
import com.dranoto.vahoo.data.model.User;
import com.dranoto.vahoo.ui.base.LifecycleBinder;

public interface WelcomeView extends LifecycleBinder {
    /**
     * As WelcomePresenter calls it, hasLogin is true only when user is non-null.
     */
    void onLoginChecked(boolean hasLogin, User user);
    void setAdItem(AdPictureData.AdPictureItem item);
}
