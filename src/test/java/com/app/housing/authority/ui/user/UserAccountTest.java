/*
 * Covers the login, registration and forgot-password screens under Robolectric, both through their
 * views and through the StringUtils checks imported statically. Screens are opened directly or
 * from the Mine tab and their fields filled with type; answer(...) on a button gives the message
 * each case is compared with. Verification codes are read back from the test server with
 * server.lastCode. One test replaces RxJava's computation scheduler with a TestScheduler so it can
 * step the code button's countdown, and the @After method restores the plugins for later tests.
 */
package com.app.housing.authority.ui.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.app.housing.authority.AppTestCase;
import com.app.housing.authority.R;
import com.app.housing.authority.navigation.BusEvents;
import com.app.housing.authority.ui.main.MainActivity;
import com.app.housing.authority.ui.user.forgot.ForgotPwdActivity;
import com.app.housing.authority.ui.user.login.UserLoginActivity;
import com.app.housing.authority.ui.user.register.UserRegisterActivity;
import com.hyx.app.library.common.RxBus;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.junit.After;
import org.junit.Test;

import java.util.concurrent.TimeUnit;

import static com.hyx.app.library.common.StringUtils.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Login, registration and password reset. */
public class UserAccountTest extends AppTestCase {
    /**
     * A seeded user; the password reset tests set its password back to Test1234 when they finish.
     */
    private static final String USER = "13800000003";

    @After
    public void realClock() {
        // Clears the scheduler handler that codeButtonsCheckThePhoneAndCountDown installs, so
        // later tests run on the real clock.
        RxJavaPlugins.reset();
    }

    private static TextView view(Activity screen, int id) {
        return screen.findViewById(id);
    }

    private static String next(Activity screen) {
        // Unlike the null check in MineTabTest, this helper expects the screen to have started an
        // activity.
        return started(screen).getComponent().getShortClassName();
    }

    private static void requestCode(Activity screen, String mobile) throws Exception {
        type(screen, R.id.etPhone, mobile);
        assertEquals("获取验证码成功", answer(view(screen, R.id.tvGetCode)));
    }

    private static void resetPassword(String password) throws Exception {
        ForgotPwdActivity forgot = open(ForgotPwdActivity.class, new Intent());
        requestCode(forgot, USER);
        // Codes are looked up by mobile and by the type value of the flow. "3" is used for the
        // reset here, while registration uses "2", which is the type newUser sends in
        // AttestationTest.
        type(forgot, R.id.etCode, server.lastCode(USER, "3"), R.id.etPassword, password);
        assertEquals("修改密码成功", answer(view(forgot, R.id.tvSubmit)));
        assertTrue(forgot.isFinishing());
    }

    @Test
    public void loginFromTheMineTabShowsTheUserThereAWrongPasswordStays() throws Exception {
        // A login screen that has been closed must ignore a LoginEvent, so it does not finish.
        UserLoginActivity closed = openAndClose(UserLoginActivity.class, new Intent());
        RxBus.getInstance().post(new BusEvents.LoginEvent("token"));
        assertFalse(closed.isFinishing());
        MainActivity main = open(MainActivity.class, new Intent());
        click(main.findViewById(R.id.rbMine));
        click(mine(main, R.id.tvLogin));
        UserLoginActivity login = open(UserLoginActivity.class, started(main));
        click(view(login, R.id.tvRegister));
        assertEquals(".ui.user.register.UserRegisterActivity", next(login));
        click(view(login, R.id.tvForgotPwd));
        assertEquals(".ui.user.forgot.ForgotPwdActivity", next(login));
        View clear = login.findViewById(R.id.imgClearName), button = login.findViewById(R.id.tvLogin);
        type(login, R.id.etUserName, "13800000004");
        // Typing a name shows the clear icon, but without a password the login button stays
        // disabled.
        assertTrue(clear.getVisibility() == View.VISIBLE && !button.isEnabled());
        click(clear);
        // The clear icon empties the name field and hides itself.
        assertTrue(view(login, R.id.etUserName).length() == 0 && clear.getVisibility() == View.GONE);
        type(login, R.id.etUserName, "13800000004", R.id.etPassWord, "Test12345");
        assertEquals("账号或密码错误", answer(button));
        // A wrong password leaves the login screen open.
        assertFalse(login.isFinishing());
        type(login, R.id.etPassWord, "Test1234");
        assertEquals("登录成功", answer(button));
        assertTrue(login.isFinishing());
        // A successful login must reach the Mine tab, which then shows the user's name.
        waitUntil(() -> "赵六".equals(((TextView) mine(main, R.id.tvLogin)).getText().toString()));
    }

    @Test
    public void registerRefusesAWrongCodeThenPostsTheTokenAndOpensAttestation() throws Exception {
        String[] token = {""};
        RxBus.getInstance().ofType(BusEvents.LoginEvent.class).subscribe(event -> token[0] = event.token);
        UserRegisterActivity register = open(UserRegisterActivity.class, new Intent());
        requestCode(register, "13912340001");
        // "000000" is a code the server rejects, so the first register attempt fails and the form
        // keeps its other fields.
        type(register, R.id.etCode, "000000", R.id.etPassword, "Abc123", R.id.etUserName, "孙七", R.id.etIdCard, "110101199005050055");
        assertEquals("验证码错误或已失效", answer(view(register, R.id.tvRegister)));
        type(register, R.id.etCode, server.lastCode("13912340001", "2"));
        assertEquals("注册成功", answer(view(register, R.id.tvRegister)));
        // The LoginEvent carries a 32-character token, the same length the Mine tab tests check.
        assertTrue(register.isFinishing() && token[0].length() == 32);
        assertEquals(".ui.user.attestation.AttestationActivity", next(register));
    }

    @Test
    public void forgotPasswordResetsItSoOnlyTheNewOneLogsIn() throws Exception {
        resetPassword("New12345");
        assertFalse(login(USER, "Test1234").isFinishing());
        assertTrue(login(USER, "New12345").isFinishing());
        // Setting the password back keeps Test1234 for the other tests that log in as USER.
        resetPassword("Test1234");
    }

    @Test
    public void phoneAndPasswordRules() {
        // isMobile accepts 11 digits starting with 19 but rejects a 129 prefix and a 10-digit
        // number. isValidPassword accepts 16 characters of letters and digits but rejects digits
        // only, 5 characters and 17 characters.
        assertTrue(isMobile("19912345678") && isValidPassword("abcdefgh12345678"));
        assertFalse(isMobile("12912345678") || isMobile("1391234567") || isValidPassword("123456")
                || isValidPassword("Abc12") || isValidPassword("abcdefgh123456789"));
        // Only ASCII letters and digits are kept: "A b#1_2中" loses the space, '#', '_' and the
        // Chinese character, giving "Ab12".
        assertEquals("Ab12", filterPassword("A b#1_2中"));
    }

    @Test
    public void formsCheckTheirFieldsBeforeSending() {
        UserRegisterActivity register = open(UserRegisterActivity.class, new Intent());
        View button = view(register, R.id.tvRegister);
        type(register, R.id.etPassword, "ab#c d", R.id.etPhone, "13912340002", R.id.etUserName, "孙七");
        // The password field filters as text is typed, so "ab#c d" becomes "abcd".
        assertEquals("abcd", view(register, R.id.etPassword).getText().toString());
        type(register, R.id.etIdCard, "11010119900505");
        click(button);
        // The password rule is checked before the 14-digit ID card, so the first toast concerns
        // the password.
        assertEquals(register.getString(R.string.pwd_type_trips), lastToast());
        type(register, R.id.etPassword, "abcd12");
        click(button);
        assertEquals(register.getString(R.string.identity_card_trips), lastToast());

        ForgotPwdActivity forgot = open(ForgotPwdActivity.class, new Intent());
        View submit = view(forgot, R.id.tvSubmit);
        type(forgot, R.id.etPhone, USER, R.id.etCode, "123", R.id.etPassword, "abcdef");
        // A three-digit code keeps submit disabled; four digits enable it, and the click then
        // fails on the letters-only password.
        assertFalse(submit.isEnabled());
        type(forgot, R.id.etCode, "1234");
        click(submit);
        assertEquals(forgot.getString(R.string.pwd_type_trips), lastToast());
    }

    @Test
    public void codeButtonsCheckThePhoneAndCountDown() throws Exception {
        TestScheduler clock = new TestScheduler();
        // Every computation scheduler request returns the test clock, so the countdown moves only
        // when the clock is advanced.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        Activity[] screens = {open(UserRegisterActivity.class, new Intent()), open(ForgotPwdActivity.class, new Intent())};
        // Registration gets an unused number and the reset gets the seeded USER.
        String[] mobiles = {"13912340003", USER};
        for (int i = 0; i < 2; i++) {
            TextView code = view(screens[i], R.id.tvGetCode);
            // A number starting with 2 fails isMobile, so the click only shows the mobile error
            // toast.
            type(screens[i], R.id.etPhone, "23912340003");
            click(code);
            assertEquals(screens[i].getString(R.string.input_mobile_error), lastToast());
            requestCode(screens[i], mobiles[i]);
            String shown = "";
            // Steps of 0, 59 and 1 seconds: at once "60S" and disabled, after 59 s "1S" still
            // disabled, one second later the retry text and enabled. Idling the main looper runs
            // the UI updates posted for each tick.
            for (int seconds : new int[]{0, 59, 1}) {
                clock.advanceTimeBy(seconds, TimeUnit.SECONDS);
                shadowOf(Looper.getMainLooper()).idle();
                shown += code.getText() + (code.isEnabled() ? "+" : "-") + "|";
            }
            assertEquals("60S-|1S-|重新获取+|", shown);
        }
    }
}
