// Stand-in for Fragmentation's ExtraTransaction (me.yokeyword.fragmentation), not served by any registry here: only the members this project calls.
package me.yokeyword.fragmentation;

import com.cydatro.lib_common.mvvm.view.SupportFragment;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

/**
 * A start with extra settings (its own animations); the fragment stack that made it runs it.
 */
public abstract class ExtraTransaction {
    /**
     * Null keeps the stack's own animator.
     */
    protected FragmentAnimator mAnimator;

    public ExtraTransaction setCustomAnimations(int enter, int exit, int popEnter, int popExit) {
        mAnimator = new FragmentAnimator(enter, exit, popEnter, popExit);
        return this;
    }

    public abstract void start(SupportFragment toFragment, int launchMode);

    public abstract void startWithPop(SupportFragment toFragment);
}
