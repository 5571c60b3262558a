package com.cydatro.app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the launcher layout: the fragment container is its root.
 */
public abstract class AppActivityMainBinding extends ViewDataBinding {
  /**
   * The container that loadRootFragment and start add pages into. It is the layout's root view.
   */
  @NonNull
  public final FrameLayout flContainer;

  protected AppActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flContainer = flContainer;
  }
}
