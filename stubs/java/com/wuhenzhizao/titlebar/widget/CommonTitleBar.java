// Stand-in for CommonTitleBar (com.wuhenzhizao.titlebar), not served by any registry here: only the members this project calls.
package com.wuhenzhizao.titlebar.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.BarUtils;
import com.wuhenzhizao.titlebar.statusbar.StatusBarUtils;

/**
 * A title bar whose three children (in layout order) are its left, centre and right custom views.
 * Under a transparent status bar it is padded by the status bar's height.
 */
public class CommonTitleBar extends RelativeLayout {

    public CommonTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (StatusBarUtils.supportTransparentStatusBar()) {
            setPadding(0, BarUtils.getStatusBarHeight(), 0, 0);
        }
    }

    public View getLeftCustomView() {
        return getChildAt(0);
    }

    public View getCenterCustomView() {
        return getChildAt(1);
    }

    public View getRightCustomView() {
        return getChildAt(2);
    }
}
