/*
 * Holds one list entry: the poster (id, uid, avatar, nickname), a preformatted time, title,
 * content, category and three counters. Every field except showAll is set once in the constructor
 * and only read afterwards, and no method here updates the counters. showAll is the one public,
 * writable field; it starts false until outside code toggles it.
 */
package com.fenralia.app.newsmodule.model.baoliao.list.list;

/**
 * 爆料列表条目
 */
public class BaoNiaoListItem {
    private int id;
    private int uid;
    private String avatar;
    private String nickName;
    private String addTime_format;
    private String title;
    private String content;
    private String catalogName;
    private int favorCount;
    private int hitCount;
    private int commentCount;
    /**
     * 内容是否展开显示全文
     */
    public boolean showAll;

    /**
     * Arguments are positional, and neighbours share a type (two ints first, six Strings in the
     * middle, three ints last), so swapping two of them still compiles; keep call sites in this
     * order.
     */
    public BaoNiaoListItem(int id, int uid, String avatar, String nickName, String addTime_format, String title, String content,
                           String catalogName, int favorCount, int hitCount, int commentCount) {
        this.id = id;
        this.uid = uid;
        this.avatar = avatar;
        this.nickName = nickName;
        this.addTime_format = addTime_format;
        this.title = title;
        this.content = content;
        this.catalogName = catalogName;
        this.favorCount = favorCount;
        this.hitCount = hitCount;
        this.commentCount = commentCount;
    }

    public int getId() {
        return id;
    }

    public int getUid() {
        return uid;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNickName() {
        return nickName;
    }

    public String getAddTime_format() {
        return addTime_format;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCatalogName() {
        return catalogName;
    }

    public int getFavorCount() {
        return favorCount;
    }

    public int getHitCount() {
        return hitCount;
    }

    public int getCommentCount() {
        return commentCount;
    }
}
