/*
 * Movie adapter that binds the entry at a list position into a holder supplied by the caller;
 * getItem throws when the position is outside the list.
 */
package com.fenralia.app.newsmodule.adaptor.movie;

import android.content.Context;
import android.view.View;

import com.fenralia.app.model.news.CatalogItem;
import com.fenralia.app.newsmodule.adaptor.imgtxt.ImageTextNewsListItemStyleAdaptor;

/**
 * 电影条目：按下标取本适配器列表中的电影
 */
public class MovieDataListAdapter extends ImageTextNewsListItemStyleAdaptor {

    public MovieDataListAdapter(Context context, CatalogItem catalogItem) {
        super(context, catalogItem);
    }

    public void setViewHolderData(View convertView, MovieViewHolder holder, int position) {
        setViewHolderData(convertView, holder, getItem(position));
    }
}
