/*
 * Models a business menu response: a result code and message, a list of titled groups whose
 * entries are menu items, and a flat list of BusinessSection rows that wrap the same menu item
 * type for sectioned display. BusinessResult and ResultBean are plain mutable holders. MenuBean is
 * the only Parcelable type, so a single menu item can be written into a Parcel and rebuilt through
 * its CREATOR. The Parcel constructor and writeToParcel must stay in step, because the strings
 * carry no names and are matched only by position.
 */
package com.app.housing.authority.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class BusinessResult {


    /**
     * Result code and message are kept as raw strings, and nothing in this class reads them, so
     * any success check belongs to the caller.
     */
    private String resultCode;

    private String resultMsg;

    /**
     * Grouped menu data; it stays null until set, since no default list is created.
     */
    private ArrayList<ResultBean> result;

    /**
     * Section rows built from MenuBean items, each either a titled header or an item, as
     * BusinessSection's two constructors allow.
     */
    private ArrayList<BusinessSection> businessList;


    public ArrayList<BusinessSection> getBusinessList() {
        return businessList;
    }

    public ArrayList<ResultBean> getResult() {
        return result;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public void setBusinessList(ArrayList<BusinessSection> businessList) {
        this.businessList = businessList;
    }

    public void setResult(ArrayList<ResultBean> result) {
        this.result = result;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public void setResultMsg(String resultMsg) {
        this.resultMsg = resultMsg;
    }


    /**
     * One titled group of menu items, tagged with type and service type strings; it is not
     * Parcelable, so only the MenuBean items inside it can travel through a Parcel.
     */
    public static class ResultBean {

        private String title;
        private String type;
        private String serviceType;
        /**
         * Menu items of this group; null until set.
         */
        private ArrayList<MenuBean> list;


        public ArrayList<MenuBean> getList() {
            return list;
        }

        public String getServiceType() {
            return serviceType;
        }

        public String getTitle() {
            return title;
        }

        public String getType() {
            return type;
        }

        public void setList(ArrayList<MenuBean> list) {
            this.list = list;
        }

        public void setServiceType(String serviceType) {
            this.serviceType = serviceType;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(String type) {
            this.type = type;
        }
    }

    /**
     * A single menu entry whose fields are all strings, including flag-like ones such as needLogin
     * and isOnline, so callers compare text rather than booleans.
     */
    public static class MenuBean implements Parcelable {

        private String name;
        private String iconUrl;
        private String type;
        private String businessType;
        private String typeName;
        private String serviceType;
        private String serviceTypeName;
        /**
         * Ordering value held as text; compared as a string, "10" sorts before "9".
         */
        private String orderNum;
        private String pageUrl;
        private String isOnline;
        private String needRealName; // 是否需要实名认证
        private String needVertify;  // 是否需要身份认证
        private String serviceEnum;
        private String subName;
        private String needLogin;


        /**
         * Leaves every field null until the setters fill them.
         */
        public MenuBean() {

        }

        /**
         * Reads fifteen strings in exactly the order writeToParcel writes them, which is not the
         * field declaration order: businessType is read thirteenth though declared fourth, and
         * isOnline is read last though declared tenth. Adding or moving a read without the
         * matching write shifts every later value into the wrong field.
         */
        protected MenuBean(Parcel in) {
            name = in.readString();
            iconUrl = in.readString();
            type = in.readString();
            typeName = in.readString();
            serviceType = in.readString();
            serviceTypeName = in.readString();
            orderNum = in.readString();
            pageUrl = in.readString();
            needRealName = in.readString();
            needLogin = in.readString();
            needVertify = in.readString();
            serviceEnum = in.readString();
            businessType = in.readString();
            subName = in.readString();
            isOnline = in.readString();
        }

        /**
         * Android uses this to rebuild MenuBean instances from a Parcel and to allocate typed
         * arrays; newArray returns an array of the requested size filled with nulls.
         */
        public static final Creator<MenuBean> CREATOR = new Creator<MenuBean>() {
            @Override
            public MenuBean createFromParcel(Parcel in) {
                return new MenuBean(in);
            }

            @Override
            public MenuBean[] newArray(int size) {
                return new MenuBean[size];
            }
        };

        public String getBusinessType() {
            return businessType;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public String getIsOnline() {
            return isOnline;
        }

        public String getName() {
            return name;
        }

        public String getNeedLogin() {
            return needLogin;
        }

        public String getNeedRealName() {
            return needRealName;
        }

        public String getNeedVertify() {
            return needVertify;
        }

        public String getOrderNum() {
            return orderNum;
        }

        public String getPageUrl() {
            return pageUrl;
        }

        public String getServiceEnum() {
            return serviceEnum;
        }

        public String getServiceType() {
            return serviceType;
        }

        public String getServiceTypeName() {
            return serviceTypeName;
        }

        public String getSubName() {
            return subName;
        }

        public String getType() {
            return type;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setBusinessType(String businessType) {
            this.businessType = businessType;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }

        public void setIsOnline(String isOnline) {
            this.isOnline = isOnline;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNeedLogin(String needLogin) {
            this.needLogin = needLogin;
        }

        public void setNeedRealName(String needRealName) {
            this.needRealName = needRealName;
        }

        public void setNeedVertify(String needVertify) {
            this.needVertify = needVertify;
        }

        public void setOrderNum(String orderNum) {
            this.orderNum = orderNum;
        }

        public void setPageUrl(String pageUrl) {
            this.pageUrl = pageUrl;
        }

        public void setServiceEnum(String serviceEnum) {
            this.serviceEnum = serviceEnum;
        }

        public void setServiceType(String serviceType) {
            this.serviceType = serviceType;
        }

        public void setServiceTypeName(String serviceTypeName) {
            this.serviceTypeName = serviceTypeName;
        }

        public void setSubName(String subName) {
            this.subName = subName;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        /**
         * Returns 0 because only strings are written, with no file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(name);
            dest.writeString(iconUrl);
            dest.writeString(type);
            dest.writeString(typeName);
            dest.writeString(serviceType);
            dest.writeString(serviceTypeName);
            dest.writeString(orderNum);
            dest.writeString(pageUrl);
            dest.writeString(needRealName);
            dest.writeString(needLogin);
            dest.writeString(needVertify);
            dest.writeString(serviceEnum);
            dest.writeString(businessType);
            dest.writeString(subName);
            dest.writeString(isOnline);
        }
    }
}
