/*
 * Holds two untyped references through getters and setters; callers must cast what they read back
 * to the type they stored.
 */
package com.fenralia.app.reslib.util;

/**
 * 列表条目视图的标签：条目的 holder 和为它绑定数据的适配器
 */
public class ViewHolder {
    private Object holder;
    private Object adaptor;

    public Object getHolder() {
        return holder;
    }

    public void setHolder(Object holder) {
        this.holder = holder;
    }

    public Object getAdaptor() {
        return adaptor;
    }

    public void setAdaptor(Object adaptor) {
        this.adaptor = adaptor;
    }
}
