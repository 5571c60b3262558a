package com.cydatro.app.databinding;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the web page layout: the WebView that shows the given URL.
 */
public abstract class WebFragmentBinding extends ViewDataBinding {
  /**
   * The view that WebFragment sets its clients on and loads the "path" URL into.
   */
  @NonNull
  public final WebView webView;

  protected WebFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.webView = webView;
  }
}
