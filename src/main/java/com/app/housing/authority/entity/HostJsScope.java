/*
 * Offers static methods for scripts in a web page; each takes the hosting WebView and most also
 * take a JSON parameter object and a callback. Scanning, photo, home and back actions post an
 * event on the RxBus for another component to handle, passing the callback along where a result
 * must go back to the page. encode and decode instead return the RSA result directly to the
 * caller.
 */
package com.app.housing.authority.entity;

import web.js.bridge.JsCallback;

import android.webkit.WebView;

import com.app.housing.authority.navigation.BusEvents;
import com.hyx.app.library.common.RsaUtils;
import com.hyx.app.library.common.RxBus;

import org.json.JSONObject;

/**
 * 暴露给H5的js
 **/
public class HostJsScope {

    public static void scanCode(WebView webView, JSONObject param, JsCallback call) {
        // 发送消息扫码
        RxBus.getInstance().post(new BusEvents.ScanCodeEvent(call));
    }


    public static void gotoHome(WebView webView) {
        //跳转首页
        RxBus.getInstance().post(new BusEvents.GoHomeEvent());
    }

    public static void takePhoto(WebView webView, JSONObject param, JsCallback call) {
        //照相
        String photoType = param.optString("photoType");
        RxBus.getInstance().post(new BusEvents.TakePhotoEvent(photoType, call));
    }

    public static void back(WebView webView, JSONObject param) {
        //返回
        boolean isRefresh = param.optBoolean("isRefresh");
        RxBus.getInstance().post(new BusEvents.BackEvent(isRefresh));
    }


    /**
     * 编码
     */
    public static String encode(final WebView webView, JSONObject param, final JsCallback call) {
        return RsaUtils.encrypt(param.optString("param"));
    }

    /**
     * 解码
     */
    public static String decode(final WebView webView, JSONObject param, final JsCallback call) {
        return RsaUtils.decrypt(param.optString("param"));
    }
}
