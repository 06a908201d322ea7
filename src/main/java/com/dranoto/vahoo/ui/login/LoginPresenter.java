/*
 * Drives the phone-and-verification-code login screen: it validates input, sends remote requests
 * through LoginRepository and reports results back to the attached LoginView. Each request is
 * wrapped with the view's bindUntilDestroy before subscribing, so its lifetime follows the view.
 * State passes between calls through two fields. sendVerifyCode stores the session key,
 * loginWithCode stores the token, and loadCachedUser later merges both into the fetched User
 * before saving it locally.
 */
package com.dranoto.vahoo.ui.login;

import android.text.TextUtils;

import com.app.lib.core.RxSubscriptions;
import com.common.lang.text.util.StringUtils;
import com.dranoto.vahoo.data.bean.Session;
import com.dranoto.vahoo.data.model.BaseEntity;
import com.dranoto.vahoo.data.model.TokenEntity;
import com.dranoto.vahoo.data.model.User;
import com.dranoto.vahoo.ui.base.BasePresenter;

import java.util.Map;
import java.util.regex.Pattern;

import javax.inject.Inject;

public class LoginPresenter extends BasePresenter<LoginView> {

    /**
     * Holds the key from the last successful verify-code response and stays null until one
     * arrives.
     */
    private String sessionKey;
    /**
     * Written by a successful loginWithCode and read by bindUserSession. loadCachedUser therefore
     * expects a login to have succeeded first, because a null token here would throw.
     */
    private TokenEntity tokenEntity;
    private LoginRepository loginRepository;

    @Inject
    public LoginPresenter(LoginRepository loginRepository) {

        this.loginRepository = loginRepository;
    }
    @Override
    public void detach() {
        super.detach();
    }
    @Override
    public void attach(LoginView view) {
        super.attach(view);
    }

    /**
     * Copies access token, token type, session id and session key onto user. They come from this
     * presenter's own token and session key when logoutUser is null, and from logoutUser
     * otherwise. The stored user is then replaced and the view is notified.
     */
    private void bindUserSession(User user, User logoutUser) {
        if (null == logoutUser) {
            user.setAccess_token(tokenEntity.getAccess_token());
            user.setToken_type(tokenEntity.getToken_type());
            user.setSessionId(tokenEntity.getSessionId());
            user.setSessionKey(sessionKey);
        } else {
            user.setAccess_token(logoutUser.getAccess_token());
            user.setToken_type(logoutUser.getToken_type());
            user.setSessionId(logoutUser.getSessionId());
            user.setSessionKey(logoutUser.getSessionKey());
        }
        loginRepository.saveUser(user);
        getView().onUserInfoLoaded(user);
    }

    public void sendVerifyCode(String phone, String phoneRegex) {
        if (validatePhone(phone, phoneRegex)) {
            getView().showLoading();
            // A response counts as success only when its code is 0 and its data is non-null. The
            // stored sessionKey is what bindUserSession later copies onto the user.
            RxSubscriptions.subscribe2(getView().bindUntilDestroy(loginRepository.getVerifyCode(phone)), new RxSubscriptions.ResultSubscriber<BaseEntity<Session>>(false, false) {

                @Override
                public void onNext2(BaseEntity<Session> result) {
                    if (result.getCode() == 0) {
                        if (result.getData() != null) {
                            sessionKey = result.getData().getSessionKey();
                            getView().onSessionReceived(result.getData().getSessionKey(), result.getData().getSessionValue());
                        } else {
                            getView().showError("数据异常");
                        }
                    } else {
                        getView().showError("获取验证码失败");
                    }
                }

                @Override
                public void onError2(Throwable e) {
                    // errors are ignored here
                }
            });

        }


    }

    private boolean validatePhone(String phone, String phoneRegex) {
        if (TextUtils.isEmpty(phone)) {
            getView().showError("手机号不能为空");
            return false;
        } else {
            if (TextUtils.isEmpty(phoneRegex)) {
                // With no pattern supplied, a number must start with 1 and be exactly 11
                // characters long. 13800000000 passes, while 23800000000 and the 10-digit
                // 1380000000 fail. Empty input was rejected above, so substring cannot go out of
                // range.
                if (!phone.substring(0, 1).equals("1") || phone.length() != 11) {
                    getView().showError("请输入正确的手机号码");
                    return false;
                }
            } else {
                // matches() requires the whole number to fit the pattern, not just part of it.
                if (!Pattern.compile(phoneRegex).matcher(phone).matches()) {
                    getView().showError("请输入正确的手机号码");
                    return false;
                }
            }
            return true;
        }
    }

    public void loginWithCode(Map<String, String> param, String phoneRegex) {
        if (validatePhone(param.get("phoneNum"), phoneRegex)) {
            // The checks stop at the first failure: an empty code, then a code shorter than six
            // characters. "12345" is rejected, and "123456" goes on to the server.
            if (StringUtils.isEmpty(param.get("checkNum"))) {
                getView().showError("验证码不能为空");
            } else if (param.get("checkNum").length() < 6) {
                getView().showError("验证码长度不能少于6位");
            } else {
                RxSubscriptions.subscribe2(getView().bindUntilDestroy(loginRepository.checkVerifyCode(param)), new RxSubscriptions.ResultSubscriber<BaseEntity<TokenEntity>>() {
                    @Override
                    public void onNext2(BaseEntity<TokenEntity> result) {
                        if (result.getCode() == 0) {
                            if (result.getData() != null) {
                                tokenEntity = result.getData();
                                getView().onLoginSuccess(tokenEntity);
                            } else {
                                getView().showError("数据异常");
                            }
                        } else {
                            // messages containing Latin letters are replaced by a generic failure text
                            getView().showError(result.getMsg().matches(".*[a-zA-Z]+.*") ? "登录失败" : result.getMsg());
                        }

                    }

                    @Override
                    public void onError2(Throwable e) {
                        // errors are ignored here
                    }
                });
            }
        }

    }

    /**
     * Maps the flag onto the view's showProgress or hideProgress.
     */
    public void setProgressVisible(boolean visible) {
        if (visible) {
            getView().showProgress();
        } else {
            getView().hideProgress();
        }
    }


    public void loadNotice() {
        // Takes the string from getRegexString and passes it to showNotice only when the result
        // code is 0. Other codes and errors give the view no feedback.
        RxSubscriptions.subscribe2(getView().bindUntilDestroy(loginRepository.getRegexString()), new RxSubscriptions.ResultSubscriber<BaseEntity<String>>(false, false) {

            @Override
            public void onNext2(BaseEntity<String> result) {
                if (result.getCode() == 0) {
                    getView().showNotice(result.getData());
                }
            }

            @Override
            public void onError2(Throwable e) {
                // errors are ignored here
            }
        });
    }

    public void loadCachedUser() {
        // Fetches the user remotely and binds it with this presenter's own session data. A null
        // user and a request error both show the same error message.
        RxSubscriptions.subscribe2(getView().bindUntilDestroy(loginRepository.getUserInfo()), new RxSubscriptions.ResultSubscriber<User>(true, false) {
            @Override
            public void onNext2(User result) {
                if (result != null) {
                    bindUserSession(result, null);
                } else {
                    getView().showError("数据异常");
                }

            }

            @Override
            public void onError2(Throwable e) {

                getView().showError("数据异常");
            }
        });
    }

    /**
     * Removes the locally stored user rows synchronously on the caller's thread.
     */
    public void clearCache() {
        loginRepository.clearCache();
    }
}
