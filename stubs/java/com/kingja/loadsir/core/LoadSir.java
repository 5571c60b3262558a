// Stand-in for LoadSir (com.kingja.loadsir), not served by any registry here: only the members this project calls.
package com.kingja.loadsir.core;

import android.view.View;
import android.view.ViewGroup;

import com.kingja.loadsir.callback.Callback;

import java.util.ArrayList;
import java.util.List;

/**
 * The status views and the default one that register puts around a target view.
 */
public class LoadSir {
    private final List<Callback> mCallbacks;
    private final Class<? extends Callback> mDefaultCallback;

    private LoadSir(Builder builder) {
        mCallbacks = builder.mCallbacks;
        mDefaultCallback = builder.mDefaultCallback;
    }

    /**
     * Puts a container in the target's place in its parent (with layoutParams, or the target's own
     * when null), the target inside it, and shows the default callback over the target.
     */
    public LoadService register(View target, ViewGroup.LayoutParams layoutParams, Callback.OnReloadListener onReloadListener) {
        return new LoadService(target, layoutParams, mCallbacks, onReloadListener, mDefaultCallback);
    }

    public static class Builder {
        private final List<Callback> mCallbacks = new ArrayList<>();
        private Class<? extends Callback> mDefaultCallback;

        public Builder addCallback(Callback callback) {
            mCallbacks.add(callback);
            return this;
        }

        public Builder setDefaultCallback(Class<? extends Callback> callback) {
            mDefaultCallback = callback;
            return this;
        }

        public LoadSir build() {
            return new LoadSir(this);
        }
    }
}
