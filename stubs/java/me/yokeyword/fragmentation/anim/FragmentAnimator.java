// Stand-in for Fragmentation's FragmentAnimator (me.yokeyword.fragmentation), not served by any registry here: only the members this project calls.
package me.yokeyword.fragmentation.anim;

/**
 * The anim resources of a fragment transaction: entering, exiting, and the two of popping back
 * (0 for none).
 */
public class FragmentAnimator {
    private final int mEnter;
    private final int mExit;
    private final int mPopEnter;
    private final int mPopExit;

    public FragmentAnimator(int enter, int exit, int popEnter, int popExit) {
        mEnter = enter;
        mExit = exit;
        mPopEnter = popEnter;
        mPopExit = popExit;
    }

    public int getEnter() {
        return mEnter;
    }

    public int getExit() {
        return mExit;
    }

    public int getPopEnter() {
        return mPopEnter;
    }

    public int getPopExit() {
        return mPopExit;
    }
}
