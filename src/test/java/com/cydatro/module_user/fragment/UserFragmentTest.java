/*
 * Checks the user tab of the running app using HomeFragmentTest's helpers: its title, the store
 * rating link, the feedback page against a local stub server, and the about page with its web
 * link. Each test reaches the tab through startOnUserTab, which stores the controller for
 * tearDown. Feedback requests run on real network threads, so each step waits on the top fragment
 * or the latest toast rather than assuming an order.
 */
package com.cydatro.module_user.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.cydatro.app.MainActivity;
import com.cydatro.app.web.WebFragment;
import com.cydatro.lib_common.mvvm.view.SupportFragment;
import com.cydatro.module_home.fragment.HomeFragment;
import com.cydatro.module_user.R;
import com.cydatro.stubs.FeedbackServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static com.cydatro.module_home.fragment.HomeFragmentTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UserFragmentTest {
    private ActivityController<MainActivity> app;

    @After
    public void tearDown() {
        app.destroy();
    }

    private MainActivity startOnUserTab() {
        MainActivity a = (app = start()).get();
        tap(a, "我的");
        return a;
    }

    @Test
    public void userTabTitleAndRating() {
        MainActivity a = startOnUserTab();
        HomeFragment home = (HomeFragment) a.getTopFragment();
        // Child page index 1 is the user page, matching the order HomeFragmentTest checks.
        TextView title = home.getChildFragmentManager().getFragments().get(1).getView().findViewById(R.id.tv_title);
        assertEquals("我的", title.getText().toString());
        assertEquals(Color.BLACK, title.getCurrentTextColor());

        tap(a, "给个好评");
        Intent market = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=" + a.getPackageName(), market.getDataString());
        // With no store to handle it, ActivityNotFoundException is caught.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        tap(a, "给个好评");
        assertFalse(a.isFinishing());
    }

    /**
     * Opens the feedback page, types the text and taps commit, then returns that page without
     * waiting for the result. Toasts are cleared first, so callers see only what the commit
     * caused.
     */
    private static SupportFragment send(MainActivity a, String text) {
        tap(a, "意见反馈");
        waitFor(() -> a.getTopFragment() instanceof FeedBackFragment);
        SupportFragment page = a.getTopFragment();
        assertNotNull(find(page.getView(), "反馈建议"));
        ShadowToast.reset();
        ((EditText) page.getView().findViewById(R.id.feedback_text)).setText(text);
        page.getView().findViewById(R.id.commit).performClick();
        return page;
    }

    @Test
    public void feedbackReachesServerAndAnswerDecides() throws Exception {
        MainActivity a = startOnUserTab();
        // The stub on port 18083 must be where the app posts feedback, since every form is
        // expected to reach it; it answers with its current status.
        FeedbackServer server = FeedbackServer.start(18083);
        try {
            send(a, "测速很准");
            // On success the page closes back to home and toasts 反馈成功!.
            waitFor(() -> a.getTopFragment() instanceof HomeFragment);
            assertEquals("反馈成功!", ShadowToast.getTextOfLatestToast());

            // With status 500 the page still closes but shows no toast at all.
            server.setStatus(500);
            send(a, "上传偏慢");
            waitFor(() -> a.getTopFragment() instanceof HomeFragment);
            assertEquals(0, ShadowToast.shownToastCount());

            // Empty text is still posted, and the page closes.
            send(a, "");
            waitFor(() -> a.getTopFragment() instanceof HomeFragment);

            // All three forms arrive in order, each with the typed text as feedback_content and
            // the app's package as package_name.
            assertEquals(3, server.received().size());
            String[] texts = {"测速很准", "上传偏慢", ""};
            for (int i = 0; i < 3; i++) {
                Map<String, String> got = server.received().get(i);
                assertEquals(texts[i], got.get("feedback_content"));
                assertEquals(a.getPackageName(), got.get("package_name"));
            }
        } finally {
            server.stop();
        }
        // Once the server is stopped nothing listens on the port, so the request fails: 请求失败 shows
        // and the same feedback page stays on top.
        SupportFragment page = send(a, "服务器不在");
        waitFor(() -> "请求失败".equals(ShadowToast.getTextOfLatestToast()));
        assertSame(page, a.getTopFragment());
    }

    @Test
    public void aboutBarLinkOpensWebPageAndCloses() {
        MainActivity a = startOnUserTab();
        tap(a, "关于我们");
        SupportFragment about = a.getTopFragment();
        assertTrue(about instanceof AboutMeFragment);
        View bar = about.getView().findViewById(R.id.ctb_simple);
        // The about page's bar has a plain white background and the title 关于.
        assertEquals(Color.WHITE, ((ColorDrawable) bar.getBackground()).getColor());
        assertNotNull(find(bar, "关于"));

        // Tapping tv_about_me pushes a web page whose WebView was last asked to load the privacy
        // page.
        about.getView().findViewById(R.id.tv_about_me).performClick();
        waitFor(() -> a.getTopFragment() instanceof WebFragment);
        WebView web = a.getTopFragment().getView().findViewById(com.cydatro.app.R.id.web_view);
        assertEquals("http://docs.example/protocal/speed/privacy.html", shadowOf(web).getLastLoadedUrl());
        // iv_back pops the web page and returns to the same about fragment instance.
        a.getTopFragment().getView().findViewById(R.id.iv_back).performClick();
        waitFor(() -> a.getTopFragment() == about);

        // iv_left closes the about page and goes back to home.
        about.getView().findViewById(R.id.iv_left).performClick();
        waitFor(() -> a.getTopFragment() instanceof HomeFragment);
    }
}
