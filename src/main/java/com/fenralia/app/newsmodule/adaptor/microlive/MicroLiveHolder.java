/*
 * Micro-live entry holder, identical to ImageTextNewsViewHolder and without a play listener.
 */
package com.fenralia.app.newsmodule.adaptor.microlive;

import android.view.View;

import com.fenralia.app.newsmodule.adaptor.imgtxt.ImageTextNewsViewHolder;

public class MicroLiveHolder extends ImageTextNewsViewHolder {

    public MicroLiveHolder(View itemView) {
        super(itemView);
    }
}
