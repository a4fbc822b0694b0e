/*
 * Audio-on-demand entry holder, identical to ImageTextNewsViewHolder and built without a play
 * listener.
 */
package com.fenralia.app.newsmodule.adaptor.audio.vod;

import android.view.View;

import com.fenralia.app.newsmodule.adaptor.imgtxt.ImageTextNewsViewHolder;

public class AudioVodNewsViewHolder extends ImageTextNewsViewHolder {

    public AudioVodNewsViewHolder(View itemView) {
        super(itemView);
    }
}
