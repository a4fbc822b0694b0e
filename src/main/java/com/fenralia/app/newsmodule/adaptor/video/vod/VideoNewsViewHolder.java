/*
 * Video entry holder that forwards its play listener; ImageTextNewsViewHolder attaches it only
 * when the layout has a play view.
 */
package com.fenralia.app.newsmodule.adaptor.video.vod;

import android.view.View;

import com.fenralia.app.newsmodule.adaptor.imgtxt.ImageTextNewsViewHolder;
import com.fenralia.app.newsmodule.fragment.video.vod.PlayClickListener;

public class VideoNewsViewHolder extends ImageTextNewsViewHolder {

    public VideoNewsViewHolder(View itemView, PlayClickListener playClickListener) {
        super(itemView, playClickListener);
    }
}
