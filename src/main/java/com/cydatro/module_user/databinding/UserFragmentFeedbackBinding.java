/*
 * Holds the feedback layout's text field and commit button as final references, set once by the
 * constructor from the subclass that resolves them.
 */
package com.cydatro.module_user.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the feedback form: the text field and its commit button.
 */
public abstract class UserFragmentFeedbackBinding extends ViewDataBinding {
  @NonNull
  public final EditText feedbackText;

  @NonNull
  public final Button commit;

  /**
   * Argument order is text field, then button; the subclass must pass them in that order.
   */
  protected UserFragmentFeedbackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText feedbackText, Button commit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.feedbackText = feedbackText;
    this.commit = commit;
  }
}
