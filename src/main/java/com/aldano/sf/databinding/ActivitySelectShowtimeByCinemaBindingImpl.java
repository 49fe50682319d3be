/*
 * Binds a cinema's showtime screen: it shows a CinemaItem's address and phone, colors the info
 * panel from an integer mode, gives the cinema label a transition name from a key, and sets the
 * label text from a StringLanguage. Each setter records its input as one bit in mDirtyFlags and
 * asks for a rebind. executeBindings later takes and clears those bits under the lock, and updates
 * only the views whose inputs changed. The model is registered as observed field 0, so a
 * whole-object change notification from it also sets its bit. Bit 0x10 stands for "everything".
 */
package com.aldano.sf.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.aldano.sf.R;

public class ActivitySelectShowtimeByCinemaBindingImpl extends ActivitySelectShowtimeByCinemaBinding  {

    /**
     * No included layouts, so mapBindings is given null for them.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the 19-slot bindings array; the constructor casts these
        // same slot numbers to the superclass fields, so both must change together.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.vToolBarMargin, 7);
        sViewsWithIds.put(R.id.vToolBar, 8);
        sViewsWithIds.put(R.id.vShadowToolBar, 9);
        sViewsWithIds.put(R.id.tvHeader, 10);
        sViewsWithIds.put(R.id.vCinemaLabel, 11);
        sViewsWithIds.put(R.id.ivPin, 12);
        sViewsWithIds.put(R.id.ivInfo, 13);
        sViewsWithIds.put(R.id.tabLayout, 14);
        sViewsWithIds.put(R.id.viewPager, 15);
        sViewsWithIds.put(R.id.vMask, 16);
        sViewsWithIds.put(R.id.clLocation, 17);
        sViewsWithIds.put(R.id.clPhone, 18);
    }

    public ActivitySelectShowtimeByCinemaBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The bindings array has 19 slots, indexed 0 to 18.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ActivitySelectShowtimeByCinemaBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed object slots; only the model uses it, as slot 0.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[3]
            , (com.aldano.sf.view.TabLayoutCustomIndicator) bindings[14]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[6]
            , (com.aldano.sf.ui.mainflow.selectshowtimebycinema.CinemaLabelBackgroundView) bindings[11]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[16]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[7]
            , (androidx.viewpager.widget.ViewPager) bindings[15]
            );
        // Resets the tag of each view that executeBindings writes to.
        this.clMain.setTag(null);
        this.ivPhone.setTag(null);
        this.ivPinLocation.setTag(null);
        this.tvAddress.setTag(null);
        this.tvCinemaLabel.setTag(null);
        this.tvPhone.setTag(null);
        this.vInfo.setTag(null);
        setRootTag(root);
        // Sets the all-bit so the first executeBindings pass fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x10 is in every mask that executeBindings
                // tests directly (0x11, 0x14, 0x18, 0x12), so every branch runs.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including a derived one left from a setter, means a pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Variable ids 27, 31, 26 and 25 route to the model, name, mode and key setters; any other
        // id returns false and changes nothing. A null value for id 26 throws NullPointerException
        // when it is unboxed to int.
        boolean variableSet = true;
        if (27 == variableId) {
            setModel((com.aldano.sf.model.CinemaItem) variable);
        }
        else if (31 == variableId) {
            setName((com.aldano.sf.model.StringLanguage) variable);
        }
        else if (26 == variableId) {
            setMode((java.lang.Integer) variable);
        }
        else if (25 == variableId) {
            setKey((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.aldano.sf.model.CinemaItem Model) {
        // Replaces any earlier registration in slot 0, so later change notifications come only
        // from the new model; bit 0x1 marks the model.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    @Override
    public void setName(@Nullable com.aldano.sf.model.StringLanguage Name) {
        // Bit 0x2 marks name, 0x4 mode and 0x8 key; each setter notifies under its own variable id
        // and then schedules executeBindings.
        this.mName = Name;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }
    @Override
    public void setMode(int Mode) {
        this.mMode = Mode;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }
    @Override
    public void setKey(@Nullable java.lang.String Key) {
        this.mKey = Key;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the model, is observed; any other id is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeModel((com.aldano.sf.model.CinemaItem) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(com.aldano.sf.model.CinemaItem Model, int fieldId) {
        // Only fieldId 0, a whole-object change, marks the model dirty; changes to single
        // properties return false and cause no rebind.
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
        long dirtyFlags = 0;
        // Copies the flags and clears them under the lock, so a setter called during this pass
        // sets fresh bits for the next pass instead of losing them.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.aldano.sf.model.CinemaItem model = mModel;
        com.aldano.sf.model.StringLanguage name = mName;
        int mode = mMode;
        java.lang.String key = mKey;
        java.lang.String modelAddress = null;
        java.lang.String modelPhoneNumber = null;
        boolean modeInt0 = false;
        boolean modeInt1 = false;
        boolean modeInt2 = false;
        int textInfoResId = 0;
        int colorBgOtherResId = 0;
        int colorBgInfoResId = 0;

        // Runs when the model or the all-bit changed; a null model leaves address and phone null,
        // which clears both text views.
        if ((dirtyFlags & 0x11L) != 0) {
            if (model != null) {
                modelAddress = model.getAddress();
                modelPhoneNumber = model.getPhone_number();
            }
        }
        if ((dirtyFlags & 0x14L) != 0) {
                // mode 0 uses the emprive colors, every other mode the normal text color
                modeInt0 = mode == 0;
            // Adds derived bits only to the local copy. Mode 0 adds 0x1100, which no later test
            // reads; any other mode adds 0x880, whose 0x800 bit starts the mode-1 check.
            if((dirtyFlags & 0x14L) != 0) {
                if(modeInt0) {
                        dirtyFlags |= 0x1100L;
                }
                else {
                        dirtyFlags |= 0x880L;
                }
            }
                textInfoResId = modeInt0 ? R.color.text_icon_cinema_info_emprive : R.color.text_icon_cinema_info_normal;
        }
        // Reached only when mode is not 0 in this pass; a mode other than 1 sets 0x20, which leads
        // on to the mode-2 check.
        if ((dirtyFlags & 0x800L) != 0) {
                modeInt1 = mode == 1;
            if((dirtyFlags & 0x800L) != 0) {
                if(modeInt1) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
        }
        // Handles modes that are neither 0 nor 1: mode 2 picks the sfw background, and every other
        // value, for example 3 or -1, picks sfx.
        if ((dirtyFlags & 0x20L) != 0) {
                modeInt2 = mode == 2;
            if((dirtyFlags & 0x20L) != 0) {
                if(modeInt2) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
                colorBgOtherResId = modeInt2 ? R.color.background_cinema_info_sfw : R.color.background_cinema_info_sfx;
        }
        // Mode 1 overrides with the sfc background. When 0x800 is unset (mode 0, or mode
        // unchanged), the value drops to 0, which is harmless because mode 0 takes the emprive
        // background and an unchanged mode skips the color updates. Trace for mode 2: 0x880 gives
        // 0x800, modeInt1 is false so 0x20 is set, sfw is chosen, and it is kept here.
        if ((dirtyFlags & 0x800L) != 0) {
            if (modeInt1) {
                colorBgOtherResId = R.color.background_cinema_info_sfc;
            }
        }
        else {
            colorBgOtherResId = 0;
        }
        if ((dirtyFlags & 0x14L) != 0) {
                colorBgInfoResId = modeInt0 ? R.color.background_cinema_info_emprive : colorBgOtherResId;
        }
        if ((dirtyFlags & 0x14L) != 0) {
            // The same text color resource tints both icons and colors both text views, so they
            // always match.
            com.aldano.sf.util.ImageBindingUtils.setTintColor(this.ivPhone, textInfoResId);
            com.aldano.sf.util.ImageBindingUtils.setTintColor(this.ivPinLocation, textInfoResId);
            com.aldano.sf.util.ImageBindingUtils.setTextColor(this.tvAddress, textInfoResId);
            com.aldano.sf.util.ImageBindingUtils.setTextColor(this.tvPhone, textInfoResId);
            com.aldano.sf.util.ImageBindingUtils.setBackgroundColor(this.vInfo, colorBgInfoResId);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            // Updated only with the model or the all-bit.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAddress, modelAddress);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPhone, modelPhoneNumber);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // setTransitionName exists only from API 21, so on older devices the key is ignored.
            if (getBuildSdkInt() >= 21) {
                this.tvCinemaLabel.setTransitionName(key);
            }
        }
        if ((dirtyFlags & 0x12L) != 0) {
            // Runs when name or the all-bit changed; the text comes from LanguageUtil using the
            // StringLanguage value.
            com.aldano.sf.util.LanguageUtil.setTextByLanguage(this.tvCinemaLabel, name);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
