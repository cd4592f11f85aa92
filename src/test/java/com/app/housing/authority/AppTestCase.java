package com.app.housing.authority;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;

import com.app.housing.authority.api.ApiClient;
import com.app.housing.authority.db.UserInfoRepository;
import com.app.housing.authority.ui.main.MainActivity;
import com.app.housing.authority.ui.mine.MineFragment;
import com.app.housing.authority.ui.user.login.UserLoginActivity;
import com.app.housing.server.HousingServer;
import com.hyx.app.library.common.RxBus;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric against the stand-in housing server, started once on a free
 * port; each test begins logged out with an empty bus and no stored user.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    protected static HousingServer server;

    @Before
    public void resetApp() {
        if (server == null) {
            server = HousingServer.start(0);
            System.setProperty("housing.server", server.root());
        }
        RxBus.getInstance().reset();
        AppState.isLoggedIn = false;
        AppState.token = "";
        AppState.certStatus = "";
        AppState.isEnterpriseLogin = false;
        ApiClient.getInstance().setToken("");
        new UserInfoRepository(RuntimeEnvironment.getApplication()).clearUser();
    }

    /** Runs the main looper until the condition holds (network answers arrive on it). */
    protected static void waitUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in time");
            }
            Thread.sleep(20);
        }
    }

    /** Clicks and lets the click's debouncing settle, as between two taps of a person. */
    protected static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The next activity that the given one started, or null. */
    protected static Intent started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Types into fields of the screen, given as id, text pairs, and lets their listeners settle. */
    protected static void type(Activity screen, Object... idsAndTexts) {
        for (int i = 0; i < idsAndTexts.length; i += 2) {
            ((EditText) screen.findViewById((Integer) idsAndTexts[i])).setText((String) idsAndTexts[i + 1]);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Clicks and waits for the toast that answers it. */
    protected static String answer(View button) throws Exception {
        ShadowToast.reset();
        click(button);
        waitUntil(() -> lastToast() != null);
        return lastToast();
    }

    /** Logs in on the login screen and waits for the answer; a success closes the screen. */
    protected static UserLoginActivity login(String mobile, String password) throws Exception {
        UserLoginActivity login = open(UserLoginActivity.class, new Intent());
        type(login, R.id.etUserName, mobile, R.id.etPassWord, password);
        answer(login.findViewById(R.id.tvLogin));
        return login;
    }

    /** A view of the tab screen's Mine tab. */
    protected static <V extends View> V mine(MainActivity main, int id) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MineFragment) {
                return fragment.getView().findViewById(id);
            }
        }
        return null;
    }

    protected static <A extends Activity> A open(Class<A> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
