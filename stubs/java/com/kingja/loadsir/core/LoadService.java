// Stand-in for LoadSir (com.kingja.loadsir), not served by any registry here: only the members this project calls.
package com.kingja.loadsir.core;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.kingja.loadsir.callback.Callback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Shows one status view at a time over the registered target, or none (the target itself). A tap
 * on a status view calls the reload listener with it.
 */
public class LoadService {
    private final FrameLayout mContainer;
    private final Callback.OnReloadListener mOnReloadListener;
    private final Map<Class<? extends Callback>, Callback> mCallbacks = new HashMap<>();
    private final Map<Class<? extends Callback>, View> mViews = new HashMap<>();
    private Class<? extends Callback> mCurrent;

    LoadService(View target, ViewGroup.LayoutParams layoutParams, List<Callback> callbacks,
                Callback.OnReloadListener onReloadListener, Class<? extends Callback> defaultCallback) {
        for (Callback callback : callbacks) {
            mCallbacks.put(callback.getClass(), callback);
        }
        mOnReloadListener = onReloadListener;
        ViewGroup parent = (ViewGroup) target.getParent();
        int index = parent.indexOfChild(target);
        ViewGroup.LayoutParams params = layoutParams != null ? layoutParams : target.getLayoutParams();
        parent.removeViewAt(index);
        mContainer = new FrameLayout(target.getContext());
        mContainer.addView(target, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        parent.addView(mContainer, index, params);
        if (defaultCallback != null) {
            showCallback(defaultCallback);
        }
    }

    public void showCallback(Class<? extends Callback> callback) {
        View view = getView(callback);
        showSuccess();
        mContainer.addView(view);
        mCurrent = callback;
    }

    public void showSuccess() {
        if (mCurrent != null) {
            mContainer.removeView(mViews.get(mCurrent));
            mCurrent = null;
        }
    }

    /**
     * The class of the status view showing, null while the target shows.
     */
    public Class<? extends Callback> getCurrentCallback() {
        // Returns null after showSuccess in this stub; LoadSir returns SuccessCallback.class
        // there.
        return mCurrent;
    }

    public void setCallBack(Class<? extends Callback> callback, Callback.Transport transport) {
        transport.order(mContainer.getContext(), getView(callback));
    }

    /**
     * Each status view is made on first use and kept, so what setCallBack set up stays.
     */
    private View getView(Class<? extends Callback> callback) {
        View view = mViews.get(callback);
        if (view == null) {
            // A class that was never registered throws NullPointerException here, where LoadSir
            // throws IllegalArgumentException.
            view = mCallbacks.get(callback).inflate(mContainer);
            view.setOnClickListener(v -> mOnReloadListener.onReload(v));
            mViews.put(callback, view);
        }
        return view;
    }
}
