/*
 * Walks a context's wrapper chain to find the FragmentActivity behind it.
 */
package com.fenralia.app.model.utils;

import android.content.Context;
import android.content.ContextWrapper;

import androidx.fragment.app.FragmentActivity;

public class ViewUtils {

    /**
     * @return context 背后的 FragmentActivity，没有则为 null
     */
    public static FragmentActivity searchTintContextHostActivity(Context context) {
        // Each wrapper is tested before it is unwrapped, because an activity is itself a
        // ContextWrapper. The walk returns null once getBaseContext yields something that is not a
        // wrapper.
        while (context instanceof ContextWrapper) {
            if (context instanceof FragmentActivity) {
                return (FragmentActivity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
