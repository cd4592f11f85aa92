package com.app.housing.authority.entity;

/**
 * Response wrapper of a login or registration. result is the login token.
 */
public class LoginResult extends BaseResult {

    private String result;

    public String getResult() {
        return result;
    }
}
