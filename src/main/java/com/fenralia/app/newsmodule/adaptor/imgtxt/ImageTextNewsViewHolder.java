/*
 * Wraps one entry view. The constructor finds the title, time, image and play views and installs
 * the click handlers once. setItemViewData fills the views and records the entry those handlers
 * act on. A row tap opens that entry with its type and the holder's catalog; a play tap passes it
 * to the play listener.
 */
package com.fenralia.app.newsmodule.adaptor.imgtxt;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenralia.app.assembly.util.GlideUtils;
import com.fenralia.app.model.news.ArticleItem;
import com.fenralia.app.model.news.CatalogItem;
import com.fenralia.app.newsmodule.R;
import com.fenralia.app.newsmodule.fragment.video.vod.PlayClickListener;
import com.fenralia.app.newsmodule.utils.NewsItemClickUtils;
import com.fenralia.app.reslib.enums.AppFactoryGlobalConfig;

/**
 * 新闻条目视图：标题、图片、时间，有播放按钮的布局还有播放按钮。点击条目打开新闻。
 */
public class ImageTextNewsViewHolder {
    public final View itemView;
    public final TextView title;
    public final TextView time;
    public final ImageView image;
    public final View play;
    public boolean isEssenceList;//精华列表不显示时间
    public CatalogItem catalogItem;
    private ArticleItem item;

    public ImageTextNewsViewHolder(View itemView) {
        this(itemView, null);
    }

    public ImageTextNewsViewHolder(View itemView, PlayClickListener playClickListener) {
        this.itemView = itemView;
        // title, time and image are used without null checks, so every layout bound here must
        // contain them; only news_play may be missing.
        title = itemView.findViewById(R.id.news_title);
        time = itemView.findViewById(R.id.news_time);
        image = itemView.findViewById(R.id.news_image);
        play = itemView.findViewById(R.id.news_play);
        // The lambdas read item and catalogItem at click time, so they act on whichever entry was
        // bound last.
        itemView.setOnClickListener(v -> NewsItemClickUtils.OpenItemNewsHandle(v.getContext(), item.getType(), item, catalogItem));
        if (play != null && playClickListener != null) {
            play.setOnClickListener(v -> playClickListener.onPlayClick(item));
        }
    }

    public void setItemViewData(ArticleItem item) {
        this.item = item;
        title.setText(item.getTitle());
        time.setText(item.getPublishdate());
        time.setVisibility(isEssenceList ? View.GONE : View.VISIBLE);
        // Center-cropped, not circular, with the app's default drawable while loading and on
        // error.
        GlideUtils.loadUrl(item.getLogo(), image, null, AppFactoryGlobalConfig.getDefaultImageLoadDrawable(), true, false);
    }
}
