package com.app.housing.authority;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.app.housing.authority.api.ApiClient;
import com.app.housing.authority.db.UserInfoRepository;
import com.app.housing.authority.entity.UserInfo;
import com.app.housing.authority.ui.main.MainActivity;
import com.app.housing.authority.ui.mine.MineFragment;
import com.app.housing.authority.ui.user.login.UserLoginActivity;
import com.app.housing.server.HousingServer;
import com.app.image.picker.ImagePickerActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hyx.app.library.common.RsaUtils;
import com.hyx.app.library.common.RxBus;
import com.hyx.app.library.widget.MessageDialog;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.Callable;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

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

    /** Opens the screen and closes it for good, as the host does when the user leaves it. */
    protected static <A extends Activity> A openAndClose(Class<A> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().pause().stop().destroy().get();
    }

    /** Posts JSON to a poseidon-server call of the stand-in, as a second device would. */
    protected static JsonObject serverCall(String call, String json) throws IOException {
        Request request = new Request.Builder().url(server.root() + "poseidon-server/" + call)
                .post(RequestBody.create(MediaType.parse("application/json"), json)).build();
        return new JsonParser().parse(new OkHttpClient().newCall(request).execute().body().string()).getAsJsonObject();
    }

    /** Logs the account in at the server and stores it as a login leaves it: the app starts logged in. */
    protected static String storeLogin(String mobile) throws IOException {
        String token = serverCall("user/login", "{\"loginType\":\"password\",\"loginAccount\":\"" + mobile
                + "\",\"password\":\"" + RsaUtils.encrypt("Test1234") + "\"}").get("result").getAsString();
        UserInfo user = new UserInfo();
        user.setMobile(mobile);
        user.setAuthToken(token);
        new UserInfoRepository(RuntimeEnvironment.getApplication()).saveUser(user);
        ApiClient.getInstance().setToken(token);
        return token;
    }

    /** Taps the entry of the dialog that shows this text. */
    protected static void tap(Dialog dialog, String text) {
        ArrayList<View> found = new ArrayList<>();
        dialog.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        click(found.get(0));
    }

    /** A small picture file in the app's cache directory. */
    protected static File image(String name) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /**
     * Takes the album in the open picker dialog; the system's picker answers with the file
     * (or is backed out of), and the picker screen's answer goes back to the caller.
     */
    protected static void pickImage(Activity caller, File file, boolean chosen) {
        tap(ShadowDialog.getLatestDialog(), "从相册选择");
        Intent toPicker = started(caller);
        ImagePickerActivity picker = open(ImagePickerActivity.class, toPicker);
        shadowOf(picker).receiveResult(started(picker), chosen ? Activity.RESULT_OK : Activity.RESULT_CANCELED,
                new Intent().setData(Uri.fromFile(file)));
        shadowOf(caller).receiveResult(toPicker, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** Starts the stand-in server afresh on its port: its seed data again, no sessions. */
    protected static void restartServer() {
        int port = server.port();
        server.stop();
        server = HousingServer.start(port);
    }

    /**
     * Logs in as the app does, with the tab screen open: the login screen posts the token and
     * the Mine tab fetches the user, keeps its status and stores it.
     */
    protected static void logIn(String mobile) throws Exception {
        login(mobile, "Test1234");
        UserInfoRepository users = new UserInfoRepository(RuntimeEnvironment.getApplication());
        waitUntil(() -> users.getUser() != null && mobile.equals(users.getUser().getMobile()));
    }

    /** The next activity that the app started, waiting for it. */
    protected static Intent opened(Activity activity) throws Exception {
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = started(activity)) != null);
        return next[0];
    }

    /** Waits for a question dialog, confirms it and gives its message. */
    protected static String confirmDialog() throws Exception {
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof MessageDialog && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        String message = ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
        click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        return message;
    }
}
