/*
 * Concrete binding for the showtime-by-cinema-date layout; it binds no values of its own, and its
 * work is keeping two included layouts in step with it. The static tables tell mapBindings where
 * the header_movie and loading includes and the rvList and tvNoShowtime views sit, and the
 * constructor links both includes as contained bindings. Invalidation, the pending check, the
 * lifecycle owner and execution are each forwarded to both includes. Changes reported by an
 * include set that include's bit in mDirtyFlags, which is guarded by the instance lock.
 */
package com.aldano.sf.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.aldano.sf.BR;
import com.aldano.sf.R;

public class FragmentShowtimeByCinemaDateBindingImpl extends FragmentShowtimeByCinemaDateBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Five slots: 0 is the root, 1 and 2 are the includes, and 3 and 4 are the id-mapped
        // views; setIncludes(0, ...) says that both includes live inside the view at slot 0.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"header_movie", "loading"},
            new int[] {1, 2},
            new int[] {R.layout.header_movie, R.layout.loading});
        sViewsWithIds = new SparseIntArray();
        // Views without binding tags are found by id and placed in the slot given here; for
        // example, the view with id rvList goes to slot 3.
        sViewsWithIds.put(R.id.rvList, 3);
        sViewsWithIds.put(R.id.tvNoShowtime, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentShowtimeByCinemaDateBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentShowtimeByCinemaDateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local field slots; onFieldChange maps id 0 to includeLoading and id 1 to
        // includeHeaderMovie.
        super(bindingComponent, root, 2
            , (com.aldano.sf.databinding.HeaderMovieBinding) bindings[1]
            , (com.aldano.sf.databinding.LoadingBinding) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        // Making each include a contained binding links it to this one, so a rebind requested
        // inside an include goes through this binding.
        setContainedBinding(this.includeHeaderMovie);
        setContainedBinding(this.includeLoading);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is this binding's own bit; the include bits are not set because the
                // includes' own invalidateAll calls below cover them.
                mDirtyFlags = 0x4L;
        }
        // The includes are invalidated before the rebind is requested, so one pass covers all
        // three bindings.
        includeHeaderMovie.invalidateAll();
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
        // Checks this binding's flags first and then each include, so pending work anywhere in the
        // tree reports true.
        if (includeHeaderMovie.hasPendingBindings()) {
            return true;
        }
        if (includeLoading.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarding gives the includes the same lifecycle owner as this binding.
        includeHeaderMovie.setLifecycleOwner(lifecycleOwner);
        includeLoading.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeLoading((com.aldano.sf.databinding.LoadingBinding) object, fieldId);
            case 1 :
                return onChangeIncludeHeaderMovie((com.aldano.sf.databinding.HeaderMovieBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeLoading(com.aldano.sf.databinding.LoadingBinding includeLoading, int fieldId) {
        // Only a whole-object change (BR._all) marks the include dirty; any other field id returns
        // false and requests nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                    // ORed rather than assigned, so an earlier pending bit survives: 0x4 | 0x1 =
                    // 0x5.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeHeaderMovie(com.aldano.sf.databinding.HeaderMovieBinding includeHeaderMovie, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears every bit without testing any of them, because whichever bit was set the work
            // is the same: run both includes.
            mDirtyFlags = 0;
        }
        // Header first, then loading; each include runs only what its own binding has pending.
        executeBindingsOn(includeHeaderMovie);
        executeBindingsOn(includeLoading);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any variable id and stores nothing.
        return true;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeLoading
        flag 1 (0x2L): includeHeaderMovie
        flag 2 (0x4L): null
    flag mapping end*/
}
