/*
 * Holds one news list entry, with an optional publisher and, for component entries, a nested list
 * of child entries of the same type. It is built through the public constructor or the private
 * no-argument one. It can turn itself into a BaoNiaoListItem for the report list, using an empty
 * publisher when none is set.
 */
package com.fenralia.app.model.news;

import com.fenralia.app.newsmodule.model.baoliao.list.list.BaoNiaoListItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表中的一条新闻（组件条目的 items 为组件自己的条目）
 */
public class ArticleItem {
    private int id;
    private int type;
    private String title;
    private String logo;
    private String publishdate;
    private String url;
    private String summary;
    private String catalogName;
    private int hits;
    private int favorCount;
    private int commentCount;
    private String spiderId;
    private SpiderUser spider_user;
    /**
     * Set here, so both constructors leave it as an empty list rather than null.
     */
    private List<ArticleItem> items = new ArrayList<>();

    /**
     * 发布者（爆料人）
     */
    public static class SpiderUser {
        public int uid;
        public String nickname;
        public String avatar;
        public boolean isAttention;
    }

    /**
     * Gson 用：保证 items 非空
     */
    private ArticleItem() {
        this(0, 0, null, null, null);
    }

    public ArticleItem(int id, int type, String title, String logo, String url) {
        this.id = id;
        this.type = type;
        this.title = title;
        this.logo = logo;
        this.url = url;
    }

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getLogo() {
        return logo;
    }

    public String getPublishdate() {
        return publishdate;
    }

    public String getUrl() {
        return url;
    }

    public String getSpiderId() {
        return spiderId;
    }

    public SpiderUser getSpider_user() {
        return spider_user;
    }

    public void setSpider(String spiderId, SpiderUser spider_user) {
        this.spiderId = spiderId;
        this.spider_user = spider_user;
    }

    public List<ArticleItem> getItems() {
        return items;
    }

    /**
     * @return 以本条新闻内容生成的爆料条目
     */
    public BaoNiaoListItem buildBaoLiaoItem() {
        // With no publisher the result gets uid 0 and a null avatar and nickname. Nothing in this
        // class assigns summary, catalogName or the counts, so they stay null or 0 unless filled
        // some other way.
        SpiderUser user = spider_user == null ? new SpiderUser() : spider_user;
        return new BaoNiaoListItem(id, user.uid, user.avatar, user.nickname, publishdate, title, summary, catalogName,
                favorCount, hits, commentCount);
    }
}
