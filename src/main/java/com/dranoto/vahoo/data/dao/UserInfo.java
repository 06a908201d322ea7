/*
 * Plain data holder for the stored login user, which UserInfoDao reads and writes. It has
 * seventeen nullable fields, each with a getter and a setter, an empty constructor, and a
 * constructor taking every field in column order. Wrapper types are used so that a SQL NULL comes
 * back as null rather than 0 or false.
 */
package com.dranoto.vahoo.data.dao;

/**
 * Entity mapped to table "USER_INFO".
 * The locally stored login user, one row at most; copied from the server's User.
 */
public class UserInfo {

    /**
     * This is the row key in the _id column. It stays null until the first insert, after which the
     * DAO writes the assigned row id back here.
     */
    private Long id;
    private String email;
    private String sessionId;
    private String token_type;
    private String access_token;
    /**
     * The Integer and Boolean fields are stored in SQLite INTEGER columns, with each Boolean
     * written as 1 or 0.
     */
    private Integer ageCategory;
    private Boolean hasRegistered;
    private String phoneNumber;
    private String sex;
    private String userId;
    private String userName;
    private String sessionKey;
    private String footId;
    private String loginType;
    private String userHeadUrl;
    private String nickName;
    /**
     * The DAO reads and writes this field at column index 16, the last one.
     */
    private Boolean isScand;

    /**
     * This constructor lets an entity be built up step by step with the setters.
     */
    public UserInfo() {
    }

    /**
     * The argument order must match the column order 0 to 16, because UserInfoDao.readEntity
     * passes cursor values by position. Swapping two String parameters would put values in the
     * wrong fields without any error.
     */
    public UserInfo(Long id, String email, String sessionId, String token_type, String access_token, Integer ageCategory, Boolean hasRegistered, String phoneNumber, String sex, String userId, String userName, String sessionKey, String footId, String loginType, String userHeadUrl, String nickName, Boolean isScand) {
        this.id = id;
        this.email = email;
        this.sessionId = sessionId;
        this.token_type = token_type;
        this.access_token = access_token;
        this.ageCategory = ageCategory;
        this.hasRegistered = hasRegistered;
        this.phoneNumber = phoneNumber;
        this.sex = sex;
        this.userId = userId;
        this.userName = userName;
        this.sessionKey = sessionKey;
        this.footId = footId;
        this.loginType = loginType;
        this.userHeadUrl = userHeadUrl;
        this.nickName = nickName;
        this.isScand = isScand;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getToken_type() {
        return token_type;
    }

    public void setToken_type(String token_type) {
        this.token_type = token_type;
    }

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public Integer getAgeCategory() {
        return ageCategory;
    }

    public void setAgeCategory(Integer ageCategory) {
        this.ageCategory = ageCategory;
    }

    /**
     * It returns Boolean, not boolean, and null means the column held NULL, so unboxing it without
     * a check throws NullPointerException.
     */
    public Boolean getHasRegistered() {
        return hasRegistered;
    }

    public void setHasRegistered(Boolean hasRegistered) {
        this.hasRegistered = hasRegistered;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getSessionKey() {
        return sessionKey;
    }

    public void setSessionKey(String sessionKey) {
        this.sessionKey = sessionKey;
    }

    public String getFootId() {
        return footId;
    }

    public void setFootId(String footId) {
        this.footId = footId;
    }

    public String getLoginType() {
        return loginType;
    }

    public void setLoginType(String loginType) {
        this.loginType = loginType;
    }

    public String getUserHeadUrl() {
        return userHeadUrl;
    }

    public void setUserHeadUrl(String userHeadUrl) {
        this.userHeadUrl = userHeadUrl;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    /**
     * getIsScand and setIsScand are the pair the DAO calls for the IS_SCAND column.
     */
    public Boolean getIsScand() {
        return isScand;
    }

    public void setIsScand(Boolean isScand) {
        this.isScand = isScand;
    }

}
