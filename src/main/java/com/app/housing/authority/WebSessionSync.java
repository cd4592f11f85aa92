package com.app.housing.authority;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.FileInputStream;
import java.io.FileNotFoundException;

/**
 * Prepares a WebView for the H5 pages: JavaScript and DOM storage on, and cookies (the login
 * token travels as the authToken cookie) accepted, third-party ones included; the pictures that
 * takePhoto answers as imgPath ("http://androidimg" + the file's path) are served from their files.
 */
public class WebSessionSync {

    private static WebSessionSync instance;

    private WebSessionSync() {
    }

    public static synchronized WebSessionSync getInstance() {
        if (instance == null) {
            instance = new WebSessionSync();
        }
        return instance;
    }

    public void sync(Context context, WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Links of the pages open in this view, not in an outside browser.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                if (url.startsWith("http://androidimg")) {
                    try {
                        return new WebResourceResponse("image/jpeg", null, new FileInputStream(Uri.parse(url).getPath()));
                    } catch (FileNotFoundException e) {
                        return null;
                    }
                }
                return super.shouldInterceptRequest(view, url);
            }
        });

        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.setAcceptThirdPartyCookies(webView, true);
        } else {
            // Before Lollipop cookies reach the web view through the sync manager.
            CookieSyncManager.createInstance(context.getApplicationContext());
        }
    }
}
