package com.cydatro.lib_common.util;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hjq.toast.ToastUtils;
import com.cydatro.lib_common.R;

/**
 * Shows toasts through the view returned by ToastUtils.getView(), with an icon chosen by level:
 * warning (LEVEL_W), error (LEVEL_E) or success (LEVEL_S). The one-argument overloads use the
 * warning level. Each call looks up the icon and text views in that view, makes the icon visible,
 * sets the text, and then shows the toast with the same content.
 */
public class ToastUtil {
    public static final int LEVEL_W = 0;
    public static final int LEVEL_E = 1;
    public static final int LEVEL_S = 2;

    public static void showToast(String content) {
        showToast(LEVEL_W, content);
    }

    public static void showToast(int contentResId) {
        showToast(LEVEL_W, contentResId);
    }

    public static void showToast(int level, String content) {
        ImageView iv = ToastUtils.getView().findViewById(R.id.iv_icon);
        iv.setVisibility(View.VISIBLE);
        // A level other than the three constants leaves the icon visible with whatever image it
        // last had.
        switch (level) {
            case LEVEL_W:
                iv.setImageResource(R.drawable.ic_common_warnning);
                break;
            case LEVEL_E:
                iv.setImageResource(R.drawable.ic_third_update_close);
                break;
            case LEVEL_S:
                iv.setImageResource(R.drawable.ic_common_succ);
                break;
        }

        TextView tv = ToastUtils.getView().findViewById(R.id.tv_tip);
        tv.setText(content);
        ToastUtils.show(content);
    }

    /**
     * Follows the same steps as the String version, but the text comes from a string resource id.
     */
    public static void showToast(int level, int contentResId) {
        ImageView iv = ToastUtils.getView().findViewById(R.id.iv_icon);
        iv.setVisibility(View.VISIBLE);
        switch (level) {
            case LEVEL_W:
                iv.setImageResource(R.drawable.ic_common_warnning);
                break;
            case LEVEL_E:
                iv.setImageResource(R.drawable.ic_third_update_close);
                break;
            case LEVEL_S:
                iv.setImageResource(R.drawable.ic_common_succ);
                break;
        }

        TextView tv = ToastUtils.getView().findViewById(R.id.tv_tip);
        tv.setText(contentResId);
        ToastUtils.show(contentResId);
    }
}
