/*
 * Resolves a layout resource id to the binding class generated for it, after checking the root
 * view's tag, and maps a tag back to its layout id. getDataBinder reads the layout's resource
 * entry name, requires the view's tag to be exactly "layout/<name>_0", and then builds the
 * matching binding. getLayoutId walks NAMES and LAYOUTS side by side, so the two arrays must keep
 * the same length and order.
 */
package androidx.databinding;

import android.view.View;

import com.cydatro.app.R;

/**
 * What the data binding compiler generates for the app: maps each bound layout's id and root tag
 * ("layout/<name>_0") to its binding class.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Parallel to NAMES: the entry at index i is the layout whose resource name is NAMES[i], and
     * getLayoutId returns LAYOUTS[i] when a tag matches NAMES[i].
     */
    private static final int[] LAYOUTS = {R.layout.app_activity_main, R.layout.home_fragment_main,
            R.layout.home_fragment_record_history, R.layout.home_fragment_upload, R.layout.speed_fragment,
            R.layout.user_fragment_main, R.layout.user_fragment_feedback, R.layout.about_me_fragment,
            R.layout.web_fragment};
    private static final String[] NAMES = {"app_activity_main", "home_fragment_main",
            "home_fragment_record_history", "home_fragment_upload", "speed_fragment",
            "user_fragment_main", "user_fragment_feedback", "about_me_fragment", "web_fragment"};

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // The expected tag is built from the entry name: the id of web_fragment gives
        // "web_fragment", so the view must carry "layout/web_fragment_0".
        String name = view.getResources().getResourceEntryName(layoutId);
        Object tag = view.getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        // A tag with another name or suffix throws here, so a view is never bound with the binding
        // class of a different layout.
        if (!("layout/" + name + "_0").equals(tag)) {
            throw new IllegalArgumentException("The tag for " + name + " is invalid. Received: " + tag);
        }
        switch (layoutId) {
            case R.layout.app_activity_main:
                return new com.cydatro.app.databinding.AppActivityMainBindingImpl(component, view);
            case R.layout.home_fragment_main:
                return new com.cydatro.module_home.databinding.HomeFragmentMainBindingImpl(component, view);
            case R.layout.home_fragment_record_history:
                return new com.cydatro.module_home.databinding.HomeFragmentRecordHistoryBindingImpl(component, view);
            case R.layout.home_fragment_upload:
                return new com.cydatro.module_home.databinding.HomeFragmentUploadBindingImpl(component, view);
            case R.layout.speed_fragment:
                return new com.cydatro.speed.databinding.SpeedFragmentBindingImpl(component, view);
            case R.layout.user_fragment_main:
                return new com.cydatro.module_user.databinding.UserFragmentMainBindingImpl(component, view);
            case R.layout.user_fragment_feedback:
                return new com.cydatro.module_user.databinding.UserFragmentFeedbackBindingImpl(component, view);
            case R.layout.about_me_fragment:
                return new com.cydatro.module_user.databinding.AboutMeFragmentBindingImpl(component, view);
            case R.layout.web_fragment:
                return new com.cydatro.app.databinding.WebFragmentBindingImpl(component, view);
        }
        // A layout id that is not in the switch gets here only after its tag check has passed, and
        // yields null.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // No bound layout has a <merge> root.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        for (int i = 0; i < NAMES.length; i++) {
            if (("layout/" + NAMES[i] + "_0").equals(tag)) {
                return LAYOUTS[i];
            }
        }
        // 0 means no bound layout has this tag; a null tag also ends here, because equals on null
        // is false.
        return 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // The bound layouts declare no variables: BR holds only _all.
        return localId == 0 ? "_all" : null;
    }
}
