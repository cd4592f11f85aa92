package com.hyx.app.library.common;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts on the application context, which the Application hands over once in init.
 */
public class ToastUtils {

    private static Context appContext;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static void show(String message) {
        Toast.makeText(appContext, message, Toast.LENGTH_SHORT).show();
    }
}
