/*
 * Implements the movie showtime binding by passing its nine variables through to the included
 * header binding. Each setter stores its value, sets its own bit in mDirtyFlags and requests a
 * rebind. executeBindings forwards only the values whose bits are set, then runs the header's own
 * pending bindings in the same pass. invalidateAll, hasPendingBindings and setLifecycleOwner each
 * also act on the header, so parent and header stay in step. Bit 0x400 stands for "everything";
 * bit 0x1 marks a change notified by the header.
 */
package com.aldano.sf.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.aldano.sf.R;

public class ActivitySelectShowtimeByMovieBindingImpl extends ActivitySelectShowtimeByMovieBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The 8 matches the slot count. Within the root view at slot 0, the include tagged
        // header_movie goes into slot 1 and is bound with the header_movie layout.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, 
            new String[] {"header_movie"},
            new int[] {1},
            new int[] {R.layout.header_movie});
        // Slots 2 to 7 must agree with the casts in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tabLayout, 2);
        sViewsWithIds.put(R.id.vToolBarMargin, 3);
        sViewsWithIds.put(R.id.vToolBar, 4);
        sViewsWithIds.put(R.id.vShadowToolBar, 5);
        sViewsWithIds.put(R.id.tvHeader, 6);
        sViewsWithIds.put(R.id.viewPager, 7);
    }

    public ActivitySelectShowtimeByMovieBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivitySelectShowtimeByMovieBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The single local field slot is the one onFieldChange treats as the included header.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.aldano.sf.databinding.HeaderMovieBinding) bindings[1]
            , (com.aldano.sf.view.TabLayoutCustomIndicator) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[3]
            , (androidx.viewpager.widget.ViewPager) bindings[7]
            );
        this.clMain.setTag(null);
        // Links the header as a child of this binding.
        setContainedBinding(this.includeHeaderMovie);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Every mask tested in executeBindings includes 0x400, so every variable is
                // forwarded on the next pass.
                mDirtyFlags = 0x400L;
        }
        // Also invalidates the header, so its own views refresh even when the values forwarded to
        // it are unchanged.
        includeHeaderMovie.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The screen counts as pending while the header still has work, even when this binding's
        // flags are clear.
        if (includeHeaderMovie.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Each known variable id maps to one setter; unknown ids return false. A null value for
        // ids 17 or 21 throws NullPointerException when it is unboxed to boolean.
        boolean variableSet = true;
        if (17 == variableId) {
            setIsAdvanceTicket((boolean) variable);
        }
        else if (31 == variableId) {
            setName((com.aldano.sf.model.StringLanguage) variable);
        }
        else if (39 == variableId) {
            setRibbonColor2((java.lang.String) variable);
        }
        else if (3 == variableId) {
            setBackgroundUrl((java.lang.String) variable);
        }
        else if (29 == variableId) {
            setMovieKey((java.lang.String) variable);
        }
        else if (21 == variableId) {
            setIsRibbon((boolean) variable);
        }
        else if (4 == variableId) {
            setBaseView((com.aldano.sf.ui.mainflow.CallMovieDetailView) variable);
        }
        else if (38 == variableId) {
            setRibbonColor((java.lang.String) variable);
        }
        else if (41 == variableId) {
            setRibbonText((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsAdvanceTicket(boolean IsAdvanceTicket) {
        this.mIsAdvanceTicket = IsAdvanceTicket;
        synchronized(this) {
            // The setters use bits 0x2 through 0x200, one per variable in declaration order; 0x1
            // is kept for changes notified by the header.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    @Override
    public void setName(@Nullable com.aldano.sf.model.StringLanguage Name) {
        this.mName = Name;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }
    @Override
    public void setRibbonColor2(@Nullable java.lang.String RibbonColor2) {
        this.mRibbonColor2 = RibbonColor2;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }
    @Override
    public void setBackgroundUrl(@Nullable java.lang.String BackgroundUrl) {
        this.mBackgroundUrl = BackgroundUrl;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setMovieKey(@Nullable java.lang.String MovieKey) {
        this.mMovieKey = MovieKey;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }
    @Override
    public void setIsRibbon(boolean IsRibbon) {
        this.mIsRibbon = IsRibbon;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    @Override
    public void setBaseView(@Nullable com.aldano.sf.ui.mainflow.CallMovieDetailView BaseView) {
        this.mBaseView = BaseView;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setRibbonColor(@Nullable java.lang.String RibbonColor) {
        this.mRibbonColor = RibbonColor;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }
    @Override
    public void setRibbonText(@Nullable java.lang.String RibbonText) {
        this.mRibbonText = RibbonText;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Gives the header the same lifecycle owner as this binding.
        includeHeaderMovie.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeHeaderMovie((com.aldano.sf.databinding.HeaderMovieBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeHeaderMovie(com.aldano.sf.databinding.HeaderMovieBinding IncludeHeaderMovie, int fieldId) {
        // A whole-object change (fieldId 0) from the header sets 0x1, which keeps
        // hasPendingBindings true until the next pass; other field ids are ignored.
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
        // Snapshot and clear under the lock, so setter calls made during the pass land in the next
        // pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean isAdvanceTicket = mIsAdvanceTicket;
        com.aldano.sf.model.StringLanguage name = mName;
        java.lang.String ribbonColor2 = mRibbonColor2;
        java.lang.String backgroundUrl = mBackgroundUrl;
        java.lang.String movieKey = mMovieKey;
        boolean isRibbon = mIsRibbon;
        com.aldano.sf.ui.mainflow.CallMovieDetailView baseView = mBaseView;
        java.lang.String ribbonColor = mRibbonColor;
        java.lang.String ribbonText = mRibbonText;

            // forward each changed variable to the included header
            if ((dirtyFlags & 0x420L) != 0) {
                // Example: only setMovieKey was called, so the flags are 0x20; the mask 0x420
                // matches and movieKey alone is forwarded, while every other header setter is
                // skipped.
                this.includeHeaderMovie.setMovieKey(movieKey);
            }
            if ((dirtyFlags & 0x410L) != 0) {
                this.includeHeaderMovie.setBackgroundUrl(backgroundUrl);
            }
            if ((dirtyFlags & 0x404L) != 0) {
                this.includeHeaderMovie.setName(name);
            }
            if ((dirtyFlags & 0x480L) != 0) {
                this.includeHeaderMovie.setBaseView(baseView);
            }
            if ((dirtyFlags & 0x402L) != 0) {
                this.includeHeaderMovie.setIsAdvanceTicket(isAdvanceTicket);
            }
            if ((dirtyFlags & 0x440L) != 0) {
                this.includeHeaderMovie.setIsRibbon(isRibbon);
            }
            if ((dirtyFlags & 0x500L) != 0) {
                this.includeHeaderMovie.setRibbonColor(ribbonColor);
            }
            if ((dirtyFlags & 0x408L) != 0) {
                this.includeHeaderMovie.setRibbonColor2(ribbonColor2);
            }
            if ((dirtyFlags & 0x600L) != 0) {
                this.includeHeaderMovie.setRibbonText(ribbonText);
            }
        // Runs on every pass, after the values above are forwarded, so that the header's views
        // show those values within this same pass.
        executeBindingsOn(includeHeaderMovie);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
