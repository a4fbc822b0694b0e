/*
 * Holder that passes its play listener to ImageTextNewsViewHolder. The listener is attached to the
 * play button only when the layout has one and the listener is not null.
 */
package com.fenralia.app.newsmodule.adaptor.bigimg_nosliceline;

import android.view.View;

import com.fenralia.app.newsmodule.adaptor.imgtxt.ImageTextNewsViewHolder;
import com.fenralia.app.newsmodule.fragment.video.vod.PlayClickListener;

public class BigImageNoSliceLineHolder extends ImageTextNewsViewHolder {

    public BigImageNoSliceLineHolder(View itemView, PlayClickListener playClickListener) {
        super(itemView, playClickListener);
    }
}
