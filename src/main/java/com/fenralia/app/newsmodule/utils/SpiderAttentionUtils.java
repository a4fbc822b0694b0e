/*
 * Asks the backend which of a list's publishers the user follows. The distinct spider ids are
 * collected in list order. They are sent with the user id on a background thread. Each element of
 * the answer's data array is posted to its own LiveEventBus channel. Answers that are empty, not a
 * JSON object, or without a data array are dropped silently.
 */
package com.fenralia.app.newsmodule.utils;

import android.text.TextUtils;

import com.fenralia.app.model.news.ArticleItem;
import com.fenralia.app.user.model.UserInfo;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.talberio.repository.DataRepository;
import com.talberio.repository.util.ApiUrl;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SpiderAttentionUtils {

    /**
     * 向后端查询用户关注了列表中的哪些发布者，每个结果发到 LiveEventBus 的 "SPIDER_USER_ATTENTION" + id 上
     */
    public static void handleAttentionList(UserInfo userInfo, List<ArticleItem> list) {
        // LinkedHashSet drops repeated ids but keeps first-seen order. For example, items with
        // s31, s32, s31 send spiderIds=s31,s32.
        Set<String> spiderIds = new LinkedHashSet<>();
        for (ArticleItem item : list) {
            if (!TextUtils.isEmpty(item.getSpiderId())) {
                spiderIds.add(item.getSpiderId());
            }
        }
        // With no publisher ids there is nothing to ask, so no thread is started and no request is
        // made.
        if (spiderIds.isEmpty()) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        // userInfo must not be null; its id is read on the caller's thread before the worker
        // starts.
        params.put("userId", userInfo.getUserId());
        params.put("spiderIds", TextUtils.join(",", spiderIds));
        // Results are never returned to the caller. They only reach observers through the event
        // bus channels below.
        new Thread(() -> {
            String result = DataRepository.post(ApiUrl.SPIDER_ATTENTION, params);
            if (TextUtils.isEmpty(result)) {
                return;
            }
            JsonElement data;
            try {
                data = JsonParser.parseString(result).getAsJsonObject().get("data");
            } catch (JsonParseException | IllegalStateException e) { // 不是 JSON 对象的应答：不改关注状态
                return;
            }
            // get returns null when the key is absent, so a missing data field is caught here
            // rather than by the catch above.
            if (data == null || !data.isJsonArray()) { // 错误应答没有 data 列表
                return;
            }
            Gson gson = new Gson();
            for (JsonElement element : data.getAsJsonArray()) {
                // Each channel name is the fixed prefix plus the element's id, so only observers
                // of that one publisher receive it. For example, id s31 is posted on
                // SPIDER_USER_ATTENTIONs31.
                SpiderAttention attention = gson.fromJson(element, SpiderAttention.class);
                LiveEventBus.get("SPIDER_USER_ATTENTION" + attention.getId(), SpiderAttention.class).post(attention);
            }
        }).start();
    }
}
