/*
 * Abstract data-binding class that exposes each view of the update layout as a final, non-null
 * field. A concrete subclass passes the inflated views to the protected constructor. The
 * constructor forwards the binding component, root and local field count to ViewDataBinding and
 * stores each view.
 */
package com.fenralia.app.reslib.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * update_layout 的绑定类（其视图字段）
 */
public abstract class UpdateLayoutBinding extends ViewDataBinding {
    /**
     * The field is named LinearLayout but typed RelativeLayout. Java tells a type from a variable
     * by where the name stands, so bt1 and its constructor parameter still get the android
     * LinearLayout type.
     */
    @NonNull
    public final RelativeLayout LinearLayout;
    @NonNull
    public final LinearLayout bt1;
    @NonNull
    public final TextView t1;
    @NonNull
    public final TextView t2;
    @NonNull
    public final TextView t3;
    @NonNull
    public final TextView txCancel;
    @NonNull
    public final TextView txMakesure;
    @NonNull
    public final View v1;

    protected UpdateLayoutBinding(@Nullable Object bindingComponent, View root, int localFieldCount,
                                  RelativeLayout LinearLayout, LinearLayout bt1, TextView t1, TextView t2, TextView t3,
                                  TextView txCancel, TextView txMakesure, View v1) {
        super(bindingComponent, root, localFieldCount);
        this.LinearLayout = LinearLayout;
        this.bt1 = bt1;
        this.t1 = t1;
        this.t2 = t2;
        this.t3 = t3;
        this.txCancel = txCancel;
        this.txMakesure = txMakesure;
        this.v1 = v1;
    }
}
