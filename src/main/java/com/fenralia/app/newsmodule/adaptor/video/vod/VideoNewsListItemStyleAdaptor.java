/*
 * Video-on-demand adapter with image-text binding. The two-argument constructor leaves the play
 * listener null, so only the three-argument form makes holders from holderOf react to play taps.
 */
package com.fenralia.app.newsmodule.adaptor.video.vod;

import android.content.Context;

import com.fenralia.app.model.news.CatalogItem;
import com.fenralia.app.newsmodule.adaptor.imgtxt.ImageTextNewsListItemStyleAdaptor;
import com.fenralia.app.newsmodule.fragment.video.vod.PlayClickListener;

public class VideoNewsListItemStyleAdaptor extends ImageTextNewsListItemStyleAdaptor {

    public VideoNewsListItemStyleAdaptor(Context context, CatalogItem catalogItem) {
        super(context, catalogItem);
    }

    public VideoNewsListItemStyleAdaptor(Context context, CatalogItem catalogItem, PlayClickListener playClickListener) {
        super(context, catalogItem, playClickListener);
    }
}
