/*
 * Backs a ListView of news entries: it keeps the entry list, inflates a view per position, and
 * binds each entry. Plain entries are bound through ImageTextNewsViewHolder. Component entries
 * (type 10086) fill a container with one child view per nested item. Building with a context
 * resolves the title color once, and setListContentData swaps the list and refreshes the view.
 * checkRepeat edits the current list in place, so callers must notify the adapter afterwards. The
 * many show and set methods for component styles all use the same component binding.
 */
package com.fenralia.app.newsmodule.adaptor.basenews;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.fenralia.app.model.news.ArticleItem;
import com.fenralia.app.model.news.CatalogItem;
import com.fenralia.app.model.utils.DefaultBgUtil;
import com.fenralia.app.newsmodule.R;
import com.fenralia.app.newsmodule.adaptor.imgtxt.ImageTextNewsViewHolder;
import com.fenralia.app.newsmodule.utils.BaoLiaoBlockListUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * 新闻列表适配器基类：列表数据、样式、组件条目
 */
public class BaseNewsListStyleItemAdaptor extends BaseAdapter {
    /**
     * Null after the no-argument constructor; getView inflates through it, so it must be set
     * before the list draws.
     */
    public Context mContext;
    public CatalogItem catalogItem;
    public boolean isEssenceList;//精华列表
    public boolean isNewsDetailRecommend;//新闻详情中的推荐列表
    /**
     * Stays 0 when no context was available to setNewsListStyle.
     */
    protected int titleColor;
    /**
     * Starts empty. setListContentData stores the caller's list itself rather than a copy, so
     * later changes to that list show up here.
     */
    private List<ArticleItem> listContentData = new ArrayList<>();

    public BaseNewsListStyleItemAdaptor() {
    }

    public BaseNewsListStyleItemAdaptor(Context context) {
        setContext(context);
        setNewsListStyle();
    }

    public BaseNewsListStyleItemAdaptor(Context context, CatalogItem catalogItem) {
        this(context);
        this.catalogItem = catalogItem;
    }

    public void setContext(Context context) {
        mContext = context;
    }

    /**
     * 按应用主题设置列表样式
     */
    public void setNewsListStyle() {
        if (mContext != null) {
            titleColor = DefaultBgUtil.getappfacTitleColor(mContext);
        }
    }

    public void setListContentData(List<ArticleItem> listContentData) {
        this.listContentData = listContentData;
        // Makes the ListView query getCount and getView again.
        notifyDataSetChanged();
    }

    public List<ArticleItem> getListContentData() {
        return listContentData;
    }

    @Override
    public int getCount() {
        return listContentData.size();
    }

    @Override
    public ArticleItem getItem(int position) {
        return listContentData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change whenever the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getView(position, convertView);
    }

    public View getView(int position, View convertView) {
        ArticleItem item = getItem(position);
        // A recycled view is reused as it is; the ListView only hands back a view of the same
        // getItemViewType, so its layout matches the item.
        if (convertView == null) {
            // Inflated with a null parent, so the layout params on the item layout's root are not
            // applied.
            convertView = LayoutInflater.from(mContext).inflate(getLayoutResID(item), null);
        }
        // Type 10086 takes the component path; every other type gets the image-text binding.
        if (item.getType() == 10086) {
            setComponentViewItemData(convertView, item);
        } else {
            // A new holder is created on every bind rather than kept in the view's tag.
            new ImageTextNewsViewHolder(convertView).setItemViewData(item);
        }
        return convertView;
    }

    /**
     * 组件样式数（组件条目的 viewType 为 0 到此数减一；目前只有一种组件布局）
     */
    public int getCommponentCount() {
        return 1;
    }

    public int getLayoutResID(ArticleItem item) {
        return item.getType() == 10086 ? R.layout.component_items : R.layout.aappfactory_itemliststyle_imgtxtcollection;
    }

    @Override
    public int getViewTypeCount() {
        // One type per component layout plus one for all plain entries: 1 + 1 = 2 here.
        return getCommponentCount() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Component entries map to 0 and all others to getCommponentCount(), which is 1, so both
        // stay below getViewTypeCount() as ListView requires.
        return getItem(position).getType() == 10086 ? 0 : getCommponentCount();
    }

    /**
     * 组件条目：在组件布局中逐条显示组件自己的条目
     */
    public void setComponentViewItemData(View view, ArticleItem item) {
        // The layout must contain component_items. The container is emptied first so a recycled
        // view does not keep the previous entry's children.
        LinearLayout container = view.findViewById(R.id.component_items);
        container.removeAllViews();
        for (ArticleItem child : item.getItems()) {
            // Each child is inflated from news_item without attaching, then added, and gets this
            // adapter's catalogItem for its click handling; an empty items list leaves the
            // container empty.
            View childView = LayoutInflater.from(view.getContext()).inflate(R.layout.news_item, container, false);
            ImageTextNewsViewHolder holder = new ImageTextNewsViewHolder(childView);
            holder.catalogItem = catalogItem;
            holder.setItemViewData(child);
            container.addView(childView);
        }
    }

    /**
     * 去掉重复的条目，以及被屏蔽的人和被屏蔽的条目
     */
    public void checkRepeat() {
        // Keys join type and id with "_". For example, two entries of type 1 with id 5 both give
        // "1_5", so the first is kept and the second removed.
        Set<String> seen = new HashSet<>();
        Iterator<ArticleItem> iterator = listContentData.iterator();
        while (iterator.hasNext()) {
            ArticleItem item = iterator.next();
            // Entries without a publisher are checked with an empty uid.
            String uid = item.getSpider_user() == null ? "" : String.valueOf(item.getSpider_user().uid);
            // Removal goes through the iterator so the list can be changed while it is walked. A
            // duplicate is removed without asking the block list.
            if (!seen.add(item.getType() + "_" + item.getId())
                    || BaoLiaoBlockListUtils.isBlocked(mContext, uid, String.valueOf(item.getId()))) {
                iterator.remove();
            }
        }
    }

    public void showScrollbroadcastStyleComponent(View view, int position) {
        setComponentViewItemData(view, getItem(position));
    }

    public void showScrollbroadcastComponent(View view, int position) {
        setComponentViewItemData(view, getItem(position));
    }

    public void showSubscribe16Data(View view, int position) {
        setComponentViewItemData(view, getItem(position));
    }

    public void showSubscribe17Data(View view, int position) {
        setComponentViewItemData(view, getItem(position));
    }

    public void setCPType19Data(View view, int position) {
        setComponentViewItemData(view, getItem(position));
    }

    public void setCPType20Data(View view, int position) {
        setComponentViewItemData(view, getItem(position));
    }

    public void setCPType21Data(View view, int position) {
        setComponentViewItemData(view, getItem(position));
    }

    public void setCPType22Data(View view, int position) {
        setComponentViewItemData(view, getItem(position));
    }

    public void setCPType23Data(View view, int position) {
        setComponentViewItemData(view, getItem(position));
    }

    public void setCPType24Data(View view, int position) {
        setComponentViewItemData(view, getItem(position));
    }

    public void setCPType25Data(View view, int position) {
        setComponentViewItemData(view, getItem(position));
    }

    public void setCPType26Data(View view, int position) {
        setComponentViewItemData(view, getItem(position));
    }

    public void setCPType27Data(View view, int position) {
        setComponentViewItemData(view, getItem(position));
    }

    public void setCPType28Data(View view, int position) {
        setComponentViewItemData(view, getItem(position));
    }

    public void setCPType29Data(View view, int position) {
        setComponentViewItemData(view, getItem(position));
    }

    public void setCPType30Data(View view, int position) {
        setComponentViewItemData(view, getItem(position));
    }

    public void setCPType31Data(View view, int position) {
        setComponentViewItemData(view, getItem(position));
    }

    public void setCPType32Data(View view, int position) {
        setComponentViewItemData(view, getItem(position));
    }

    public void setCPType34Data(View view, int position) {
        setComponentViewItemData(view, getItem(position));
    }

    public void setCPType35Data(View view, int position) {
        setComponentViewItemData(view, getItem(position));
    }

    public void setCPType36Data(View view, int position) {
        setComponentViewItemData(view, getItem(position));
    }

    public void setCPTypeGongge(View view, int position) {
        setComponentViewItemData(view, getItem(position));
    }

    public void setCPTypeGroupImgPlace(View view, int position) {
        setComponentViewItemData(view, getItem(position));
    }

    public void setCPTypeEqualBanner(View view, int position) {
        setComponentViewItemData(view, getItem(position));
    }
}
