package com.app.housing.authority.navigation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import com.app.housing.authority.entity.BusinessResult;
import com.app.housing.authority.ui.home.business.MoreBusinessActivity;
import com.app.housing.authority.ui.html.Html5Activity;
import com.app.housing.authority.ui.main.MainActivity;
import com.app.housing.authority.ui.mine.about.AboutInfoActivity;
import com.app.housing.authority.ui.user.attestation.AttestationActivity;
import com.app.housing.authority.ui.user.forgot.ForgotPwdActivity;
import com.app.housing.authority.ui.user.login.CompanyLoginActivity;
import com.app.housing.authority.ui.user.login.UserLoginActivity;
import com.app.housing.authority.ui.user.modify.ModifyProfileActivity;
import com.app.housing.authority.ui.user.modify.ModifyPwdActivity;
import com.app.housing.authority.ui.user.register.UserRegisterActivity;

/**
 * Opens the app's screens. The page address (Html5Activity) and the menu entry
 * (MoreBusinessActivity) travel as Intent extras and are read back with extractUrl and
 * extractMenu.
 */
public class Navigator {

    private static final String EXTRA_URL = "extra_url";
    private static final String EXTRA_MENU = "extra_menu";

    private Navigator() {
    }

    public static void openMain(Context context) {
        start(context, new Intent(context, MainActivity.class));
    }

    public static void openUserLogin(Context context) {
        start(context, new Intent(context, UserLoginActivity.class));
    }

    public static void openRegister(Context context) {
        start(context, new Intent(context, UserRegisterActivity.class));
    }

    public static void openForgotPwd(Context context) {
        start(context, new Intent(context, ForgotPwdActivity.class));
    }

    public static void openAttestation(Context context) {
        start(context, new Intent(context, AttestationActivity.class));
    }

    public static void openCompanyLogin(Context context) {
        start(context, new Intent(context, CompanyLoginActivity.class));
    }

    public static void openModifyProfile(Context context) {
        start(context, new Intent(context, ModifyProfileActivity.class));
    }

    public static void openModifyPwd(Context context) {
        start(context, new Intent(context, ModifyPwdActivity.class));
    }

    public static void openAbout(Context context) {
        start(context, new Intent(context, AboutInfoActivity.class));
    }

    public static void openHtml5(Context context, String url) {
        Intent intent = new Intent(context, Html5Activity.class);
        intent.putExtra(EXTRA_URL, url);
        start(context, intent);
    }

    public static void openMoreBusiness(Context context, BusinessResult.MenuBean menu) {
        Intent intent = new Intent(context, MoreBusinessActivity.class);
        intent.putExtra(EXTRA_MENU, menu);
        start(context, intent);
    }

    /**
     * The page address openHtml5 passed, or null when the activity was started without one.
     */
    public static String extractUrl(Activity activity) {
        return activity.getIntent().getStringExtra(EXTRA_URL);
    }

    /**
     * The menu entry openMoreBusiness passed, or null when the activity was started without one.
     */
    public static Parcelable extractMenu(Activity activity) {
        return activity.getIntent().getParcelableExtra(EXTRA_MENU);
    }

    private static void start(Context context, Intent intent) {
        context.startActivity(intent);
    }
}
