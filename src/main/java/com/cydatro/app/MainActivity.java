package com.cydatro.app;

import com.cydatro.lib_common.mvvm.view.BaseActivity;
import com.cydatro.module_home.fragment.HomeFragment;

/**
 * Launcher: hosts the fragment stack with the home screen as its root.
 */
public class MainActivity extends BaseActivity {

    @Override
    protected int onBindLayout() {
        return R.layout.app_activity_main;
    }

    /**
     * The launcher has no title bar; the pages it hosts each have their own.
     */
    @Override
    protected boolean enableSimplebar() {
        return false;
    }

    /**
     * HomeFragment is the first back stack entry, so pop keeps it and back on it finishes the
     * activity.
     */
    @Override
    public void initView() {
        loadRootFragment(R.id.fl_container, new HomeFragment());
    }

    @Override
    public void initData() {
    }
}
