/*
 * Holds a login token result as four strings: the access token, its type, a session id and the
 * user name. Each is set and read only through plain accessors with no checks, so any field left
 * unset stays null.
 */
package com.dranoto.vahoo.data.model;

public class TokenEntity {

    private String access_token;
    private String token_type;
    private String sessionId;
    private String userName;
    public String getAccess_token() {
        return access_token;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getToken_type() {
        return token_type;
    }

    public String getUserName() {
        return userName;
    }


    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setToken_type(String token_type) {
        this.token_type = token_type;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }


}
