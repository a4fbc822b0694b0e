/*
 * Network callback shaped like OkHttp's Callback, with setData added so the callback can be given
 * the data being sent.
 */
package com.fenralia.datacollect.net;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 上报回调
 *
 * @param <T> 上报的数据
 */
public interface INetCallback<T> {
    void setData(T data);

    void onFailure(Call call, IOException e);

    void onResponse(Call call, Response response) throws IOException;
}
