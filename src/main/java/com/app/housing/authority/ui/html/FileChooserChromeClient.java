/*
 * Forwards page file-chooser requests to a callback while keeping the JavaScript injection of
 * InjectedChromeClient. Every openFileChooser overload ends in the two-argument form, which
 * reports the single-Uri callback. onShowFileChooser reports the Uri-array callback. The listener
 * must then hand a value, or null, to whichever callback it receives.
 */
package com.app.housing.authority.ui.html;

import web.js.bridge.InjectedChromeClient;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class FileChooserChromeClient extends InjectedChromeClient {

    private FileChooserCallback listener;

    public FileChooserChromeClient(String interfaceName,
                                   Class<?> injectedCls,
                                   FileChooserCallback listener) {
        super(interfaceName, injectedCls);
        this.listener = listener;
    }

    /**
     * Not an override; the WebView of older platform versions looks these overloads up by name, so
     * they must keep these signatures.
     */
    @SuppressWarnings("unused")
    public void openFileChooser(ValueCallback<Uri> uploadFile) {
        openFileChooser(uploadFile, "");
    }

    @SuppressWarnings("unused")
    public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType) {
        if (listener != null) {
            listener.onOpenFileChooser(uploadFile, acceptType);
        }
    }

    @Override
    public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType,
                                String capture) {
        // The capture hint is dropped; only the callback and accept type reach the listener.
        openFileChooser(uploadFile, acceptType);
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                     WebChromeClient.FileChooserParams fileChooserParams) {
        if (listener != null) {
            listener.onFileChooserRequest(webView, filePathCallback, fileChooserParams);
        }
        // Returning true tells the WebView that this client takes charge of filePathCallback, so
        // the WebView waits for the listener to deliver a value.
        return true;
    }

    /**
     * Implemented by the hosting activity; the first method serves the single-Uri path and the
     * second the Uri-array path.
     */
    public interface FileChooserCallback {

        void onOpenFileChooser(ValueCallback<Uri> uploadFile, String acceptType);

        void onFileChooserRequest(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                  WebChromeClient.FileChooserParams fileChooserParams);
    }
}
