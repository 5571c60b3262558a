/*
 * Shows the "about" screen, reached by the route /user/about_me, with a white title bar, a close
 * icon on the left and a text item that opens a web page through the "/other/web" route. It plugs
 * into BaseMvvmFragment by overriding its hooks, which supply the view-model class, the shared
 * factory, the layout and the title-bar setup, and which register the click listener. Whenever the
 * fragment becomes visible it makes the status bar transparent with dark icons. The view model
 * holds no data of its own, and initData and initViewObservable are left empty.
 */
package com.cydatro.module_user.fragment;

import android.view.View;
import android.view.Window;

import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.wuhenzhizao.titlebar.statusbar.StatusBarUtils;
import com.cydatro.lib_common.mvvm.view.BaseFragment;
import com.cydatro.lib_common.mvvm.view.BaseMvvmFragment;
import com.cydatro.lib_common.util.RouterUtil;
import com.cydatro.module_user.R;
import com.cydatro.module_user.databinding.AboutMeFragmentBinding;
import com.cydatro.module_user.mvvm.ViewModelFactory;
import com.cydatro.module_user.mvvm.viewmodel.AboutMeViewModel;

@Route(path = "/user/about_me")
public class AboutMeFragment extends BaseMvvmFragment<AboutMeFragmentBinding, AboutMeViewModel> implements View.OnClickListener {

    @Override
    protected Class<AboutMeViewModel> onBindViewModel() {
        return AboutMeViewModel.class;
    }

    @Override
    protected ViewModelProvider.Factory onBindViewModelFactory() {
        // All three fragments in this module get the same factory instance, so the first
        // Application passed in is the one every view model receives.
        return ViewModelFactory.getInstance(mApplication);
    }

    @Override
    protected int onBindLayout() {
        return R.layout.about_me_fragment;
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        Window window = mActivity.getWindow();
        // The host activity may have no window, and in that case the status-bar styling is
        // skipped.
        if (window == null) return;
        StatusBarUtils.transparentStatusBar(window);
        StatusBarUtils.setDarkMode(window);
    }

    @Override
    public void initData() {

    }

    @Override
    protected void initView() {
        // The title bar is set to white, so the status bar is switched to dark mode when the
        // fragment becomes visible.
        setSimpleBarBg(getResources().getColor(R.color.white));
        setTitle("关于");
    }

    @Override
    protected BaseFragment.SimpleBarStyle onBindBarLeftStyle() {
        return BaseFragment.SimpleBarStyle.LEFT_ICON;
    }

    @Override
    protected Integer onBindBarLeftIcon() {
        // The bar's left side shows only this icon, because onBindBarLeftStyle returns LEFT_ICON.
        return R.drawable.ic_common_web_close;
    }

    @Override
    protected void onLeftIconClick(View mView) {
        // Tapping the close icon pops this fragment, the same as going back.
        pop();
    }

    @Override
    protected void initViewObservable() {

    }

    @Override
    protected boolean enableSwipeBack() {
        // Swipe-back is turned off, so the screen closes only through the close icon or back.
        return false;
    }

    @Override
    protected boolean enableSimplebar() {
        return true;
    }

    @Override
    protected void loadView() {
        super.loadView();
        clearStatus();
    }

    @Override
    public void initListener() {
        super.initListener();
        // super.initListener() runs first, so any listeners the base class sets up are kept.
        mBinding.tvAboutMe.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_about_me) {
            // The page address is passed to the web route as the "path" string extra.
            RouterUtil.navigateTo(mRouter.build("/other/web")
                    .withString("path", "http://docs.example/protocal/speed/privacy.html"));
        }
    }
}
