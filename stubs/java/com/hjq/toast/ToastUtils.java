// Stand-in for ToastUtils (com.hjq.toast), not served by any registry here: only the members this project calls.
package com.hjq.toast;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

/**
 * Shows toasts with one shared custom view, inflated once by init.
 */
public class ToastUtils {
    private static Application sApplication;
    private static View sView;
    private static Toast sToast;

    public static void init(Application application, int layoutId) {
        sApplication = application;
        sView = LayoutInflater.from(application).inflate(layoutId, null);
    }

    public static View getView() {
        return sView;
    }

    /**
     * The previous toast is cancelled first, since the shared view can be in one toast at a time.
     */
    public static void show(CharSequence text) {
        if (sToast != null) {
            sToast.cancel();
        }
        sToast = Toast.makeText(sApplication, text, Toast.LENGTH_SHORT);
        sToast.setView(sView);
        sToast.show();
    }

    public static void show(int id) {
        show(sApplication.getText(id));
    }
}
