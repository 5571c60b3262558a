/*
 * Carries one navigation request for the consumer to read from public fields. It names a target
 * SupportFragment with a path label and adds an optional Fragmentation ExtraTransaction, a launch
 * mode and a pop flag.
 */
package com.cydatro.lib_common.bean;

import com.cydatro.lib_common.mvvm.view.SupportFragment;

import me.yokeyword.fragmentation.ExtraTransaction;

public class NavigateBean {

    public String path;
    public SupportFragment fragment;
    public ExtraTransaction extraTransaction;
    /**
     * Default launch mode is SINGLETASK for every constructor; none of them sets it.
     */
    public int launchMode = SupportFragment.SINGLETASK;
    public boolean isPopCurrent;

    /**
     * Leaves extraTransaction null and isPopCurrent false.
     */
    public NavigateBean(String path, SupportFragment fragment) {
        this.path = path;
        this.fragment = fragment;
        isPopCurrent = false;
    }

    public NavigateBean(String path, SupportFragment fragment, ExtraTransaction extraTransaction) {
        this.path = path;
        this.fragment = fragment;
        this.extraTransaction = extraTransaction;
        isPopCurrent = false;
    }

    public NavigateBean(String path, SupportFragment fragment, ExtraTransaction extraTransaction, boolean isPopCurrent) {
        this.path = path;
        this.fragment = fragment;
        this.extraTransaction = extraTransaction;
        this.isPopCurrent = isPopCurrent;
    }

    @Override
    public String toString() {
        // Returns only the path, so logs and string joins show the route rather than the fragment
        // object.
        return path;
    }
}
