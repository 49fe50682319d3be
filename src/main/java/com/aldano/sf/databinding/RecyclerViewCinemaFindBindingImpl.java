/*
 * Connects a CinemaFind model, an EditText and a CollapsibleFavoriteInterface to the cinema search
 * row. The model is registered as an observable in slot 0, so its property changes arrive through
 * onFieldChange and set dirty bits just as the setters do. executeBindings takes a snapshot of the
 * bits and derives the search text and two opposite visibilities from the model. It also wraps the
 * base view in reusable focus and text listeners. Clicks on the close icon go through mCallback19
 * to _internalCallbackOnClick, which reads the current base view and EditText when the click
 * happens.
 */
package com.aldano.sf.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class RecyclerViewCinemaFindBindingImpl extends RecyclerViewCinemaFindBinding implements com.aldano.sf.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No view is located by ID; all five slots are filled from the binding tags in the layout.
        sViewsWithIds = null;
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * The single click listener; its source id 1 is handed back to _internalCallbackOnClick.
     */
    @NonNull
    private final android.view.View.OnClickListener mCallback19;
    /**
     * Created once and reused; each pass only swaps the base view it forwards to.
     */
    private com.aldano.sf.databinding.RecyclerViewCinemaFindBindingImpl.OnFocusChangeListenerImpl mBaseViewOnFocusChangeAndroidViewViewOnFocusChangeListener;
    private com.aldano.sf.databinding.RecyclerViewCinemaFindBindingImpl.OnTextChangedImpl mBaseViewOnTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged;

    public RecyclerViewCinemaFindBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private RecyclerViewCinemaFindBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot, used by updateRegistration(0, Model) to observe the model.
        super(bindingComponent, root, 1
            , (android.widget.AutoCompleteTextView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.etFind.setTag(null);
        this.ivClose.setTag(null);
        this.ivHint.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvHint.setTag(null);
        setRootTag(root);
        // Created before invalidateAll, so the first pass can attach it to ivClose.
        mCallback19 = new com.aldano.sf.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x10 overlaps every mask in executeBindings (0x19, 0x14, 0x11 and 0x10), so the
            // first pass writes all views.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (27 == variableId) {
            setModel((com.aldano.sf.model.CinemaFind) variable);
        }
        else if (11 == variableId) {
            setEditTextView((android.widget.EditText) variable);
        }
        else if (4 == variableId) {
            setBaseView((com.aldano.sf.ui.main.CollapsibleFavoriteInterface) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(@Nullable com.aldano.sf.model.CinemaFind Model) {
        // Switches observation to the new model before storing it.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    @Override
    public void setEditTextView(@Nullable android.widget.EditText EditTextView) {
        this.mEditTextView = EditTextView;
        synchronized(this) {
            // The EditText feeds no view; _internalCallbackOnClick reads the field when the close
            // icon is clicked.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    @Override
    public void setBaseView(@Nullable com.aldano.sf.ui.main.CollapsibleFavoriteInterface BaseView) {
        this.mBaseView = BaseView;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((com.aldano.sf.model.CinemaFind) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 means the whole model changed and sets the model bit 0x1. fieldId 14 sets 0x8,
     * which lies inside 0x19 but outside 0x11, so it refreshes hint visibility but not the text.
     * Other field ids report no change.
     */
    private boolean onChangeModel(com.aldano.sf.model.CinemaFind Model, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 14) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot and clear use the lock the setters and onChangeModel also take, so a bit
        // set during this pass waits for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.aldano.sf.model.CinemaFind model = mModel;
        android.widget.EditText editTextView = mEditTextView;
        int isHintVisibleInModelGONEIsHintVisible = 0;
        com.aldano.sf.ui.main.CollapsibleFavoriteInterface baseView = mBaseView;
        java.lang.String modelText = null;
        boolean isHintVisibleInModel = false;
        int isHintVisibleInModelVISIBLEGONE = 0;
        android.view.View.OnFocusChangeListener baseViewOnFocusChangeAndroidViewViewOnFocusChangeListener = null;
        androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged baseViewOnTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged = null;

        // Example: with isHintVisible true, ivHint and tvHint become VISIBLE and ivClose GONE.
        // With false or a null model, the hint views are GONE and ivClose is VISIBLE.
        if ((dirtyFlags & 0x19L) != 0) {
                if (model != null) {
                    // read model.text
                    modelText = model.getText();
                    // read model.isHintVisible
                    isHintVisibleInModel = model.isHintVisible();
                }
            if((dirtyFlags & 0x19L) != 0) {
                if(isHintVisibleInModel) {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x20L;
                }
            }

                // read isHintVisible ? View.VISIBLE : View.GONE
                isHintVisibleInModelVISIBLEGONE = ((isHintVisibleInModel) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read isHintVisible ? View.GONE : View.VISIBLE
                isHintVisibleInModelGONEIsHintVisible = ((isHintVisibleInModel) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x14L) != 0) {
                // Runs for the base view bit 0x4 or a full rebind. With a null base view, both
                // listener locals stay null, so etFind loses its focus listener and text callback
                // below.
                if (baseView != null) {
                    // read BaseView::onFocusChange
                    if (mBaseViewOnFocusChangeAndroidViewViewOnFocusChangeListener == null) {
                        mBaseViewOnFocusChangeAndroidViewViewOnFocusChangeListener = new OnFocusChangeListenerImpl();
                    }
                    // setValue returns null for a null value, so no listener that forwards to null
                    // is returned here.
                    baseViewOnFocusChangeAndroidViewViewOnFocusChangeListener = mBaseViewOnFocusChangeAndroidViewViewOnFocusChangeListener.setValue(baseView);
                    // read BaseView::onTextChanged
                    if (mBaseViewOnTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged == null) {
                        mBaseViewOnTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged = new OnTextChangedImpl();
                    }
                    baseViewOnTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged = mBaseViewOnTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged.setValue(baseView);
                }
        }
        if ((dirtyFlags & 0x11L) != 0) {
            // Runs only for 0x1 or 0x10, so a field-14 change on its own leaves the text in etFind
            // untouched.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etFind, modelText);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            this.etFind.setOnFocusChangeListener(baseViewOnFocusChangeAndroidViewViewOnFocusChangeListener);
            // Installs only the on-text-changed callback; the before, after and inverse-binding
            // slots are null.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etFind, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, baseViewOnTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, (androidx.databinding.InverseBindingListener)null);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // The click listener never changes, so it is set only on a full rebind.
            this.ivClose.setOnClickListener(mCallback19);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            this.ivClose.setVisibility(isHintVisibleInModelGONEIsHintVisible);
            this.ivHint.setVisibility(isHintVisibleInModelVISIBLEGONE);
            this.tvHint.setVisibility(isHintVisibleInModelVISIBLEGONE);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View view) {
        // sourceId is not checked because this binding has one click callback. The variables are
        // read at click time, so later setter calls take effect without a rebind.
        android.widget.EditText editTextView = mEditTextView;
        com.aldano.sf.ui.main.CollapsibleFavoriteInterface baseView = mBaseView;
        if (baseView != null) {
            baseView.onFindCloseClicked(editTextView);
        }
    }

    // bit 0x1: model, 0x2: EditTextView, 0x4: BaseView, 0x8: model field 14, 0x10: full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Forwards focus changes to the stored base view; it is attached only after setValue has given
     * it a non-null value.
     */
    public static class OnFocusChangeListenerImpl implements android.view.View.OnFocusChangeListener{
        private com.aldano.sf.ui.main.CollapsibleFavoriteInterface value;
        @Override
        public void onFocusChange(android.view.View view, boolean hasFocus) {
            this.value.onFocusChange(view, hasFocus);
        }
        public OnFocusChangeListenerImpl setValue(com.aldano.sf.ui.main.CollapsibleFavoriteInterface value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
    /**
     * Forwards each text change, with its start, before and count values, to the stored base view.
     */
    public static class OnTextChangedImpl implements androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged{
        private com.aldano.sf.ui.main.CollapsibleFavoriteInterface value;
        @Override
        public void onTextChanged(java.lang.CharSequence text, int start, int before, int count) {
            this.value.onTextChanged(text, start, before, count);
        }
        public OnTextChangedImpl setValue(com.aldano.sf.ui.main.CollapsibleFavoriteInterface value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
}
