// Stand-in for LoadSir (com.kingja.loadsir), not served by any registry here: only the members this project calls.
package com.kingja.loadsir.callback;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * One status view of a LoadService, made from the layout that onCreateView returns.
 */
public abstract class Callback {

    /**
     * Lets a caller set up a status view before it shows.
     */
    public interface Transport {
        void order(Context context, View view);
    }

    /**
     * Called with the status view that was tapped.
     */
    public interface OnReloadListener {
        void onReload(View v);
    }

    protected abstract int onCreateView();

    public View inflate(ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(onCreateView(), parent, false);
    }
}
