package com.app.housing.authority.entity;

/**
 * Response wrapper of the calls that answer only a status: resultCode ("9999" on success) and
 * resultMsg. The wrappers that also carry a result extend it.
 */
public class BaseResult {

    private String resultCode;
    private String resultMsg;

    public String getResultCode() {
        return resultCode;
    }

    public String getResultMsg() {
        return resultMsg;
    }
}
