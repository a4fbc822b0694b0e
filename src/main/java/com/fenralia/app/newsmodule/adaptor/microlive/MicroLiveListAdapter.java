/*
 * Micro-live adapter that records whether it is used on a detail page. It binds micro-live column
 * entries through the shared image-text holder.
 */
package com.fenralia.app.newsmodule.adaptor.microlive;

import android.content.Context;
import android.view.ViewGroup;

import com.fenralia.app.model.news.ArticleItem;
import com.fenralia.app.model.news.CatalogItem;
import com.fenralia.app.newsmodule.adaptor.imgtxt.ImageTextNewsListItemStyleAdaptor;

/**
 * 微直播条目和微直播栏目列表
 */
public class MicroLiveListAdapter extends ImageTextNewsListItemStyleAdaptor {
    public boolean isappfacDetailUse;//在详情页中使用

    public MicroLiveListAdapter(Context context, CatalogItem catalogItem) {
        // Built without a play listener, so the play buttons in its holders get no click handler.
        super(context, catalogItem);
    }

    public MicroLiveListAdapter(Context context, CatalogItem catalogItem, boolean isappfacDetailUse) {
        this(context, catalogItem);
        this.isappfacDetailUse = isappfacDetailUse;
    }

    /**
     * 微直播栏目列表的条目
     */
    public void setNewsTypeViewHolderData(ViewGroup convertView, ArticleItem item, int position) {
        // The holder comes from the view's tag and is created on the first bind.
        setViewHolderData(convertView, holderOf(convertView), item);
    }
}
