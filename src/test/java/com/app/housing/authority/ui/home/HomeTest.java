/*
 * Drives MainActivity's Home tab and the More-business screen against the local HousingServer held
 * in the inherited server field, by reading and clicking rows of each screen's RecyclerView.
 * openHome grants storage and camera permissions, opens the main screen and waits for the
 * adapter's row count. row forces a layout so that a view holder exists for any position, and
 * clickRow clears toasts first so lastToast reflects only that click. A click's result is read
 * from the next started intent, and url reads the page address of an Html5Activity intent. The
 * tests cover menu layout, pull-to-refresh with a stopped server, and click outcomes by login,
 * certification and enterprise binding.
 */
package com.app.housing.authority.ui.home;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.housing.authority.AppState;
import com.app.housing.authority.AppTestCase;
import com.app.housing.authority.R;
import com.app.housing.authority.entity.BusinessResult;
import com.app.housing.authority.navigation.Navigator;
import com.app.housing.authority.ui.home.business.MoreBusinessActivity;
import com.app.housing.authority.ui.html.Html5Activity;
import com.app.housing.authority.ui.main.MainActivity;
import com.app.housing.authority.ui.user.attestation.AttestationActivity;
import com.app.housing.authority.ui.user.login.CompanyLoginActivity;
import com.app.housing.authority.ui.user.login.UserLoginActivity;
import com.app.housing.server.HousingServer;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Home tab's business menu, the More-business screen and their click rules. */
public class HomeTest extends AppTestCase {
    /**
     * Path prefix, under the server root, of the business pages that real-name and enterprise
     * items open.
     */
    private static final String PAGE = "poseidon-server/plat/business/";
    private MainActivity main;

    /**
     * The expected count is 16 when the server answers and 0 when it is stopped.
     */
    private void openHome(int rows) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        main = open(MainActivity.class, new Intent());
        waitUntil(() -> count(main) == rows);
    }

    private static int count(Activity screen) {
        return ((RecyclerView) screen.findViewById(R.id.recyclerView)).getAdapter().getItemCount();
    }

    private static View row(Activity screen, int position) {
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // Measuring and laying out with a 20000 px height lets every row up to the last get a view
        // holder; without a layout, findViewHolderForAdapterPosition would find none.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 20000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Clicks a row with no toast shown yet. */
    private static void clickRow(Activity screen, int position) {
        ShadowToast.reset();
        click(row(screen, position));
    }

    private static String screenOf(Intent intent) {
        return intent.getComponent().getClassName();
    }

    private static String url(Intent intent) {
        assertEquals(Html5Activity.class.getName(), screenOf(intent));
        // The activity is only built, not created, so that Navigator.extractUrl can read the
        // intent it was given.
        return Navigator.extractUrl(Robolectric.buildActivity(Html5Activity.class, intent).get());
    }

    private MoreBusinessActivity openMore() throws Exception {
        // Position 8 is the More row that ends the first group.
        clickRow(main, 8);
        MoreBusinessActivity more = open(MoreBusinessActivity.class, opened(main));
        // The More screen holds the group title at position 0 followed by its items, 10 rows in
        // all.
        waitUntil(() -> count(more) == 10);
        return more;
    }

    private void pullToRefresh() throws Exception {
        SwipeRefreshLayout swipe = main.findViewById(R.id.swipeRefresh);
        long t = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < actions.length; i++) {
            // All four events share time t: a press at y=10, then two moves and a release at
            // y=1500, a 1490 px drag down that is far enough to start a refresh.
            swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, actions[i], 100, i == 0 ? 10 : 1500, 0));
        }
        // On a device the spinner's settle animation ends while drawn and the listener hears of
        // it; Robolectric runs the animation without that call, so the test makes it.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // onAnimationEnd is protected in View, so reflection is needed to call it on the layout's
        // last child.
        Method end = View.class.getDeclaredMethod("onAnimationEnd");
        end.setAccessible(true);
        end.invoke(swipe.getChildAt(swipe.getChildCount() - 1));
    }

    @Test
    public void homeShowsEachGroupUpToSevenItemsThenAMoreRowAndTheBannerOpensTheIntroduction() throws Exception {
        // 16 rows: group titles, items, and a More row where a group has more items than shown.
        openHome(16);
        assertEquals("房屋交易", text(row(main, 0), R.id.tvTitle));
        assertEquals("网签合同查验", text(row(main, 7), R.id.tvBusiName));
        View more = row(main, 8);
        assertEquals(main.getString(R.string.more), text(more, R.id.tvBusiName));
        assertEquals("查看所有该类业务", text(more, R.id.tvBusiNameSub));
        assertEquals("企业服务", text(row(main, 9), R.id.tvTitle));
        // Row 10's handle button is enabled and row 12's is disabled; row 12 is the not-yet-online
        // item that the logged-out test toasts on.
        assertTrue(row(main, 10).findViewById(R.id.tvHandle).isEnabled());
        assertFalse(row(main, 12).findViewById(R.id.tvHandle).isEnabled());

        // The banner's first image sits two view levels inside bannerView.
        ImageView banner = (ImageView) ((ViewGroup) ((ViewGroup) main.findViewById(R.id.bannerView)).getChildAt(0)).getChildAt(0);
        assertEquals(R.drawable.ic_banner, shadowOf(banner.getDrawable()).getCreatedFromResId());
        click(banner);
        assertEquals(server.root() + "poseidon-server/plat/housingBusiness/introduce.html", url(opened(main)));
    }

    @Test
    public void flatMenuAdaptersDrawTheirRowsWithTheMenuRowLayout() {
        // A bean carrying only a name is enough for each adapter to fill tvBusiName.
        BusinessResult.MenuBean bean = new BusinessResult.MenuBean();
        bean.setName("网签合同查验");
        List<BaseQuickAdapter<BusinessResult.MenuBean, BaseViewHolder>> adapters =
                Arrays.asList(new HomeBusiAdapter(), new HomeSearchAdapter(), new HomeGuideAdapter());
        for (BaseQuickAdapter<BusinessResult.MenuBean, BaseViewHolder> adapter : adapters) {
            adapter.setNewData(Collections.singletonList(bean));
            // A bare FrameLayout serves as parent, and the view type is 0.
            BaseViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
            adapter.onBindViewHolder(holder, 0);
            assertEquals("网签合同查验", text(holder.itemView, R.id.tvBusiName));
        }
    }

    @Test
    public void pullToRefreshReloadsAndAFailureToastsAndStopsTheSpinner() throws Exception {
        // The port is kept so that the restarted server answers at the same root URL the app
        // already uses.
        int port = server.port();
        server.stop();
        try {
            // With no server, the home list stays empty and the failed load shows a toast, which
            // is then cleared.
            openHome(0);
            waitUntil(() -> lastToast() != null);
            ShadowToast.reset();
            SwipeRefreshLayout swipe = main.findViewById(R.id.swipeRefresh);
            pullToRefresh();
            // The spinner runs right after the gesture, before the refresh request has failed.
            assertTrue(swipe.isRefreshing());
            waitUntil(() -> lastToast() != null && !swipe.isRefreshing());

            // Restarting on the saved port lets the second pull reach the server and fill all 16
            // rows.
            server = HousingServer.start(port);
            pullToRefresh();
            waitUntil(() -> count(main) == 16 && !swipe.isRefreshing());
        } finally {
            // A fresh server is started even when an assertion fails, so later tests still have
            // one.
            restartServer();
        }
    }

    @Test
    public void loggedOutClicksToastOfflineItemsOpenOpenItemsAndAskForLogin() throws Exception {
        openHome(16);
        // Row 0 is a group title, so clicking it starts nothing and shows no toast.
        clickRow(main, 0);
        assertNull(started(main));
        assertNull(lastToast());
        clickRow(main, 12);
        assertEquals("该业务还未上线，敬请期待", lastToast());
        // Row 3 opens its page without a login, while row 1 needs a user and leads to the login
        // screen.
        clickRow(main, 3);
        assertEquals(server.root() + "portal-server/plat/ExampleCity/applicationProgress.html", url(opened(main)));
        clickRow(main, 1);
        assertEquals(UserLoginActivity.class.getName(), screenOf(opened(main)));
    }

    @Test
    public void moreRowOpensTheWholeGroupWithItsOwnClickRules() throws Exception {
        openHome(16);
        MoreBusinessActivity more = openMore();
        // The title is the group name prefixed with 更多.
        assertEquals("更多房屋交易", text(more.getWindow().getDecorView(), R.id.tvCenterTitle));
        assertEquals("房屋交易", text(row(more, 0), R.id.tvTitle));
        assertEquals("房屋租赁备案", text(row(more, 9), R.id.tvBusiName));
        // The same rules hold here at this screen's own positions: 0 is the title, 8 is offline, 3
        // is open and 1 needs a login.
        clickRow(more, 0);
        assertNull(started(more));
        assertNull(lastToast());
        clickRow(more, 8);
        assertEquals("该业务还未上线，敬请期待", lastToast());
        clickRow(more, 3);
        assertEquals(server.root() + "portal-server/plat/ExampleCity/applicationProgress.html", url(opened(more)));
        clickRow(more, 1);
        assertEquals(UserLoginActivity.class.getName(), screenOf(opened(more)));
    }

    @Test
    public void certificationStatusDecidesWhatARealNameItemDoesOnBothScreens() throws Exception {
        // A fresh server keeps state such as enterprise bindings from earlier tests from carrying
        // over.
        restartServer();
        openHome(16);
        // The More screen is opened once, so both screens stay alive and are clicked for each user
        // in turn.
        Activity[] screens = {main, openMore()};
        String[] users = {"13800000001", "13800000002", "13800000003", "13800000004"};
        // One entry per user. A text means a confirm dialog leading to AttestationActivity, and
        // null means no dialog. Index 1 then gets the under-review toast, and index 3 opens
        // contractFiling.html.
        String[] asks = {"您还未进行实名认证，是否马上认证？", null, "您的实名认证已过期，是否重新认证？", null};
        for (int u = 0; u < users.length; u++) {
            logIn(users[u]);
            for (Activity screen : screens) {
                clickRow(screen, 1);
                if (asks[u] != null) {
                    assertEquals(asks[u], confirmDialog());
                    assertEquals(AttestationActivity.class.getName(), screenOf(opened(screen)));
                } else if (u == 1) {
                    assertEquals("您的实名认证还在审核中，请等待", lastToast());
                    assertNull(started(screen));
                } else {
                    assertEquals(server.root() + PAGE + "contractFiling.html", url(opened(screen)));
                }
            }
        }
    }

    @Test
    public void enterpriseItemLeadsARealNameUserToBindingAndOnceBoundOpensItsPage() throws Exception {
        restartServer();
        openHome(16);
        logIn("13800000004");
        // Row 10 is an enterprise item that needs a bound company account.
        clickRow(main, 10);
        assertEquals("该业务需要企业账号绑定，是否绑定？", confirmDialog());
        CompanyLoginActivity bind = open(CompanyLoginActivity.class, opened(main));
        // The dynamic key is taken from the server for the same account.
        String[] form = {"qiye001", "Qy123456", server.dynamicPassword("qiye001")};
        int[] fields = {R.id.etUserName, R.id.etPassWord, R.id.etDynamicKey};
        for (int i = 0; i < fields.length; i++) {
            ((EditText) bind.findViewById(fields[i])).setText(form[i]);
        }
        click(bind.findViewById(R.id.tvLogin));
        // The binding screen finishes itself once the server accepts the login.
        waitUntil(bind::isFinishing);
        clickRow(main, 10);
        assertEquals(server.root() + PAGE + "enterpriseQualification.html", url(opened(main)));

        // After logging out and in again the app no longer knows the binding; the server does.
        click(main.findViewById(R.id.logoutLayout));
        // Accepts the logout confirmation.
        confirmDialog();
        waitUntil(() -> !AppState.isLoggedIn);
        logIn("13800000004");
        clickRow(main, 10);
        // After the re-login the item leads to the binding screen again, rather than to the page.
        assertEquals(CompanyLoginActivity.class.getName(), screenOf(opened(main)));
    }
}
