/*
 * Resolves the speed layout's views into an eleven-slot array, casts each slot to its view type
 * and passes them to SpeedFragmentBinding. It then tags the root and marks one dirty bit. The
 * layout has no variables, so a bind pass only clears that bit, and hasPendingBindings reports
 * whether it is still set.
 */
package com.cydatro.speed.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cydatro.speed.R;

public class SpeedFragmentBindingImpl extends SpeedFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots follow the layout order and must agree with the casts below.
        sViewsWithIds.put(R.id.delayText, 1);
        sViewsWithIds.put(R.id.downloadSpeedText, 2);
        sViewsWithIds.put(R.id.downloadUnitText, 3);
        sViewsWithIds.put(R.id.uploadSpeedText, 4);
        sViewsWithIds.put(R.id.uploadUnitText, 5);
        sViewsWithIds.put(R.id.speedDownloadView, 6);
        sViewsWithIds.put(R.id.speedUploadView, 7);
        sViewsWithIds.put(R.id.speedometer, 8);
        sViewsWithIds.put(R.id.startLayout, 9);
        sViewsWithIds.put(R.id.startText, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public SpeedFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots: 0 for the root LinearLayout plus the ten ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private SpeedFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order, so slots 4 and 5, the
        // upload texts, are passed last; a cast to the wrong view type fails here at runtime.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (com.cydatro.speed.widget.SineWave) bindings[6]
            , (com.cydatro.speed.widget.SineWave) bindings[7]
            , (com.cydatro.speed.widget.PointView) bindings[8]
            , (android.widget.FrameLayout) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        // Slot 0 is the root, which has no id; its tag is cleared and setRootTag tags it with this
        // binding.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the single flag and requests a rebind so that the first pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist, so every id is accepted and the value is dropped.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only the flag is cleared, since there is nothing to write to the views.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // batch finished
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
