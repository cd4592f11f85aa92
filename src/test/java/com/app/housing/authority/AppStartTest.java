package com.app.housing.authority;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.app.housing.authority.navigation.BusEvents;
import com.app.housing.authority.ui.main.MainActivity;
import com.app.housing.authority.ui.mine.about.AboutInfoActivity;
import com.app.housing.authority.ui.splash.SplashActivity;
import com.app.housing.authority.ui.user.info.UserInfoActivity;
import com.app.housing.authority.ui.user.login.UserLoginActivity;

import com.hyx.app.library.common.RxBus;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The start as the host performs it: splash, the tab screen, its tabs and its exit. */
public class AppStartTest extends AppTestCase {

    @Test
    public void splashCountsDownToTheTabScreenWhoseHomeShowsTheServersMenu() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TextView time = splash.findViewById(R.id.tvTime);
        waitUntil(() -> "1s".equals(time.getText().toString()));
        waitUntil(splash::isFinishing);
        assertEquals("0s", time.getText().toString());
        Intent next = started(splash);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        MainActivity main = open(MainActivity.class, next);
        System.out.println("Reached: " + main.getClass().getName());
        RecyclerView list = main.findViewById(R.id.recyclerView);
        waitUntil(() -> list.getAdapter().getItemCount() > 0);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 5000);
        TextView firstHeader = list.getChildAt(0).findViewById(R.id.tvTitle);
        assertEquals("房屋交易", firstHeader.getText().toString());
        assertTrue(list.getChildAt(1).findViewById(R.id.tvBusiName) != null);
    }

    @Test
    public void tabButtonsSwitchThePagerAndLoggedOutWebTabsAskForLogin() {
        MainActivity main = open(MainActivity.class, new Intent());
        ViewPager pager = main.findViewById(R.id.viewPager);
        assertEquals(4, pager.getAdapter().getCount());
        click(main.findViewById(R.id.rbMine));
        assertEquals(3, pager.getCurrentItem());
        click(main.findViewById(R.id.rbSearch));
        assertEquals(1, pager.getCurrentItem());
        assertEquals(UserLoginActivity.class.getName(), started(main).getComponent().getClassName());
        click(main.findViewById(R.id.rbHome));
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void aClosedTabScreenAndItsMineTabNoLongerAnswerTheBus() {
        MainActivity main = openAndClose(MainActivity.class, new Intent());
        started(main); // its start's permission request
        RxBus.getInstance().post(new BusEvents.GoHomeEvent());
        assertNull(started(main));
        RxBus.getInstance().post(new BusEvents.LoginEvent("token"));
        assertFalse(AppState.isLoggedIn);
    }

    @Test
    public void secondBackPressWithinTwoSecondsExits() {
        MainActivity main = open(MainActivity.class, new Intent());
        main.onBackPressed();
        assertFalse(main.isFinishing());
        assertEquals("再按一次退出程序", lastToast());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void userInfoScreenOpensWithItsTitle() {
        UserInfoActivity info = open(UserInfoActivity.class, new Intent());
        TextView title = info.findViewById(R.id.tvCenterTitle);
        assertEquals(info.getString(R.string.login), title.getText().toString());
    }

    @Test
    public void aboutShowsTheManifestVersion() throws Exception {
        AboutInfoActivity about = open(AboutInfoActivity.class, new Intent());
        String version = RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo(about.getPackageName(), 0).versionName;
        assertEquals("1.0.0", version);
        TextView tv = about.findViewById(R.id.tvAppVersion);
        assertEquals(about.getString(R.string.app_version_info, "1.0.0"), tv.getText().toString());
    }
}
