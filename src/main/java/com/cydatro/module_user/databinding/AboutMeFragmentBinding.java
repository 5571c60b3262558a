package com.cydatro.module_user.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the about page: the text whose link opens the privacy page.
 */
public abstract class AboutMeFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvAboutMe;

  /**
   * The text arrives as slot 1 of the Impl's bindings array and must be a TextView there.
   */
  protected AboutMeFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvAboutMe) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvAboutMe = tvAboutMe;
  }
}
