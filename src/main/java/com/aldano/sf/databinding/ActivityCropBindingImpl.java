/*
 * Concrete binding for the crop screen with no data expressions of its own. Its work is to map the
 * nine views into slots and keep the included loading layout in step. Invalidation, the lifecycle
 * owner and pending checks are forwarded to the include. Each rebind pass just clears this
 * object's dirty bits before running the include's bindings.
 */
package com.aldano.sf.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.aldano.sf.R;
import com.aldano.sf.view.CropImageCoverView;
import com.aldano.sf.view.CropImageView;

public class ActivityCropBindingImpl extends ActivityCropBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // There are nine slots. clMain is at 0 and the loading include at 1, nested under it. The crop
    // views, buttons and background are at 2 to 8, found by resource id.
    sIncludes = new ViewDataBinding.IncludedLayouts(9);
    sIncludes.setIncludes(0, 
        new String[] {"loading"},
        new int[] {1},
        new int[] {R.layout.loading});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.cropImageView, 2);
    sViewsWithIds.put(R.id.cropImageCoverView, 3);
    sViewsWithIds.put(R.id.btnFlip, 4);
    sViewsWithIds.put(R.id.btnRotateRight, 5);
    sViewsWithIds.put(R.id.btnRotateLeft, 6);
    sViewsWithIds.put(R.id.vBackgroundChoose, 7);
    sViewsWithIds.put(R.id.btnChoose, 8);
  }

  public ActivityCropBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private ActivityCropBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 1 is one observed local field, the loading include, handled as id 0 in onFieldChange.
    super(bindingComponent, root, 1
      , (Button) bindings[8]
      , (Button) bindings[4]
      , (Button) bindings[6]
      , (Button) bindings[5]
      , (ConstraintLayout) bindings[0]
      , (CropImageCoverView) bindings[3]
      , (CropImageView) bindings[2]
      , (LoadingBinding) bindings[1]
      , (View) bindings[7]
      );
    this.clMain.setTag(null);
    setContainedBinding(this.includeLoading);
    setRootTag(root);
    // Sets the full-refresh bit, invalidates the include and schedules the first pass.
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
    if (includeLoading.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // The layout declares no variables and no id is checked here, so every call reports true while
    // storing nothing.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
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
    // Only field id 0 from the include marks bit 0x1; other ids return false.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // No flag is read, because no view here depends on data; clearing them still lets
      // hasPendingBindings report false once the include is settled too.
      mDirtyFlags = 0;
    }
    executeBindingsOn(includeLoading);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): includeLoading
      flag 1 (0x2L): null
    flag mapping end*/
}
