/*
 * Builds each fragment page inside a shared root layout. onCreateView inflates that root, and
 * loadView inflates the page's own layout into its ViewStub, binds it, and builds the title bar
 * and LoadSir status views through a private BaseActivity subclass. Every bar and status hook of
 * that inner screen forwards to the fragment, so subclasses override only the fragment's hooks.
 * The bar setters and status methods all go through mScreen, so they work only after loadView has
 * run.
 */
package com.cydatro.lib_common.mvvm.view;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alibaba.android.arouter.launcher.ARouter;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.cydatro.lib_common.R;

import java.util.List;

/**
 * Fragment side of BaseActivity: the same shared root, title bar and LoadSir status views, built
 * and driven by BaseActivity's own code through a {@link Screen} whose hooks are this fragment's.
 * Back on the bar pops the page.
 */
public abstract class BaseFragment<V extends ViewDataBinding> extends SupportFragment implements BaseView {
    protected SupportActivity mActivity;
    protected Application mApplication;
    protected ARouter mRouter = ARouter.getInstance();
    protected V mBinding;
    protected LoadService mBaseLoadService;
    private Screen mScreen;
    private View mRootView;
    private boolean mShownBefore;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast requires the host to be a SupportActivity; any other host activity throws
        // ClassCastException here.
        mActivity = (SupportActivity) context;
        mApplication = mActivity.getApplication();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        mRootView = inflater.inflate(R.layout.common_layout_root, container, false);
        loadView();
        return mRootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initListener();
        initData();
    }

    /**
     * Builds the content, the bar and the status views; the init status shows until the screen
     * clears it or shows another.
     */
    protected void loadView() {
        ViewStub viewStub = mRootView.findViewById(R.id.vs_content);
        viewStub.setLayoutResource(onBindLayout());
        // The page layout replaces the stub, so onBindLayout must name a data binding layout;
        // DataBindingUtil.bind checks its root tag and returns the generated binding.
        mBinding = DataBindingUtil.bind(viewStub.inflate());
        // The screen is created only after mRootView exists, because its findViewById reads that
        // field.
        mScreen = new Screen();
        // Hands the page binding to the screen through BaseActivity's field, so both sides use the
        // same binding.
        mScreen.mBinding = mBinding;
        mScreen.initCommonView();
        // The same LoadService that the screen drives, copied out so subclasses can use it
        // directly.
        mBaseLoadService = mScreen.mBaseLoadService;
        showInitView();
    }

    /**
     * A pending loading view goes with the page's views.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearStatus();
    }

    /**
     * Calls onRevisible each time the page comes back to the front after the first time.
     */
    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // The first visible call only sets the flag. For example, opening the page calls nothing,
        // and coming back after a page above it is popped calls onRevisible.
        if (mShownBefore) {
            onRevisible();
        }
        mShownBefore = true;
    }

    protected void onRevisible() {
    }

    protected abstract int onBindLayout();

    protected abstract void initView();

    public void initListener() {
    }

    public abstract void initData();

    /**
     * Retry from an error or empty status: hides the status view first, then loads the page's data
     * again.
     */
    protected void onReload(View v) {
        clearStatus();
        initData();
    }

    //region 导航栏, as in BaseActivity
    protected boolean enableSimplebar() {
        // Screen's enableSimplebar forwards here, so a page that returns false gets no title bar.
        return true;
    }

    protected boolean enableSwipeBack() {
        return true;
    }

    protected String[] onBindBarTitleText() {
        return null;
    }

    protected Integer onBindBarBackIcon() {
        return null;
    }

    protected String[] onBindBarRightText() {
        return null;
    }

    protected Integer[] onBindBarRightIcon() {
        return null;
    }

    protected View onBindBarRightCustome() {
        return null;
    }

    protected SimpleBarStyle onBindBarRightStyle() {
        return SimpleBarStyle.RIGHT_ICON;
    }

    protected Integer onBindBarLeftIcon() {
        return null;
    }

    protected SimpleBarStyle onBindBarLeftStyle() {
        return SimpleBarStyle.LEFT_BACK;
    }

    protected View onBindBarCenterCustome() {
        return null;
    }

    protected SimpleBarStyle onBindBarCenterStyle() {
        return SimpleBarStyle.CENTER_TITLE;
    }

    protected void onLeftIconClick(View view) {
    }

    protected void onRight1Click(View view) {
    }

    protected void onRight2Click(View view) {
    }

    /**
     * The bar's back action reaches this through Screen.onSimpleBackClick; override it to change
     * what back on the bar does.
     */
    public void onSimpleBackClick() {
        pop();
    }

    protected void setSimpleBarBg(@ColorInt int bgColor) {
        mScreen.setSimpleBarBg(bgColor);
    }

    protected void setTitle(String title) {
        // Wraps one title in a one-element array; WebFragment passes each page title it receives
        // this way.
        setTitle(new String[]{title});
    }

    protected void setTitle(String[] titles) {
        mScreen.setTitle(titles);
    }

    protected void setBarTextColor(@ColorInt int textColor) {
        mScreen.setBarTextColor(textColor);
    }

    protected void setBarBackIconRes(@DrawableRes int iconRes) {
        mScreen.setBarBackIconRes(iconRes);
    }
    //endregion

    //region 显示加载状态, as in BaseActivity
    public void showInitView() {
        // The screen owns the LoadService, so every status call is delegated to it.
        mScreen.showInitView();
    }

    public void showErrorView() {
        mScreen.showErrorView();
    }

    public void showEmptyView() {
        mScreen.showEmptyView();
    }

    public void showLoadingView(String tip) {
        mScreen.showLoadingView(tip);
    }

    public void clearStatus() {
        mScreen.clearStatus();
    }
    //endregion

    /**
     * Runs BaseActivity's title bar and status code for this fragment. It is never attached as an
     * activity: it finds views in the fragment's root, reads the fragment's resources and asks the
     * fragment's hooks.
     */
    private class Screen extends BaseActivity {
        @Override
        public <T extends View> T findViewById(int id) {
            // BaseActivity's bar setup looks its views up by id, so the lookups are routed to the
            // fragment's root view.
            return mRootView.findViewById(id);
        }

        @Override
        public Resources getResources() {
            // Resource lookups for strings, colours and icons come from the fragment, since this
            // object has no context of its own.
            return BaseFragment.this.getResources();
        }

        @Override
        protected boolean enableSimplebar() {
            return BaseFragment.this.enableSimplebar();
        }

        @Override
        protected String[] onBindBarTitleText() {
            return BaseFragment.this.onBindBarTitleText();
        }

        @Override
        protected Integer onBindBarBackIcon() {
            return BaseFragment.this.onBindBarBackIcon();
        }

        @Override
        protected String[] onBindBarRightText() {
            return BaseFragment.this.onBindBarRightText();
        }

        @Override
        protected Integer[] onBindBarRightIcon() {
            return BaseFragment.this.onBindBarRightIcon();
        }

        @Override
        protected View onBindBarRightCustome() {
            return BaseFragment.this.onBindBarRightCustome();
        }

        @Override
        protected SimpleBarStyle onBindBarRightStyle() {
            return BaseFragment.this.onBindBarRightStyle();
        }

        @Override
        protected Integer onBindBarLeftIcon() {
            return BaseFragment.this.onBindBarLeftIcon();
        }

        @Override
        protected SimpleBarStyle onBindBarLeftStyle() {
            return BaseFragment.this.onBindBarLeftStyle();
        }

        @Override
        protected View onBindBarCenterCustome() {
            return BaseFragment.this.onBindBarCenterCustome();
        }

        @Override
        protected SimpleBarStyle onBindBarCenterStyle() {
            return BaseFragment.this.onBindBarCenterStyle();
        }

        @Override
        protected void onLeftIconClick(View view) {
            BaseFragment.this.onLeftIconClick(view);
        }

        @Override
        protected void onRight1Click(View view) {
            BaseFragment.this.onRight1Click(view);
        }

        @Override
        protected void onRight2Click(View view) {
            BaseFragment.this.onRight2Click(view);
        }

        @Override
        public void onSimpleBackClick() {
            BaseFragment.this.onSimpleBackClick();
        }

        @Override
        public Callback getInitStatus() {
            // These status callbacks are the fragment's: the BaseView defaults, unless the page
            // overrides them.
            return BaseFragment.this.getInitStatus();
        }

        @Override
        public Callback getEmptyStatus() {
            return BaseFragment.this.getEmptyStatus();
        }

        @Override
        public Callback getErrorStatus() {
            return BaseFragment.this.getErrorStatus();
        }

        @Override
        public Callback getLoadingStatus() {
            return BaseFragment.this.getLoadingStatus();
        }

        @Override
        public List<Callback> getExtraStatus() {
            return BaseFragment.this.getExtraStatus();
        }

        @Override
        protected void onReload(View v) {
            // Retry taps in the status views end in the fragment's onReload.
            BaseFragment.this.onReload(v);
        }

        @Override
        public void initView() {
        }

        @Override
        public void initData() {
        }
    }
}
