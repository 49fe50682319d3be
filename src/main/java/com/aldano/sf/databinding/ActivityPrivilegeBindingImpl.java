/*
 * Concrete binding for the privilege layout that writes the localized title and drives the
 * included loading binding alongside itself. The constructor maps seven slots, registers
 * includeLoading as a contained binding and marks the binding dirty. invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings each also act on includeLoading. A
 * change the child reports through local field 0 sets bit 0x1, which only triggers a pass. The
 * title is written only when invalidateAll has set bit 0x2.
 */
package com.aldano.sf.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.aldano.sf.R;

public class ActivityPrivilegeBindingImpl extends ActivityPrivilegeBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;

  static {
    // The slot count of seven matches mapBindings. Slot 0, the root, contains the include of the
    // loading layout, whose binding goes into slot 2.
    sIncludes = new ViewDataBinding.IncludedLayouts(7);
    sIncludes.setIncludes(0, new String[]{"loading"}, new int[]{2}, new int[]{R.layout.loading});
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.vToolBarMargin, 3);
    sViewsWithIds.put(R.id.vToolBar, 4);
    sViewsWithIds.put(R.id.flPrivilege, 5);
    sViewsWithIds.put(R.id.vShadowToolBar, 6);
  }

  public ActivityPrivilegeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 7 slots, indexes 0 to 6, the same size given to IncludedLayouts.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private ActivityPrivilegeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // 1 local observable field: the included binding, tracked as local id 0 in onFieldChange.
    super(bindingComponent, root, 1
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.widget.FrameLayout) bindings[5]
        , (com.aldano.sf.databinding.LoadingBinding) bindings[2]
        , (android.widget.TextView) bindings[1]
        , (android.view.View) bindings[6]
        , (android.view.View) bindings[4]
        , (android.view.View) bindings[3]
        );
    this.clRoot.setTag(null);
    // Registers the included binding as a child of this one before the first invalidate.
    setContainedBinding(this.includeLoading);
    this.tvTitle.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x2L;
    }
    // The child is invalidated too, so a full refresh also reaches the loading views.
    includeLoading.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in the child counts as pending here even when this binding's own flags are
    // clear.
    if (includeLoading.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // The layout has no variables, so any id returns true and nothing is stored.
    return variableSet;
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Forwarded so the included layout uses the same lifecycle owner as this binding.
    includeLoading.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0:
        return onChangeIncludeLoading((com.aldano.sf.databinding.LoadingBinding) object,
            fieldId);
    }
    return false;
  }

  private boolean onChangeIncludeLoading(LoadingBinding IncludeLoading, int fieldId) {
    switch (fieldId) {
      // Only field id 0 of the child marks this binding dirty; any other id returns false and
      // leaves the flags alone.
      case 0: {
        synchronized (this) {
          mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    if ((dirtyFlags & 0x2L) != 0) {

      com.aldano.sf.util.TextBindingUtil.setTextLang(this.tvTitle, R.array.privilege);
    }
    // This runs on every pass, not only when bit 0x1 is set, so the child is brought up to date
    // whenever this binding rebinds.
    executeBindingsOn(includeLoading);
  }

  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;

  /* flag mapping
  flag 0 (0x1L): includeLoading
  flag 1 (0x2L): null
flag mapping end*/
}
