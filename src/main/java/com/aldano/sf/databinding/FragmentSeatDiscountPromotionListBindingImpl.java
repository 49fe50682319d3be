/*
 * Wires the seat discount list layout: a FrameLayout root that includes the loading layout and
 * holds the list. The included binding is observed as local field 0, so a change reported for all
 * its properties sets dirty bit 0x1. invalidateAll sets bit 0x2 and also invalidates the included
 * binding. executeBindings only clears the flags and runs the included binding's pending work.
 * hasPendingBindings, setLifecycleOwner and invalidateAll each cover both bindings.
 */
package com.aldano.sf.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.aldano.sf.R;

public class FragmentSeatDiscountPromotionListBindingImpl extends FragmentSeatDiscountPromotionListBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Three slots: the root at 0, the included loading binding at 1 and the list at 2. setIncludes
    // records that the layout at slot 0 includes R.layout.loading under the tag "loading" into
    // slot 1.
    sIncludes = new ViewDataBinding.IncludedLayouts(3);
    sIncludes.setIncludes(0, 
            new String[] {"loading"},
            new int[] {1},
            new int[] {R.layout.loading});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.rvList, 2);
  }
  @NonNull
  private final FrameLayout mboundView0;

  public FragmentSeatDiscountPromotionListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private FragmentSeatDiscountPromotionListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One observed local field, the included binding, which setContainedBinding below registers.
    super(bindingComponent, root, 1
        , (LoadingBinding) bindings[1]
        , (RecyclerView) bindings[2]
        );
    setContainedBinding(this.includeLoading);
    this.mboundView0 = (FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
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
    // Pending work in the included binding counts as pending here, even when this binding's own
    // flags are clear.
    if (includeLoading.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Accepts every id, stores nothing and returns true.
    return variableSet;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Forwarded so the included layout observes with the same lifecycle as this one.
    includeLoading.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeIncludeLoading((LoadingBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeIncludeLoading(LoadingBinding IncludeLoading, int fieldId) {
    // 0 is the id for a change of all properties
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
    // Runs the included binding's pending bindings now, as part of this pass.
    executeBindingsOn(includeLoading);
  }
  /**
   * Declared last, but Java runs field initializers before the constructor body, so invalidateAll
   * in the constructor still overwrites this value with 0x2.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): includeLoading
      flag 1 (0x2L): null
    flag mapping end*/
}
