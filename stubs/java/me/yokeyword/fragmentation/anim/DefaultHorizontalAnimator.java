// Stand-in for Fragmentation's DefaultHorizontalAnimator (me.yokeyword.fragmentation), not served by any registry here: only the members this project calls.
package me.yokeyword.fragmentation.anim;

import com.cydatro.lib_common.R;

/**
 * A new page slides in from the right over the old one; popping slides it back out.
 */
public class DefaultHorizontalAnimator extends FragmentAnimator {

    public DefaultHorizontalAnimator() {
        // Uses lib_common's anim resources here, where Fragmentation's class uses its own
        // h_fragment ones.
        super(R.anim.common_h_enter, R.anim.common_h_exit, R.anim.common_h_pop_enter, R.anim.common_h_pop_exit);
    }
}
