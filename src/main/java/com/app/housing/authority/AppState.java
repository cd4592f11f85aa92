package com.app.housing.authority;

/**
 * Login state shared by the screens for the running process. MineFragment fills it after a login
 * and clears it on logout; the other screens only read it.
 */
public class AppState {

    public static boolean isLoggedIn;

    public static String token = "";

    /**
     * The user's real-name status as the server gives it: noRealName, realNameNow, realNameExpired
     * or realName.
     */
    public static String certStatus = "";

    public static boolean isEnterpriseLogin;
}
