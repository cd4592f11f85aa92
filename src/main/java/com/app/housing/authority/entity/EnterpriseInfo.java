/*
 * Holds one enterprise's profile as plain mutable string fields: identifiers, registration number,
 * name, type, address, nickname, legal person's name and phone, and the linked app user id. There
 * is no explicit constructor, so every field starts null and is filled through setters. Getters
 * return the stored values unchanged, with no validation or formatting.
 */
package com.app.housing.authority.entity;

public class EnterpriseInfo {

    /**
     * The enterprise id, enterprise user id and appUserId are strings, unlike the Long ids in
     * Account and UserInfo, so they are compared with equals rather than numerically.
     */
    private String enterpriseId;
    private String enterpriseUserId;
    private String enterpriseNo;
    private String enterpriseName;
    private String enterpriseType;
    private String enterpriseAddress;
    private String nickName;
    /**
     * The legal person's name and phone are stored exactly as given; no format check happens here.
     */
    private String legalPersonName;
    private String legalPersonPhone;
    private String appUserId;

    public String getAppUserId() {
        return appUserId;
    }

    public String getEnterpriseAddress() {
        return enterpriseAddress;
    }

    public String getEnterpriseId() {
        return enterpriseId;
    }

    public String getEnterpriseName() {
        return enterpriseName;
    }

    public String getEnterpriseNo() {
        return enterpriseNo;
    }

    public String getEnterpriseType() {
        return enterpriseType;
    }

    public String getEnterpriseUserId() {
        return enterpriseUserId;
    }

    public String getLegalPersonName() {
        return legalPersonName;
    }

    public String getLegalPersonPhone() {
        return legalPersonPhone;
    }

    public String getNickName() {
        return nickName;
    }

    public void setAppUserId(String appUserId) {
        this.appUserId = appUserId;
    }

    public void setEnterpriseAddress(String enterpriseAddress) {
        this.enterpriseAddress = enterpriseAddress;
    }

    public void setEnterpriseId(String enterpriseId) {
        this.enterpriseId = enterpriseId;
    }

    public void setEnterpriseName(String enterpriseName) {
        this.enterpriseName = enterpriseName;
    }

    public void setEnterpriseNo(String enterpriseNo) {
        this.enterpriseNo = enterpriseNo;
    }

    public void setEnterpriseType(String enterpriseType) {
        this.enterpriseType = enterpriseType;
    }

    public void setEnterpriseUserId(String enterpriseUserId) {
        this.enterpriseUserId = enterpriseUserId;
    }

    public void setLegalPersonName(String legalPersonName) {
        this.legalPersonName = legalPersonName;
    }

    public void setLegalPersonPhone(String legalPersonPhone) {
        this.legalPersonPhone = legalPersonPhone;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }
}
