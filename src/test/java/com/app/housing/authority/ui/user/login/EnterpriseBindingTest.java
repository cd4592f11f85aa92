/*
 * Tests CompanyLoginActivity, which binds an enterprise account to the logged-in user. An unbound
 * user sees the full form (first_binding), while a bound one sees only the company name and a
 * dynamic-key field (retry_binding). openAs logs in on the tab screen and then opens the binding
 * screen, and the `screen` field it sets is read by view, type, submit and bindFirstForm. Dynamic
 * passwords come from the test server, and appending a digit gives a wrong one.
 */
package com.app.housing.authority.ui.user.login;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.app.housing.authority.AppState;
import com.app.housing.authority.AppTestCase;
import com.app.housing.authority.R;
import com.app.housing.authority.navigation.BusEvents;
import com.app.housing.authority.ui.main.MainActivity;
import com.hyx.app.library.common.RxBus;
import com.hyx.app.library.common.SpUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Binding an enterprise account to the logged-in user, and logging in with it again. */
public class EnterpriseBindingTest extends AppTestCase {
    /**
     * The binding screen most recently opened by openScreen.
     */
    private CompanyLoginActivity screen;

    /** Logs in on the tab screen, then opens the binding screen once it knows the enterprise info. */
    private void openAs(String mobile) throws Exception {
        open(MainActivity.class, new Intent());
        logIn(mobile);
        openScreen();
    }

    private void openScreen() throws Exception {
        screen = open(CompanyLoginActivity.class, new Intent());
        // The screen is only checked once its latest dialog has closed, that is, once it has
        // loaded the enterprise info.
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    private View view(int id) {
        return screen.findViewById(id);
    }

    private void type(int id, String text) {
        ((EditText) view(id)).setText(text);
        // Idling the main looper lets the text watchers and posted work run before the next check.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void submit(int button, String toast) throws Exception {
        // Clearing earlier toasts stops an older identical message from ending the wait too soon.
        ShadowToast.reset();
        click(view(button));
        waitUntil(() -> toast.equals(lastToast()));
    }

    private void bindFirstForm(String account) throws Exception {
        type(R.id.etUserName, account);
        type(R.id.etPassWord, "Qy123456");
        type(R.id.etDynamicKey, server.dynamicPassword(account));
        // The expected message is R.string.success formatted with R.string.bind.
        submit(R.id.tvLogin, screen.getString(R.string.success, screen.getString(R.string.bind)));
    }

    @Test
    public void unboundUserFillsTheFullFormAndBinds() throws Exception {
        restartServer();
        openAs("13800000001");
        assertEquals(View.VISIBLE, view(R.id.first_binding).getVisibility());
        assertEquals(View.GONE, view(R.id.retry_binding).getVisibility());
        type(R.id.etUserName, "qiye002");
        type(R.id.etPassWord, "Qy123456");
        assertEquals(View.VISIBLE, view(R.id.imgClearName).getVisibility());
        assertFalse(view(R.id.tvLogin).isEnabled());
        type(R.id.etDynamicKey, server.dynamicPassword("qiye002") + "9");
        // The button only needs all three fields filled; the wrong key is refused by the server on
        // submit.
        assertTrue(view(R.id.tvLogin).isEnabled());
        click(view(R.id.imgClearName));
        assertEquals("", ((EditText) view(R.id.etUserName)).getText().toString());
        assertEquals(View.GONE, view(R.id.imgClearName).getVisibility());
        // Clearing the name disables the button again.
        assertFalse(view(R.id.tvLogin).isEnabled());
        type(R.id.etUserName, "qiye002");
        submit(R.id.tvLogin, "动态密码错误");
        assertFalse(screen.isFinishing());
        // A refused binding leaves the enterprise flag unset.
        assertFalse(AppState.isEnterpriseLogin);

        bindFirstForm("qiye002");
        assertTrue(screen.isFinishing());
        assertTrue(AppState.isEnterpriseLogin);
        // A successful binding sets both the in-memory flag and the stored preference.
        assertTrue((boolean) SpUtils.get(screen, "is_enterprise_login", false));
    }

    @Test
    public void boundUserGivesOnlyTheDynamicKey() throws Exception {
        restartServer();
        openAs("13800000003");
        bindFirstForm("qiye001");
        // Only the in-memory flag is reset; reopening then shows the retry form for the account
        // already bound.
        AppState.isEnterpriseLogin = false;
        openScreen();
        assertEquals(View.GONE, view(R.id.first_binding).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.retry_binding).getVisibility());
        assertEquals("示例房地产开发有限公司", ((TextView) view(R.id.tvUserName)).getText().toString());
        assertFalse(view(R.id.tvLogin2).isEnabled());
        type(R.id.etDynamicKey2, server.dynamicPassword("qiye001") + "9");
        assertTrue(view(R.id.tvLogin2).isEnabled());
        assertEquals(View.VISIBLE, view(R.id.imgClearDynamicKey2).getVisibility());
        submit(R.id.tvLogin2, "动态密码错误");
        assertFalse(screen.isFinishing());

        type(R.id.etDynamicKey2, server.dynamicPassword("qiye001"));
        submit(R.id.tvLogin2, screen.getString(R.string.success, screen.getString(R.string.bind)));
        assertTrue(screen.isFinishing());
        assertTrue(AppState.isEnterpriseLogin);
    }

    @Test
    public void aPasswordLoginClosesTheScreen() throws Exception {
        // A closed screen must ignore a LoginEvent, while an open one must finish after a login.
        CompanyLoginActivity closed = openAndClose(CompanyLoginActivity.class, new Intent());
        RxBus.getInstance().post(new BusEvents.LoginEvent("token"));
        assertFalse(closed.isFinishing());
        open(MainActivity.class, new Intent());
        openScreen();
        logIn("13800000002");
        assertTrue(screen.isFinishing());
    }
}
