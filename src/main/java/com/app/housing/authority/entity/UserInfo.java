/*
 * Holds a signed-in user's profile as mutable fields: numeric id, nickname, certification status,
 * whether a password is set, identity card number, mobile, auth token and company name. It is
 * built either empty and filled by setters or through the eight-argument constructor. toString
 * joins six of these fields into one semicolon-separated line.
 */
package com.app.housing.authority.entity;

public class UserInfo {

    /**
     * 用户信息
     */
    private Long id;
    private String nickName;
    private String userCertStatus;
    /**
     * hasPassword is a string rather than a boolean, so callers compare its text.
     */
    private String hasPassword;
    private String identityCard;
    private String mobile;
    private String authToken;
    private String companyName;

    public UserInfo() {
    }

    /**
     * Arguments follow the field declaration order, from id through companyName.
     */
    public UserInfo(Long id, String nickName, String userCertStatus, String hasPassword, String identityCard, String mobile, String authToken, String companyName) {
        this.id = id;
        this.nickName = nickName;
        this.userCertStatus = userCertStatus;
        this.hasPassword = hasPassword;
        this.identityCard = identityCard;
        this.mobile = mobile;
        this.authToken = authToken;
        this.companyName = companyName;
    }

    public String getAuthToken() {
        return authToken;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getHasPassword() {
        return hasPassword;
    }

    public Long getId() {
        return id;
    }

    public String getIdentityCard() {
        return identityCard;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNickName() {
        return nickName;
    }

    public String getUserCertStatus() {
        return userCertStatus;
    }

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setHasPassword(String hasPassword) {
        this.hasPassword = hasPassword;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setIdentityCard(String identityCard) {
        this.identityCard = identityCard;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setUserCertStatus(String userCertStatus) {
        this.userCertStatus = userCertStatus;
    }

    @Override
    public String toString() {
        // Prints nickName, userCertStatus, hasPassword, identityCard, mobile and authToken as
        // key=value pairs separated by "; ", with a final ";", and leaves out id and companyName.
        // A null field prints as "null", so an empty object gives "nickName=null;
        // userCertStatus=null; ..." through "authToken=null;".
        return "nickName=" + nickName + "; " + "userCertStatus=" + userCertStatus + "; " + "hasPassword=" + hasPassword + "; " + "identityCard=" + identityCard + "; " + "mobile=" + mobile + "; " + "authToken=" + authToken + ";";
    }
}
