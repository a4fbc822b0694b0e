/*
 * Live entry holder that forwards its play listener to ImageTextNewsViewHolder, which attaches it
 * only when a play view exists.
 */
package com.fenralia.app.newsmodule.adaptor.video.live;

import android.view.View;

import com.fenralia.app.newsmodule.adaptor.imgtxt.ImageTextNewsViewHolder;
import com.fenralia.app.newsmodule.fragment.video.vod.PlayClickListener;

public class LiveNewsViewHolder extends ImageTextNewsViewHolder {

    public LiveNewsViewHolder(View itemView, PlayClickListener playClickListener) {
        super(itemView, playClickListener);
    }
}
