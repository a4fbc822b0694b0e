/*
 * Opens a news item by firing an ACTION_VIEW intent for the URL taken from the item, started from
 * whatever Context the caller has.
 */
package com.fenralia.app.newsmodule.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.fenralia.app.model.news.ArticleItem;
import com.fenralia.app.model.news.CatalogItem;

public class NewsItemClickUtils {

    /**
     * 打开条目：详情页不在本代码中，以 ACTION_VIEW 打开条目的链接
     */
    public static void OpenItemNewsHandle(Context context, int type, ArticleItem item, CatalogItem catalogItem) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(item.getUrl()));
        // Starting an activity from a non-Activity context, such as the Application, requires
        // FLAG_ACTIVITY_NEW_TASK, otherwise startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
