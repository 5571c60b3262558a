/*
 * Holds the three text entries of the user tab as final references, which the subclass fills once
 * through the constructor.
 */
package com.cydatro.module_user.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the user tab: entries for feedback, rating and the about page.
 */
public abstract class UserFragmentMainBinding extends ViewDataBinding {
  @NonNull
  public final TextView feedback;

  @NonNull
  public final TextView gotoGood;

  @NonNull
  public final TextView update;

  /**
   * Order is feedback, gotoGood, then update; because all three are TextViews, swapped arguments
   * would assign the wrong views without any error.
   */
  protected UserFragmentMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView feedback, TextView gotoGood, TextView update) {
    super(_bindingComponent, _root, _localFieldCount);
    this.feedback = feedback;
    this.gotoGood = gotoGood;
    this.update = update;
  }
}
