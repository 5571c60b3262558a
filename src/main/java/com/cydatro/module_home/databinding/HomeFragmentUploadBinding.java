/*
 * Exposes the views of the upload layout as public final fields: a commit Button, an input
 * EditText, a NestedScrollView and a RecyclerView. Static factories either inflate that layout or
 * bind an already inflated root. The overloads without a component argument pass DataBindingUtil's
 * default component and forward to the overloads that take one. Those call inflateInternal or bind
 * with the upload layout resource fixed here.
 */
package com.cydatro.module_home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cydatro.module_home.R;

public abstract class HomeFragmentUploadBinding extends ViewDataBinding {
  @NonNull
  public final Button btnCommit;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final NestedScrollView nsv;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Parameter order is btnCommit, etInput, nsv, recyclerView, and subclasses must pass the views
   * in that order. Each field is assigned once.
   */
  protected HomeFragmentUploadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnCommit, EditText etInput, NestedScrollView nsv, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCommit = btnCommit;
    this.etInput = etInput;
    this.nsv = nsv;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static HomeFragmentUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters for the inflated view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeFragmentUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HomeFragmentUploadBinding>inflateInternal(inflater, R.layout.home_fragment_upload, root, attachToRoot, component);
  }

  @NonNull
  public static HomeFragmentUploadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeFragmentUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the returned view is unattached and has no parent layout
    // parameters.
    return ViewDataBinding.<HomeFragmentUploadBinding>inflateInternal(inflater, R.layout.home_fragment_upload, null, false, component);
  }

  public static HomeFragmentUploadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeFragmentUploadBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if view is the root of a hierarchy inflated from home_fragment_upload.
    return (HomeFragmentUploadBinding)bind(component, view, R.layout.home_fragment_upload);
  }
}
