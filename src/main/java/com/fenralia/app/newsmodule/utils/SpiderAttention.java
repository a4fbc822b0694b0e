/*
 * Read-only pair of a publisher id and whether it is followed; attention starts false.
 */
package com.fenralia.app.newsmodule.utils;

/**
 * 当前用户是否关注了某个发布者
 */
public class SpiderAttention {
    private String id;
    private boolean attention;

    public String getId() {
        return id;
    }

    public boolean getAttention() {
        return attention;
    }
}
