/*
 * Routes to fragments in two stages. The navigateTo and navigateToPopCurrent overloads resolve an
 * ARouter Postcard to a SupportFragment, wrap it in a NavigateBean, and post it on the default
 * EventBus as an ActivityEvent with code 1001. dispatcher then starts the bean's fragment on a
 * given SupportActivity. Overloads without a launch mode use SINGLETASK, and overloads without an
 * ExtraTransaction pass null. When a route resolves to no fragment, nothing is posted.
 */
package com.cydatro.lib_common.util;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.cydatro.lib_common.bean.NavigateBean;
import com.cydatro.lib_common.event.ActivityEvent;
import com.cydatro.lib_common.mvvm.view.SupportActivity;
import com.cydatro.lib_common.mvvm.view.SupportFragment;

import java.util.Objects;

import me.yokeyword.fragmentation.ExtraTransaction;

import org.greenrobot.eventbus.EventBus;

public class RouterUtil {
    private static final String TAG = "RouterUtil";

    public static void navigateTo(String routerPath) {
        navigateTo(ARouter.getInstance().build(routerPath));
    }

    public static void navigateTo(Postcard postcard) {
        // SINGLETASK is the default for every overload that omits a launch mode.
        navigateTo(postcard, SupportFragment.SINGLETASK);
    }

    public static void navigateToPopCurrent(Postcard postcard) {
        navigateToPopCurrent(postcard, SupportFragment.SINGLETASK);
    }

    public static void navigateTo(String routerPath, int launchMode) {
        navigateTo(ARouter.getInstance().build(routerPath), launchMode);
    }

    public static void navigateTo(Postcard postcard, int launchMode) {
        navigateTo(postcard, launchMode, null);
    }

    public static void navigateToPopCurrent(Postcard postcard, int launchMode) {
        navigateToPopCurrent(postcard, launchMode, null);
    }

    public static void navigateTo(String routerPath, ExtraTransaction extraTransaction) {
        navigateTo(ARouter.getInstance().build(routerPath), extraTransaction);
    }

    public static void navigateTo(Postcard postcard, ExtraTransaction extraTransaction) {
        navigateTo(postcard, SupportFragment.SINGLETASK, extraTransaction);
    }

    public static void navigateTo(String routerPath, int launchMode, ExtraTransaction extraTransaction) {
        navigateTo(ARouter.getInstance().build(routerPath), launchMode, extraTransaction);
    }

    public static void navigateTo(Postcard postcard, int launchMode, ExtraTransaction extraTransaction) {
        // navigation() returns an Object, so a route to anything other than a SupportFragment
        // throws ClassCastException here. A null result is fine and only skips the post below.
        SupportFragment fragment = (SupportFragment) postcard.navigation();
        NavigateBean bean = new NavigateBean(postcard.getPath(), fragment);
        bean.launchMode = launchMode;
        bean.extraTransaction = extraTransaction;
        if (fragment != null)
            EventBus.getDefault().post(new ActivityEvent(1001, bean));

    }

    public static void navigateToPopCurrent(Postcard postcard, int launchMode, ExtraTransaction extraTransaction) {
        SupportFragment fragment = (SupportFragment) postcard.navigation();
        NavigateBean bean = new NavigateBean(postcard.getPath(), fragment);
        bean.launchMode = launchMode;
        // This flag is the only difference from navigateTo. It makes dispatcher replace the
        // current fragment through startWithPop, which ignores launchMode.
        bean.isPopCurrent = true;
        bean.extraTransaction = extraTransaction;
        if (fragment != null)
            EventBus.getDefault().post(new ActivityEvent(1001, bean));
    }

    /**
     * Throws NullPointerException when the bean or its fragment is null. When an ExtraTransaction
     * is set, it performs the start, so its extra settings apply. Otherwise the activity starts
     * the fragment itself.
     */
    public static void dispatcher(SupportActivity activity, NavigateBean bean) {
        Objects.requireNonNull(bean);
        Objects.requireNonNull(bean.fragment);
        if (bean.extraTransaction != null) {
            if (bean.isPopCurrent)
                bean.extraTransaction.startWithPop(bean.fragment);
            else
                bean.extraTransaction.start(bean.fragment, bean.launchMode);
        } else {
            if (bean.isPopCurrent)
                activity.startWithPop(bean.fragment);
            else
                activity.start(bean.fragment, bean.launchMode);
        }

    }
}
