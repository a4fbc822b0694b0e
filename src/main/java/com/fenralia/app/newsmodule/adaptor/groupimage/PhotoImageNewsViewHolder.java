/*
 * Group-photo entry holder, identical to ImageTextNewsViewHolder and without a play listener.
 */
package com.fenralia.app.newsmodule.adaptor.groupimage;

import android.view.View;

import com.fenralia.app.newsmodule.adaptor.imgtxt.ImageTextNewsViewHolder;

public class PhotoImageNewsViewHolder extends ImageTextNewsViewHolder {

    public PhotoImageNewsViewHolder(View itemView) {
        super(itemView);
    }
}
