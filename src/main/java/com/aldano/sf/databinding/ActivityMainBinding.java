/*
 * Declares typed references to the views of the main screen layout, plus static inflate and bind
 * factories that create the binding through ViewDataBinding. The fields cover EditTexts, Buttons,
 * a LoginButton from the Facebook login widget package, ImageViews, TextViews, a ProgressBar,
 * FrameLayouts, ConstraintLayouts and two custom view types from com.aldano.sf.ui.main. The class
 * adds no variables and no binding logic. Each field is a final reference filled once by the
 * protected constructor, and a subclass must map the views and pass them in the declared order.
 */
package com.aldano.sf.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.aldano.sf.R;

/**
 * Abstract; inflate and bind ask ViewDataBinding to create the concrete binding for
 * R.layout.activity_main.
 */
public abstract class ActivityMainBinding extends ViewDataBinding {
    /**
     * This field alone is typed LoginButton; btnFacebookLogin next to it is a plain Button, so the
     * two are separate views.
     */
    @NonNull
    public final com.facebook.login.widget.LoginButton btnFacebook;
    @NonNull
    public final android.widget.Button btnFacebookLogin;
    @NonNull
    public final android.widget.Button btnSignIn;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clMain;
    /**
     * The two EditTexts are plain references here: nothing in this class reads, watches or
     * validates their text.
     */
    @NonNull
    public final android.widget.EditText etEmail;
    @NonNull
    public final android.widget.EditText etPassword;
    @NonNull
    public final android.widget.FrameLayout flAction;
    @NonNull
    public final android.widget.FrameLayout flContainer;
    @NonNull
    public final android.widget.FrameLayout flInboxCount;
    @NonNull
    public final android.widget.ImageView ivCinema;
    @NonNull
    public final android.widget.ImageView ivClearEmail;
    @NonNull
    public final android.widget.ImageView ivClearPassword;
    @NonNull
    public final android.widget.ImageView ivComingSoon;
    @NonNull
    public final android.widget.ImageView ivFacebookLogo;
    @NonNull
    public final android.widget.ImageView ivInboxCount;
    @NonNull
    public final android.widget.ImageView ivMore;
    @NonNull
    public final android.widget.ImageView ivNowShowing;
    @NonNull
    public final android.widget.ImageView ivPoweredByKBank;
    @NonNull
    public final android.widget.ImageView ivSFLogo;
    @NonNull
    public final android.widget.ImageView ivTicketCount;
    @NonNull
    public final android.widget.ImageView ivToday;
    /**
     * The only ProgressBar; this class never changes its visibility or progress.
     */
    @NonNull
    public final android.widget.ProgressBar progressBar;
    @NonNull
    public final android.widget.TextView tvAccountQuestion;
    @NonNull
    public final android.widget.TextView tvBtnFacebookLogin;
    @NonNull
    public final android.widget.TextView tvCinema;
    @NonNull
    public final android.widget.TextView tvComingSoon;
    @NonNull
    public final android.widget.TextView tvForgetPassword;
    @NonNull
    public final android.widget.TextView tvInboxCount;
    @NonNull
    public final android.widget.TextView tvMore;
    @NonNull
    public final android.widget.TextView tvNowShowing;
    @NonNull
    public final android.widget.TextView tvOr;
    @NonNull
    public final android.widget.TextView tvSignInEmail;
    @NonNull
    public final android.widget.TextView tvSignInEmailLabel;
    @NonNull
    public final android.widget.TextView tvSignUp;
    @NonNull
    public final android.widget.TextView tvSkip;
    @NonNull
    public final android.widget.TextView tvTicketCount;
    @NonNull
    public final android.widget.TextView tvToday;
    @NonNull
    public final android.view.View vBottomBar;
    /**
     * Typed with the app's own view class rather than View, like vCircle below, so that class's
     * methods can be called without a cast.
     */
    @NonNull
    public final com.aldano.sf.ui.main.BottomBarIndicatorView vBottomBarIndicator;
    @NonNull
    public final android.view.View vBottomBarMargin;
    @NonNull
    public final com.aldano.sf.ui.main.CircleSplashView vCircle;
    /**
     * Typed as ConstraintLayout, as are vTicketCount and clMain, while the other fields starting
     * with v are plain Views.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout vInboxCount;
    @NonNull
    public final android.view.View vOrLeft;
    @NonNull
    public final android.view.View vOrRight;
    @NonNull
    public final android.view.View vShadowBottomBar;
    @NonNull
    public final android.view.View vShadowToolBar;
    @NonNull
    public final android.view.View vSignUpUnderLine;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout vTicketCount;
    @NonNull
    public final android.view.View vToolBar;
    @NonNull
    public final android.view.View vToolBarMargin;
    /**
     * Parameters follow field order, and many share a type (View, TextView, ImageView). Passing
     * two same-typed views in swapped order compiles but binds each field to the wrong view, so a
     * subclass must keep this exact order.
     */
    protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.facebook.login.widget.LoginButton btnFacebook
        , android.widget.Button btnFacebookLogin
        , android.widget.Button btnSignIn
        , androidx.constraintlayout.widget.ConstraintLayout clMain
        , android.widget.EditText etEmail
        , android.widget.EditText etPassword
        , android.widget.FrameLayout flAction
        , android.widget.FrameLayout flContainer
        , android.widget.FrameLayout flInboxCount
        , android.widget.ImageView ivCinema
        , android.widget.ImageView ivClearEmail
        , android.widget.ImageView ivClearPassword
        , android.widget.ImageView ivComingSoon
        , android.widget.ImageView ivFacebookLogo
        , android.widget.ImageView ivInboxCount
        , android.widget.ImageView ivMore
        , android.widget.ImageView ivNowShowing
        , android.widget.ImageView ivPoweredByKBank
        , android.widget.ImageView ivSFLogo
        , android.widget.ImageView ivTicketCount
        , android.widget.ImageView ivToday
        , android.widget.ProgressBar progressBar
        , android.widget.TextView tvAccountQuestion
        , android.widget.TextView tvBtnFacebookLogin
        , android.widget.TextView tvCinema
        , android.widget.TextView tvComingSoon
        , android.widget.TextView tvForgetPassword
        , android.widget.TextView tvInboxCount
        , android.widget.TextView tvMore
        , android.widget.TextView tvNowShowing
        , android.widget.TextView tvOr
        , android.widget.TextView tvSignInEmail
        , android.widget.TextView tvSignInEmailLabel
        , android.widget.TextView tvSignUp
        , android.widget.TextView tvSkip
        , android.widget.TextView tvTicketCount
        , android.widget.TextView tvToday
        , android.view.View vBottomBar
        , com.aldano.sf.ui.main.BottomBarIndicatorView vBottomBarIndicator
        , android.view.View vBottomBarMargin
        , com.aldano.sf.ui.main.CircleSplashView vCircle
        , androidx.constraintlayout.widget.ConstraintLayout vInboxCount
        , android.view.View vOrLeft
        , android.view.View vOrRight
        , android.view.View vShadowBottomBar
        , android.view.View vShadowToolBar
        , android.view.View vSignUpUnderLine
        , androidx.constraintlayout.widget.ConstraintLayout vTicketCount
        , android.view.View vToolBar
        , android.view.View vToolBarMargin
    ) {
        // _localFieldCount tells the superclass how many observable local fields the subclass
        // tracks; this class observes nothing itself.
        super(_bindingComponent, _root, _localFieldCount);
        // Assignment only: no view is checked, tagged or changed here, so any view setup happens
        // in the subclass or the caller.
        this.btnFacebook = btnFacebook;
        this.btnFacebookLogin = btnFacebookLogin;
        this.btnSignIn = btnSignIn;
        this.clMain = clMain;
        this.etEmail = etEmail;
        this.etPassword = etPassword;
        this.flAction = flAction;
        this.flContainer = flContainer;
        this.flInboxCount = flInboxCount;
        this.ivCinema = ivCinema;
        this.ivClearEmail = ivClearEmail;
        this.ivClearPassword = ivClearPassword;
        this.ivComingSoon = ivComingSoon;
        this.ivFacebookLogo = ivFacebookLogo;
        this.ivInboxCount = ivInboxCount;
        this.ivMore = ivMore;
        this.ivNowShowing = ivNowShowing;
        this.ivPoweredByKBank = ivPoweredByKBank;
        this.ivSFLogo = ivSFLogo;
        this.ivTicketCount = ivTicketCount;
        this.ivToday = ivToday;
        this.progressBar = progressBar;
        this.tvAccountQuestion = tvAccountQuestion;
        this.tvBtnFacebookLogin = tvBtnFacebookLogin;
        this.tvCinema = tvCinema;
        this.tvComingSoon = tvComingSoon;
        this.tvForgetPassword = tvForgetPassword;
        this.tvInboxCount = tvInboxCount;
        this.tvMore = tvMore;
        this.tvNowShowing = tvNowShowing;
        this.tvOr = tvOr;
        this.tvSignInEmail = tvSignInEmail;
        this.tvSignInEmailLabel = tvSignInEmailLabel;
        this.tvSignUp = tvSignUp;
        this.tvSkip = tvSkip;
        this.tvTicketCount = tvTicketCount;
        this.tvToday = tvToday;
        this.vBottomBar = vBottomBar;
        this.vBottomBarIndicator = vBottomBarIndicator;
        this.vBottomBarMargin = vBottomBarMargin;
        this.vCircle = vCircle;
        this.vInboxCount = vInboxCount;
        this.vOrLeft = vOrLeft;
        this.vOrRight = vOrRight;
        this.vShadowBottomBar = vShadowBottomBar;
        this.vShadowToolBar = vShadowToolBar;
        this.vSignUpUnderLine = vSignUpUnderLine;
        this.vTicketCount = vTicketCount;
        this.vToolBar = vToolBar;
        this.vToolBarMargin = vToolBarMargin;
    }
        @NonNull
        public static ActivityMainBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
            // Uses DataBindingUtil's default component. With attachToRoot false, root only
            // supplies layout parameters and the view is not added to it.
            return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
        }
        @NonNull
        @Deprecated
        public static ActivityMainBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
            // inflateInternal inflates R.layout.activity_main, and the cast assumes that layout
            // produces this binding type.
            return (ActivityMainBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, bindingComponent);
        }
        @NonNull
        public static ActivityMainBinding inflate(@NonNull android.view.LayoutInflater inflater) {
            // Inflates with no parent, so the returned root view is never attached and the caller
            // must add it to a hierarchy.
            return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
        }
        @NonNull
        @Deprecated
        public static ActivityMainBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
            // Same as the variant with a parent, but with a null root and attachToRoot false.
            return (ActivityMainBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.activity_main, null, false, bindingComponent);
        }
        public static ActivityMainBinding bind(@NonNull android.view.View view) {
            // Binds an existing view instead of inflating; the view must come from the
            // activity_main layout for the cast to hold.
            return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
        }
        @Deprecated
        public static ActivityMainBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
            // Passes R.layout.activity_main so ViewDataBinding picks the binding class for that
            // layout before the cast.
            return (ActivityMainBinding)bind(bindingComponent, view, R.layout.activity_main);
        }
}
