/*
 * Holds a catalog's type code as a string, set at construction and read back unchanged.
 */
package com.fenralia.app.model.news;

/**
 * 栏目
 */
public class CatalogItem {
    /**
     * 栏目类型："7" 活动，"19" 推荐大图，"26" 微直播
     */
    private String catalog_type;

    public CatalogItem(String catalog_type) {
        this.catalog_type = catalog_type;
    }

    public String getCatalog_type() {
        return catalog_type;
    }
}
