/*
 * Concrete binding for the privilege-add layout that styles the toolbar and title from the session
 * mode. setSessionMode stores the mode, sets dirty bit 0x1 and requests a rebind, and
 * invalidateAll sets bit 0x2. executeBindings takes and clears both bits under the instance lock.
 * If either bit is set, it recomputes the title color, the toolbar drawable and the margin color
 * from mSessionMode. If bit 0x2 is set, it also writes the localized title text. setVariable
 * routes only id 44 to setSessionMode.
 */
package com.aldano.sf.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.aldano.sf.R;
import com.aldano.sf.util.ImageBindingUtils;

public class ActivityPrivilegeAddBindingImpl extends ActivityPrivilegeAddBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new android.util.SparseIntArray();
    // Slots 4 to 9 are views with ids only, and slots 0 to 3 (root, margin, toolbar, title) are
    // the views with binding expressions, found from the layout's tags.
    sViewsWithIds.put(R.id.tabLayout, 4);
    sViewsWithIds.put(R.id.vSeparate, 5);
    sViewsWithIds.put(R.id.viewPager, 6);
    sViewsWithIds.put(R.id.groupViewpager, 7);
    sViewsWithIds.put(R.id.flList, 8);
    sViewsWithIds.put(R.id.vShadowToolBar, 9);
  }

  public ActivityPrivilegeAddBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 10 slots, indexes 0 to 9, matching the largest index used in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private ActivityPrivilegeAddBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.widget.FrameLayout) bindings[8]
        , (androidx.constraintlayout.widget.Group) bindings[7]
        , (com.aldano.sf.view.TabLayoutCustomIndicator) bindings[4]
        , (android.widget.TextView) bindings[3]
        , (android.view.View) bindings[5]
        , (android.view.View) bindings[9]
        , (android.view.View) bindings[2]
        , (android.view.View) bindings[1]
        , (androidx.viewpager.widget.ViewPager) bindings[6]
        );
    // Slots 0 to 3 carry binding expressions, so their lookup tags are cleared once they have been
    // mapped.
    this.clRoot.setTag(null);
    this.tvTitle.setTag(null);
    this.vToolBar.setTag(null);
    this.vToolBarMargin.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Only bit 0x2 is set here, but executeBindings still restyles the toolbar because its
      // styling test uses mask 0x3, which covers this bit.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // 44 is the same id setSessionMode passes to notifyPropertyChanged. The Object is unboxed to
    // int, so a null value throws NullPointerException and a non-Integer throws
    // ClassCastException.
    if (44 == variableId) {
      setSessionMode((int) variable);
    } else {
      // Returning false tells the caller that this layout has no variable with that id.
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setSessionMode(int SessionMode) {
    // The value is stored before the dirty bit is set, so the pass the bit triggers reads the new
    // mode.
    this.mSessionMode = SessionMode;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(44);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // The mode is read once after the bits are taken, so all three styles in this pass come from
    // the same value.
    int sessionModeValue = mSessionMode;
    int vToolBarMarginBackgroundColorEmpriveMarginToolbarEmpriveColorNormalMarginToolbarNormal = 0;
    boolean isEmpriveValue = false;
    int tvTitleTextColorEmpriveColorToolbarEmpriveColor = 0;
    boolean vToolBarIsEmprive = false;
    android.graphics.drawable.Drawable vToolBarIsEmpriveVToolBarAndroidDrawableRectangleWhiteVToolBarAndroidGetDrawableVToolBarAndroidDrawableBgToolbarEmprive = null;

    // Mask 0x3 means that either a new session mode or a full invalidate recomputes the styling.
    if ((dirtyFlags & 0x3L) != 0) {



      // Example: mode 0 gives isEmpriveValue true and picks text_toolbar_emprive,
      // margin_toolbar_emprive and bg_toolbar_emprive; mode 1 or any other value picks the normal
      // colors and the rectangle_white drawable.
      vToolBarIsEmprive = (sessionModeValue) == (0)

      ;
      if (vToolBarIsEmprive) {
        if ((dirtyFlags & 0x3L) != 0) {
          dirtyFlags |= 0xa8L;
        }
        isEmpriveValue = true;
      } else {
        if ((dirtyFlags & 0x3L) != 0) {
          dirtyFlags |= 0x54L;
        }
        isEmpriveValue = false;
      }


      tvTitleTextColorEmpriveColorToolbarEmpriveColor = (isEmpriveValue) ? (R.color.text_toolbar_emprive) : (R.color.text_toolbar_normal);
      vToolBarMarginBackgroundColorEmpriveMarginToolbarEmpriveColorNormalMarginToolbarNormal = (isEmpriveValue) ? (R.color.margin_toolbar_emprive) : (R.color.margin_toolbar_normal);
      // The drawable is loaded through AppCompatResources with the toolbar's own context, so it
      // resolves against that view's theme.
      vToolBarIsEmpriveVToolBarAndroidDrawableRectangleWhiteVToolBarAndroidGetDrawableVToolBarAndroidDrawableBgToolbarEmprive = (isEmpriveValue) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(vToolBar.getContext(), R.drawable.bg_toolbar_emprive)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(vToolBar.getContext(), R.drawable.rectangle_white));
    }
    if ((dirtyFlags & 0x3L) != 0) {


      // The color values passed to the app helpers are resource ids, not resolved color ints.
      ImageBindingUtils.setTextColor(this.tvTitle, tvTitleTextColorEmpriveColorToolbarEmpriveColor);
      androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.vToolBar, vToolBarIsEmpriveVToolBarAndroidDrawableRectangleWhiteVToolBarAndroidGetDrawableVToolBarAndroidDrawableBgToolbarEmprive);
      ImageBindingUtils.setBackgroundColor(this.vToolBarMargin, vToolBarMarginBackgroundColorEmpriveMarginToolbarEmpriveColorNormalMarginToolbarNormal);
    }
    // The title text is written only on a full invalidate; a session mode change alone leaves it
    // untouched.
    if ((dirtyFlags & 0x2L) != 0) {

      com.aldano.sf.util.TextBindingUtil.setTextLang(this.tvTitle, R.array.card_type_select);
    }
  }

  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;

  /* flag mapping
  flag 0 (0x1L): sessionMode
  flag 1 (0x2L): null
flag mapping end*/
}
