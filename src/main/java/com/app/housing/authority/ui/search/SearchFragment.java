/*
 * Shows the application-progress web page for a logged-in user inside a content frame, passing the
 * login token to it as a cookie. Bus events drive it: a user-loaded event builds a fresh WebView,
 * sets the token cookie and loads the page, and a logout event blanks the cookie and takes the
 * view off the frame. The refresh button does the same from AppState for a user who is already
 * logged in, or shows a toast asking them to log in. url is only set in initUrl, so every event
 * and click depends on that having run, and the WebView is paused, resumed and destroyed along
 * with the fragment.
 */
package com.app.housing.authority.ui.search;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.housing.authority.AppState;
import com.app.housing.authority.R;
import com.app.housing.authority.api.ApiClient;
import com.app.housing.authority.WebSessionSync;
import com.app.housing.authority.base.BaseFragment;
import com.app.housing.authority.navigation.BusEvents;
import com.app.housing.authority.navigation.Navigator;
import com.hyx.app.library.base.BasePresenter;
import com.hyx.app.library.common.CookieUtils;
import com.hyx.app.library.common.RxBus;
import com.hyx.app.library.common.StatusBarUtils;

public class SearchFragment extends BaseFragment {

    /**
     * Page address built in initUrl. It is also the address the auth cookie is set for.
     */
    private String url;

    /**
     * Current page view. It is null until the first login event or refresh builds it, and null
     * again after onDestroyView; initWebView replaces it each time it runs.
     */
    private WebView webView;

    @BindView(R.id.contentLayout)
    FrameLayout mContentLayout;

    @BindView(R.id.statusBarView)
    LinearLayout mStatusBarView;

    @BindView(R.id.tvTitle)
    TextView mTvTitle;

    @BindView(R.id.tvLogin)
    TextView mTvLogin;

    @BindView(R.id.noLoginLayout)
    LinearLayout mNoLoginLayout;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_search;
    }

    @Override
    public void initArguments(Bundle bundle) {

    }

    @Override
    public void initViews(View view) {
        LinearLayout statusBarView = view.findViewById(R.id.statusBarView);
        StatusBarUtils.setStatusBarColor(activity, statusBarView, R.color.bg_theme);

        // Both subscriptions go into disposables so they end together. For a login, the WebView is
        // built and synced first, then the cookie is set, so the cookie is in place before loadUrl
        // fetches the page.
        disposables.add(RxBus.getInstance().ofType(BusEvents.UserLoadedEvent.class).subscribe(event -> {
            initWebView();
            CookieUtils.setCookie(activity, url, "authToken=" + event.token);
            webView.loadUrl(url);
        }));
        // Logout blanks the cookie for url and detaches the view from the frame. The field still
        // holds the instance, which initWebView destroys on the next login.
        disposables.add(RxBus.getInstance().ofType(BusEvents.LogoutEvent.class).subscribe(event -> {
            CookieUtils.setCookie(activity, url, "");
            mContentLayout.removeView(webView);
        }));
    }

    @Override
    public void initListeners() {

    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initUrl() {
        url = ApiClient.serverRoot() + "portal-server/plat/ExampleCity/applicationProgress.html";
    }

    /**
     * Builds a WebView that fills the frame, destroying any previous one, and syncs it through
     * WebSessionSync. Callers load url after it returns.
     */
    private void initWebView() {
        // A new login's page replaces the one shown, so a logout leaves no page behind.
        mContentLayout.removeView(webView);
        if (webView != null) {
            // The old instance is destroyed once it has been detached, so only one WebView is ever
            // kept.
            webView.destroy();
        }
        webView = new WebView(activity);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        webView.setLayoutParams(params);
        mContentLayout.addView(webView);
        WebSessionSync.getInstance().sync(activity, webView);
    }

    @Override
    public void onDestroyView() {
        // Views are removed before destroy so the WebView is detached when it is destroyed.
        // Nulling the field makes pause, resume and refresh skip it afterwards.
        mContentLayout.removeAllViews();
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pause and resume are forwarded only once a WebView exists.
        if (null != webView) {
            webView.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (null != webView) {
            webView.onResume();
        }
    }

    @OnClick({R.id.tvRefresh, R.id.tvLogin})
    public void onViewClicked(View view) {
        // tvLogin opens the login screen. For a logged-in user, tvRefresh first rewrites the
        // cookie from AppState.token, so a reload or first load always carries the current token.
        switch (view.getId()) {
            case R.id.tvLogin:
                Navigator.openUserLogin(activity);
                break;
            case R.id.tvRefresh:
                if (AppState.isLoggedIn) {
                    CookieUtils.setCookie(activity, url, "authToken=" + AppState.token);
                    // Logged in before any token event: the page is made here.
                    if (webView == null) {
                        initWebView();
                        webView.loadUrl(url);
                    } else {
                        webView.reload();
                    }
                } else {
                    showToast("您未登录，请先登录");
                }
                break;
            default:
                break;
        }
    }
}
