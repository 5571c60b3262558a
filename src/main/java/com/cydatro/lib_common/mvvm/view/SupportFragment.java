package com.cydatro.lib_common.mvvm.view;

import androidx.fragment.app.Fragment;

import me.yokeyword.fragmentation.ExtraTransaction;

/**
 * A page of the SupportActivity stack. onSupportVisible is called each time the page comes to the
 * front (started, revealed by a pop, shown as a tab, or its activity resumed) and
 * onSupportInvisible when it leaves it; a child page counts as in front only while its parent is.
 */
public abstract class SupportFragment extends Fragment {
    /**
     * Launch modes for start(toFragment, launchMode).
     */
    public static final int STANDARD = 0;
    public static final int SINGLETOP = 1;
    public static final int SINGLETASK = 2;

    private boolean mSupportVisible;

    public void start(SupportFragment toFragment) {
        getSupportActivity().start(toFragment);
    }

    public void start(SupportFragment toFragment, int launchMode) {
        getSupportActivity().start(toFragment, launchMode);
    }

    public void startWithPop(SupportFragment toFragment) {
        getSupportActivity().startWithPop(toFragment);
    }

    public void pop() {
        getSupportActivity().pop();
    }

    public ExtraTransaction extraTransaction() {
        return getSupportActivity().extraTransaction();
    }

    /**
     * Asked first on back while this is the top page; true means it took the back press.
     */
    public boolean onBackPressedSupport() {
        return false;
    }

    public void onSupportVisible() {
    }

    public void onSupportInvisible() {
    }

    @Override
    public void onResume() {
        super.onResume();
        dispatchSupportVisible(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        dispatchSupportVisible(false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        dispatchSupportVisible(!hidden);
    }

    private void dispatchSupportVisible(boolean visible) {
        Fragment parent = getParentFragment();
        // A page shows only when it is not hidden, is resumed, and any SupportFragment parent is
        // shown; hiding always dispatches.
        if (visible && (isHidden() || !isResumed()
                || parent instanceof SupportFragment && !((SupportFragment) parent).mSupportVisible)) {
            return;
        }
        // onResume and onHiddenChanged can both report, so the callbacks fire only when the state
        // really changes.
        if (visible == mSupportVisible) {
            return;
        }
        // Set before the children run, since each child checks this flag and would otherwise stay
        // invisible.
        mSupportVisible = visible;
        if (visible) {
            onSupportVisible();
        } else {
            onSupportInvisible();
        }
        // Children follow the parent; on becoming visible each still applies its own hidden and
        // resumed checks.
        for (Fragment child : getChildFragmentManager().getFragments()) {
            if (child instanceof SupportFragment) {
                ((SupportFragment) child).dispatchSupportVisible(visible);
            }
        }
    }

    private SupportActivity getSupportActivity() {
        // Throws while detached, and the cast fails unless the host is a SupportActivity.
        return (SupportActivity) requireActivity();
    }
}
