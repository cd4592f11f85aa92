/*
 * Wraps a scanned code string that is set once through the constructor.
 */
package com.app.housing.authority.entity;

/**
 * 二维码数据封装
 **/
public class QrCodeReturn {
    private String codeStr;

    public QrCodeReturn(String codeStr) {
        this.codeStr = codeStr;
    }
}
