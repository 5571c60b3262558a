/*
 * Base screen for the app's activities. onCreate sets a shared root layout and inflates the
 * subclass layout into its content stub with data binding. It can also inflate a configurable
 * title bar into a second stub. The content is wrapped in a LoadSir service that switches between
 * content, init, empty, error and loading views. Subclasses set up the bar through the onBindBar*
 * hooks and add behaviour through initParam, initView, initListener and initData, which run in
 * that order after ARouter injection. A private main-looper handler delays the loading view, so a
 * load that ends with clearStatus within 300 ms never shows it; every show*View call cancels that
 * pending switch. The disposables collected through accept, the EventBus registration and both
 * handlers' posts are released in onDestroy.
 */
package com.cydatro.lib_common.mvvm.view;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.wuhenzhizao.titlebar.statusbar.StatusBarUtils;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.cydatro.lib_common.R;
import com.cydatro.lib_common.bean.NavigateBean;
import com.cydatro.lib_common.event.ActivityEvent;
import com.cydatro.lib_common.mvvm.view.status.LoadingStatus;
import com.cydatro.lib_common.util.RouterUtil;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import me.yokeyword.fragmentation.anim.DefaultHorizontalAnimator;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseActivity extends SupportActivity implements BaseView, Consumer<Disposable> {
    /**
     * Used only for the delayed loading switch, so clearing all of its messages affects nothing
     * else; it is bound to the main looper because the posted work changes views.
     */
    private Handler mLoadingHandler = new Handler(Looper.getMainLooper());

    protected CompositeDisposable mDisposables = new CompositeDisposable();
    /**
     * Uses the looper of the thread that constructs the activity; its pending posts are removed in
     * onDestroy.
     */
    protected Handler mHandler = new Handler();
    protected ARouter mRouter = ARouter.getInstance();

    protected static final String TAG = "BaseActivity";
    /**
     * Created in initCommonView during onCreate; every status method and the back-press handler
     * dereference it, so none of them may run before that.
     */
    protected LoadService mBaseLoadService;
    /**
     * Null when enableSimplebar returns false, so the bar setters below need the bar enabled.
     */
    protected CommonTitleBar mSimpleTitleBar;
    /**
     * Holds the binding of the inflated subclass layout; null when onBindLayout returns -1.
     */
    protected ViewDataBinding mBinding;

    //region SupportActivity需要重写的方法
    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        // Fragments shown through this activity use a horizontal slide animation by default.
        return new DefaultHorizontalAnimator();
    }

    @Override
    public void onBackPressedSupport() {
        // While the loading view is current, back does not leave the screen: observers of this
        // lifecycle receive ON_DESTROY, the content view returns and the activity stays open.
        if (mBaseLoadService.getCurrentCallback() == LoadingStatus.class) {
            //加载中按返回键:分发ON_DESTROY事件并清除加载状态
            ((LifecycleRegistry) getLifecycle()).handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
            clearStatus();
            return;
        }
        super.onBackPressedSupport();
    }
    //endregion

    //region 生命周期方法
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The root layout holds the vs_bar and vs_content stubs that the steps below inflate.
        setContentView(R.layout.common_layout_root);
        ViewStub viewStub = findViewById(R.id.vs_content);
        // onBindLayout is called twice; it must return the same id both times. With -1, mBinding
        // stays null and initCommonView puts the status views over the empty content stub.
        if (onBindLayout() != -1) {
            viewStub.setLayoutResource(onBindLayout());
            // The subclass layout must be a data binding layout for bind to produce a binding.
            mBinding = DataBindingUtil.bind(viewStub.inflate());
        }
        // Registration happens before the init hooks, so a sticky ActivityEvent can reach
        // onEventSticky before initView runs.
        EventBus.getDefault().register(this);
        // Injection runs before initParam, so that hook can read the route arguments ARouter puts
        // into @Autowired fields.
        mRouter.inject(this);
        // initCommonView reads mBinding, so it must follow the inflation above; it also creates
        // mBaseLoadService, which the hooks below may use through the show*View methods.
        initCommonView();
        initParam();
        initView();
        initListener();
        initData();
    }
    //endregion

    @Override
    public void accept(Disposable disposable) throws Exception {
        // Lets the activity itself be passed where RxJava expects a Consumer<Disposable>, for
        // example doOnSubscribe(this), so each subscription joins mDisposables and is disposed in
        // onDestroy.
        mDisposables.add(disposable);
    }

    //region 显示加载状态
    void initCommonView() {
        // The bar is inflated before the status service is built because the content's top margin
        // below depends on whether the bar exists.
        if (enableSimplebar()) {
            ViewStub viewStub = findViewById(R.id.vs_bar);
            viewStub.setLayoutResource(R.layout.common_layout_simplebar);
            mSimpleTitleBar = viewStub.inflate().findViewById(R.id.ctb_simple);
            initSimpleBar(mSimpleTitleBar);
        }

        // The init status is the default; these four callbacks are always registered, and
        // subclasses add more through getExtraStatus.
        LoadSir.Builder builder = new LoadSir.Builder()
                .addCallback(getInitStatus())
                .addCallback(getEmptyStatus())
                .addCallback(getErrorStatus())
                .addCallback(getLoadingStatus())
                .setDefaultCallback(getInitStatus().getClass());

        // getExtraStatus is called twice, so it should return the same list both times; a null or
        // empty list adds nothing.
        if (!CollectionUtils.isEmpty(getExtraStatus())) {
            for (Callback callback : getExtraStatus()) {
                builder.addCallback(callback);
            }
        }

        // With no subclass layout, LoadSir wraps the uninflated content stub.
        View content = mBinding != null ? mBinding.getRoot() : findViewById(R.id.vs_content);
        ViewGroup.MarginLayoutParams layoutParams = null;
        if (enableSimplebar()) {
            // Copies the content's margins into FrameLayout params, so the content's layout params
            // must be MarginLayoutParams; the top margin then places the status views below the
            // bar.
            layoutParams = new FrameLayout.LayoutParams((ViewGroup.MarginLayoutParams) content.getLayoutParams());
            int statusTop = StatusBarUtils.supportTransparentStatusBar() ? BarUtils.getStatusBarHeight() : 0;
            // Example: if simpleBarHeight resolves to 144 px and the status bar is 72 px with
            // transparent status bar support, the top margin is 216 px; without that support it is
            // 144 px.
            layoutParams.topMargin = getResources().getDimensionPixelOffset(R.dimen.simpleBarHeight) + statusTop;
        }
        // LoadSir calls onReload when a status view asks for a reload.
        mBaseLoadService = builder.build().register(content, layoutParams, this::onReload);
        // Shows the real content at once instead of the default init status.
        mBaseLoadService.showSuccess();
    }

    protected void initSimpleBar(CommonTitleBar simpleBar) {
        // Only nonblank title entries are written and made visible; a null or empty array leaves
        // both title views untouched.
        if (onBindBarCenterStyle() == SimpleBarStyle.CENTER_TITLE) {
            String[] titles = onBindBarTitleText();
            if (titles != null && titles.length > 0) {
                if (titles[0] != null && titles[0].trim().length() > 0) {
                    TextView tv_title = simpleBar.getCenterCustomView().findViewById(R.id.tv_title);
                    tv_title.setVisibility(View.VISIBLE);
                    tv_title.setText(titles[0]);
                }
                if (titles.length > 1 && titles[1] != null && titles[1].trim().length() > 0) {
                    TextView tv_subtitle = simpleBar.getCenterCustomView().findViewById(R.id.tv_subtitle);
                    tv_subtitle.setVisibility(View.VISIBLE);
                    tv_subtitle.setText(titles[1]);
                }
            }
        } else if (onBindBarCenterStyle() == SimpleBarStyle.CENTER_CUSTOME) {
            // onBindBarCenterCustome is called twice, and the view that gets added is the one
            // returned by the second call.
            if (onBindBarCenterCustome() != null) {
                ViewGroup fl_custome = simpleBar.getCenterCustomView().findViewById(R.id.fl_custome);
                fl_custome.setVisibility(View.VISIBLE);
                fl_custome.addView(onBindBarCenterCustome(), new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            }
        }

        // A null back icon keeps the layout's own image; both back variants call
        // onSimpleBackClick.
        if (onBindBarLeftStyle() == SimpleBarStyle.LEFT_BACK) {
            ImageView iv_back = simpleBar.getLeftCustomView().findViewById(R.id.iv_back);
            if (onBindBarBackIcon() != null) {
                iv_back.setImageResource(onBindBarBackIcon());
            }
            iv_back.setVisibility(View.VISIBLE);
            iv_back.setOnClickListener(view -> onSimpleBackClick());
        } else if (onBindBarLeftStyle() == SimpleBarStyle.LEFT_BACK_TEXT) {
            View iv_back = simpleBar.getLeftCustomView().findViewById(R.id.iv_back);
            iv_back.setVisibility(View.VISIBLE);
            iv_back.setOnClickListener(view -> onSimpleBackClick());
            View tv_back = simpleBar.getLeftCustomView().findViewById(R.id.tv_back);
            tv_back.setVisibility(View.VISIBLE);
            tv_back.setOnClickListener(view -> onSimpleBackClick());
        } else if (onBindBarLeftStyle() == SimpleBarStyle.LEFT_ICON) {
            // With LEFT_ICON and a null icon, nothing appears on the left and no click is wired.
            Integer leftIcon = onBindBarLeftIcon();
            if (leftIcon != null) {
                ImageView iv_left = simpleBar.getLeftCustomView().findViewById(R.id.iv_left);
                iv_left.setVisibility(View.VISIBLE);
                iv_left.setImageResource(leftIcon);
                iv_left.setOnClickListener(this::onLeftIconClick);
            }
        }

        // Only RIGHT_TEXT, RIGHT_ICON and RIGHT_CUSTOME fill the right side; any other style
        // leaves it empty. Element 0 goes to the first slot and calls onRight1Click, element 1 to
        // the second slot and calls onRight2Click.
        switch (onBindBarRightStyle()) {
            case RIGHT_TEXT:
                String[] text = onBindBarRightText();
                if (text != null && text.length != 0) {
                    if (text[0] != null && text[0].trim().length() > 0) {
                        TextView tv_right = simpleBar.getRightCustomView().findViewById(R.id.tv1_right);
                        tv_right.setVisibility(View.VISIBLE);
                        tv_right.setText(text[0]);
                        tv_right.setOnClickListener(this::onRight1Click);
                    }
                    if (text.length > 1 && text[1] != null && text[1].trim().length() > 0) {
                        TextView tv2_right = simpleBar.getRightCustomView().findViewById(R.id.tv2_right);
                        tv2_right.setVisibility(View.VISIBLE);
                        tv2_right.setText(text[1]);
                        tv2_right.setOnClickListener(this::onRight2Click);
                    }
                }
                break;
            case RIGHT_ICON:
                Integer[] iconIds = onBindBarRightIcon();
                if (iconIds != null && iconIds.length != 0) {
                    if (iconIds[0] != null) {
                        ImageView iv_right = simpleBar.getRightCustomView().findViewById(R.id.iv1_right);
                        iv_right.setVisibility(View.VISIBLE);
                        iv_right.setImageResource(iconIds[0]);
                        iv_right.setOnClickListener(this::onRight1Click);
                    }
                    if (iconIds.length > 1 && iconIds[1] != null) {
                        ImageView iv2_right = simpleBar.getRightCustomView().findViewById(R.id.iv2_right);
                        iv2_right.setVisibility(View.VISIBLE);
                        iv2_right.setImageResource(iconIds[1]);
                        iv2_right.setOnClickListener(this::onRight2Click);
                    }
                }
                break;
            case RIGHT_CUSTOME:
                if (onBindBarRightCustome() != null) {
                    ViewGroup fl_custome = simpleBar.getRightCustomView().findViewById(R.id.fl_custome);
                    fl_custome.setVisibility(View.VISIBLE);
                    fl_custome.addView(onBindBarRightCustome(), new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                }
                break;
        }
    }

    /**
     * Returning false skips the bar stub, leaves mSimpleTitleBar null and drops the top margin on
     * the status views.
     */
    protected boolean enableSimplebar() {
        return true;
    }

    protected boolean enableSwipeBack() {
        return true;
    }

    /**
     * With the defaults there is no title, the left side is a back button and the right side uses
     * icons but none are supplied, so an unconfigured bar shows only the back button.
     */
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
     * Overriding this changes what the bar's back button does without affecting the system back
     * key.
     */
    public void onSimpleBackClick() {
        finish();
    }

    protected void setSimpleBarBg(@ColorInt int bgColor) {
        // Needs the bar enabled, since mSimpleTitleBar is set only then.
        mSimpleTitleBar.setBackgroundColor(bgColor);
    }

    protected void setTitle(String[] titles) {
        if (!enableSimplebar()) {
            throw new IllegalStateException("导航栏中不可用,请设置enableSimplebar为true");
        }
        if (onBindBarCenterStyle() != SimpleBarStyle.CENTER_TITLE) {
            throw new IllegalStateException("导航栏中间布局不为标题类型,请设置onBindBarCenterStyle(SimpleBarStyle.CENTER_TITLE)");
        }
        // Blank or missing entries leave the current text in place, so this method cannot clear a
        // title.
        if (titles != null && titles.length > 0) {
            if (titles.length > 0 && titles[0] != null && titles[0].trim().length() > 0) {
                TextView tv_title = mSimpleTitleBar.getCenterCustomView().findViewById(R.id.tv_title);
                tv_title.setVisibility(View.VISIBLE);
                tv_title.setText(titles[0]);
            }
            if (titles.length > 1 && titles[1] != null && titles[1].trim().length() > 0) {
                TextView tv_subtitle = mSimpleTitleBar.getCenterCustomView().findViewById(R.id.tv_subtitle);
                tv_subtitle.setVisibility(View.VISIBLE);
                tv_subtitle.setText(titles[1]);
            }
        }
    }

    /**
     * Each of the five bar slots is cast to TextView, so the bar layout must keep all of them as
     * TextViews whatever the left and right styles are.
     */
    protected void setBarTextColor(@ColorInt int textColor) {
        if (!enableSimplebar()) {
            throw new IllegalStateException("导航栏中不可用,请设置enableSimplebar为true");
        }
        ((TextView) mSimpleTitleBar.getLeftCustomView().findViewById(R.id.tv_back)).setTextColor(textColor);
        ((TextView) mSimpleTitleBar.getCenterCustomView().findViewById(R.id.tv_title)).setTextColor(textColor);
        ((TextView) mSimpleTitleBar.getCenterCustomView().findViewById(R.id.tv_subtitle)).setTextColor(textColor);
        ((TextView) mSimpleTitleBar.getRightCustomView().findViewById(R.id.tv1_right)).setTextColor(textColor);
        ((TextView) mSimpleTitleBar.getRightCustomView().findViewById(R.id.tv2_right)).setTextColor(textColor);
    }

    protected void setBarBackIconRes(@DrawableRes int iconRes) {
        if (!enableSimplebar()) {
            throw new IllegalStateException("导航栏中不可用,请设置enableSimplebar为true");
        }
        ((ImageView) mSimpleTitleBar.getLeftCustomView().findViewById(R.id.iv_back)).setImageResource(iconRes);
    }

    public void showInitView() {
        // Cancels any pending delayed loading switch so it cannot replace this view up to 300 ms
        // later; the empty and error variants below do the same.
        clearStatus();
        mBaseLoadService.showCallback(getInitStatus().getClass());
    }

    public void showErrorView() {
        clearStatus();
        mBaseLoadService.showCallback(getErrorStatus().getClass());
    }

    public void showEmptyView() {
        clearStatus();
        mBaseLoadService.showCallback(getEmptyStatus().getClass());
    }

    /**
     * Timing example: a call at t=0 followed by clearStatus at t=200 ms removes the post, and the
     * loading view never appears; if the load runs past 300 ms, the loading view stays until
     * clearStatus or another show*View call.
     */
    public void showLoadingView(String tip) {
        // Cancels an earlier pending switch and shows the content, so a repeated call hides a
        // visible loading view and restarts the 300 ms wait.
        mLoadingHandler.removeCallbacksAndMessages(null);
        mBaseLoadService.showSuccess();
        // Sets the tip on the loading view: null hides tv_tip and any other string shows it; a
        // loading layout without tv_tip throws.
        mBaseLoadService.setCallBack(getLoadingStatus().getClass(), (context, view) -> {
            TextView tvTip = view.findViewById(R.id.tv_tip);
            if (tvTip == null) {
                throw new IllegalStateException(getLoadingStatus().getClass() + "必须带有显示提示文本的TextView,且id为R.id.tv_tip");
            }
            if (tip == null) {
                tvTip.setVisibility(View.GONE);
            } else {
                tvTip.setVisibility(View.VISIBLE);
                tvTip.setText(tip);
            }
        });
        //延迟300ms显示加载布局
        mLoadingHandler.postDelayed(() -> mBaseLoadService.showCallback(getLoadingStatus().getClass()), 300);
    }

    public void clearStatus() {
        // Removes every pending post on the loading handler, so a delayed loading switch cannot
        // arrive after this, then returns to the content.
        mLoadingHandler.removeCallbacksAndMessages(null);
        mBaseLoadService.showSuccess();
    }
    //endregion

    @Override
    protected void onDestroy() {
        // A pending loading view is cancelled with the main handler's posts.
        super.onDestroy();
        mLoadingHandler.removeCallbacksAndMessages(null);
        // Drops work still queued on mHandler so it does not run after destruction.
        mHandler.removeCallbacksAndMessages(null);
        // Releases soft-input references to this activity.
        KeyboardUtils.fixSoftInputLeaks(this);
        EventBus.getDefault().unregister(this);
        // clear disposes every collected subscription and leaves the container reusable.
        mDisposables.clear();
    }

    //region 子类需要实现的方法
    protected void initParam() {
    }

    protected int onBindLayout() {
        return -1;
    }

    public void initListener() {
    }

    protected void onReload(View v) {
        // Returns to the content, then reruns initData from the start.
        clearStatus();
        initData();
    }

    /**
     * Runs in onCreate after initParam, when mBinding and mBaseLoadService are ready.
     */
    public abstract void initView();

    public abstract void initData();
    //endregion

    //region EventBus
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ActivityEvent event) {
        // Every BaseActivity between onCreate and onDestroy is registered, so each live instance
        // routes the same event through RouterUtil; for code 1001 the data must be a NavigateBean
        // or the cast fails.
        if (event.getCode() == 1001) {
            //Activity间跳转
            NavigateBean bean = (NavigateBean) event.getData();
            RouterUtil.dispatcher(this, bean);
        }
    }

    /**
     * Does nothing here; because it is sticky, registration can deliver a stored ActivityEvent,
     * which stays stored after delivery.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventSticky(ActivityEvent event) {
    }
    //endregion
}
