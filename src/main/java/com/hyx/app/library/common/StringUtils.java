package com.hyx.app.library.common;

import java.util.regex.Pattern;

/**
 * Checks for the account forms. A password holds letters and digits only, 6 to 16 of them, with
 * at least one letter and one digit; a mobile number is a mainland one: 11 digits, 1 then 3-9.
 */
public class StringUtils {

    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern PASSWORD = Pattern.compile("^(?=.*[A-Za-z])(?=.*\\d)[A-Za-z\\d]{6,16}$");
    private static final Pattern NOT_PASSWORD_CHAR = Pattern.compile("[^A-Za-z\\d]");

    public static boolean isMobile(String text) {
        return text != null && MOBILE.matcher(text).matches();
    }

    public static boolean isValidPassword(String password) {
        return password != null && PASSWORD.matcher(password).matches();
    }

    /**
     * @return the text without the characters a password may not hold
     */
    public static String filterPassword(String text) {
        return NOT_PASSWORD_CHAR.matcher(text).replaceAll("");
    }
}
