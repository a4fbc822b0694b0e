/*
 * Link entry holder, identical to ImageTextNewsViewHolder and without a play listener.
 */
package com.fenralia.app.newsmodule.adaptor.link;

import android.view.View;

import com.fenralia.app.newsmodule.adaptor.imgtxt.ImageTextNewsViewHolder;

public class LinkNewsViewHolder extends ImageTextNewsViewHolder {

    public LinkNewsViewHolder(View itemView) {
        super(itemView);
    }
}
