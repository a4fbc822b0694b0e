/*
 * One-method callback that hands the tapped ArticleItem to whoever implements it.
 */
package com.fenralia.app.newsmodule.fragment.video.vod;

import com.fenralia.app.model.news.ArticleItem;

/**
 * 列表中视频、直播条目的播放按钮被点击
 */
public interface PlayClickListener {
    void onPlayClick(ArticleItem item);
}
