/*
 * Carries one user's profile together with login state: identity and contact strings, registration
 * and scan flags, an age category, and session and token values. It only stores and returns what
 * is set; nothing here checks or derives a field or links one field to another.
 */
package com.dranoto.vahoo.data.model;

import java.io.Serializable;

/**
 * Java serialization covers the whole object because every field is a String, a boolean or an int.
 */
public class User implements Serializable{

    private String UserId;
    private String UserName;
    private String Sex;
    private String Nickname;
    private String PhoneNumber;
    private String PicId;
    private String Email;
    /**
     * HasRegistered and isScand default to false and AgeCategory to 0 until set, so an unset value
     * cannot be told apart from a real false or 0.
     */
    private boolean HasRegistered;
    private String LoginType;
    private String sessionId;
    private int AgeCategory;
    /**
     * access_token, token_type and sessionId share names with TokenEntity's fields, but no code
     * here copies values between the two classes.
     */
    private String access_token;
    private String sessionKey;
    /**
     * The field itself is named isScand, so its getter is isScand() and its setter is
     * setScand(boolean), with the prefix dropped only from the setter.
     */
    private boolean isScand;
    private String footId;
    private String token_type;

    public String getAccess_token() {
        return access_token;
    }

    public int getAgeCategory() {
        return AgeCategory;
    }

    public String getEmail() {
        return Email;
    }

    public String getFootId() {
        return footId;
    }

    public String getLoginType() {
        return LoginType;
    }

    public String getNickname() {
        return Nickname;
    }

    public String getPhoneNumber() {
        return PhoneNumber;
    }

    public String getPicId() {
        return PicId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getSessionKey() {
        return sessionKey;
    }

    public String getSex() {
        return Sex;
    }

    public String getToken_type() {
        return token_type;
    }

    public String getUserId() {
        return UserId;
    }

    public String getUserName() {
        return UserName;
    }

    public boolean isHasRegistered() {
        return HasRegistered;
    }

    public boolean isScand() {
        return isScand;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public void setAgeCategory(int ageCategory) {
        AgeCategory = ageCategory;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public void setFootId(String footId) {
        this.footId = footId;
    }

    public void setHasRegistered(boolean hasRegistered) {
        HasRegistered = hasRegistered;
    }

    public void setLoginType(String loginType) {
        LoginType = loginType;
    }

    public void setNickname(String nickname) {
        Nickname = nickname;
    }

    public void setPhoneNumber(String phoneNumber) {
        PhoneNumber = phoneNumber;
    }

    public void setPicId(String picId) {
        PicId = picId;
    }

    public void setScand(boolean scand) {
        isScand = scand;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setSessionKey(String sessionKey) {
        this.sessionKey = sessionKey;
    }

    public void setSex(String sex) {
        Sex = sex;
    }

    public void setToken_type(String token_type) {
        this.token_type = token_type;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

}
