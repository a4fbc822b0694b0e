/*
 * Ad entry holder that adds nothing to ImageTextNewsViewHolder and has no play listener.
 */
package com.fenralia.app.newsmodule.adaptor.adv;

import android.view.View;

import com.fenralia.app.newsmodule.adaptor.imgtxt.ImageTextNewsViewHolder;

public class AdvStyleCollectionHolder extends ImageTextNewsViewHolder {

    public AdvStyleCollectionHolder(View itemView) {
        super(itemView);
    }
}
