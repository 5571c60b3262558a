package com.cydatro.lib_common.mvvm.view;

import static com.cydatro.lib_common.mvvm.view.BaseView.SimpleBarStyle.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cydatro.app.MainActivity;
import com.cydatro.lib_common.R;
import com.cydatro.lib_common.mvvm.view.status.*;
import com.cydatro.lib_common.util.RouterUtil;
import com.cydatro.module_home.fragment.HomeFragment;
import com.cydatro.module_user.fragment.AboutMeFragment;
import com.cydatro.module_user.fragment.FeedBackFragment;

import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class BaseScreensTest {
    private final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
    private final MainActivity activity = controller.get();

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private <T extends View> T find(BaseFragment<?> page, int id) {
        return page.requireView().findViewById(id);
    }

    /** A page whose bar styles the test picks. */
    public static class Page extends BaseFragment {
        SimpleBarStyle left, center, right;
        View custom, clicked;
        int loads;

        Page(SimpleBarStyle left, SimpleBarStyle center, SimpleBarStyle right) {
            this.left = left;
            this.center = center;
            this.right = right;
        }

        @Override protected int onBindLayout() { return com.cydatro.module_user.R.layout.about_me_fragment; }
        @Override protected void initView() { custom = new View(getContext()); }
        @Override public void initData() { loads++; }
        @Override protected SimpleBarStyle onBindBarLeftStyle() { return left; }
        @Override protected SimpleBarStyle onBindBarCenterStyle() { return center; }
        @Override protected SimpleBarStyle onBindBarRightStyle() { return right; }
        @Override protected String[] onBindBarTitleText() { return new String[]{"标题", "副标题"}; }
        @Override protected String[] onBindBarRightText() { return new String[]{"一", " "}; }
        @Override protected Integer[] onBindBarRightIcon() { return new Integer[]{R.drawable.ic_common_succ, R.drawable.ic_common_warnning}; }
        @Override protected Integer onBindBarLeftIcon() { return R.drawable.ic_common_web_close; }
        @Override protected View onBindBarCenterCustome() { return custom = new FrameLayout(getContext()); }
        @Override protected View onBindBarRightCustome() { return onBindBarCenterCustome(); }
        @Override protected void onLeftIconClick(View view) { clicked = view; }
        @Override protected void onRight2Click(View view) { clicked = view; }
    }

    private Page open(Page page) {
        activity.start(page);
        idle(0);
        return page;
    }

    @Test
    public void backWhileLoadingOnlyClearsItAndBackPopsPushedPages() throws Exception {
        RouterUtil.navigateTo("/user/feedback");
        idle(0);
        BaseFragment<?> feedback = (BaseFragment<?>) activity.getTopFragment();
        find(feedback, R.id.iv_back).performClick();
        idle(0);
        assertTrue(activity.getTopFragment() instanceof HomeFragment);
        RouterUtil.navigateTo("/user/feedback");
        idle(0);
        activity.onBackPressed();
        idle(0);
        assertTrue(activity.getTopFragment() instanceof HomeFragment);

        activity.showLoadingView("加载中");
        idle(300);
        assertEquals(LoadingStatus.class, activity.mBaseLoadService.getCurrentCallback());
        activity.onBackPressed();
        assertNull(activity.mBaseLoadService.getCurrentCallback());
        assertFalse(activity.isFinishing());

        Disposable disposable = Disposables.empty();
        activity.accept(disposable);
        controller.pause().stop().destroy();
        assertTrue(disposable.isDisposed());
    }

    @Test
    public void routerEventsRunTheStackWithLaunchModes() {
        FragmentManager fm = activity.getSupportFragmentManager();
        RouterUtil.navigateTo("/user/about_me");
        idle(0);
        SupportFragment about = activity.getTopFragment();
        assertTrue(about instanceof AboutMeFragment);
        assertTrue(about.requireView().getAnimation() instanceof TranslateAnimation);
        int decorFlags = activity.getWindow().getDecorView().getSystemUiVisibility();
        assertNotEquals(0, decorFlags & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        RouterUtil.navigateTo("/user/feedback");
        idle(0);
        assertTrue(about.isHidden());
        // Launch mode 2: the about page comes back, the page above it goes, no second copy.
        RouterUtil.navigateTo("/user/about_me");
        idle(0);
        assertSame(about, activity.getTopFragment());
        assertFalse(about.isHidden());
        assertEquals(2, fm.getFragments().size());

        RouterUtil.navigateToPopCurrent(ARouter.getInstance().build("/user/feedback"));
        idle(0);
        assertTrue(activity.getTopFragment() instanceof FeedBackFragment);
        assertEquals(2, fm.getBackStackEntryCount());
        RouterUtil.navigateTo("/user/feedback", 0,
                activity.extraTransaction().setCustomAnimations(android.R.anim.fade_in, 0, 0, 0));
        idle(0);
        assertEquals(3, fm.getBackStackEntryCount());
        assertTrue(activity.getTopFragment().requireView().getAnimation() instanceof AlphaAnimation);

        // Popping back to home makes it visible again: it sets light status bar icons.
        activity.onBackPressed();
        activity.onBackPressed();
        idle(0);
        assertTrue(activity.getTopFragment() instanceof HomeFragment);
        decorFlags = activity.getWindow().getDecorView().getSystemUiVisibility();
        assertEquals(0, decorFlags & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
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
        page.setTitle("新标题");
        page.setBarTextColor(Color.RED);
        page.setSimpleBarBg(Color.BLUE);
        assertEquals("新标题", title.getText().toString());
        assertEquals(Color.RED, right1.getCurrentTextColor());
        assertEquals(Color.BLUE, ((ColorDrawable) find(page, R.id.ctb_simple).getBackground()).getColor());
        find(page, R.id.tv_back).performClick();
        idle(0);
        assertTrue(activity.getTopFragment() instanceof HomeFragment);

        page = open(new Page(LEFT_ICON, CENTER_CUSTOME, RIGHT_ICON));
        ImageView left = find(page, R.id.iv_left);
        left.performClick();
        assertSame(left, page.clicked);
        assertEquals(R.drawable.ic_common_web_close, shadowOf(left.getDrawable()).getCreatedFromResId());
        assertEquals(View.GONE, find(page, R.id.iv_back).getVisibility());
        assertSame(page.custom.getParent(), ((ViewGroup) find(page, R.id.tv_title).getParent().getParent()).getChildAt(1));
        ImageView right2 = find(page, R.id.iv2_right);
        right2.performClick();
        assertSame(right2, page.clicked);
        assertEquals(R.drawable.ic_common_warnning, shadowOf(right2.getDrawable()).getCreatedFromResId());
        Page p = page;
        assertThrows(IllegalStateException.class, () -> p.setTitle("x"));

        page = open(new Page(LEFT_BACK, CENTER_TITLE, RIGHT_CUSTOME));
        ViewGroup right = (ViewGroup) find(page, R.id.iv2_right).getParent();
        assertSame(page.custom.getParent(), right.getChildAt(4));
        assertEquals(View.VISIBLE, right.getChildAt(4).getVisibility());
        page.setBarBackIconRes(R.drawable.ic_common_succ);
        ImageView back = find(page, R.id.iv_back);
        assertEquals(R.drawable.ic_common_succ, shadowOf(back.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void statusViewsShowOverTheContentAndReload() {
        Page page = open(new Page(LEFT_BACK, CENTER_TITLE, RIGHT_ICON));
        assertEquals(InitStatus.class, page.mBaseLoadService.getCurrentCallback());
        ViewGroup box = (ViewGroup) page.mBinding.getRoot().getParent();
        assertEquals(find(page, R.id.ctb_simple).getHeight(), box.getTop());

        page.showLoadingView("请稍候");
        idle(299);
        assertNull(page.mBaseLoadService.getCurrentCallback());
        idle(1);
        assertEquals(LoadingStatus.class, page.mBaseLoadService.getCurrentCallback());
        TextView tip = box.getChildAt(1).findViewById(R.id.tv_tip);
        assertEquals("请稍候", tip.getText().toString());
        page.showLoadingView(null);
        idle(300);
        assertEquals(View.GONE, tip.getVisibility());

        page.showLoadingView("请稍候");
        page.showEmptyView();
        idle(500);
        assertEquals(EmptyStatus.class, page.mBaseLoadService.getCurrentCallback());
        page.showErrorView();
        assertEquals(ErrorStatus.class, page.mBaseLoadService.getCurrentCallback());
        int loads = page.loads;
        box.getChildAt(1).performClick();
        assertNull(page.mBaseLoadService.getCurrentCallback());
        assertEquals(loads + 1, page.loads);
    }
}
