/*
 * Holds the string keys for values saved on the device. generatePkgValue suffixes only the first
 * four keys with the app's package name, while the advert and web-load keys keep their plain text.
 */
package com.fenralia.app.reslib.enums;

import android.content.Context;

public class NativeDataSaveKey {
    public static String FirstOpen = "FirstOpen";
    public static String SplashImage = "SplashImage";
    public static String SplashImageURL = "SplashImageURL";
    public static String GuideImageLooked = "GuideImageLooked";
    public static String StartApp = "StartApp";

    public static String AdvertImageURL = "AdvertImageURL";
    public static String WebLoadImageURL = "WebLoadImageURL";
    public static String WebLoadImageMD5Name = "WebLoadImageMD5Name";

    public static String AdvertAudioURL = "AdvertAudioURL";

    public static String AdvertAudioMD5Name = "AdvertAudioMD5Name";

    /**
     * Appends again on each call, so it must run once, before any of these four keys is read.
     */
    public static void generatePkgValue(Context context) {
        FirstOpen = FirstOpen + context.getPackageName();
        SplashImage = SplashImage + context.getPackageName();
        SplashImageURL = SplashImageURL + context.getPackageName();
        GuideImageLooked = GuideImageLooked + context.getPackageName();
    }
}
