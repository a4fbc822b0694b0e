/*
 * Image-text adapter that carries a play listener for holders created through holderOf. It can
 * also bind a holder built elsewhere under a given catalog.
 */
package com.fenralia.app.newsmodule.adaptor.bigimg_nosliceline;

import android.content.Context;

import com.fenralia.app.model.news.ArticleItem;
import com.fenralia.app.model.news.CatalogItem;
import com.fenralia.app.newsmodule.adaptor.imgtxt.ImageTextNewsListItemStyleAdaptor;
import com.fenralia.app.newsmodule.fragment.video.vod.PlayClickListener;

/**
 * 小图、大图等无分割线样式
 */
public class BigImageNoSliceLineAdaptor extends ImageTextNewsListItemStyleAdaptor {

    public BigImageNoSliceLineAdaptor(Context context, CatalogItem catalogItem, PlayClickListener playClickListener) {
        super(context, catalogItem, playClickListener);
    }

    public void setViewHolderData(BigImageNoSliceLineHolder holder, ArticleItem item, boolean lastPosition, CatalogItem catalogItem) {
        // Overwrites the adapter-wide catalogItem, so the new catalog also applies to every later
        // bind, not only to this holder.
        this.catalogItem = catalogItem;
        setViewHolderData(holder.itemView, holder, item);
    }
}
