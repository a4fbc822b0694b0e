/*
 * Recommendation adapter that keeps the image-text binding and passes its play listener to holders
 * created through holderOf.
 */
package com.fenralia.app.newsmodule.adaptor.recommend;

import android.content.Context;

import com.fenralia.app.model.news.CatalogItem;
import com.fenralia.app.newsmodule.adaptor.imgtxt.ImageTextNewsListItemStyleAdaptor;
import com.fenralia.app.newsmodule.fragment.video.vod.PlayClickListener;

public class BigImgRecommendListAdaptor extends ImageTextNewsListItemStyleAdaptor {

    public BigImgRecommendListAdaptor(Context context, CatalogItem catalogItem, PlayClickListener playClickListener) {
        super(context, catalogItem, playClickListener);
    }
}
