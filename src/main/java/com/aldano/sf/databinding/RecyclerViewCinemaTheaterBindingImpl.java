/*
 * Binds a theater row by rebuilding its session and tag containers whenever a variable changes.
 * Each setter stores its value, sets one bit in mDirtyFlags and requests a rebind. executeBindings
 * then takes and clears those bits under the lock, reads tags and sessions from the model and the
 * session click listener from baseView, and passes them with mode, cinema name and movie to
 * CollectionBindingUtil. No variable is observed for changes inside it, so only setter calls or
 * invalidateAll start a new pass.
 */
package com.aldano.sf.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.aldano.sf.R;

public class RecyclerViewCinemaTheaterBindingImpl extends RecyclerViewCinemaTheaterBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // vLine is found by id at index 3; the other slots are filled without this table.
        sViewsWithIds.put(R.id.vLine, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public RecyclerViewCinemaTheaterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: root at 0, flTag at 1, flSession at 2, vLine at 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private RecyclerViewCinemaTheaterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, so no variable is registered for inner changes, and onFieldChange
        // returns false for any input.
        super(bindingComponent, root, 0
            , (com.google.android.flexbox.FlexboxLayout) bindings[2]
            , (com.google.android.flexbox.FlexboxLayout) bindings[1]
            , (android.view.View) bindings[3]
            );
        this.flSession.setTag(null);
        this.flTag.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 belongs to no variable. Setting it alone still matches both masks in
                // executeBindings, 0x3f and 0x25, so the first pass fills both containers.
                mDirtyFlags = 0x20L;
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
        // Ids 27, 28, 26, 4 and 6 match those the setters notify. A null passed for mode throws
        // NullPointerException when it is unboxed, and a value of the wrong type throws
        // ClassCastException.
        if (27 == variableId) {
            setModel((com.aldano.sf.model.ShowtimeApi) variable);
        }
        else if (28 == variableId) {
            setMovieApi((com.aldano.sf.model.ShowtimeMovieApi) variable);
        }
        else if (26 == variableId) {
            setMode((int) variable);
        }
        else if (4 == variableId) {
            setBaseView((com.aldano.sf.ui.main.CollapsibleFavoriteInterface) variable);
        }
        else if (6 == variableId) {
            setCinemaName((com.aldano.sf.model.StringLanguage) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable com.aldano.sf.model.ShowtimeApi Model) {
        // The model is not registered for observation, so edits inside the same ShowtimeApi object
        // show up only after another setModel call or an invalidateAll.
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    public void setMovieApi(@Nullable com.aldano.sf.model.ShowtimeMovieApi MovieApi) {
        this.mMovieApi = MovieApi;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }
    public void setMode(int Mode) {
        this.mMode = Mode;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }
    public void setBaseView(@Nullable com.aldano.sf.ui.main.CollapsibleFavoriteInterface BaseView) {
        this.mBaseView = BaseView;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    public void setCinemaName(@Nullable com.aldano.sf.model.StringLanguage CinemaName) {
        this.mCinemaName = CinemaName;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the bits under the lock keeps a setter running at the same time
            // from losing its bit.
            mDirtyFlags = 0;
        }
        com.aldano.sf.model.ShowtimeApi model = mModel;
        java.util.HashMap<java.lang.String, com.aldano.sf.model.TagApi> modelTags = null;
        com.aldano.sf.model.ShowtimeMovieApi movieApi = mMovieApi;
        int mode = mMode;
        android.view.View.OnClickListener baseViewOnSessionClickListener = null;
        com.aldano.sf.ui.main.CollapsibleFavoriteInterface baseView = mBaseView;
        com.aldano.sf.model.StringLanguage cinemaName = mCinemaName;
        java.util.HashMap<java.lang.String, com.aldano.sf.model.SessionApi> modelSessions = null;

        // 0x3f covers all six bits, so any change reads from model and baseView. A null model
        // leaves tags and sessions null, and a null baseView leaves the listener null; these nulls
        // are passed on.
        if ((dirtyFlags & 0x3fL) != 0) {
            if (model != null) {
                // read model.tags
                modelTags = model.getTags();
                // read model.sessions
                modelSessions = model.getSessions();
            }


            if (baseView != null) {
                // read baseView.onSessionClickListener
                baseViewOnSessionClickListener = baseView.getOnSessionClickListener();
            }
        }
        if ((dirtyFlags & 0x3fL) != 0) {

            // Sessions depend on every variable, so any setter call rebuilds this container.
            com.aldano.sf.util.CollectionBindingUtil.addSessionChildren(this.flSession, modelSessions, baseViewOnSessionClickListener, mode, cinemaName, modelTags, movieApi);
        }
        // 0x25 is model (0x1), mode (0x4) and invalidate (0x20). For example, setCinemaName sets
        // only 0x10, so sessions are rebuilt and tags are left as they are.
        if ((dirtyFlags & 0x25L) != 0) {

            com.aldano.sf.util.CollectionBindingUtil.addTagChildren(this.flTag, modelTags, mode);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): movieApi
        flag 2 (0x4L): mode
        flag 3 (0x8L): baseView
        flag 4 (0x10L): cinemaName
        flag 5 (0x20L): null
    flag mapping end*/
}
