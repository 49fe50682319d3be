/*
 * Fills the cinema header row from a CinemaHeader and sends clicks on the whole row to the
 * CollapsibleFavoriteInterface handler. Each setter stores its variable, sets one bit in
 * mDirtyFlags and requests a rebind. executeBindings later takes and clears those bits under the
 * object lock and updates only the views whose inputs changed. The header is also registered as an
 * observed field, so a whole-object change it reports through onFieldChange sets the same bit as
 * calling setHeader. The click listener is attached only on a full pass after invalidateAll.
 */
package com.aldano.sf.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Implements the click Listener so the shared OnClickListener object can call back into
 * _internalCallbackOnClick with its source id.
 */
public class RecyclerViewCinemaHeaderBindingImpl extends RecyclerViewCinemaHeaderBinding implements com.aldano.sf.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    /**
     * The ConstraintLayout root of the row, and the only view that receives a click listener.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Created once in the constructor with source id 1 and reused on every pass.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback22;

    /**
     * sourceId is not checked because this layout has only one listener. The arrow, header and
     * handler are read at click time, so a handler set after the last binding pass still receives
     * the click.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // header
        com.aldano.sf.model.CinemaHeader header = mHeader;
        // baseView
        com.aldano.sf.ui.main.CollapsibleFavoriteInterface baseView = mBaseView;
        // arrow
        android.widget.ImageView arrow = mArrow;

        // Without a handler the click is dropped; arrow and header may still be null and are
        // passed as they are.
        if (baseView != null) {
            baseView.onHeaderClicked(arrow, header);
        }
    }

    public RecyclerViewCinemaHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects five views, the root and four children, into the array that the
        // private constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private RecyclerViewCinemaHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed fields; only the header is registered, in slot 0. Array
        // slots: 0 root, 1 ivIcon, 2 tvHeader, 3 ivSystem, 4 ivArrow.
        super(bindingComponent, root, 1
                    , (android.widget.ImageView) bindings[4]
                    , (android.widget.ImageView) bindings[1]
                    , (android.widget.ImageView) bindings[3]
                    , (android.widget.TextView) bindings[2]
            );
        this.ivArrow.setTag(null);
        this.ivIcon.setTag(null);
        this.ivSystem.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvHeader.setTag(null);
        // Links the root view to this binding so that binding the same view again can find this
        // instance.
        setRootTag(root);
        // listeners
        mCallback22 = new com.aldano.sf.generated.callback.OnClickListener(this, 1);
        // The field starts with every bit set, but invalidateAll narrows it to 0x8 before the
        // first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is part of both the 0x9 mask for header-driven views and the 0x8 mask for
                // the listener, so one pass rebinds every view.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones starting value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // These ids match the ones the setters pass to notifyPropertyChanged. An unknown id
        // returns false and changes nothing; a wrong object type for a known id throws
        // ClassCastException at the cast.
        if (13 == variableId) {
            setHeader((com.aldano.sf.model.CinemaHeader) variable);
        }
        else if (4 == variableId) {
            setBaseView((com.aldano.sf.ui.main.CollapsibleFavoriteInterface) variable);
        }
        else if (2 == variableId) {
            setArrow((android.widget.ImageView) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHeader(@Nullable com.aldano.sf.model.CinemaHeader Header) {
        // Registers the new header as observed slot 0 in place of the previous one, so its later
        // change notifications reach onFieldChange.
        updateRegistration(0, Header);
        this.mHeader = Header;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setBaseView(@Nullable com.aldano.sf.ui.main.CollapsibleFavoriteInterface BaseView) {
        // Bit 0x2 is tested by no mask in executeBindings, because the handler is only read when a
        // click arrives; setArrow's bit 0x4 works the same way.
        this.mBaseView = BaseView;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setArrow(@Nullable android.widget.ImageView Arrow) {
        this.mArrow = Arrow;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, the header, is observed; any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeHeader((com.aldano.sf.model.CinemaHeader) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHeader(com.aldano.sf.model.CinemaHeader Header, int fieldId) {
        // fieldId 0 means the whole object changed, so every header-driven view is rebound; a
        // change to a single property returns false and triggers nothing.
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
        synchronized(this) {
            // The bits are copied and cleared together under the lock, so a setter that runs
            // during this pass sets fresh bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // header
        com.aldano.sf.model.CinemaHeader header = mHeader;
        com.aldano.sf.model.TagImage imageHeaderGetImage = null;
        int headerIconType = 0;
        // header != null
        boolean headerJavaLangObjectNull = false;
        int headerCollapseInt16PxVisibilit = 0;
        com.aldano.sf.model.StringLanguage headerText = null;
        int isIconNullInt0 = 0;
        float RotateImageViewHeaderGet = 0;
        boolean isIconNull = false;
        int CinemaIconIconAlphaInt08f03f0f = 0;
        // header.getCollapse()
        boolean headerGetCollapse = false;

        // 0x9 matches either a header change (0x1) or a full invalidation (0x8).
        if ((dirtyFlags & 0x9L) != 0) {



                // With a null header the defaults remain: icon type 0, null image and text, and
                // not collapsed.
                if (header != null) {
                    // read header.iconType
                    headerIconType = header.getIconType();
                    // read header.image
                    imageHeaderGetImage = header.getImage();
                    // read header.text
                    headerText = header.getText();
                    // read header.getCollapse()
                    headerGetCollapse = header.getCollapse();
                }
            if((dirtyFlags & 0x9L) != 0) {
                if(headerGetCollapse) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }


                // read header != null
                headerJavaLangObjectNull = (header) != (null);
                // read header.getCollapse() ? -180 : 0
                headerCollapseInt16PxVisibilit = ((headerGetCollapse) ? (-180) : (0));


            // An icon type of 0 counts as having no icon.
            isIconNull = (headerIconType) == (0);
            if((dirtyFlags & 0x9L) != 0) {
                if(isIconNull) {
                        dirtyFlags |= 0xa0L;
                }
                else {
                        dirtyFlags |= 0x50L;
                }
            }
            // setRotation exists only from API 11, so older devices skip both this value and the
            // call that uses it. Example: a collapsed header gives -180, while an expanded or null
            // header gives 0.
            if (getBuildSdkInt() >= 11) {

                    // arrow rotation: -180 when the header is collapsed, otherwise 0
                    RotateImageViewHeaderGet = headerJavaLangObjectNull ? headerCollapseInt16PxVisibilit : 0;
            }
            // read isIconNull ? 16 : 43
            isIconNullInt0 = isIconNull ? 16 : 43;
            // read isIconNull ? 8 : 0
            CinemaIconIconAlphaInt08f03f0f = isIconNull ? 8 : 0;
        }
        // Example: icon type 0 hides ivIcon (8 is View.GONE) and passes 16 to setMarginLeft for
        // tvHeader; any other type shows the icon (0 is View.VISIBLE) and passes 43.
        if ((dirtyFlags & 0x9L) != 0) {

            if (getBuildSdkInt() >= 11) {
                this.ivArrow.setRotation(RotateImageViewHeaderGet);
            }
            // The helpers receive the raw values, including 0 and null when no header is set.
            com.aldano.sf.util.ImageBindingUtils.setSrcByHeaderType(this.ivIcon, headerIconType);
            this.ivIcon.setVisibility(CinemaIconIconAlphaInt08f03f0f);
            com.aldano.sf.util.ImageBindingUtils.setImageSystem(this.ivSystem, imageHeaderGetImage);
            com.aldano.sf.util.MarginBindingUtils.setMarginLeft(this.tvHeader, isIconNullInt0);
            com.aldano.sf.util.LanguageUtil.setTextByLanguage(this.tvHeader, headerText);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // Set only on a full pass; the same listener object stays on the root through later
            // header changes.
            this.mboundView0.setOnClickListener(mCallback22);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
