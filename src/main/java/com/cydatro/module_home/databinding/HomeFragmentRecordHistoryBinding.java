/*
 * Exposes the views of the record-history layout, a RecyclerView and a SmartRefreshLayout, as
 * public final fields, and offers static factories that either inflate that layout or bind an
 * already inflated root. The overloads without a component argument pass DataBindingUtil's default
 * binding component and forward to the overloads that take one. Those call inflateInternal or bind
 * with the layout resource fixed here, so callers never name the layout themselves.
 */
package com.cydatro.module_home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.cydatro.module_home.R;

public abstract class HomeFragmentRecordHistoryBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Subclasses pass the views already located in the inflated hierarchy. The fields are set once
   * here and never reassigned.
   */
  protected HomeFragmentRecordHistoryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerview, SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerview = recyclerview;
    this.refreshLayout = refreshLayout;
  }

  @NonNull
  public static HomeFragmentRecordHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, root only supplies layout parameters for the inflated root view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeFragmentRecordHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HomeFragmentRecordHistoryBinding>inflateInternal(inflater, R.layout.home_fragment_record_history, root, attachToRoot, component);
  }

  @NonNull
  public static HomeFragmentRecordHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeFragmentRecordHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean the inflated view is returned unattached and without parent
    // layout parameters.
    return ViewDataBinding.<HomeFragmentRecordHistoryBinding>inflateInternal(inflater, R.layout.home_fragment_record_history, null, false, component);
  }

  public static HomeFragmentRecordHistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeFragmentRecordHistoryBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view being the root of a hierarchy inflated from
    // home_fragment_record_history.
    return (HomeFragmentRecordHistoryBinding)bind(component, view, R.layout.home_fragment_record_history);
  }
}
