/*
 * Movie entry holder, identical to ImageTextNewsViewHolder and without a play listener.
 */
package com.fenralia.app.newsmodule.adaptor.movie;

import android.view.View;

import com.fenralia.app.newsmodule.adaptor.imgtxt.ImageTextNewsViewHolder;

public class MovieViewHolder extends ImageTextNewsViewHolder {

    public MovieViewHolder(View itemView) {
        super(itemView);
    }
}
