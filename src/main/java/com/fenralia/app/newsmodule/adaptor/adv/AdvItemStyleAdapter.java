/*
 * Binds an ad entry into its holder with the shared image-text binding. No catalog is set, so the
 * holder's catalogItem is null when it handles clicks.
 */
package com.fenralia.app.newsmodule.adaptor.adv;

import android.content.Context;

import com.fenralia.app.model.news.ArticleItem;
import com.fenralia.app.newsmodule.adaptor.imgtxt.ImageTextNewsListItemStyleAdaptor;

/**
 * 广告条目
 */
public class AdvItemStyleAdapter extends ImageTextNewsListItemStyleAdaptor {

    public AdvItemStyleAdapter(Context context) {
        super(context, null);
    }

    public void setItemAdvData(ArticleItem item, AdvStyleCollectionHolder holder) {
        setViewHolderData(holder.itemView, holder, item);
    }
}
