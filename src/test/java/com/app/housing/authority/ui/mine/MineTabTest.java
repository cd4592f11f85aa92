/*
 * Drives the Mine tab of MainActivity under Robolectric: mineTab opens the tab screen with camera
 * and storage permissions granted and can log a seeded user in by mobile number. The tests then
 * click the tab's rows and check the texts shown, the activity each row starts, the AppState
 * fields, the UserInfo kept by UserInfoRepository and the ApiClient token. The helpers share the
 * `main` field, so mineTab must run before text, next, state, logout or changePassword. Several
 * assertions join values into one string so that a single comparison checks them together.
 */
package com.app.housing.authority.ui.mine;

import android.Manifest;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.housing.authority.AppState;
import com.app.housing.authority.AppTestCase;
import com.app.housing.authority.R;
import com.app.housing.authority.api.ApiClient;
import com.app.housing.authority.db.UserInfoRepository;
import com.app.housing.authority.entity.UserInfo;
import com.app.housing.authority.navigation.BusEvents;
import com.app.housing.authority.ui.main.MainActivity;
import com.app.housing.authority.ui.user.modify.ModifyProfileActivity;
import com.app.housing.authority.ui.user.modify.ModifyPwdActivity;
import com.hyx.app.library.common.RxBus;
import com.hyx.app.library.common.SpUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The Mine tab and the screens it opens. */
public class MineTabTest extends AppTestCase {
    /**
     * The screen opened by the latest mineTab call; each call replaces it, and the helpers below
     * read it.
     */
    private MainActivity main;

    /** The tab screen (permissions granted) on Mine, with the seeded user logged in unless null. */
    private MainActivity mineTab(String mobile) throws Exception {
        // The permissions are granted before the activity opens, so the screen finds them already
        // held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        main = open(MainActivity.class, new Intent());
        click(main.findViewById(R.id.rbMine));
        // Null skips the login, for tests that log in themselves or that rely on a user already
        // stored.
        if (mobile != null) {
            signIn(mobile, "Test1234");
        }
        return main;
    }

    /** Logs in and waits for the Mine tab to store the user. */
    private static void signIn(String mobile, String password) throws Exception {
        // A finishing login screen means the login was accepted; a refused one stays open. The
        // wait then lasts until the repository holds a user whose token equals AppState.token,
        // which shows that the tab has stored the new session.
        assertTrue(login(mobile, password).isFinishing());
        waitUntil(() -> stored() != null && AppState.token.equals(stored().getAuthToken()));
    }

    /**
     * Opens the password screen from the Intent the tab started, fills the old, new and repeated
     * fields, and submits. The screen is returned so callers can check its toast or wait for it to
     * finish.
     */
    private ModifyPwdActivity changePassword(String old, String changed, String check) {
        click(mine(main, R.id.modifyPwdLayout));
        ModifyPwdActivity pwd = open(ModifyPwdActivity.class, started(main));
        type(pwd, R.id.etOldPwd, old, R.id.etNewPwd, changed, R.id.etCheckPwd, check);
        click(pwd.findViewById(R.id.tvSubmit));
        return pwd;
    }

    private String text(int id) {
        return ((TextView) mine(main, id)).getText().toString();
    }

    /**
     * Gives the short class name of the last Intent the tab started, for example
     * ".ui.mine.about.AboutInfoActivity", or null when nothing was started.
     */
    private String next() {
        Intent next = started(main);
        return next == null ? null : next.getComponent().getShortClassName();
    }

    /**
     * A new repository is built on each call, so every call reads the stored user again; the
     * result is null when no user is stored.
     */
    private static UserInfo stored() {
        return new UserInfoRepository(RuntimeEnvironment.getApplication()).getUser();
    }

    /** The user info's visibility, the name shown and whether the session is held. */
    private String state() {
        // For example, a logged-in user gives "0" (View.VISIBLE), then the name, then "true".
        // Logged out, it gives "8登录/注册false", where 8 is View.GONE and the middle text is the
        // login prompt.
        return mine(main, R.id.userInfoLayout).getVisibility() + text(R.id.tvLogin) + AppState.isLoggedIn;
    }

    private void logout() throws Exception {
        click(mine(main, R.id.logoutLayout));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("确定要退出登录吗？", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        // The wait ends on either outcome: the session is dropped, or the server refuses and the
        // expired-login toast appears. This lets one helper serve both the refused and the
        // accepted logout.
        waitUntil(() -> !AppState.isLoggedIn || "登录已失效，请重新登录".equals(lastToast()));
    }

    @Test
    public void afterALoginTheTabShowsTheUserHoldsTheSessionAndOpensAbout() throws Exception {
        // A one-element array lets the subscriber lambda write the token that the event carries.
        String[] posted = {""};
        RxBus.getInstance().ofType(BusEvents.UserLoadedEvent.class).subscribe(event -> posted[0] = event.token);
        mineTab("13800000001");
        String token = AppState.token;
        // Visibility 0, the user's name, the login flag and the ID number shown in tvUserCert,
        // joined into one string.
        assertEquals("0张三true110101199001010011", state() + text(R.id.tvUserCert));
        assertTrue(token.length() == 32 && !AppState.isEnterpriseLogin);
        // The token carried by the event, the ApiClient token and the stored token are each
        // expected to equal AppState.token.
        assertEquals(token + token + token, posted[0] + ApiClient.getInstance().getToken() + stored().getAuthToken());
        click(mine(main, R.id.aboutLayout));
        assertEquals(".ui.mine.about.AboutInfoActivity", next());
    }

    @Test
    public void eachCertificationStatusShowsItsIconAndActions() throws Exception {
        mineTab(null);
        // statuses and icons line up with the seeded users 13800000001 to 13800000004, which the
        // loop logs in one after another.
        String[] statuses = {"noRealName", "realNameNow", "realNameExpired", "realName"};
        int[] icons = {R.drawable.ic_cert_uncheck, R.drawable.ic_cert_checking, R.drawable.ic_cert_overdue, R.drawable.ic_cert_checked};
        for (int i = 0; i < 4; i++) {
            signIn("1380000000" + (i + 1), "Test1234");
            click(mine(main, R.id.certCheckLayout));
            // Even i (noRealName, realNameExpired) expects the profile row visible (0) and a tap
            // on the certificate row to open AttestationActivity. Odd i expects the row gone (8)
            // and nothing started, for example "realNameNow8null".
            assertEquals(statuses[i] + mine(main, R.id.modifyProfileLayout).getVisibility() + next(),
                    AppState.certStatus + (i % 2 == 0 ? "0.ui.user.attestation.AttestationActivity" : "8null"));
            // getCreatedFromResId checks which drawable resource the status icon was built from.
            assertEquals(icons[i], shadowOf(((ImageView) mine(main, R.id.imgCertStatus)).getDrawable()).getCreatedFromResId());
        }
    }

    @Test
    public void theNextStartLogsTheStoredUserInUnlessItsSessionEnded() throws Exception {
        mineTab("13800000002");
        // Clearing the session flag and the client token leaves only the stored user, as on a
        // fresh start.
        AppState.isLoggedIn = false;
        ApiClient.getInstance().setToken("");
        mineTab(null);
        waitUntil(() -> AppState.isLoggedIn);
        assertEquals("0李四true", state());
        assertEquals(stored().getAuthToken(), ApiClient.getInstance().getToken());
        // Once the server has expired the sessions, the next start must drop the stored user and
        // show the login prompt instead.
        server.expireSessions();
        mineTab(null);
        waitUntil(() -> stored() == null);
        assertEquals("8登录/注册false", state());
    }

    @Test
    public void logoutAsksThenEndsTheSessionUnlessTheServerRefuses() throws Exception {
        mineTab("13800000004");
        // With sessions expired, the server refuses the logout, so the state after it must still
        // show the user logged in.
        server.expireSessions();
        logout();
        assertEquals("0赵六true", state());

        // The preference is set before the new login, which is then expected to read it back into
        // AppState.isEnterpriseLogin.
        SpUtils.put(main, "is_enterprise_login", true);
        boolean[] posted = {false};
        RxBus.getInstance().ofType(BusEvents.LogoutEvent.class).subscribe(event -> posted[0] = true);
        signIn("13800000004", "Test1234");
        assertTrue(AppState.isEnterpriseLogin);
        logout();
        assertEquals("8登录/注册false", state());
        // To match, the token, the status and the client token must all be empty strings, leaving
        // only the enterprise flag and the preference. The preference's default is true here, so
        // "false" shows the preference holds false.
        assertEquals("falsefalse", AppState.token + AppState.certStatus + ApiClient.getInstance().getToken()
                + AppState.isEnterpriseLogin + SpUtils.get(main, "is_enterprise_login", true));
        assertTrue(posted[0] && stored() == null);
    }

    @Test
    public void profileChangesArePrefilledSentAndShownOnTheTab() throws Exception {
        mineTab("13800000003");
        // names[i - 1] is the name expected prefilled and names[i] the one sent. The second round
        // restores the first name, so the seeded user is left as other tests expect.
        String[] names = {"王五", "王小五", "王五"};
        for (int i = 1; i < 3; i++) {
            String name = names[i];
            click(mine(main, R.id.modifyProfileLayout));
            ModifyProfileActivity profile = open(ModifyProfileActivity.class, started(main));
            View submit = profile.findViewById(R.id.tvSubmit);
            assertEquals(names[i - 1] + "示例物业有限公司true", ((TextView) profile.findViewById(R.id.etUserName)).getText() + ""
                    + ((TextView) profile.findViewById(R.id.etCompanyName)).getText() + submit.isEnabled());
            // A 17-digit ID number must disable submit; the 18-digit one below allows it again.
            type(profile, R.id.etIdCard, "11010119900303003");
            assertFalse(submit.isEnabled());
            type(profile, R.id.etIdCard, "110101199003030033", R.id.etUserName, name);
            click(submit);
            waitUntil(() -> name.equals(text(R.id.tvLogin)));
            assertTrue(profile.isFinishing() && "修改资料成功".equals(lastToast()));
        }
    }

    @Test
    public void passwordChangeChecksTheNewOneAndThenOnlyItLogsIn() throws Exception {
        mineTab("13800000002");
        // "abcdef" has letters but no digits, so the format rule refuses it.
        ModifyPwdActivity pwd = changePassword("Test1234", "abcdef", "abcdef");
        assertEquals("密码须为6-16位字母和数字组合", lastToast());
        // A repeated password of five characters is enough to disable submit.
        type(pwd, R.id.etCheckPwd, "abcde");
        assertFalse(pwd.findViewById(R.id.tvSubmit).isEnabled());
        changePassword("Test1234", "New12345", "New12346");
        assertEquals("两次输入的密码不一致", lastToast());
        waitUntil(changePassword("Test1234", "New12345", "New12345")::isFinishing);
        assertEquals("修改密码成功", lastToast());
        // After the change, the old password no longer logs in.
        assertFalse(login("13800000002", "Test1234").isFinishing());
        signIn("13800000002", "New12345");
        // Changing back to Test1234 keeps the seeded password for the other tests.
        waitUntil(changePassword("New12345", "Test1234", "Test1234")::isFinishing);
    }
}
