/*
 * Implements the privilege item's data binding for two variables, item and sessionMode, tracked by
 * the dirty bits 0x1 and 0x2, with 0x4 set by full invalidation. Setters and invalidateAll only
 * raise bits and request a rebind. executeBindings takes and clears the bits under the lock and
 * runs up to four blocks, each guarded by a mask. Item data fills the count, quantity, title,
 * description, icon type and the enabled state of the minus and plus buttons. sessionMode picks
 * tint, colour and background variants, and two label texts come from string arrays only on full
 * invalidation.
 */
package com.aldano.sf.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.aldano.sf.R;

public class ItemPrivilegeBindingImpl extends ItemPrivilegeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These five views have no binding expressions and are found by ID into slots 11 to 15.
        // The other slots are filled by mapBindings from the layout's binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.groupEdit, 11);
        sViewsWithIds.put(R.id.groupUse, 12);
        sViewsWithIds.put(R.id.tvPrivilegeFull, 13);
        sViewsWithIds.put(R.id.llFriend, 14);
        sViewsWithIds.put(R.id.vLine, 15);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemPrivilegeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Sixteen slots in total: 0 is the root, 1 to 10 hold views with expressions, and 11 to 15
        // hold the ID-only views mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ItemPrivilegeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from parameter order; for example, btnMinus is slot 7 and btnPlus is
        // slot 6. Each cast must stay paired with its slot.
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[7]
            , (android.widget.ImageButton) bindings[6]
            , (androidx.constraintlayout.widget.Group) bindings[11]
            , (androidx.constraintlayout.widget.Group) bindings[12]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[1]
            , (android.view.View) bindings[15]
            );
        // Tags are cleared only on views that carry binding expressions; groupEdit, groupUse,
        // tvPrivilegeFull, llFriend and vLine are left as they are.
        this.btnMinus.setTag(null);
        this.btnPlus.setTag(null);
        this.ivPrivilege.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvCount.setTag(null);
        this.tvDescription.setTag(null);
        this.tvGift.setTag(null);
        this.tvRight.setTag(null);
        this.tvRightLabel.setTag(null);
        this.tvTitle.setTag(null);
        this.vBackground.setTag(null);
        setRootTag(root);
        // Sets the flags to 0x4, which matches every mask in executeBindings, so the first pass
        // fills all views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
        // ID 24 sets item and ID 44 sets sessionMode. For 44 the cast unboxes an Integer, so a
        // null value there throws rather than returning false.
        if (24 == variableId) {
            setItem((com.aldano.sf.model.SeatDiscountItemModel) variable);
        }
        else if (44 == variableId) {
            setSessionMode((int) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.aldano.sf.model.SeatDiscountItemModel Item) {
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x1 reaches only the item blocks (mask 0x5) and leaves colours and the static
            // labels untouched.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    public void setSessionMode(int SessionMode) {
        this.mSessionMode = SessionMode;
        synchronized(this) {
            // Bit 0x2 reaches only the sessionMode blocks (mask 0x6); item-derived text and button
            // states stay as they are.
            mDirtyFlags |= 0x2L;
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
        // Takes and clears together so that a bit set by a setter during this pass waits for the
        // next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.aldano.sf.model.SeatDiscountItemModel item = mItem;
        int sessionMode = mSessionMode;
        java.lang.String itemSelectedString = null;
        java.lang.String itemPrivilegeRecogModelQtyString = null;
        int itemSelected = 0;
        com.aldano.sf.model.PrivilegeRecogModel itemPrivilegeRecogModel = null;
        int itemPrivilegeRecogModelQty = 0;
        java.lang.String itemPrivilegeRecogModelType = null;
        com.aldano.sf.model.StringLanguage itemPrivilegeRecogModelDesc = null;
        com.aldano.sf.model.StringLanguage itemPrivilegeRecogModelTitle = null;
        boolean sessionModeInt0 = false;
        int javaLangObjectRcdrawableBgIconPrivilegeEmpriveVsComAldanoSfRcdrawableBgIconPrivilege = 0;
        int sessionModeInt0ComAldanoSfRColorTextSelectPaymentMethodEmpriveVsComAldanoSfRColorBlueCommon = 0;

        // Runs for an item change or a full invalidation. With a null item every read is skipped
        // and the defaults stand: selected 0 and qty 0 become the strings "0", and type, title and
        // description stay null.
        if ((dirtyFlags & 0x5L) != 0) {


            if (item != null) {
                    // read item.selected
                    itemSelected = item.getSelected();
                    // read item.privilegeRecogModel
                    itemPrivilegeRecogModel = item.getPrivilegeRecogModel();
            }


            // read Integer.toString(item.selected)
            itemSelectedString = java.lang.Integer.toString(itemSelected);

            // A non-null item can still carry a null privilege model. Then qty stays 0, and
            // tvRight shows "0" while tvCount still shows the item's selected count.
            if (itemPrivilegeRecogModel != null) {
                    // read item.privilegeRecogModel.qty
                    itemPrivilegeRecogModelQty = itemPrivilegeRecogModel.getQty();
                    // read item.privilegeRecogModel.type
                    itemPrivilegeRecogModelType = itemPrivilegeRecogModel.getType();
                    // read item.privilegeRecogModel.desc
                    itemPrivilegeRecogModelDesc = itemPrivilegeRecogModel.getDesc();
                    // read item.privilegeRecogModel.title
                    itemPrivilegeRecogModelTitle = itemPrivilegeRecogModel.getTitle();
            }


            // read Integer.toString(item.privilegeRecogModel.qty)
            itemPrivilegeRecogModelQtyString = java.lang.Integer.toString(itemPrivilegeRecogModelQty);
        }
        // Runs for a sessionMode change or a full invalidation. 0 selects
        // text_select_payment_method_emprive and bg_icon_privilege_emprive; any other value
        // selects blue_common and bg_icon_privilege. For example, sessionMode 2 tints ivPrivilege
        // with blue_common.
        if ((dirtyFlags & 0x6L) != 0) {



                // read sessionMode == 0
                sessionModeInt0 = (sessionMode) == (0);
            // Records the chosen branch only in the local flag copy (0x50 for mode 0, 0x28
            // otherwise); mDirtyFlags itself is not changed here.
            if((dirtyFlags & 0x6L) != 0) {
                if(sessionModeInt0) {
                        dirtyFlags |= 0x50L;
                }
                else {
                        dirtyFlags |= 0x28L;
                }
            }


                // read sessionMode == 0 ? @color/text_select_payment_method_emprive : @color/blue_common
                sessionModeInt0ComAldanoSfRColorTextSelectPaymentMethodEmpriveVsComAldanoSfRColorBlueCommon = ((sessionModeInt0) ? (com.aldano.sf.R.color.text_select_payment_method_emprive) : (com.aldano.sf.R.color.blue_common));
                // read sessionMode == 0 ? @drawable/bg_icon_privilege_emprive : @drawable/bg_icon_privilege
                javaLangObjectRcdrawableBgIconPrivilegeEmpriveVsComAldanoSfRcdrawableBgIconPrivilege = ((sessionModeInt0) ? (com.aldano.sf.R.drawable.bg_icon_privilege_emprive) : (com.aldano.sf.R.drawable.bg_icon_privilege));
        }
        // Applies the mode-dependent styling to both buttons, the icon, five text views and the
        // background; tvGift and tvPrivilegeFull are not restyled here.
        if ((dirtyFlags & 0x6L) != 0) {

                com.aldano.sf.util.ColorBindingUtil.setConcessionTintSelector(this.btnMinus, sessionMode);
                com.aldano.sf.util.ColorBindingUtil.setConcessionTintSelector(this.btnPlus, sessionMode);
                com.aldano.sf.util.ImageBindingUtils.setTintColor(this.ivPrivilege, sessionModeInt0ComAldanoSfRColorTextSelectPaymentMethodEmpriveVsComAldanoSfRColorBlueCommon);
                com.aldano.sf.util.ColorBindingUtil.setConcessionTextMainColorSelector(this.tvCount, sessionMode);
                com.aldano.sf.util.ColorBindingUtil.setConcessionTextSubColorSelector(this.tvDescription, sessionMode);
                com.aldano.sf.util.ColorBindingUtil.setConcessionTextMainColorSelector(this.tvRight, sessionMode);
                com.aldano.sf.util.ColorBindingUtil.setConcessionTextMainColorSelector(this.tvRightLabel, sessionMode);
                com.aldano.sf.util.ColorBindingUtil.setConcessionTextMainColorSelector(this.tvTitle, sessionMode);
                com.aldano.sf.util.ImageBindingUtils.setBackgroundDrawable(this.vBackground, javaLangObjectRcdrawableBgIconPrivilegeEmpriveVsComAldanoSfRcdrawableBgIconPrivilege);
        }
        // The minus button's state depends on the selected count alone, while the plus button's
        // depends on both qty and selected. For example, qty 3 and selected 3 are passed together
        // to setEnableByMaxQuantity.
        if ((dirtyFlags & 0x5L) != 0) {

                com.aldano.sf.util.ImageButtonUtil.setEnableByQuantity(this.btnMinus, itemSelected);
                com.aldano.sf.util.ImageButtonUtil.setEnableByMaxQuantity(this.btnPlus, itemPrivilegeRecogModelQty, itemSelected);
                com.aldano.sf.util.ImageBindingUtils.setPrivilegeIconType(this.ivPrivilege, itemPrivilegeRecogModelType);
                // Sets the already-converted strings, so a count of 0 shows "0" instead of
                // clearing the view.
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCount, itemSelectedString);
                com.aldano.sf.util.LanguageUtil.setTextByLanguage(this.tvDescription, itemPrivilegeRecogModelDesc);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRight, itemPrivilegeRecogModelQtyString);
                com.aldano.sf.util.LanguageUtil.setTextByLanguage(this.tvTitle, itemPrivilegeRecogModelTitle);
        }
        // Only full invalidation sets 0x4, so the tvGift and tvRightLabel texts are applied once
        // per invalidateAll and not on each item change.
        if ((dirtyFlags & 0x4L) != 0) {

                com.aldano.sf.util.TextBindingUtil.setTextLang(this.tvGift, com.aldano.sf.R.array.friend_sent_gift);
                com.aldano.sf.util.TextBindingUtil.setTextLang(this.tvRightLabel, com.aldano.sf.R.array.privilege_unit);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): sessionMode
        flag 2 (0x4L): com.aldano.sf.R.array.friend_sent_gift, com.aldano.sf.R.array.privilege_unit
        flags 3-6 (0x8L-0x40L): branches of the sessionMode == 0 color and drawable choices
    flag mapping end*/
}
