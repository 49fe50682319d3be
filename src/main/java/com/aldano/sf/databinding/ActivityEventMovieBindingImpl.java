/*
 * Concrete binding for the event movie screen. It has no data expressions, so it maps seven views
 * into slots and passes work on to the included loading layout. Setting the lifecycle owner,
 * invalidating and checking for pending work all reach the include too. Each rebind pass clears
 * this object's own flags before running the include.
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
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.aldano.sf.R;

public class ActivityEventMovieBindingImpl extends ActivityEventMovieBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // There are seven slots. clMain is at 0 and the loading include at 1, nested under it. The
    // list, toolbar views, header and shadow are at 2 to 6, found by resource id.
    sIncludes = new ViewDataBinding.IncludedLayouts(7);
    sIncludes.setIncludes(0, 
        new String[] {"loading"},
        new int[] {1},
        new int[] {R.layout.loading});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.rvEventMovieList, 2);
    sViewsWithIds.put(R.id.vToolBarMargin, 3);
    sViewsWithIds.put(R.id.vToolBar, 4);
    sViewsWithIds.put(R.id.tvHeader, 5);
    sViewsWithIds.put(R.id.vShadowToolBar, 6);
  }

  public ActivityEventMovieBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private ActivityEventMovieBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The casts follow the slot numbers above, not the parameter order; for example, tvHeader
    // comes from slot 5 and vToolBarMargin from slot 3.
    super(bindingComponent, root, 1
      , (ConstraintLayout) bindings[0]
      , (LoadingBinding) bindings[1]
      , (RecyclerView) bindings[2]
      , (TextView) bindings[5]
      , (View) bindings[6]
      , (View) bindings[4]
      , (View) bindings[3]
      );
    this.clMain.setTag(null);
    setContainedBinding(this.includeLoading);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x2 stands for a full refresh; the include is invalidated separately because its
        // flags are its own.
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
        // Local field 0 is the loading include, the only observed field.
        return onChangeIncludeLoading((LoadingBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeIncludeLoading(LoadingBinding IncludeLoading, int fieldId) {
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
      // No flag is read because no view here depends on data; clearing them still matters to
      // hasPendingBindings.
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
