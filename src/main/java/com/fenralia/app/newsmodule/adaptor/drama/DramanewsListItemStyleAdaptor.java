/*
 * Drama list adapter that binds an entry by its position. It inflates the drama layout for every
 * entry, whatever its type.
 */
package com.fenralia.app.newsmodule.adaptor.drama;

import android.content.Context;
import android.view.View;

import com.fenralia.app.model.news.ArticleItem;
import com.fenralia.app.model.news.CatalogItem;
import com.fenralia.app.newsmodule.R;
import com.fenralia.app.newsmodule.adaptor.imgtxt.ImageTextNewsListItemStyleAdaptor;

/**
 * 剧集条目：按下标取本适配器列表中的条目
 */
public class DramanewsListItemStyleAdaptor extends ImageTextNewsListItemStyleAdaptor {

    public DramanewsListItemStyleAdaptor(Context context) {
        this(context, null);
    }

    public DramanewsListItemStyleAdaptor(Context context, CatalogItem catalogItem) {
        super(context, catalogItem);
    }

    public void setViewHolderData(View convertView, int position) {
        // holderOf reuses the holder stored in the view's tag and creates one on first use.
        // getItem throws for a position outside the list.
        setViewHolderData(convertView, holderOf(convertView), getItem(position));
    }

    @Override
    public int getLayoutResID(ArticleItem item) {
        return R.layout.aappfactory_itemliststyle_drama_collection;
    }
}
