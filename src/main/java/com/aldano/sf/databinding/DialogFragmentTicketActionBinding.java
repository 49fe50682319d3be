/*
 * Abstract data-binding class for dialog_fragment_ticket_action that exposes seventeen views as
 * final fields and four bindable values: two StringLanguage objects and two strings. The
 * constructor only stores the views and leaves the four protected values unassigned. The getters
 * return whatever those fields hold, and the setters are abstract, for a concrete subclass to
 * implement. Inflation and binding run through ViewDataBinding with this layout's id, using
 * DataBindingUtil's default component when none is given.
 */
package com.aldano.sf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aldano.sf.R;
import com.aldano.sf.model.StringLanguage;

public abstract class DialogFragmentTicketActionBinding extends ViewDataBinding {

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnPay;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final ConstraintLayout clMovie;

  @NonNull
  public final ImageView ivPin;

  @NonNull
  public final ImageView ivPoster;

  @NonNull
  public final ImageView ivPosterShadow;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvCinema;

  @NonNull
  public final TextView tvCountDown;

  @NonNull
  public final TextView tvCountDownLabel;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvMovieName;

  @NonNull
  public final TextView tvText;

  @NonNull
  public final TextView tvTime;

  /**
   * Typed as plain View, so callers can use only View methods on it without a cast; vPipe is typed
   * the same way.
   */
  @NonNull
  public final View vFrameCountDown;

  @NonNull
  public final View vPipe;

  @Bindable
  protected StringLanguage mCinemaStringLanguage;

  @Bindable
  protected String mDateYearMonthDate;

  @Bindable
  protected StringLanguage mMovieStringLanguage;

  @Bindable
  protected String mTimeText;

  /**
   * Views arrive in alphabetical order of their ids. A subclass must pass them in exactly this
   * order, because several neighbours share a type, and a swapped pair would still compile but
   * bind the wrong views.
   */
  protected DialogFragmentTicketActionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, @NonNull Button btnCancel, @NonNull Button btnPay,
      @NonNull ConstraintLayout clMain, @NonNull ConstraintLayout clMovie, @NonNull ImageView ivPin,
      @NonNull ImageView ivPoster, @NonNull ImageView ivPosterShadow,
      @NonNull ProgressBar progressBar, @NonNull TextView tvCinema, @NonNull TextView tvCountDown,
      @NonNull TextView tvCountDownLabel, @NonNull TextView tvDate, @NonNull TextView tvMovieName,
      @NonNull TextView tvText, @NonNull TextView tvTime, @NonNull View vFrameCountDown,
      @NonNull View vPipe) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.btnPay = btnPay;
    this.clMain = clMain;
    this.clMovie = clMovie;
    this.ivPin = ivPin;
    this.ivPoster = ivPoster;
    this.ivPosterShadow = ivPosterShadow;
    this.progressBar = progressBar;
    this.tvCinema = tvCinema;
    this.tvCountDown = tvCountDown;
    this.tvCountDownLabel = tvCountDownLabel;
    this.tvDate = tvDate;
    this.tvMovieName = tvMovieName;
    this.tvText = tvText;
    this.tvTime = tvTime;
    this.vFrameCountDown = vFrameCountDown;
    this.vPipe = vPipe;
  }

  @NonNull
  public static DialogFragmentTicketActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes root and attachToRoot through to the deprecated overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogFragmentTicketActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Attaching to root, if requested, is done inside inflateInternal rather than here.
    return ViewDataBinding.<DialogFragmentTicketActionBinding>inflateInternal(inflater, R.layout.dialog_fragment_ticket_action, root, attachToRoot, component);
  }

  @NonNull
  public static DialogFragmentTicketActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogFragmentTicketActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching, so the view comes back detached.
    return ViewDataBinding.<DialogFragmentTicketActionBinding>inflateInternal(inflater, R.layout.dialog_fragment_ticket_action, null, false, component);
  }

  public static DialogFragmentTicketActionBinding bind(@NonNull View view) {
    // Binds an already inflated view using the default component; the overload below casts the
    // generic result to this type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogFragmentTicketActionBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (DialogFragmentTicketActionBinding)bind(component, view, R.layout.dialog_fragment_ticket_action);
  }

  /**
   * Nothing in this class assigns these four fields, so each getter returns null until a subclass
   * or setter stores a value.
   */
  @Nullable
  public StringLanguage getCinemaStringLanguage() {
    return mCinemaStringLanguage;
  }

  @Nullable
  public String getDateYearMonthDate() {
    return mDateYearMonthDate;
  }

  @Nullable
  public StringLanguage getMovieStringLanguage() {
    return mMovieStringLanguage;
  }

  @Nullable
  public String getTimeText() {
    return mTimeText;
  }

  /**
   * Abstract, so the concrete subclass supplies storage and any refresh of the views; the matching
   * getter reads back mCinemaStringLanguage.
   */
  public abstract void setCinemaStringLanguage(@Nullable StringLanguage cinemaStringLanguage);

  public abstract void setDateYearMonthDate(@Nullable String dateYearMonthDate);

  public abstract void setMovieStringLanguage(@Nullable StringLanguage movieStringLanguage);

  /**
   * Like the other three setters, it accepts null, which the getters may then return.
   */
  public abstract void setTimeText(@Nullable String timeText);
}
