/*
 * Fills a text-only list row with an item's avatar, nickname, time, collapsible content, optional
 * title and category, and counts, and keeps the item's expanded state in sync with the row.
 * updateData copies the item's showAll into the collapsible text view before setting its text.
 * When the user expands or collapses it, that view calls appfacShowHide, which writes the new
 * state back onto the item stored as the row's tag under tagSaveId. If the row carries no such
 * tag, the toggle is not saved.
 */
package com.fenralia.app.newsmodule.fragment.baoliao.holder;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenralia.app.assembly.util.GlideUtils;
import com.fenralia.app.assembly.util.Reflect;
import com.fenralia.app.model.utils.DefaultBgUtil;
import com.fenralia.app.newsmodule.R;
import com.fenralia.app.newsmodule.fragment.baoliao.BaoLiaoVideoListPlayerUtil;
import com.fenralia.app.newsmodule.fragment.baoliao.adapter.BaoLiaoNavListAdapter;
import com.fenralia.app.newsmodule.model.baoliao.list.list.BaoNiaoListItem;
import com.fenralia.app.reslib.enums.AppFactoryGlobalConfig;
import com.lanmelor.view.CollapsedTextViewAppfac;

public class BaoLiaoNavListPureTxtHolder extends RecyclerView.ViewHolder implements BaoLiaoNavListAdapter.IBaoLiaoListHolder, CollapsedTextViewAppfac.ShowHideAllListener {
    private final Drawable defaultLoading = AppFactoryGlobalConfig.getDefaultImageLoadDrawable();
    ImageView baoniaoRenNaoKe;
    TextView baoniaoren;
    public CollapsedTextViewAppfac baoniaobiaoti;
    private TextView baoniaoTitle;
    private TextView baoniaoCategroy;
    TextView baoniaoshijian;
    Reflect reflect;
    public TextView rankTv;
    public TextView baoLiaoCommentNum;
    TextView baoniaodianzanshu, baoniaodianpinglunshu;
    public View moreIcon;
    public BaoLiaoVideoListPlayerUtil videoListPlayerUtil;

    public BaoLiaoNavListPureTxtHolder(View itemView) {
        super(itemView);
        rankTv = itemView.findViewById(R.id.text_rank);
        baoLiaoCommentNum = itemView.findViewById(R.id.baoLiaoCommentNum);
        baoniaoRenNaoKe = itemView.findViewById(R.id.baoniaoRenNaoKe);
        baoniaoTitle = itemView.findViewById(R.id.baoniaoTitle);
        baoniaoCategroy = itemView.findViewById(R.id.tv_bao_liao_lan_mu);
        baoniaoren = itemView.findViewById(R.id.baoniaoren);
        // The name color depends only on the context, not on the item, so it is set once here
        // rather than on every bind.
        baoniaoren.setTextColor(DefaultBgUtil.getappfacTitleColor(itemView.getContext()));
        baoniaoshijian = itemView.findViewById(R.id.baoniaoshijian);
        baoniaobiaoti = itemView.findViewById(R.id.baoniaobiaoti);
        // Registering this holder as the listener routes every expand or collapse of the content
        // to appfacShowHide.
        baoniaobiaoti.showHideAllListener = this;
        reflect = Reflect.on(baoniaobiaoti);
        baoniaodianzanshu = itemView.findViewById(R.id.baoniaodianzanshu);
        baoniaodianpinglunshu = itemView.findViewById(R.id.baoniaodianpinglunshu);
        moreIcon = itemView.findViewById(R.id.moreIcon);
    }

    public void setVideoListPlayerUtil(BaoLiaoVideoListPlayerUtil videoListPlayerUtil) {
        this.videoListPlayerUtil = videoListPlayerUtil;
    }

    /**
     * 展示内容布局
     */
    @Override
    public void updateData(BaoNiaoListItem item) {
        GlideUtils.loadUrl(item.getAvatar(), baoniaoRenNaoKe, null, defaultLoading, false, true);
        baoniaoren.setText(item.getNickName());
        baoniaoshijian.setText(item.getAddTime_format());
        // These two fields are reset before setText so that a recycled row takes the width and
        // expanded state for this item, not the previous one.
        baoniaobiaoti.mShowWidth = 0;
        baoniaobiaoti.mIsExpanded = item.showAll;
        baoniaobiaoti.setText(item.getContent());
        // A null or empty title clears the text rather than leaving the title from a recycled row.
        if (TextUtils.isEmpty(item.getTitle())) {
            baoniaoTitle.setText("");
        } else {
            baoniaoTitle.setText(item.getTitle());
        }
        if (TextUtils.isEmpty(item.getCatalogName())) {
            // VISIBLE must be set again in the other branch because a recycled row may still be
            // GONE. For example, the catalog name "News" is shown as "News|".
            baoniaoCategroy.setVisibility(View.GONE);
        } else {
            baoniaoCategroy.setText(item.getCatalogName() + "|");
            baoniaoCategroy.setTextColor(DefaultBgUtil.getTintColor(itemView.getContext()));
            baoniaoCategroy.setVisibility(View.VISIBLE);
        }
        // Concatenating with an empty string turns each count into text.
        baoniaodianzanshu.setText("" + item.getFavorCount());
        baoniaodianpinglunshu.setText("" + item.getHitCount());
        baoLiaoCommentNum.setText("" + item.getCommentCount());

    }

    @Override
    public void appfacShowHide(boolean showAll) {
        BaoNiaoListItem baoNiaoListItem = null;
        // The tag is checked for null before the cast. A row without a tagged item ignores the
        // toggle.
        if (itemView.getTag(R.id.tagSaveId) != null) baoNiaoListItem = (BaoNiaoListItem) itemView.getTag(R.id.tagSaveId);
        if (baoNiaoListItem != null) {
            baoNiaoListItem.showAll = showAll;
        }
    }
}
