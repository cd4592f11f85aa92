package com.app.housing.authority.entity;

/**
 * Response wrapper of the user info request. result stays null when it is never set.
 */
public class UserInfoResult extends BaseResult {

    private UserInfo result;

    public UserInfo getResult() {
        return result;
    }
}
