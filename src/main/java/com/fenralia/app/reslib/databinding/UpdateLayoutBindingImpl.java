/*
 * Binds the views of an inflated layout to typed fields. A static table gives each view id a slot,
 * mapBindings fills a nine-slot array from the root, and the private constructor passes slots 1 to
 * 8 to the parent and keeps slot 0 as the root. No variables or observed fields are tracked, so a
 * binding pass only clears a single dirty bit.
 */
package com.fenralia.app.reslib.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fenralia.app.reslib.R;

public class UpdateLayoutBindingImpl extends UpdateLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slot 0 is taken by the root, so ids start at 1; the highest slot, 8, fits the array size
        // of 9 passed to mapBindings below.
        sViewsWithIds.put(R.id.LinearLayout, 1);
        sViewsWithIds.put(R.id.t1, 2);
        sViewsWithIds.put(R.id.t2, 3);
        sViewsWithIds.put(R.id.t3, 4);
        sViewsWithIds.put(R.id.v1, 5);
        sViewsWithIds.put(R.id.bt1, 6);
        sViewsWithIds.put(R.id.tx_cancel, 7);
        sViewsWithIds.put(R.id.tx_makesure, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public UpdateLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private UpdateLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view type at that slot in the layout, e.g. slot 6 is the
        // LinearLayout for bt1 and slot 5 a plain View; a mismatch fails here with
        // ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.view.View) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);

        // Registers this binding on the root view so it can be looked up from that view later;
        // invalidateAll then schedules a first pass, which only clears the flag.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until executeBindings has run, since invalidateAll sets bit
            // 0x1 and nothing else sets or clears bits.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
