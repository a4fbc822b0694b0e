/*
 * Resolves the app's title and tint colors from resources for a given context;
 * ContextCompat.getColor applies that context's theme where the platform supports it.
 */
package com.fenralia.app.model.utils;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.fenralia.app.reslib.R;

/**
 * 应用主题色
 */
public class DefaultBgUtil {

    public static int getappfacTitleColor(Context context) {
        return ContextCompat.getColor(context, R.color.appfac_title);
    }

    public static int getTintColor(Context context) {
        return ContextCompat.getColor(context, R.color.appfac_tint);
    }
}
