/*
 * Tests the Search and Message tabs, the ViewPager items 1 and 2 of MainActivity. Each tab's
 * contentLayout holds a login prompt while logged out and, once logged in, a WebView that loads a
 * page from the test server with an authToken cookie. content(...) and page(...) reach each tab's
 * views through the pager's FragmentPagerAdapter. The tests cover the logged-out prompts, page
 * loading and refresh, the replacing and removing of web views on a user change or logout, and a
 * closed screen ignoring LogoutEvent.
 */
package com.app.housing.authority.ui.web;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.EditText;

import com.app.housing.authority.AppState;
import com.app.housing.authority.AppTestCase;
import com.app.housing.authority.R;
import com.app.housing.authority.navigation.BusEvents;
import com.app.housing.authority.ui.main.MainActivity;
import com.app.housing.authority.ui.user.login.UserLoginActivity;
import com.hyx.app.library.common.RxBus;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Search and Message tabs: their login prompts and the logged-in web pages of the server. */
public class WebTabsTest extends AppTestCase {
    /**
     * Indexed by tab - 1 and appended to server.root() to form the URL each tab is expected to
     * load.
     */
    private static final String[] PAGES = {"portal-server/plat/ExampleCity/applicationProgress.html",
            "web-server/plat/demo/message.html"};

    @Test
    public void loggedOutTabsShowTheLoginLayoutAndAskForLogin() {
        MainActivity main = open(MainActivity.class, new Intent());
        for (int tab = 1; tab <= 2; tab++) {
            ViewGroup content = content(main, tab);
            // While logged out, the last child of the content is the login layout.
            assertEquals(R.id.noLoginLayout, content.getChildAt(content.getChildCount() - 1).getId());
            click(content.findViewById(R.id.tvLogin));
            assertLoginOpened(main);
            // The refresh button sits in the tab's header, outside contentLayout; logged out, it
            // only toasts that a login is needed.
            assertNull(content.findViewById(R.id.tvRefresh));
            click(page(main, tab).findViewById(R.id.tvRefresh));
            assertEquals("您未登录，请先登录", lastToast());
        }
        // Tapping either tab's radio button while logged out also opens the login screen.
        click(main.findViewById(R.id.rbSearch));
        assertLoginOpened(main);
        click(main.findViewById(R.id.rbMessage));
        assertLoginOpened(main);
    }

    @Test
    public void afterLoginEachTabLoadsItsPageWithTheTokenCookieAndRefreshSetsItAgain() throws Exception {
        MainActivity main = loggedIn();
        CookieManager cookies = CookieManager.getInstance();
        for (int tab = 1; tab <= 2; tab++) {
            // Logged in, the content has two children and the second is the web view.
            WebView web = (WebView) content(main, tab).getChildAt(1);
            assertTrue(web.getSettings().getJavaScriptEnabled());
            String url = shadowOf(web).getLastLoadedUrl();
            assertEquals(server.root() + PAGES[tab - 1], url);
            assertEquals("authToken=" + AppState.token, cookies.getCookie(url));
            // The page the server returns for this cookie shows the user's mobile in brackets.
            assertTrue(fetch(url, cookies.getCookie(url)).contains("（13800000001）"));

            // With every cookie removed, refresh must set the token cookie again and reload the
            // page once.
            cookies.removeAllCookie();
            click(page(main, tab).findViewById(R.id.tvRefresh));
            assertEquals("authToken=" + AppState.token, cookies.getCookie(url));
            assertEquals(1, shadowOf(web).getReloadInvocations());
        }
    }

    @Test
    public void logoutClearsTheCookieAndRemovesTheWebViews() throws Exception {
        MainActivity main = loggedIn();
        // A profile change makes the Mine tab fetch the user again and hand the token on anew.
        View firstPage = content(main, 1).getChildAt(1);
        RxBus.getInstance().post(new BusEvents.UserChangedEvent());
        waitUntil(() -> content(main, 1).getChildAt(1) != firstPage);
        // The new web view takes the old one's place, so the count stays at two, and the old one
        // is destroyed.
        assertEquals(2, content(main, 1).getChildCount());
        assertTrue(shadowOf((WebView) firstPage).wasDestroyCalled());
        click(main.findViewById(R.id.rbMine));
        click(main.findViewById(R.id.logoutLayout));
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        waitUntil(() -> !AppState.isLoggedIn);
        for (int tab = 1; tab <= 2; tab++) {
            // After logout no cookie is left for either page, and each tab shows its login layout
            // again.
            assertNull(CookieManager.getInstance().getCookie(server.root() + PAGES[tab - 1]));
            ViewGroup content = content(main, tab);
            assertEquals(R.id.noLoginLayout, content.getChildAt(content.getChildCount() - 1).getId());
        }
    }

    @Test
    public void refreshLoadsThePageWhenLoggedInBeforeAnyTokenArrived() throws Exception {
        MainActivity main = open(MainActivity.class, new Intent());
        // The login flag and token are set directly and no event is posted, so the tabs receive no
        // token; refresh alone must load the page with the cookie.
        AppState.token = storeLogin("13800000001");
        AppState.isLoggedIn = true;
        for (int tab = 1; tab <= 2; tab++) {
            click(page(main, tab).findViewById(R.id.tvRefresh));
            String url = shadowOf((WebView) content(main, tab).getChildAt(1)).getLastLoadedUrl();
            assertEquals(server.root() + PAGES[tab - 1], url);
            assertEquals("authToken=" + AppState.token, CookieManager.getInstance().getCookie(url));
        }
    }

    @Test
    public void closedTabsNoLongerAnswerALogout() {
        openAndClose(MainActivity.class, new Intent());
        String url = server.root() + PAGES[0];
        CookieManager.getInstance().setCookie(url, "authToken=token");
        RxBus.getInstance().post(new BusEvents.LogoutEvent());
        // The closed screen leaves the cookie as it was.
        assertEquals("authToken=token", CookieManager.getInstance().getCookie(url));
    }

    /** Logs in as the program does: a web tab opens the login screen, whose login reaches the tabs. */
    private MainActivity loggedIn() throws Exception {
        MainActivity main = open(MainActivity.class, new Intent());
        click(main.findViewById(R.id.rbSearch));
        UserLoginActivity login = open(UserLoginActivity.class, started(main));
        ((EditText) login.findViewById(R.id.etUserName)).setText("13800000001");
        ((EditText) login.findViewById(R.id.etPassWord)).setText("Test1234");
        click(login.findViewById(R.id.tvLogin));
        // Each tab has two children once its web view has been added.
        waitUntil(() -> content(main, 1).getChildCount() == 2 && content(main, 2).getChildCount() == 2);
        return main;
    }

    private static ViewGroup content(MainActivity main, int tab) {
        return page(main, tab).findViewById(R.id.contentLayout);
    }

    /** The tab's own view, whose header holds the refresh button in both states. */
    private static View page(MainActivity main, int tab) {
        ViewPager pager = main.findViewById(R.id.viewPager);
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(tab).getView();
    }

    private static void assertLoginOpened(MainActivity main) {
        assertEquals(UserLoginActivity.class.getName(), started(main).getComponent().getClassName());
    }

    /** The page as the web view would get it, with the cookie it would send. */
    private static String fetch(String url, String cookie) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestProperty("Cookie", cookie);
        try (Scanner in = new Scanner(connection.getInputStream(), "UTF-8")) {
            // The "\\A" delimiter makes the whole response a single token.
            return in.useDelimiter("\\A").next();
        }
    }
}
