/*
 * Renders activity list entries: entries with a logo use the big-image layout, and the rest use
 * the image-text layout.
 */
package com.fenralia.app.newsmodule.adaptor.activity;

import android.text.TextUtils;
import android.view.View;

import com.fenralia.app.model.news.ArticleItem;
import com.fenralia.app.newsmodule.R;
import com.fenralia.app.newsmodule.adaptor.imgtxt.ImageTextNewsListItemStyleAdaptor;

/**
 * 活动（投票、报名）栏目列表：有图的活动用大图样式
 */
public class ActivityListAdaptor extends ImageTextNewsListItemStyleAdaptor {

    public ActivityListAdaptor() {
        // No context or catalog is given, so setNewsListStyle sets no title color until setContext
        // supplies a context.
        super(null, null);
    }

    public void setupStyle() {
        setNewsListStyle();
    }

    public int getItemViewType(ArticleItem item) {
        // For example, a logo "a.jpg" gives type 0 and the big-image layout, while a null or empty
        // logo gives 1.
        return TextUtils.isEmpty(item.getLogo()) ? 1 : 0;
    }

    public int getLayoutResID(int viewType) {
        return viewType == 0 ? R.layout.aappfactory_activity_bigimg : R.layout.aappfactory_itemliststyle_imgtxtcollection;
    }

    public void setViewData(ArticleItem item, View convertView, int position) {
        setViewHolderData(convertView, holderOf(convertView), item);
    }
}
