// Stand-in for CommonTitleBar's StatusBarUtils (com.wuhenzhizao.titlebar), not served by any registry here: only the members this project calls.
package com.wuhenzhizao.titlebar.statusbar;

import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status bar helpers: a transparent bar the content lays out under, with light or dark icons.
 */
public class StatusBarUtils {

    public static boolean supportTransparentStatusBar() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    public static void transparentStatusBar(Window window) {
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        setUiFlags(window, View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE, true);
    }

    /**
     * Light (white) icons, for dark screens.
     */
    public static void setLightMode(Window window) {
        setUiFlags(window, View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, false);
    }

    /**
     * Dark icons, for light screens.
     */
    public static void setDarkMode(Window window) {
        setUiFlags(window, View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, true);
    }

    private static void setUiFlags(Window window, int flags, boolean on) {
        View decor = window.getDecorView();
        int old = decor.getSystemUiVisibility();
        decor.setSystemUiVisibility(on ? old | flags : old & ~flags);
    }
}
