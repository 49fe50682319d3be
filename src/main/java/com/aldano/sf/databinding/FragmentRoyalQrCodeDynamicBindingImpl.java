/*
 * Applies the code string to the QR tile in the dynamic QR layout. setCode or setVariable stores
 * the string, sets a dirty bit and asks for a rebind. executeBindings later reads and clears the
 * bits under the object's lock. If either the code bit (0x1) or the full-invalidate bit (0x2) was
 * set, it passes the current code to ImageBindingUtils.setQrCodeBg. Example: after construction
 * the flags are 0x2; setCode("A") makes them 0x3, and the next executeBindings clears them to 0
 * and sends "A" to the tile.
 */
package com.aldano.sf.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.aldano.sf.util.ImageBindingUtils;
import com.aldano.sf.view.QrCodeTileView;

public class FragmentRoyalQrCodeDynamicBindingImpl extends FragmentRoyalQrCodeDynamicBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;
  // all bits set until the first rebind
  private long mDirtyFlags = -1L;
  @NonNull
  private final ConstraintLayout mboundView0;
  @NonNull
  private final QrCodeTileView mboundView1;

  public FragmentRoyalQrCodeDynamicBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Collects two views: slot 0 is the root layout and slot 1 is the QR tile.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private FragmentRoyalQrCodeDynamicBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (QrCodeTileView) bindings[1];
    this.mboundView1.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets only the full-invalidate bit, 0x2, which executeBindings treats the same as a code
        // change.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
        return false;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 8 is the generated id of the "code" variable
    if (8 == variableId) {
      // Throws ClassCastException if the value is not a String; any other id leaves the binding
      // untouched and returns false.
      setCode((String) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setCode(@Nullable String Code) {
    this.mCode = Code;
    synchronized(this) {
      // Set under the lock so it cannot interleave with executeBindings copying and clearing the
      // flags.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(8);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // The flags are copied and reset together, so a change made while the views update sets a
      // fresh bit and requests another pass.
      mDirtyFlags = 0;
    }
    java.lang.String stringValue1 = null;

    java.lang.String stringValue = mCode;
    if ((dirtyFlags & 0x3L) != 0) {

      stringValue1 = stringValue;
    }

    if ((dirtyFlags & 0x3L) != 0) {

      ImageBindingUtils.setQrCodeBg(this.mboundView1, stringValue1);
    }
  }
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
