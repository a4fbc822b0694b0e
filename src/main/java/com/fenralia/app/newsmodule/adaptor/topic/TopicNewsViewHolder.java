/*
 * Topic entry holder, identical to ImageTextNewsViewHolder and without a play listener.
 */
package com.fenralia.app.newsmodule.adaptor.topic;

import android.view.View;

import com.fenralia.app.newsmodule.adaptor.imgtxt.ImageTextNewsViewHolder;

public class TopicNewsViewHolder extends ImageTextNewsViewHolder {

    public TopicNewsViewHolder(View itemView) {
        super(itemView);
    }
}
