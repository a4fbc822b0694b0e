/*
 * Loads an image URL into an ImageView through Glide. The same drawable shows while loading and on
 * failure, and center or circle cropping is optional.
 */
package com.fenralia.app.assembly.util;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

/**
 * Glide 图片加载
 */
public class GlideUtils {

    /**
     * @param placeholder 加载中和加载失败时显示的图
     * @param centerCrop  居中裁剪
     * @param circleCrop  裁成圆形（头像）
     */
    public static void loadUrl(String url, ImageView imageView, RequestListener<Drawable> listener, Drawable placeholder,
                               boolean centerCrop, boolean circleCrop) {
        RequestOptions options = new RequestOptions().placeholder(placeholder).error(placeholder);
        if (centerCrop) {
            options = options.centerCrop();
        }
        if (circleCrop) {
            options = options.circleCrop();
        }
        // Glide.with(imageView) ties the request to the view's lifecycle, and into() replaces any
        // request still pending on that view; listener may be null.
        Glide.with(imageView).load(url).apply(options).listener(listener).into(imageView);
    }
}
