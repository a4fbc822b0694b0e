/*
 * Topic list adapter that keeps the image-text behaviour and passes its context and catalog
 * straight to the parent.
 */
package com.fenralia.app.newsmodule.adaptor.topic;

import android.content.Context;

import com.fenralia.app.model.news.CatalogItem;
import com.fenralia.app.newsmodule.adaptor.imgtxt.ImageTextNewsListItemStyleAdaptor;

public class TopicNewsListItemStyleAdaptor extends ImageTextNewsListItemStyleAdaptor {

    public TopicNewsListItemStyleAdaptor(Context context, CatalogItem catalogItem) {
        super(context, catalogItem);
    }
}
