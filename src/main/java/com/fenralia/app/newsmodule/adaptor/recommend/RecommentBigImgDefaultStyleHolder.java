/*
 * Recommendation holder that forwards its play listener, which is attached only when the layout
 * has a play view and the listener is not null.
 */
package com.fenralia.app.newsmodule.adaptor.recommend;

import android.view.View;

import com.fenralia.app.newsmodule.adaptor.imgtxt.ImageTextNewsViewHolder;
import com.fenralia.app.newsmodule.fragment.video.vod.PlayClickListener;

public class RecommentBigImgDefaultStyleHolder extends ImageTextNewsViewHolder {

    public RecommentBigImgDefaultStyleHolder(View itemView, PlayClickListener playClickListener) {
        super(itemView, playClickListener);
    }
}
