/*
 * Holds one account's login details as plain mutable fields: name, password, auth token, numeric
 * id, certification status and identity card number. Values come either from the six-argument
 * constructor or from setters after the empty constructor, and each getter returns the stored
 * field unchanged, with no checks or defaults.
 */
package com.app.housing.authority.entity;

public class Account {
    /**
     * 账号信息，包含用户名，密码等
     */
    private String name;
    private String pwd;
    private String authToken;
    private Long id;
    private String certStatus;
    private String identityCard;
    public Account() {
    }

    /**
     * Arguments go in the order id, name, pwd, authToken, certStatus, identityCard, which differs
     * from the field declaration order, so callers must follow this signature rather than the
     * fields.
     */
    public Account(Long id,String name, String pwd, String authToken,String certStatus,String identityCard) {
        this.id = id;
        this.name = name;
        this.pwd = pwd;
        this.authToken = authToken;
        this.certStatus = certStatus;
        this.identityCard = identityCard;
    }

    public String getAuthToken() {
        return authToken;
    }

    public String getCertStatus() {
        return certStatus;
    }

    public Long getId() {
        return id;
    }

    public String getIdentityCard() {
        return identityCard;
    }

    public String getName() {
        return name;
    }

    public String getPwd() {
        return pwd;
    }

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }

    public void setCertStatus(String certStatus) {
        this.certStatus = certStatus;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setIdentityCard(String identityCard) {
        this.identityCard = identityCard;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }
}
