package com.hyx.app.library.common;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

/**
 * Cookies of the web views.
 */
public class CookieUtils {

    /**
     * Sets cookie (e.g. "authToken=...") for url and writes it through to storage at once. An
     * empty cookie (logout) removes the cookies instead.
     */
    public static void setCookie(Context context, String url, String cookie) {
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        if (TextUtils.isEmpty(cookie)) {
            cookieManager.removeAllCookie();
        } else {
            cookieManager.setCookie(url, cookie);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.flush();
        } else {
            CookieSyncManager.createInstance(context).sync();
        }
    }
}
