package web.js.bridge;

import android.webkit.WebView;

import org.json.JSONArray;

/**
 * Stand-in for the JS bridge's JsCallback: answers one call of the page by running the function
 * the page passed with that call.
 */
public class JsCallback {

    private final WebView webView;
    private final String injectedName;
    private final int callbackId;

    public JsCallback(WebView webView, String injectedName, int callbackId) {
        this.webView = webView;
        this.injectedName = injectedName;
        this.callbackId = callbackId;
    }

    /**
     * Calls the page's function with the args (JSONObjects, strings, numbers...) as its arguments.
     */
    public void apply(Object... args) {
        JSONArray array = new JSONArray();
        for (Object arg : args) {
            array.put(arg);
        }
        webView.loadUrl("javascript:window['" + injectedName + "'].__callback(" + callbackId + "," + array + ");");
    }
}
