/*
 * Hosts a web page in a WebView built at runtime and gives it native features. The toolbar title
 * follows the page title, and the page can set a right-hand toolbar action. RxBus events start QR
 * scanning, photo picking or closing. onCreate lays out, builds the WebView, then subscribes and
 * loads the URL. Pending file-chooser callbacks and the JavaScript responder are parked in fields
 * until a picker dialog is cancelled or onActivityResult delivers a value. isResumed makes only
 * the foreground instance react to bus events.
 */
package com.app.housing.authority.ui.html;

import web.js.bridge.JsCallback;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.housing.authority.R;
import com.app.housing.authority.WebSessionSync;
import com.app.housing.authority.api.ApiClient;
import com.app.housing.authority.base.BaseDefaultActivity;
import com.app.housing.authority.db.UserInfoRepository;
import com.app.housing.authority.entity.HostJsScope;
import com.app.housing.authority.entity.UserInfo;
import com.app.housing.authority.navigation.BusEvents;
import com.app.housing.authority.navigation.Navigator;
import com.app.image.picker.ImagePickerActivity;
import com.app.image.picker.ImagePickerDialog;
import com.app.image.picker.bean.ImageItem;
import com.app.library.scanner.activity.CaptureActivity;
import com.hyx.app.library.common.DateUtils;
import com.hyx.app.library.common.ImageUtils;
import com.hyx.app.library.common.RxBus;
import com.hyx.app.library.common.CookieUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONObject;

public class Html5Activity extends BaseDefaultActivity implements FileChooserChromeClient.FileChooserCallback {

    TextView titleView;

    /**
     * Hidden until the page supplies text through JsBridge.
     */
    TextView rightTitleView;

    LinearLayout contentLayout;

    private WebView webView;
    private String url;
    /**
     * Callback from the latest scan or photo event; onActivityResult answers through it.
     */
    private JsCallback jsResponder;
    /**
     * Legacy single-Uri chooser callback. Each of the two callbacks is nulled after use so a value
     * is never delivered twice.
     */
    private ValueCallback<Uri> filePathCallback;
    private ValueCallback<Uri[]> filePathCallbacks;
    /**
     * "DATA", "ALL" or anything else; decides which fields the photo reply carries.
     */
    private String imageMode;
    private boolean isResumed;

    /**
     * Registered as "local_obj". JavascriptInterface methods run off the UI thread, so UI changes
     * go through updateTopRight's runOnUiThread.
     */
    public final class JsBridge {

        private String lastValue = "";

        @JavascriptInterface
        public void getValueById(String id, String value) {
            Log.d("HTML", value);
            lastValue = value;
            // The id selects which toolbar property the value configures.
            updateTopRight(id, value);
        }
    }

    /**
     * Empty values are ignored. "TopRightConfigCont" sets and shows the text, and
     * "TopRightConfigUrl" makes a tap open that URL in a new Html5Activity. Any other id changes
     * nothing.
     */
    private void updateTopRight(final String type, final String value) {
        if (!value.isEmpty()) {
            runOnUiThread(() -> {
                if (TextUtils.equals("TopRightConfigCont", type)) {
                    rightTitleView.setText(value);
                    rightTitleView.setVisibility(View.VISIBLE);
                } else if (TextUtils.equals("TopRightConfigUrl", type)) {
                    rightTitleView.setOnClickListener(view -> Navigator.openHtml5(Html5Activity.this, value));
                }
            });
        }
    }

    private void initToolbar() {
        findViewById(R.id.imgBack).setOnClickListener(view -> finish());
        Toolbar toolbar = findViewById(R.id.toolBar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // The built-in title and up arrow are turned off so the custom tvTitle and imgBack are
            // the only ones shown.
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(false);
        }
    }

    public void initWebView() {
        titleView = findViewById(R.id.tvTitle);
        rightTitleView = findViewById(R.id.tvRightTitle);
        contentLayout = findViewById(R.id.contentLayout);
        webView = new WebView(this);
        LinearLayout.LayoutParams params =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        webView.setLayoutParams(params);
        contentLayout.addView(webView);
        // Session state is synced before any page loads.
        WebSessionSync.getInstance().sync(this, webView);
        // Injects HostJsScope into pages under the name "AndroidApi" and routes chooser requests
        // to this activity's callback methods.
        webView.setWebChromeClient(new FileChooserChromeClient("AndroidApi", HostJsScope.class, this) {

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                titleView.setText(title);
            }
        });

        // onPause calls this object by name through a javascript: URL.
        webView.addJavascriptInterface(new JsBridge(), "local_obj");
    }

    // Hands an empty result to a pending file chooser when the picker dialog is cancelled
    private class FileChooserCancelListener implements DialogInterface.OnCancelListener {

        @Override
        public void onCancel(DialogInterface dialog) {
            if (filePathCallback != null) {
                // Passing null tells the WebView no file was chosen; without it the page cannot
                // open another chooser.
                filePathCallback.onReceiveValue(null);
                filePathCallback = null;
            }
            if (filePathCallbacks != null) {
                filePathCallbacks.onReceiveValue(null);
                filePathCallbacks = null;
            }
        }
    }

    @Override
    public void onOpenFileChooser(ValueCallback<Uri> uploadFile, String acceptType) {
        // acceptType is ignored; any chooser request opens the image picker.
        filePathCallback = uploadFile;
        ImagePickerDialog dialog = new ImagePickerDialog(this);
        dialog.setOnCancelListener(new FileChooserCancelListener());
        dialog.show();
    }

    @Override
    public void onFileChooserRequest(WebView webView, ValueCallback<Uri[]> filePathCallbacks, WebChromeClient.FileChooserParams fileChooserParams) {
        this.filePathCallbacks = filePathCallbacks;
        ImagePickerDialog dialog = new ImagePickerDialog(this);
        dialog.setOnCancelListener(new FileChooserCancelListener());
        dialog.show();
    }

    public void subscribeEvents() {
        // Every live Html5Activity receives each bus event, so each handler first checks
        // isResumed.
        disposables.add(RxBus.getInstance().ofType(BusEvents.ScanCodeEvent.class).subscribe(event -> {
            if (isResumed) {
                jsResponder = event.callback;
                RxPermissions permission = new RxPermissions(this);
                // The scanner opens only once the camera permission is granted; a denial leaves
                // the page with no reply. The scan result is matched in onActivityResult by
                // resultCode 161, not by request code 100.
                permission.requestEach(Manifest.permission.CAMERA).subscribe(permissionResult -> {
                    if (permissionResult.granted) {
                        startActivityForResult(new Intent(Html5Activity.this, CaptureActivity.class), 100);
                    } else if (permissionResult.shouldShowRequestPermissionRationale) {
                    }
                });
            }
        }));
        disposables.add(RxBus.getInstance().ofType(BusEvents.TakePhotoEvent.class).subscribe(event -> {
            if (isResumed) {
                imageMode = event.photoType;
                jsResponder = event.callback;
                new ImagePickerDialog(Html5Activity.this).show();
            }
        }));
        // Example: page A opens page B and B posts a BackEvent with refresh set. B, which is
        // resumed, finishes, and A, which is paused, reloads.
        disposables.add(RxBus.getInstance().ofType(BusEvents.BackEvent.class).subscribe(event -> {
            if (isResumed) {
                finish();
            } else if (event.refresh) {
                webView.reload();
            }
        }));
        url = Navigator.extractUrl(this);
        UserInfo user = new UserInfoRepository(this).getUser();
        // The token goes only to the housing server's own pages, not to another host a page links to.
        if (user != null && TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(ApiClient.serverRoot()).getHost())) {
            // The cookie is set before loadUrl so the first request carries the token; a null user
            // gets no cookie.
            CookieUtils.setCookie(this, url, "authToken=" + user.getAuthToken());
        }
        webView.loadUrl(url);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled picker still has to release any waiting chooser callback with null.
        if (resultCode == Activity.RESULT_CANCELED) {
            if (filePathCallback != null) {
                filePathCallback.onReceiveValue(null);
                filePathCallback = null;
            }
            if (filePathCallbacks != null) {
                filePathCallbacks.onReceiveValue(null);
                filePathCallbacks = null;
            }
        } else if (resultCode == ImagePickerActivity.RESULT_PICKED) {
            // Picked image: hand it to the file chooser and to the page
            if (data != null && requestCode == ImagePickerDialog.REQUEST_CODE) {
                // Only the first picked image is used. The legacy callback takes precedence when
                // both callbacks are pending.
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePickerActivity.EXTRA_RESULT_ITEMS);
                Uri selectedUri = Uri.fromFile(new File(images.get(0).path));
                if (filePathCallback != null) {
                    filePathCallback.onReceiveValue(selectedUri);
                    filePathCallback = null;
                } else if (filePathCallbacks != null) {
                    filePathCallbacks.onReceiveValue(new Uri[]{selectedUri});
                    filePathCallbacks = null;
                }
                try {
                    String imagePath = images.get(0).path;
                    // A copy is written beside the original with a timestamp before the extension:
                    // "/p/img.jpg" becomes "/p/img" plus 14 digits plus ".jpg".
                    String compressPath = ImageUtils.compressImage(imagePath,
                            imagePath.substring(0, imagePath.lastIndexOf(".")) + DateUtils.formatNow("yyyyMMddHHmmss") + imagePath.substring(imagePath.lastIndexOf("."), imagePath.length()), 300, false);
                    JSONObject jsonObject = new JSONObject();
                    // "DATA" sends only base64 imgData, "ALL" sends imgPath and imgData, and
                    // anything else, including null, sends only imgPath.
                    if(TextUtils.equals("DATA", imageMode)) {
                        jsonObject.put("imgData", "data:image/png;base64," + ImageUtils.encodeBase64(compressPath));
                    } else if(TextUtils.equals("ALL", imageMode)){
                        jsonObject.put("imgPath", "http://androidimg" + compressPath);
                        jsonObject.put("imgData", "data:image/png;base64," + ImageUtils.encodeBase64(compressPath));
                    } else {
                        jsonObject.put("imgPath", "http://androidimg" + compressPath);
                    }
                    // If compression, encoding or this reply throws, the exception is printed and
                    // the page gets no answer.
                    jsResponder.apply(jsonObject);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (resultCode == 161) {
            // The scanner's text arrives in the "qr_scan_result" extra and is sent to the page as
            // codeStr.
            String result = data.getExtras().getString("qr_scan_result");
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("codeStr", result);
                jsResponder.apply(jsonObject);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must exist before the toolbar and WebView look up views. subscribeEvents runs
        // last because it loads the URL into the WebView.
        setContentView(R.layout.activity_content);
        initToolbar();
        initWebView();
        subscribeEvents();
    }

    @Override
    public void onDestroy() {
        // The WebView is detached from its parent before being destroyed.
        contentLayout.removeAllViews();
        webView.destroy();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Check if the key event was the Back button and if there's history
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        // If it wasn't the Back key or there's no web page history, bubble up
        // to the default
        // system behavior (probably exit the activity)
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        isResumed = false;
        // Asks the page to report the value of element 'acount_comment' through local_obj. It
        // comes back through JsBridge, where that id changes only lastValue.
        webView.loadUrl("javascript:window.local_obj.getValueById('acount_comment'" + ",document.getElementById('acount_comment').value);");
    }

    @Override
    public void onResume() {
        super.onResume();
        // From here on, bus events are handled by this instance.
        isResumed = true;
    }
}
