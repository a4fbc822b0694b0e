/*
 * Text view that switches between a three-line ellipsized preview and the full text each time it
 * is tapped. It reports the new state to an optional listener and records its current width.
 */
package com.lanmelor.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * 可折叠文本：默认只显示前几行，点击在全文和折叠之间切换，并把新状态告诉监听者
 */
public class CollapsedTextViewAppfac extends TextView implements View.OnClickListener {
    private static final int COLLAPSED_LINES = 3;
    public ShowHideAllListener showHideAllListener;
    /**
     * 文本当前的显示宽度，未测量时为 0
     */
    public int mShowWidth;
    public boolean mIsExpanded;

    public interface ShowHideAllListener {
        void appfacShowHide(boolean showAll);
    }

    public CollapsedTextViewAppfac(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The view listens to its own clicks, so an outside setOnClickListener call replaces the
        // expand and collapse behaviour.
        setOnClickListener(this);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // The line limit and ellipsis are reapplied on every setText. Text set while collapsed
        // shows at most three lines ending in an ellipsis, and expanded text has no limit.
        setMaxLines(mIsExpanded ? Integer.MAX_VALUE : COLLAPSED_LINES);
        setEllipsize(mIsExpanded ? null : TextUtils.TruncateAt.END);
        super.setText(text, type);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mShowWidth = w;
    }

    @Override
    public void onClick(View v) {
        mIsExpanded = !mIsExpanded;
        // Setting the same text again is what applies the new line limit, since the limit is only
        // changed inside setText.
        setText(getText());
        // The listener gets the new state, true after the first tap from the collapsed default, so
        // its owner can keep that state outside the view.
        if (showHideAllListener != null) {
            showHideAllListener.appfacShowHide(mIsExpanded);
        }
    }
}
