package com.fenralia.app.newsmodule.fragment.baoliao;

/**
 * 爆料视频列表播放器。播放器不在本代码中，这里只有持有者引用的类型。
 */
public class BaoLiaoVideoListPlayerUtil {
}
