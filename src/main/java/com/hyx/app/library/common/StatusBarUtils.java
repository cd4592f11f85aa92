package com.hyx.app.library.common;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * The screens draw under a see-through status bar and put a placeholder view at the top, which
 * these helpers size and colour.
 */
public class StatusBarUtils {

    /**
     * Gives the placeholder view the status bar's height and the colour colorRes.
     */
    public static void setStatusBarColor(Context context, View statusBarView, int colorRes) {
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        int height = resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
        ViewGroup.LayoutParams params = statusBarView.getLayoutParams();
        params.height = height;
        statusBarView.setLayoutParams(params);
        statusBarView.setBackgroundColor(ContextCompat.getColor(context, colorRes));
    }

    /**
     * Dark status bar icons (for a light placeholder) when dark is true, light icons otherwise.
     * Icon colours exist from Android 6.0; there the bar is made transparent instead of
     * translucent, since the system ignores the icon colour on a translucent bar.
     */
    public static void setDarkMode(Activity activity, boolean dark) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = activity.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            if (dark) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            window.getDecorView().setSystemUiVisibility(flags);
        }
    }
}
