/*
 * Tests Html5Activity against the local server. It covers page loading with the stored user's
 * cookie, back handling, the title bar, and each AndroidApi bridge function, along with the file
 * chooser and the top-right button set through the local_obj bridge. call sends the same prompt
 * JSON a page would, with callback id 7, idles the main looper, and returns prompt's value. answer
 * parses the last javascript: URL the screen loaded to read what it passed to callback 7. openPage
 * builds its intent through Navigator.openHtml5, as the app does.
 */
package com.app.housing.authority.ui.html;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.TextView;

import com.app.housing.authority.AppTestCase;
import com.app.housing.authority.R;
import com.app.housing.authority.navigation.BusEvents;
import com.app.housing.authority.navigation.Navigator;
import com.app.housing.authority.ui.main.MainActivity;
import com.app.library.scanner.activity.CaptureActivity;
import com.hyx.app.library.common.ImageUtils;
import com.hyx.app.library.common.RxBus;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okio.Okio;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The H5 screen. Robolectric's WebView runs no JavaScript, so the page's calls are made as the
 * injected AndroidApi object makes them: prompt() with its JSON, which reaches onJsPrompt.
 */
public class Html5Test extends AppTestCase {

    /**
     * Two server pages: a message page used by most tests, and a progress page used as a second
     * page or link target.
     */
    private static final String MSG = "web-server/plat/demo/message.html";
    private static final String PROGRESS = "portal-server/plat/ExampleCity/applicationProgress.html";

    private static String page(String path) {
        return server.root() + path;
    }

    @Test
    public void openHtml5LoadsThePageAsTheStoredUserAndBackWalksItsHistory() throws Exception {
        // The stored user should reach the server by cookie; the page the server returns contains
        // that user's mobile.
        storeLogin("13800000001");
        String url = page(MSG);
        Html5Activity html = openPage(url);
        WebView web = webView(html);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        // The page load is repeated with OkHttp, carrying the cookie the app set for this URL, to
        // see what the server returns for that user.
        Request request = new Request.Builder().url(url).header("Cookie", CookieManager.getInstance().getCookie(url)).build();
        assertTrue(new OkHttpClient().newCall(request).execute().body().string().contains("13800000001"));
        // A title reported by the page is copied into tvTitle.
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "消息");
        assertEquals("消息", ((TextView) html.findViewById(R.id.tvTitle)).getText().toString());

        // With two history entries, the first back steps the WebView back once and keeps the
        // screen. After that step no earlier entry is left, so the second back finishes the
        // screen.
        shadowOf(web).pushEntryToHistory(url);
        shadowOf(web).pushEntryToHistory(page(PROGRESS));
        pressBack(html);
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertFalse(html.isFinishing());
        pressBack(html);
        assertTrue(html.isFinishing());
        Html5Activity other = openPage(url);
        // The title bar's back image finishes the screen even when the page has no history.
        click(other.findViewById(R.id.imgBack));
        assertTrue(other.isFinishing());
    }

    @Test
    public void scanCodeAsksForTheCameraAndAnswersThePageWithTheCode() throws Exception {
        Html5Activity html = openPage(page(MSG));
        call(html, "scanCode", "{}");
        // Without the camera permission, scanCode first asks for it.
        PermissionsRequest ask = shadowOf(html).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, ask.requestedPermissions[0]);
        // Robolectric records the permission request as a started intent with this action.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, started(html).getAction());
        html.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        // A denial starts no scanner.
        assertNull(started(html));

        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);
        call(html, "scanCode", "{}");
        Intent toScanner = started(html);
        CaptureActivity scanner = open(CaptureActivity.class, toScanner);
        // The scanner's form has an EditText as its first child and a submit view as its second.
        ViewGroup form = (ViewGroup) ((ViewGroup) scanner.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) form.getChildAt(0)).setText("HT-2024-001");
        click(form.getChildAt(1));
        // The scanner's result is fed back to the H5 screen as the result of the intent it
        // started.
        shadowOf(html).receiveResult(toScanner, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        assertEquals("HT-2024-001", answer(html).getString("codeStr"));
    }

    @Test
    public void takePhotoAnswersPathDataOrBothPerPhotoType() throws Exception {
        Html5Activity html = openPage(page(MSG));
        File photo = image("photo.png");
        List<String> keys = new ArrayList<>();
        // Each photo type in turn; keys collects the answer's JSON names, joined with commas.
        for (String type : new String[]{"ALL", "DATA", "PATH"}) {
            call(html, "takePhoto", "{\"photoType\":\"" + type + "\"}");
            pickImage(html, photo, true);
            JSONObject answer = answer(html);
            keys.add(answer.names().join(","));
            if (answer.has("imgPath")) {
                // The page's <img> asks the web view's client for imgPath and gets the compressed file.
                String imgPath = answer.getString("imgPath");
                WebViewClient client = shadowOf(webView(html)).getWebViewClient();
                WebResourceResponse served = client.shouldInterceptRequest(webView(html), imgPath);
                assertEquals("image/jpeg", served.getMimeType());
                byte[] file = Files.readAllBytes(new File(imgPath.substring("http://androidimg".length())).toPath());
                assertArrayEquals(file, Okio.buffer(Okio.source(served.getData())).readByteArray());
                // Other URLs return null, so the WebView loads them itself.
                assertNull(client.shouldInterceptRequest(webView(html), page(MSG)));
            }
            if (answer.has("imgPath") && answer.has("imgData")) {
                String path = answer.getString("imgPath").substring("http://androidimg".length());
                // imgData is a PNG data URL holding the Base64 of the file behind imgPath.
                assertEquals("data:image/png;base64," + ImageUtils.encodeBase64(path), answer.getString("imgData"));
            }
        }
        // ALL answers both keys, DATA only imgData, and PATH only imgPath; names() quotes each
        // key.
        assertEquals(Arrays.asList("\"imgPath\",\"imgData\"", "\"imgData\"", "\"imgPath\""), keys);
    }

    @Test
    public void backGotoHomeEncodeAndDecodeReachTheAppThroughTheBridge() throws Exception {
        MainActivity main = open(MainActivity.class, new Intent());
        // A second H5 screen sits under the front one and is paused, as it would be on a device.
        ActivityController<Html5Activity> under = Robolectric.buildActivity(Html5Activity.class,
                pageIntent(page(MSG))).setup();
        Html5Activity front = openPage(page(PROGRESS));
        under.pause();
        WebView underWeb = webView(under.get());

        // encode changes the text, and decode of that cipher gives the original text back.
        String cipher = new JSONObject(call(front, "encode", "{\"param\":\"Test1234\"}")).getString("result");
        assertNotEquals("Test1234", cipher);
        assertEquals("Test1234", new JSONObject(call(front, "decode", "{\"param\":\"" + cipher + "\"}")).getString("result"));

        // gotoHome starts MainActivity.
        call(front, "gotoHome", "{}");
        assertEquals(MainActivity.class.getName(), started(main).getComponent().getClassName());

        // back with isRefresh true finishes the front screen and reloads the screen beneath once,
        // through the RxBus BackEvent posted below.
        call(front, "back", "{\"isRefresh\":true}");
        assertTrue(front.isFinishing());
        assertFalse(under.get().isFinishing());
        assertEquals(1, shadowOf(underWeb).getReloadInvocations());
        // A closed page hears the bridge no more.
        under.stop().destroy();
        RxBus.getInstance().post(new BusEvents.BackEvent(true));
        assertEquals(1, shadowOf(underWeb).getReloadInvocations());
    }

    @Test
    public void fileInputGetsThePickedFileOrNullWhenCancelled() throws Exception {
        Html5Activity html = openPage(page(MSG));
        WebView web = webView(html);
        FileChooserChromeClient chrome = (FileChooserChromeClient) shadowOf(web).getWebChromeClient();
        File photo = image("upload.png");
        List<Object> answers = new ArrayList<>();
        // answers collects, in order, each value the page's callback receives: a Uri array, or
        // null.
        chrome.onShowFileChooser(web, answers::add, null);
        pickImage(html, photo, true);
        chrome.onShowFileChooser(web, answers::add, null);
        // The second chooser is cancelled through the dialog's 取消 button, which answers null.
        tap(ShadowDialog.getLatestDialog(), "取消");
        // The older openFileChooser path answers null in this case too.
        chrome.openFileChooser(answers::add, "image/*", "");
        pickImage(html, photo, false);

        assertEquals(3, answers.size());
        Uri chosen = ((Uri[]) answers.get(0))[0];
        // The chosen Uri's file has the photo's length; the path may differ.
        assertEquals(photo.length(), new File(chosen.getPath()).length());
        assertNull(answers.get(1));
        assertNull(answers.get(2));
    }

    @Test
    public void topRightConfigShowsAButtonThatOpensItsUrlWithTheTokenOnlyForTheServer() throws Exception {
        storeLogin("13800000001");
        Html5Activity html = openPage(page(MSG));
        // The bridge object is registered under local_obj.
        Html5Activity.JsBridge bridge = (Html5Activity.JsBridge) shadowOf(webView(html)).getJavascriptInterface("local_obj");
        String progress = page(PROGRESS);
        // Two keys set the button text and its URL; setting them shows tvRightTitle.
        bridge.getValueById("TopRightConfigCont", "办理进度");
        bridge.getValueById("TopRightConfigUrl", progress);
        TextView right = html.findViewById(R.id.tvRightTitle);
        assertEquals(View.VISIBLE, right.getVisibility());
        assertEquals("办理进度", right.getText().toString());
        click(right);
        assertEquals(progress, shadowOf(webView(open(Html5Activity.class, started(html)))).getLastLoadedUrl());
        // For a server URL, the opened page gets an authToken cookie.
        assertTrue(CookieManager.getInstance().getCookie(progress).startsWith("authToken="));
        // A .invalid host is outside the server, so no cookie is set for it.
        String other = "http://pages.invalid/notice.html";
        bridge.getValueById("TopRightConfigUrl", other);
        click(right);
        assertEquals(other, shadowOf(webView(open(Html5Activity.class, started(html)))).getLastLoadedUrl());
        assertNull(CookieManager.getInstance().getCookie(other));
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private static Intent pageIntent(String url) {
        // A plain activity serves as the source, and started() captures the intent
        // Navigator.openHtml5 starts from it.
        Activity from = Robolectric.buildActivity(Activity.class).get();
        Navigator.openHtml5(from, url);
        return started(from);
    }

    private static Html5Activity openPage(String url) {
        return open(Html5Activity.class, pageIntent(url));
    }

    private static WebView webView(Html5Activity html) {
        // The WebView is the first child of contentLayout.
        return (WebView) ((ViewGroup) html.findViewById(R.id.contentLayout)).getChildAt(0);
    }

    private static void pressBack(Html5Activity html) {
        // Both a down and an up event are sent, as a real key press would send them.
        html.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        html.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    /** What the page's AndroidApi.func(param, callback) sends through prompt(); returns prompt's value. */
    private static String call(Html5Activity html, String func, String param) throws Exception {
        WebView web = webView(html);
        // The listener does nothing; the result only records what the screen hands back to
        // prompt().
        JsPromptResult result = new JsPromptResult(r -> { });
        String message = "{\"obj\":\"AndroidApi\",\"func\":\"" + func + "\",\"args\":[" + param + "],\"callback\":7}";
        // onJsPrompt must return true, which means the screen handled the prompt.
        assertTrue(shadowOf(web).getWebChromeClient().onJsPrompt(web, web.getUrl(), message, "", result));
        // Idling lets work the bridge posted to the main looper run before the value is read.
        shadowOf(Looper.getMainLooper()).idle();
        return result.getStringResult();
    }

    /** The object the last JsCallback handed to the page's callback 7. */
    private static JSONObject answer(Html5Activity html) throws Exception {
        String js = shadowOf(webView(html)).getLastLoadedUrl();
        String prefix = "javascript:window['AndroidApi'].__callback(7,";
        assertTrue(js, js.startsWith(prefix));
        // Strips the prefix and the two closing characters to leave a JSON array; its first
        // element is the answer object.
        return new JSONArray(js.substring(prefix.length(), js.length() - 2)).getJSONObject(0);
    }
}
