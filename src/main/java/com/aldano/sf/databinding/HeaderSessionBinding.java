/*
 * Declares the views and the single bindable session model of the header_session layout, and
 * offers static inflate and bind factories that build the binding through ViewDataBinding. A
 * concrete subclass supplies setSessionModel and turns the model into view updates; this class
 * only keeps the view references its constructor receives. Overloads without a component fall back
 * to DataBindingUtil's default component.
 */
package com.aldano.sf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aldano.sf.R;
import com.aldano.sf.model.MovieSessionInfo;

public abstract class HeaderSessionBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clHeaderSessionRoot;

  @NonNull
  public final ImageView ivPin;

  @NonNull
  public final ImageView ivPoster;

  @NonNull
  public final ImageView ivPosterShadow;

  @NonNull
  public final LinearLayout llTags;

  @NonNull
  public final HorizontalScrollView svCinema;

  @NonNull
  public final HorizontalScrollView svTags;

  @NonNull
  public final TextView tvCinema;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final View vPipeDate;

  /**
   * Written by the subclass setter and read back by getSessionModel; null until a model is set.
   */
  @Bindable
  protected MovieSessionInfo mSessionModel;

  protected HeaderSessionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clHeaderSessionRoot, ImageView ivPin, ImageView ivPoster,
      ImageView ivPosterShadow, LinearLayout llTags, HorizontalScrollView svCinema,
      HorizontalScrollView svTags, TextView tvCinema, TextView tvDate, TextView tvTime,
      View vPipeDate) {
    // The views arrive already located and cast by the subclass; each is stored once in a final
    // field.
    super(_bindingComponent, _root, _localFieldCount);
    this.clHeaderSessionRoot = clHeaderSessionRoot;
    this.ivPin = ivPin;
    this.ivPoster = ivPoster;
    this.ivPosterShadow = ivPosterShadow;
    this.llTags = llTags;
    this.svCinema = svCinema;
    this.svTags = svTags;
    this.tvCinema = tvCinema;
    this.tvDate = tvDate;
    this.tvTime = tvTime;
    this.vPipeDate = vPipeDate;
  }

  public abstract void setSessionModel(@Nullable MovieSessionInfo sessionModel);

  @Nullable
  public MovieSessionInfo getSessionModel() {
    return mSessionModel;
  }

  @NonNull
  public static HeaderSessionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HeaderSessionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HeaderSessionBinding>inflateInternal(inflater, R.layout.header_session, root, attachToRoot, component);
  }

  @NonNull
  public static HeaderSessionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HeaderSessionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the layout params of the root element are not applied until
    // the caller adds the view somewhere.
    return ViewDataBinding.<HeaderSessionBinding>inflateInternal(inflater, R.layout.header_session, null, false, component);
  }

  public static HeaderSessionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HeaderSessionBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from the header_session layout; the returned binding is cast to this
    // type.
    return (HeaderSessionBinding)bind(component, view, R.layout.header_session);
  }
}
