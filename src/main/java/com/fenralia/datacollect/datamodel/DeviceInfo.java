/*
 * Snapshot of OS version, SDK level, brand, model, default locale and screen size, all captured at
 * construction and never updated.
 */
package com.fenralia.datacollect.datamodel;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;

import java.util.Locale;

/**
 * 设备基本信息
 */
public final class DeviceInfo {
    private final String osVersion = Build.VERSION.RELEASE;
    private final int sdkInt = Build.VERSION.SDK_INT;
    private final String brand = Build.BRAND;
    private final String model = Build.MODEL;
    private final String language = Locale.getDefault().toString();
    private final int screenWidth;
    private final int screenHeight;

    public DeviceInfo(Context context) {
        // Pixel sizes come from the given context's display metrics, so they reflect the
        // orientation at the moment of construction.
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
    }
}
