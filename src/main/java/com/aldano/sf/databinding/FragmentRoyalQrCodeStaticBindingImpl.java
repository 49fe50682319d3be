/*
 * Fills the static QR layout: the QR tile gets the code string, while the date-time bar and text
 * are only found by id and handed to the parent as fields. setCode or setVariable stores the code,
 * sets dirty bit 0x1 and requests a rebind, and invalidateAll sets bit 0x2. executeBindings copies
 * and clears the flags under the lock. When either bit is set, it calls
 * ImageBindingUtils.setQrCodeBg with the current code, so a full invalidate redraws the tile even
 * when the code has not changed.
 */
package com.aldano.sf.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.aldano.sf.R;
import com.aldano.sf.util.ImageBindingUtils;
import com.aldano.sf.view.QrCodeTileView;

public class FragmentRoyalQrCodeStaticBindingImpl extends FragmentRoyalQrCodeStaticBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  // all bits set until the first rebind
  private long mDirtyFlags = -1L;
  @NonNull
  private final ConstraintLayout mboundView0;
  @NonNull
  private final QrCodeTileView mboundView1;

  static {
    // Maps view ids to binding slots so mapBindings can find the two views that carry ids; slots 0
    // and 1 are the root and the QR tile.
    sViewsWithIds.put(R.id.vDateTimeBar, 2);
    sViewsWithIds.put(R.id.tvDateTime, 3);
  }

  public FragmentRoyalQrCodeStaticBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Four slots: the root at 0, the QR tile at 1, the bar at 2 and the text at 3, matching the id
    // table above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private FragmentRoyalQrCodeStaticBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 3 becomes tvDateTime and slot 2 becomes vDateTimeBar, in the order the parent
    // constructor expects.
    super(bindingComponent, root, 0
        , (TextView) bindings[3]
        , (View) bindings[2]
        );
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
      // Throws ClassCastException for a value that is not a String; any other id returns false and
      // changes nothing.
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
      mDirtyFlags = 0;
    }
    java.lang.String stringValue1 = null;

    java.lang.String stringValue = mCode;
    // Example: construction leaves 0x2, setCode("B") makes 0x3, and this pass clears the flags to
    // 0 and sends "B" to the tile.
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
