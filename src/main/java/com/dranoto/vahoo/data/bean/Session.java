package com.dranoto.vahoo.data.bean;

/**
 * Session cookie the server hands out with a verification code: sessionKey=sessionValue.
 */
public class Session {
    /**
     * No setters or constructor arguments, so these stay null unless filled reflectively.
     */
    private String sessionKey;
    private String sessionValue;

    public String getSessionKey() {
        return sessionKey;
    }

    public String getSessionValue() {
        return sessionValue;
    }
}
