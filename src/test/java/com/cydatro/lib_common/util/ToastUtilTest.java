/*
 * Checks through Robolectric's toast shadow that ToastUtil puts the message and an icon for each
 * level into one shared toast view, reused from call to call.
 */
package com.cydatro.lib_common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cydatro.lib_common.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ToastUtilTest {

    /**
     * Checks the text twice, as the toast's own text and inside tv_tip, then that iv_icon's
     * drawable was created from the expected resource id.
     */
    private void assertToast(String text, int icon) {
        View view = ShadowToast.getLatestToast().getView();
        assertEquals(text, ShadowToast.getTextOfLatestToast());
        assertEquals(text, ((TextView) view.findViewById(R.id.tv_tip)).getText().toString());
        assertEquals(icon, shadowOf(((ImageView) view.findViewById(R.id.iv_icon)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void sharedViewShowsTheIconOfEachLevel() {
        ToastUtil.showToast(ToastUtil.LEVEL_E, "出错");
        assertToast("出错", R.drawable.ic_third_update_close);
        View shared = ShadowToast.getLatestToast().getView();
        ToastUtil.showToast(ToastUtil.LEVEL_S, "成功");
        assertToast("成功", R.drawable.ic_common_succ);
        // The second toast carries the same view object as the first, so only the text and icon
        // inside it change between levels.
        assertSame(shared, ShadowToast.getLatestToast().getView());
        ToastUtil.showToast(R.string.app_name);
        // The resource-id overload shows app_name, expected here to read 测速, with the warning
        // icon.
        assertToast("测速", R.drawable.ic_common_warnning);
    }
}
