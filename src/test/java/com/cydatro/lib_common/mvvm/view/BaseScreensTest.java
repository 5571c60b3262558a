/*
 * Drives the shared base activity and fragment code through the app's MainActivity under
 * Robolectric: routing, back handling, launch modes, title bar styles and the status views shown
 * over page content. Each test gets a new activity built in the field initializers. Work posted to
 * the main looper runs only when idle advances the clock, which is how the 300 ms loading delay is
 * stepped. Page lets a test choose bar styles and records reloads, clicks and enter animations,
 * while Bare covers an activity with no content layout.
 */
package com.cydatro.lib_common.mvvm.view;

import static com.cydatro.lib_common.mvvm.view.BaseView.SimpleBarStyle.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cydatro.app.MainActivity;
import com.cydatro.lib_common.R;
import com.cydatro.lib_common.bean.NavigateBean;
import com.cydatro.lib_common.event.ActivityEvent;
import com.cydatro.lib_common.mvvm.view.status.*;
import com.cydatro.lib_common.util.RouterUtil;
import com.cydatro.module_home.fragment.HomeFragment;
import com.cydatro.module_user.fragment.AboutMeFragment;
import com.cydatro.module_user.fragment.FeedBackFragment;

import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

import java.time.Duration;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class BaseScreensTest {
    /**
     * JUnit creates a new test object per test, so each test starts with a freshly created,
     * started and resumed MainActivity.
     */
    private final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
    private final MainActivity activity = controller.get();

    /** Every live activity stays registered with EventBus and would take the next route. */
    @After
    public void destroy() {
        // Skipped when the test already destroyed the activity itself, as the first test does.
        if (!activity.isDestroyed()) {
            controller.pause().stop().destroy();
        }
    }

    private static void idle(long ms) {
        // Runs main-looper tasks due within the given time, so delayed posts fire only when a test
        // asks for it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private <T extends View> T find(SupportFragment page, int id) {
        return page.requireView().findViewById(id);
    }

    /**
     * Routes, then runs the resulting fragment transaction before reading the top fragment.
     */
    private SupportFragment go(String path) {
        RouterUtil.navigateTo(path);
        idle(0);
        return activity.getTopFragment();
    }

    private SupportFragment back() {
        activity.onBackPressed();
        idle(0);
        return activity.getTopFragment();
    }

    /** A page whose bar styles the test picks. */
    public static class Page extends BaseFragment {
        SimpleBarStyle left, center, right;
        View custom, clicked;
        int loads, enterAnim;

        Page(SimpleBarStyle left, SimpleBarStyle center, SimpleBarStyle right) {
            this.left = left;
            this.center = center;
            this.right = right;
        }

        @Override protected int onBindLayout() { return com.cydatro.module_user.R.layout.about_me_fragment; }
        @Override protected void initView() { }
        @Override public void initData() { loads++; }
        @Override protected SimpleBarStyle onBindBarLeftStyle() { return left; }
        @Override protected SimpleBarStyle onBindBarCenterStyle() { return center; }
        @Override protected SimpleBarStyle onBindBarRightStyle() { return right; }
        @Override protected String[] onBindBarTitleText() { return new String[]{"标题", "副标题"}; }
        /**
         * The blank second text goes with the check that tv2_right is GONE.
         */
        @Override protected String[] onBindBarRightText() { return new String[]{"一", " "}; }
        @Override protected Integer[] onBindBarRightIcon() { return new Integer[]{R.drawable.ic_common_succ, R.drawable.ic_common_warnning}; }
        @Override protected Integer onBindBarLeftIcon() { return R.drawable.ic_common_web_close; }
        /**
         * Caches the view so the center and right hooks return the same instance, whose parent the
         * tests then locate in the bar.
         */
        @Override protected View onBindBarCenterCustome() { return custom != null ? custom : (custom = new View(getContext())); }
        @Override protected View onBindBarRightCustome() { return onBindBarCenterCustome(); }
        @Override protected void onLeftIconClick(View view) { clicked = view; }
        @Override protected void onRight2Click(View view) { clicked = view; }

        @Override
        public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
            // Keeps the last enter animation id, and exit calls leave it unchanged; returning null
            // adds no animation of its own.
            enterAnim = enter ? nextAnim : enterAnim;
            return null;
        }
    }

    private Page open(Page page) {
        activity.start(page);
        idle(0);
        return page;
    }

    @Test
    public void backWhileLoadingOnlyClearsItAndBackPopsPushedPages() throws Exception {
        // The feedback page's back icon pops it, and Home is on top again.
        find(go("/user/feedback"), R.id.iv_back).performClick();
        idle(0);
        assertTrue(activity.getTopFragment() instanceof HomeFragment);
        go("/user/feedback");
        activity.showLoadingView("加载中");
        // Loading appears only after its 300 ms delay.
        idle(300);
        assertEquals(LoadingStatus.class, activity.mBaseLoadService.getCurrentCallback());
        // The first back only clears the loading status and the page stays; the second pops it,
        // and the activity does not finish with Home as the last page.
        assertTrue(back() instanceof FeedBackFragment);
        assertNull(activity.mBaseLoadService.getCurrentCallback());
        assertTrue(back() instanceof HomeFragment);
        assertFalse(activity.isFinishing());

        // A disposable handed to accept is disposed when the activity is destroyed.
        Disposable disposable = Disposables.empty();
        activity.accept(disposable);
        controller.pause().stop().destroy();
        assertTrue(disposable.isDisposed());
    }

    @Test
    public void routerEventsRunTheStackWithLaunchModes() {
        FragmentManager fm = activity.getSupportFragmentManager();
        SupportFragment about = go("/user/about_me");
        assertTrue(about instanceof AboutMeFragment);
        // The about page sets the light status bar flag; Home clears it again further down.
        assertNotEquals(0, lightStatusBar());
        go("/user/feedback");
        // Pushing feedback hides the about page instead of removing it.
        assertTrue(about.isHidden());
        // Launch mode 2: the about page comes back, the page above it goes, no second copy.
        assertSame(about, go("/user/about_me"));
        assertFalse(about.isHidden());
        // Only Home and the about page remain after the launch-mode return.
        assertEquals(2, fm.getFragments().size());
        // Opens feedback and pops the current about page with it, so the following back skips the
        // about page and lands on Home.
        RouterUtil.navigateToPopCurrent(ARouter.getInstance().build("/user/feedback"));
        idle(0);
        assertTrue(activity.getTopFragment() instanceof FeedBackFragment);
        assertEquals(2, fm.getBackStackEntryCount());
        // Home, revealed by the pop, is in front again and sets light status bar icons.
        assertTrue(back() instanceof HomeFragment);
        assertEquals(0, lightStatusBar());

        Page page = open(new Page(LEFT_BACK, CENTER_TITLE, RIGHT_ICON));
        // A page started without extra options uses common_h_enter.
        assertEquals(R.anim.common_h_enter, page.enterAnim);
        back();
        Page extra = new Page(LEFT_BACK, CENTER_TITLE, RIGHT_ICON);
        // Code 1001 with a NavigateBean carrying the fragment itself and an extra transaction: the
        // activity starts that exact instance with the transaction's fade_in in place of the
        // default animation.
        EventBus.getDefault().post(new ActivityEvent(1001, new NavigateBean("/page", extra,
                activity.extraTransaction().setCustomAnimations(android.R.anim.fade_in, 0, 0, 0))));
        idle(0);
        assertSame(extra, activity.getTopFragment());
        assertEquals(android.R.anim.fade_in, extra.enterAnim);
    }

    private int lightStatusBar() {
        // Masks the decor view flags down to the light status bar bit, so 0 means it is cleared.
        return activity.getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
    }

    @Test
    public void titleBarStylesAndSetters() {
        Page page = open(new Page(LEFT_BACK_TEXT, CENTER_TITLE, RIGHT_TEXT));
        TextView title = find(page, R.id.tv_title);
        assertEquals("标题", title.getText().toString());
        assertEquals("副标题", ((TextView) find(page, R.id.tv_subtitle)).getText().toString());
        assertEquals(View.VISIBLE, find(page, R.id.tv_back).getVisibility());
        TextView right1 = find(page, R.id.tv1_right);
        assertEquals("一", right1.getText().toString());
        assertEquals(View.GONE, find(page, R.id.tv2_right).getVisibility());
        // The setters change the views already shown: title text, bar text color and bar
        // background.
        page.setTitle("新标题");
        page.setBarTextColor(Color.RED);
        page.setSimpleBarBg(Color.BLUE);
        assertEquals("新标题", title.getText().toString());
        assertEquals(Color.RED, right1.getCurrentTextColor());
        assertEquals(Color.BLUE, ((ColorDrawable) find(page, R.id.ctb_simple).getBackground()).getColor());
        // The back text pops the page, as the back icon does.
        find(page, R.id.tv_back).performClick();
        idle(0);
        assertTrue(activity.getTopFragment() instanceof HomeFragment);

        // Left icon clicks go to onLeftIconClick; the custom center view sits in a container at
        // index 1 of the title's grandparent.
        page = open(new Page(LEFT_ICON, CENTER_CUSTOME, RIGHT_ICON));
        ImageView left = find(page, R.id.iv_left);
        left.performClick();
        assertSame(left, page.clicked);
        assertEquals(R.drawable.ic_common_web_close, shadowOf(left.getDrawable()).getCreatedFromResId());
        assertSame(page.custom.getParent(), ((ViewGroup) find(page, R.id.tv_title).getParent().getParent()).getChildAt(1));
        // The second right icon shows the second bound icon and calls onRight2Click.
        ImageView icon = find(page, R.id.iv2_right);
        icon.performClick();
        assertSame(icon, page.clicked);
        assertEquals(R.drawable.ic_common_warnning, shadowOf(icon.getDrawable()).getCreatedFromResId());
        Page custom = page;
        // With a custom center view, setTitle throws IllegalStateException.
        assertThrows(IllegalStateException.class, () -> custom.setTitle("x"));

        page = open(new Page(LEFT_BACK, CENTER_TITLE, RIGHT_CUSTOME));
        ViewGroup right = (ViewGroup) find(page, R.id.iv2_right).getParent();
        // A custom right view is wrapped and placed as the fifth child of the right-side group.
        assertSame(page.custom.getParent(), right.getChildAt(4));
        // setBarBackIconRes swaps the drawable on iv_back.
        page.setBarBackIconRes(R.drawable.ic_common_succ);
        icon = find(page, R.id.iv_back);
        assertEquals(R.drawable.ic_common_succ, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }

    /** A screen that keeps the default layout id -1: no content of its own. */
    public static class Bare extends BaseActivity {
        @Override public void initView() { }
        @Override public void initData() { }
    }

    @Test
    public void aScreenWithNoLayoutStillShowsItsBarAndStatusViews() {
        ActivityController<Bare> bare = Robolectric.buildActivity(Bare.class).setup();
        // The bar and the load service exist even without a content layout.
        assertNotNull(bare.get().findViewById(R.id.ctb_simple));
        bare.get().showEmptyView();
        assertEquals(EmptyStatus.class, bare.get().mBaseLoadService.getCurrentCallback());
        bare.pause().stop().destroy();
    }

    @Test
    public void statusViewsShowOverTheContentAndReload() {
        Page page = open(new Page(LEFT_BACK, CENTER_TITLE, RIGHT_ICON));
        // A page starts with the init status over its content.
        assertEquals(InitStatus.class, page.mBaseLoadService.getCurrentCallback());
        ViewGroup box = (ViewGroup) page.mBinding.getRoot().getParent();
        // The status box starts right below the bar: its top equals the bar's height.
        assertEquals(find(page, R.id.ctb_simple).getHeight(), box.getTop());

        page.showLoadingView("请稍候");
        // At 299 ms no status is up: the init status is gone and loading waits for the 300th
        // millisecond.
        idle(299);
        assertNull(page.mBaseLoadService.getCurrentCallback());
        idle(1);
        assertEquals(LoadingStatus.class, page.mBaseLoadService.getCurrentCallback());
        // The status view is the box's second child, above the content at index 0.
        TextView tip = box.getChildAt(1).findViewById(R.id.tv_tip);
        assertEquals("请稍候", tip.getText().toString());
        // A null tip hides the tip text.
        page.showLoadingView(null);
        idle(300);
        assertEquals(View.GONE, tip.getVisibility());

        page.showLoadingView("请稍候");
        // An empty view shown before the delay ends stays; the pending loading never replaces it.
        page.showEmptyView();
        idle(500);
        assertEquals(EmptyStatus.class, page.mBaseLoadService.getCurrentCallback());
        page.showErrorView();
        assertEquals(ErrorStatus.class, page.mBaseLoadService.getCurrentCallback());
        int loads = page.loads;
        // Clicking the error view clears the status and calls initData once more.
        box.getChildAt(1).performClick();
        assertNull(page.mBaseLoadService.getCurrentCallback());
        assertEquals(loads + 1, page.loads);
    }
}
