package com.cydatro.module_home.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.next.easynavigation.view.EasyNavigationBar;

/**
 * Binding for the home layout: the bottom tab bar that hosts the tab pages.
 */
public abstract class HomeFragmentMainBinding extends ViewDataBinding {
  @NonNull
  public final EasyNavigationBar enb;

  /**
   * The bar arrives as slot 1 of the Impl's bindings array, and the Impl's cast there must name
   * this type.
   */
  protected HomeFragmentMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EasyNavigationBar enb) {
    super(_bindingComponent, _root, _localFieldCount);
    this.enb = enb;
  }
}
