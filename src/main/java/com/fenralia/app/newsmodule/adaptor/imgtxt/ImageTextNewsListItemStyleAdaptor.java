/*
 * Adds holder-based binding to the base adapter. Callers get or create a holder stored in the
 * view's tag, then bind an entry, the adapter's catalog and its title color into it. An optional
 * play listener is handed to every holder this class creates.
 */
package com.fenralia.app.newsmodule.adaptor.imgtxt;

import android.content.Context;
import android.view.View;

import com.fenralia.app.model.news.ArticleItem;
import com.fenralia.app.model.news.CatalogItem;
import com.fenralia.app.newsmodule.adaptor.basenews.BaseNewsListStyleItemAdaptor;
import com.fenralia.app.newsmodule.fragment.video.vod.PlayClickListener;

/**
 * 图文条目适配器；其他样式的条目适配器都以它为基础
 */
public class ImageTextNewsListItemStyleAdaptor extends BaseNewsListStyleItemAdaptor {
    protected final PlayClickListener playClickListener;

    public ImageTextNewsListItemStyleAdaptor(Context context, CatalogItem catalogItem) {
        this(context, catalogItem, null);
    }

    public ImageTextNewsListItemStyleAdaptor(Context context, CatalogItem catalogItem, PlayClickListener playClickListener) {
        super(context, catalogItem);
        this.playClickListener = playClickListener;
    }

    public void setViewHolderData(View convertView, ImageTextNewsViewHolder holder, ArticleItem item) {
        holder.catalogItem = catalogItem;
        holder.setItemViewData(item);
        // Applied after setItemViewData; titleColor is 0 when the adapter had no context.
        holder.title.setTextColor(titleColor);
    }

    /**
     * 为没有 ViewHolder 标签的条目视图取（或建）它的 holder
     */
    protected ImageTextNewsViewHolder holderOf(View convertView) {
        // Any other tag, null included, is replaced with a new holder, so the tag then belongs to
        // this adapter.
        if (!(convertView.getTag() instanceof ImageTextNewsViewHolder)) {
            convertView.setTag(new ImageTextNewsViewHolder(convertView, playClickListener));
        }
        return (ImageTextNewsViewHolder) convertView.getTag();
    }
}
