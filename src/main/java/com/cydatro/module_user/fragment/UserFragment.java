/*
 * Shows the "mine" tab, reached by the route /user/main, with three entries: feedback, rate the
 * app, and update, which opens the about screen. Clicks are handled in one onClick method that
 * compares view ids. Two entries navigate by route path, and the rating entry opens an app-store
 * link for this app's own package. As in the about screen, the status bar turns transparent with
 * dark icons each time the fragment becomes visible. The title text is set to black.
 */
package com.cydatro.module_user.fragment;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.Window;

import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.AppUtils;
import com.wuhenzhizao.titlebar.statusbar.StatusBarUtils;
import com.cydatro.lib_common.mvvm.view.BaseMvvmFragment;
import com.cydatro.lib_common.util.RouterUtil;
import com.cydatro.module_user.R;
import com.cydatro.module_user.databinding.UserFragmentMainBinding;
import com.cydatro.module_user.mvvm.ViewModelFactory;
import com.cydatro.module_user.mvvm.viewmodel.UserViewModel;

@Route(path = "/user/main")
public class UserFragment extends BaseMvvmFragment<UserFragmentMainBinding, UserViewModel> implements View.OnClickListener {

    @Override
    protected Class onBindViewModel() {
        return UserViewModel.class;
    }

    @Override
    protected ViewModelProvider.Factory onBindViewModelFactory() {
        return ViewModelFactory.getInstance(mApplication);
    }

    @Override
    protected int onBindLayout() {
        return R.layout.user_fragment_main;
    }

    @Override
    protected void initView() {
        setTitle("我的");
        setBarTextColor(getResources().getColor(R.color.black));
    }

    @Override
    public void initData() {

    }

    @Override
    protected void initViewObservable() {

    }

    @Override
    protected boolean enableSimplebar() {
        return true;
    }

    @Override
    protected boolean enableSwipeBack() {
        return false;
    }

    @Override
    public void initListener() {
        super.initListener();
        mBinding.feedback.setOnClickListener(this);
        // The rating entry, goto_good, shares this fragment's onClick handler with the other two
        // entries.
        mBinding.gotoGood.setOnClickListener(this);
        // The "update" entry routes to the about screen, not to an update check.
        mBinding.update.setOnClickListener(this);
    }

    @Override
    protected void loadView() {
        super.loadView();
        clearStatus();
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        Window window = mActivity.getWindow();
        // Styling is skipped when the host activity has no window.
        if (window == null) return;
        StatusBarUtils.transparentStatusBar(window);
        StatusBarUtils.setDarkMode(window);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.feedback) {
            RouterUtil.navigateTo("/user/feedback");
        } else if (v.getId() == R.id.goto_good) {
            // The package name comes from AppUtils, so the store page opened is the one for this
            // installed app.
            goToMarket(mActivity, AppUtils.getAppPackageName());
        } else if (v.getId() == R.id.update) {
            RouterUtil.navigateTo("/user/about_me");
        }
    }

    public static void goToMarket(Context context, String application_pkg) {
        Uri uri = Uri.parse("market://details?id=" + application_pkg);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
