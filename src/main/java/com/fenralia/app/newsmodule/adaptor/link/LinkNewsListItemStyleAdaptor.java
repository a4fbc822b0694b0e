/*
 * Link list adapter that keeps the image-text behaviour and passes its context and catalog
 * straight to the parent.
 */
package com.fenralia.app.newsmodule.adaptor.link;

import android.content.Context;

import com.fenralia.app.model.news.CatalogItem;
import com.fenralia.app.newsmodule.adaptor.imgtxt.ImageTextNewsListItemStyleAdaptor;

public class LinkNewsListItemStyleAdaptor extends ImageTextNewsListItemStyleAdaptor {

    public LinkNewsListItemStyleAdaptor(Context context, CatalogItem catalogItem) {
        super(context, catalogItem);
    }
}
