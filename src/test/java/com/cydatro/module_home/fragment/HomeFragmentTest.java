/*
 * Drives the real MainActivity under Robolectric to check the home screen: its tab pages, the
 * status bar icon colour on each tab, the double back press that leaves for the launcher, two view
 * bindings and the upload popup's commit button. The static helpers are shared with other tests.
 * start builds and settles the activity, and tap clicks the last visible view with a given text,
 * or its clickable ancestor. Each step goes through waitFor, which idles the main looper so that
 * posted work runs. Each test stores its controller in app so that tearDown can destroy it.
 */
package com.cydatro.module_home.fragment;

import android.content.Intent;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.cydatro.app.MainActivity;
import com.cydatro.module_home.R;
import com.cydatro.module_home.databinding.HomeFragmentRecordHistoryBinding;
import com.cydatro.module_home.databinding.HomeFragmentUploadBinding;
import com.cydatro.module_home.dialog.UploadPopup;
import com.cydatro.module_user.fragment.UserFragment;
import com.cydatro.speed.fragment.SpeedFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    private ActivityController<MainActivity> app;

    @After
    public void tearDown() {
        app.destroy();
    }

    /** Starts the app as the launcher does. */
    public static ActivityController<MainActivity> start() {
        // setup() takes the activity through create, start, resume and visible.
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        // A condition that holds at once skips the loop, so this call only runs the single idle
        // that follows it, which flushes work posted during setup.
        waitFor(() -> true);
        return c;
    }

    /** Runs the main looper until the condition holds, for at most 5 s. */
    public static void waitFor(BooleanSupplier condition) {
        // 250 rounds of idle plus a 20 ms sleep give the 5 s bound, and the sleeps let real
        // threads finish work that then posts to the looper.
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        // One last idle runs anything posted during the final sleep before the condition is
        // judged; if it still fails, assertTrue throws.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(condition.getAsBoolean());
    }

    /** Taps the last shown text on screen (tabs come after the pages), as a finger would. */
    public static void tap(MainActivity a, String text) {
        View v = find(a.getWindow().getDecorView(), text);
        assertNotNull(text, v);
        // The text view itself may not be clickable, as in a tab, so the click goes to the nearest
        // clickable ancestor.
        while (!v.isClickable()) {
            v = (View) v.getParent();
        }
        v.performClick();
        waitFor(() -> true);
    }

    /**
     * Depth-first search in which a match found later overrides an earlier one, so the result is
     * the last visible TextView in tree order whose text equals the argument, or null.
     */
    public static View find(View view, String text) {
        // isShown needs every ancestor to be visible as well, so text on hidden pages is never
        // matched.
        View found = view instanceof TextView && view.isShown()
                && text.contentEquals(((TextView) view).getText()) ? view : null;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View v = find(((ViewGroup) view).getChildAt(i), text);
                found = v != null ? v : found;
            }
        }
        return found;
    }

    private static boolean darkIcons(MainActivity a) {
        // The light-status-bar flag being set means dark icons drawn on a light bar.
        return (a.getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) != 0;
    }

    @Test
    public void homeOpensOnSpeedAndTabsBringTheirPages() {
        MainActivity a = (app = start()).get();
        // The top fragment is the home screen, and it holds the tab pages as its child fragments.
        HomeFragment home = (HomeFragment) a.getTopFragment();
        List<Fragment> pages = home.getChildFragmentManager().getFragments();
        // /news/main resolves to nothing and is skipped.
        assertEquals(2, pages.size());
        // The speed page comes first and the user page second, and only the first is visible at
        // launch.
        SpeedFragment speed = (SpeedFragment) pages.get(0);
        UserFragment user = (UserFragment) pages.get(1);
        assertTrue(speed.isVisible());
        assertFalse(user.isVisible());
        // A visible 视频 text is still on screen, though only two pages exist.
        assertNotNull(find(a.getWindow().getDecorView(), "视频"));
        assertFalse(darkIcons(a));

        tap(a, "我的");
        assertTrue(user.isVisible());
        assertFalse(speed.isVisible());
        // UserFragment.onSupportVisible turned the status bar icons dark.
        assertTrue(darkIcons(a));

        tap(a, "测速");
        assertTrue(speed.isVisible());
        assertFalse(user.isVisible());
        assertFalse(darkIcons(a));
    }

    @Test
    public void backTwiceWithinTwoSecondsGoesToLauncher() throws Exception {
        MainActivity a = (app = start()).get();
        // The first press only shows the hint toast and starts nothing.
        a.onBackPressed();
        assertEquals("再按一次返回桌面", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());

        // A second press within the window starts the launcher's home intent, and the activity
        // itself stays alive.
        a.onBackPressed();
        Intent home = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_MAIN, home.getAction());
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
        assertFalse(a.isFinishing());

        // Clearing the shadow's toasts makes sure the later check sees a toast made by the third
        // press.
        ShadowToast.reset();
        // HomeFragment reads the wall clock.
        Thread.sleep(2100);
        a.onBackPressed();
        assertEquals("再按一次返回桌面", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void bindingsHoldTheirViewsAndPopupCommitRunsListener() {
        MainActivity a = (app = start()).get();
        LayoutInflater inflater = LayoutInflater.from(a);
        HomeFragmentRecordHistoryBinding history = HomeFragmentRecordHistoryBinding.inflate(inflater);
        // Each binding field must be the very object found by its id in the inflated tree; in the
        // upload layout, recyclerView and etInput sit under nsv.
        assertSame(history.refreshLayout, history.getRoot().findViewById(R.id.refreshLayout));
        assertSame(history.recyclerview, history.refreshLayout.findViewById(R.id.recyclerview));
        HomeFragmentUploadBinding upload = HomeFragmentUploadBinding.inflate(inflater);
        assertSame(upload.recyclerView, upload.nsv.findViewById(R.id.recyclerView));
        assertSame(upload.etInput, upload.nsv.findViewById(R.id.et_input));
        assertSame(upload.btnCommit, upload.getRoot().findViewById(R.id.btn_commit));

        UploadPopup popup = new UploadPopup(a);
        // A one-element array lets the lambda count clicks, since a captured local must be
        // effectively final.
        int[] clicks = {0};
        popup.setOnClickListener(v -> clicks[0]++);
        popup.show();
        // The popup appears asynchronously, so the test waits until it reports itself shown.
        waitFor(popup::isShown);
        // tap picks the last visible 提交, the popup's button, and exactly one click must reach the
        // listener.
        tap(a, "提交");
        assertEquals(1, clicks[0]);
    }
}
