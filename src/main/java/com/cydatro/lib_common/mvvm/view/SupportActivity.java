package com.cydatro.lib_common.mvvm.view;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.List;

import me.yokeyword.fragmentation.ExtraTransaction;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

/**
 * Hosts a stack of SupportFragments in one container. Each page is added over the one below,
 * which is hidden, and is a back stack entry named by its class; back asks the top page first,
 * then pops it, and on the root page finishes.
 */
public abstract class SupportActivity extends FragmentActivity {
    /**
     * Set by loadRootFragment. start adds pages into this container, so loadRootFragment must run
     * first.
     */
    private int mContainerId;

    /**
     * The animations of every start and pop; none by default.
     */
    public FragmentAnimator onCreateFragmentAnimator() {
        // 0 as an animation resource means no animation.
        return new FragmentAnimator(0, 0, 0, 0);
    }

    public void loadRootFragment(int containerId, SupportFragment toFragment) {
        mContainerId = containerId;
        // The tag and the back stack name are the class name, so pages are found and popped by
        // class, and two pages of one class share a tag.
        String tag = toFragment.getClass().getName();
        // The root is also a back stack entry, so the count is 1 on the root page. pop and back
        // test for more than 1.
        getSupportFragmentManager().beginTransaction()
                .add(containerId, toFragment, tag)
                .addToBackStack(tag)
                .commit();
    }

    public void start(SupportFragment toFragment) {
        start(toFragment, SupportFragment.STANDARD);
    }

    public void start(SupportFragment toFragment, int launchMode) {
        start(toFragment, launchMode, null);
    }

    /**
     * SINGLETOP does nothing when the top page is of the same class; SINGLETASK brings back the
     * page of that class already in the stack, popping the pages above it.
     */
    private void start(SupportFragment toFragment, int launchMode, FragmentAnimator animator) {
        FragmentManager fm = getSupportFragmentManager();
        String tag = toFragment.getClass().getName();
        SupportFragment top = getTopFragment();
        // A SINGLETOP start of the same class as the top page drops toFragment and keeps the top
        // page.
        if (launchMode == SupportFragment.SINGLETOP && top != null && top.getClass() == toFragment.getClass()) {
            return;
        }
        if (launchMode == SupportFragment.SINGLETASK) {
            for (Fragment fragment : fm.getFragments()) {
                if (fragment.getClass() == toFragment.getClass()) {
                    // Pops down to the latest entry with that name, which then stays on top.
                    // toFragment is never added.
                    fm.popBackStack(tag, 0);
                    return;
                }
            }
        }
        // An animator from extraTransaction replaces the default for this start only.
        FragmentAnimator anim = animator != null ? animator : onCreateFragmentAnimator();
        FragmentTransaction ft = fm.beginTransaction()
                .setCustomAnimations(anim.getEnter(), anim.getExit(), anim.getPopEnter(), anim.getPopExit())
                .add(mContainerId, toFragment, tag);
        if (top != null) {
            // Hidden, not removed, so the page below keeps its views and state and shows again on
            // pop.
            ft.hide(top);
        }
        ft.addToBackStack(tag).commit();
    }

    /**
     * Pops the top page at once, then starts the new one over the page below it.
     */
    public void startWithPop(SupportFragment toFragment) {
        startWithPop(toFragment, null);
    }

    private void startWithPop(SupportFragment toFragment, FragmentAnimator animator) {
        // Immediate, so getTopFragment in start already sees the page below, which then gets
        // hidden under the new page.
        getSupportFragmentManager().popBackStackImmediate();
        start(toFragment, SupportFragment.STANDARD, animator);
    }

    /**
     * Pops the top page; the root page stays.
     */
    public void pop() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            getSupportFragmentManager().popBackStack();
        }
    }

    public SupportFragment getTopFragment() {
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        // The last SupportFragment in getFragments is the most recently added. Hidden pages stay
        // in that list, and other fragment types are skipped.
        for (int i = fragments.size() - 1; i >= 0; i--) {
            if (fragments.get(i) instanceof SupportFragment) {
                return (SupportFragment) fragments.get(i);
            }
        }
        return null;
    }

    public ExtraTransaction extraTransaction() {
        return new ExtraTransaction() {
            @Override
            public void start(SupportFragment toFragment, int launchMode) {
                // Uses the animator set on this transaction in place of onCreateFragmentAnimator.
                SupportActivity.this.start(toFragment, launchMode, mAnimator);
            }

            @Override
            public void startWithPop(SupportFragment toFragment) {
                SupportActivity.this.startWithPop(toFragment, mAnimator);
            }
        };
    }

    /**
     * Back when the top page does not take it: pops, or finishes on the root page.
     */
    public void onBackPressedSupport() {
        // The count is 1 on the root page, so back there finishes the activity.
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            pop();
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        SupportFragment top = getTopFragment();
        // The top page gets back first; false means it did not handle it.
        if (top == null || !top.onBackPressedSupport()) {
            onBackPressedSupport();
        }
    }
}
