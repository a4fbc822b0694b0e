/*
 * Group-photo adapter that does the normal binding, then appends the child item count to the time
 * text once setExtraStyleExtendField has been called.
 */
package com.fenralia.app.newsmodule.adaptor.groupimage;

import android.content.Context;
import android.view.View;

import com.fenralia.app.model.news.ArticleItem;
import com.fenralia.app.model.news.CatalogItem;
import com.fenralia.app.newsmodule.adaptor.imgtxt.ImageTextNewsListItemStyleAdaptor;
import com.fenralia.app.newsmodule.adaptor.imgtxt.ImageTextNewsViewHolder;

/**
 * 组图条目：时间后附图片张数
 */
public class GroupPhotoNewsListItemStyleAdaptor extends ImageTextNewsListItemStyleAdaptor {
    private boolean showPhotoCount;

    public GroupPhotoNewsListItemStyleAdaptor(Context context, CatalogItem catalogItem) {
        super(context, catalogItem);
    }

    /**
     * 组图列表的扩展样式：显示图片张数
     */
    public void setExtraStyleExtendField() {
        // Nothing here resets the flag, so the count stays on for the adapter's lifetime.
        showPhotoCount = true;
    }

    @Override
    public void setViewHolderData(View convertView, ImageTextNewsViewHolder holder, ArticleItem item) {
        super.setViewHolderData(convertView, holder, item);
        // Runs after super, so it appends to the freshly set time text. Three child items add "
        // 3图"; no items add nothing.
        if (showPhotoCount && !item.getItems().isEmpty()) {
            holder.time.append(" " + item.getItems().size() + "图");
        }
    }
}
