/*
 * Holds final, non-null references to the ten views of the speed layout. A subclass looks them up
 * and passes them once through the constructor, after which callers use the fields directly.
 */
package com.cydatro.speed.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.cydatro.speed.widget.PointView;
import com.cydatro.speed.widget.SineWave;

/**
 * Binding for the speed layout: delay, download and upload texts, both waves, the dial and the
 * start button.
 */
public abstract class SpeedFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TextView delayText;

  @NonNull
  public final TextView downloadSpeedText;

  @NonNull
  public final TextView downloadUnitText;

  /**
   * Both waves share the SineWave type, so only their position in the constructor tells them
   * apart.
   */
  @NonNull
  public final SineWave speedDownloadView;

  @NonNull
  public final SineWave speedUploadView;

  @NonNull
  public final PointView speedometer;

  @NonNull
  public final FrameLayout startLayout;

  @NonNull
  public final TextView startText;

  @NonNull
  public final TextView uploadSpeedText;

  @NonNull
  public final TextView uploadUnitText;

  /**
   * Parameters run in field order, not layout order; five of them are TextViews, so passing two of
   * those swapped compiles but wires the wrong texts.
   */
  protected SpeedFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView delayText, TextView downloadSpeedText, TextView downloadUnitText,
      SineWave speedDownloadView, SineWave speedUploadView, PointView speedometer,
      FrameLayout startLayout, TextView startText, TextView uploadSpeedText,
      TextView uploadUnitText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.delayText = delayText;
    this.downloadSpeedText = downloadSpeedText;
    this.downloadUnitText = downloadUnitText;
    this.speedDownloadView = speedDownloadView;
    this.speedUploadView = speedUploadView;
    this.speedometer = speedometer;
    this.startLayout = startLayout;
    this.startText = startText;
    this.uploadSpeedText = uploadSpeedText;
    this.uploadUnitText = uploadUnitText;
  }
}
