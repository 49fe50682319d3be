/*
 * Concrete binding for the credit-card payment screen. It maps the inflated views into slots and
 * turns the session mode into a toolbar-margin colour and a value for the countdown include. It
 * also forwards invalidation, lifecycle and pending checks to both includes. Setters and change
 * callbacks only set bits in mDirtyFlags and request a rebind; executeBindings later snapshots and
 * clears those bits under the object lock and updates views only for the bits that were set.
 */
package com.aldano.sf.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.aldano.sf.R;
import com.aldano.sf.util.ImageBindingUtils;

public class ActivityCreditCardPaymentBindingImpl extends ActivityCreditCardPaymentBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // There are six slots. The root is at 0 and the margin view at 1. The countdown and loading
    // includes sit at 2 and 3, nested under slot 0, and the WebView and shadow are at 4 and 5,
    // found by resource id.
    sIncludes = new ViewDataBinding.IncludedLayouts(6);
    sIncludes.setIncludes(0, 
        new String[] {"countdown", "loading"},
        new int[] {2, 3},
        new int[] {R.layout.countdown,
        R.layout.loading});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.wvCreditCard, 4);
    sViewsWithIds.put(R.id.vShadowToolBar, 5);
  }
  @NonNull
  private final ConstraintLayout mboundView0;

  public ActivityCreditCardPaymentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private ActivityCreditCardPaymentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 2 is the number of observed local fields, the two includes, matching the ids handled in
    // onFieldChange.
    super(bindingComponent, root, 2
      , (CountdownBinding) bindings[2]
      , (LoadingBinding) bindings[3]
      , (View) bindings[5]
      , (View) bindings[1]
      , (WebView) bindings[4]
      );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.vToolBarMargin.setTag(null);
    setContainedBinding(this.includeCountDown);
    setContainedBinding(this.includeLoading);
    setRootTag(root);
    // Sets the full-refresh bit, so the first pass pushes the current session mode even if
    // setSessionMode was never called.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Overwrites rather than ORs: bit 0x8 alone stands for everything, and executeBindings
        // tests it together with the session bit in mask 0xc.
        mDirtyFlags = 0x8L;
    }
    includeCountDown.invalidateAll();
    includeLoading.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (includeCountDown.hasPendingBindings()) {
      return true;
    }
    if (includeLoading.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only variable id 44, the id setSessionMode notifies, is accepted; the unboxing cast throws
    // if variable is null or not an Integer.
    if (44 == variableId) {
      setSessionMode((int) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setSessionMode(int SessionMode) {
    this.mSessionMode = SessionMode;
    synchronized(this) {
      // Marks only the session bit with no equality check, so setting the same value again still
      // rebinds.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(44);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    includeCountDown.setLifecycleOwner(lifecycleOwner);
    includeLoading.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeIncludeCountDown((CountdownBinding) object, fieldId);
      case 1 :
        return onChangeIncludeLoading((LoadingBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeIncludeCountDown(CountdownBinding IncludeCountDown, int fieldId) {
    // Field id 0 is taken as a change of the whole include; any other id is ignored and returns
    // false.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeIncludeLoading(LoadingBinding IncludeLoading, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Snapshot and clear happen together under the lock, so a setter running during this pass
      // sets a fresh bit and causes another pass instead of being lost.
      mDirtyFlags = 0;
    }
    int sessionMode = mSessionMode;
    int vToolBarMarginAndroidColorColor = 0;

    // Mask 0xc is the session bit 0x4 or the full-refresh bit 0x8. For example, sessionMode 0
    // picks margin_toolbar_emprive, while any other value such as 1 or -1 picks
    // margin_toolbar_normal.
    if ((dirtyFlags & 0xcL) != 0) {



                    // read sessionMode == 0
                    boolean sessionModeEq0 = (sessionMode) == (0);
                if((dirtyFlags & 0xcL) != 0) {
                    if(sessionModeEq0) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }


                    // read sessionMode == 0 ? @color/margin_toolbar_emprive : @color/margin_toolbar_normal
                    vToolBarMarginAndroidColorColor = ((sessionMode) == (0)) ? (R.color.margin_toolbar_emprive) : (R.color.margin_toolbar_normal);
    }
    if ((dirtyFlags & 0xcL) != 0) {

        this.includeCountDown.setSessionMode(sessionMode);
        // Passes the colour resource id, not a resolved colour value.
        ImageBindingUtils.setBackgroundColor(this.vToolBarMargin, vToolBarMarginAndroidColorColor);
    }
    // The includes run on every pass, whatever this binding's own bits are, so their own dirty
    // state decides what they update.
    executeBindingsOn(includeCountDown);
    executeBindingsOn(includeLoading);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): includeCountDown
      flag 1 (0x2L): includeLoading
      flag 2 (0x4L): sessionMode
      flag 3 (0x8L): null
      flag 4 (0x10L): sessionMode == 0
      flag 5 (0x20L): sessionMode == 0 ? @color/margin_toolbar_emprive : @color/margin_toolbar_normal
    flag mapping end*/
}
