/*
 * Holds typed references to the views of the language screen layout. Static inflate and bind
 * factories hand the work to ViewDataBinding and cast the result to this type. No variables are
 * declared, so the class is only a view holder, and a subclass supplies the views through the
 * protected constructor.
 */
package com.aldano.sf.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.aldano.sf.R;

/**
 * Abstract; callers get instances through inflate or bind, never by direct construction.
 */
public abstract class ActivityLanguageBinding extends ViewDataBinding {
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clMain;
    @NonNull
    public final android.widget.ImageView ivEnglishArrow;
    @NonNull
    public final android.widget.ImageView ivThaiArrow;
    @NonNull
    public final android.widget.ScrollView svMain;
    @NonNull
    public final android.widget.TextView tvEnglish;
    @NonNull
    public final android.widget.TextView tvHeader;
    @NonNull
    public final android.widget.TextView tvThai;
    @NonNull
    public final android.view.View vEnglish;
    @NonNull
    public final android.view.View vShadowToolBar;
    @NonNull
    public final android.view.View vThai;
    @NonNull
    public final android.view.View vToolBar;
    @NonNull
    public final android.view.View vToolBarMargin;
    /**
     * Parameters follow field order, and most share the types View or TextView. Passing two of the
     * same type in swapped order compiles but binds the wrong view. _localFieldCount goes to the
     * superclass as the number of observable local fields.
     */
    protected ActivityLanguageBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout clMain
        , android.widget.ImageView ivEnglishArrow
        , android.widget.ImageView ivThaiArrow
        , android.widget.ScrollView svMain
        , android.widget.TextView tvEnglish
        , android.widget.TextView tvHeader
        , android.widget.TextView tvThai
        , android.view.View vEnglish
        , android.view.View vShadowToolBar
        , android.view.View vThai
        , android.view.View vToolBar
        , android.view.View vToolBarMargin
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clMain = clMain;
        this.ivEnglishArrow = ivEnglishArrow;
        this.ivThaiArrow = ivThaiArrow;
        this.svMain = svMain;
        this.tvEnglish = tvEnglish;
        this.tvHeader = tvHeader;
        this.tvThai = tvThai;
        this.vEnglish = vEnglish;
        this.vShadowToolBar = vShadowToolBar;
        this.vThai = vThai;
        this.vToolBar = vToolBar;
        this.vToolBarMargin = vToolBarMargin;
    }
        @NonNull
        public static ActivityLanguageBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
            // Uses DataBindingUtil's default component. As with LayoutInflater, attachToRoot
            // decides whether the inflated view is added to root or root only supplies layout
            // parameters.
            return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
        }
        @NonNull
        @Deprecated
        public static ActivityLanguageBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
            // inflateInternal inflates R.layout.activity_language, and the cast assumes that
            // layout yields this binding type.
            return (ActivityLanguageBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.activity_language, root, attachToRoot, bindingComponent);
        }
        @NonNull
        public static ActivityLanguageBinding inflate(@NonNull android.view.LayoutInflater inflater) {
            // Inflates with no parent, so the result is never attached.
            return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
        }
        @NonNull
        @Deprecated
        public static ActivityLanguageBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
            return (ActivityLanguageBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.activity_language, null, false, bindingComponent);
        }
        public static ActivityLanguageBinding bind(@NonNull android.view.View view) {
            // Binds to an existing view instead of inflating; the view must come from the
            // activity_language layout for the cast to hold.
            return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
        }
        @Deprecated
        public static ActivityLanguageBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
            return (ActivityLanguageBinding)bind(bindingComponent, view, R.layout.activity_language);
        }
}
