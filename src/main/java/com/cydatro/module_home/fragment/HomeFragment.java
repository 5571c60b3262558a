/*
 * Hosts the bottom navigation of the main screen. During view setup it resolves the tab fragments
 * through router paths and configures the navigation bar with titles, icons, colors and the child
 * fragment manager. Each time the fragment becomes visible it makes the status bar transparent in
 * light mode. Back presses clear a loading status, pop the back stack, or require a second press
 * within two seconds before going to the home screen.
 */
package com.cydatro.module_home.fragment;

import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.blankj.utilcode.util.ActivityUtils;
import com.wuhenzhizao.titlebar.statusbar.StatusBarUtils;
import com.cydatro.lib_common.mvvm.view.BaseMvvmFragment;
import com.cydatro.lib_common.mvvm.view.status.LoadingStatus;
import com.cydatro.module_home.R;
import com.cydatro.module_home.databinding.HomeFragmentMainBinding;
import com.cydatro.module_home.mvvm.ViewModelFactory;
import com.cydatro.module_home.mvvm.viewmodel.HomeViewModel;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseMvvmFragment<HomeFragmentMainBinding, HomeViewModel> implements View.OnClickListener {
    /**
     * Titles, normal icons and selected icons are matched by index, in the same order as the
     * fragments added in initView.
     */
    private String[] tabText = {"测速", "视频", "我的"};

    private int[] normalIcon = {R.drawable.tab_1_un, R.drawable.tab_3_un, R.drawable.tab_4_un};

    private int[] selectIcon = {R.drawable.tab_1_se, R.drawable.tab_3_se, R.drawable.tab_4_se};
    /**
     * Time in milliseconds of the last back press that showed the exit prompt. Starting at 0 makes
     * the first press always show it.
     */
    private long exitTime = 0;

    @Override
    protected int onBindLayout() {
        return R.layout.home_fragment_main;
    }

    @Override
    public void initData() {
    }

    @Override
    protected void initView() {
        List<Fragment> list = new ArrayList<>();
        // A null navigation result is skipped, so the list can end up with fewer than three
        // fragments.
        Object speedFragment = mRouter.build("/speed/main").navigation();
        if (speedFragment != null)
            list.add((Fragment) speedFragment);
        Object newsFragment = mRouter.build("/news/main").navigation();
        if (newsFragment != null)
            list.add((Fragment) newsFragment);
        Object userFragment = mRouter.build("/user/main").navigation();
        if (userFragment != null)
            list.add((Fragment) userFragment);

        mBinding.enb.titleItems(tabText)
                .normalIconItems(normalIcon)
                .selectIconItems(selectIcon)
                .fragmentList(list)
                .tabTextSize(11)
                .iconSize(27f)
                .tabTextTop(2)
                .normalTextColor(getResources().getColor(R.color.colorGray))
                .selectTextColor(getResources().getColor(R.color.c_0083f6))
                .scaleType(ImageView.ScaleType.CENTER_INSIDE)
                .navigationBackground(getResources().getColor(R.color.c_110f25))
                .mode(0)
                .fragmentManager(getChildFragmentManager())
                .navigationHeight(50)
                .build();
    }

    @Override
    protected void initViewObservable() {
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void initListener() {
        super.initListener();
    }

    @Override
    protected void loadView() {
        super.loadView();
        // Clears any status view right after loadView so the navigation content is what shows.
        clearStatus();
    }

    @Override
    protected Class onBindViewModel() {
        return HomeViewModel.class;
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        Window window = mActivity.getWindow();
        // With no window, the status bar is left unchanged.
        if (window == null) {
            return;
        } else {
            StatusBarUtils.transparentStatusBar(window);
            StatusBarUtils.setLightMode(window);
        }
    }

    @Override
    public boolean onBackPressedSupport() {
        // While the loading status is showing, a back press only clears it and returns false,
        // reporting the press as not handled here.
        if (mBaseLoadService.getCurrentCallback() == LoadingStatus.class) {
            clearStatus();
            return false;
        } else if (mActivity.getFragmentManager().getBackStackEntryCount() > 1) {
            pop();
        } else {
            //再点一次退出程序时间设置
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                Toast.makeText(mActivity, "再按一次返回桌面", Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            } else {
                ActivityUtils.startHomeActivity();
            }
        }
        // The pop branch and both exit-prompt branches all report the press as handled.
        return true;
    }

    @Override
    protected ViewModelProvider.Factory onBindViewModelFactory() {
        // The view model factory is looked up with the application object.
        return ViewModelFactory.getInstance(mApplication);
    }

    @Override
    protected boolean enableSimplebar() {
        return false;
    }

    @Override
    protected boolean enableSwipeBack() {
        return false;
    }

}
