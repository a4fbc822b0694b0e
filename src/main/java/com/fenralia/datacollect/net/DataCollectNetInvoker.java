/*
 * Sends event data as JSON in an HTTP POST to the collector endpoint through OkHttp. init must run
 * before postAppCollectData, which uses the shared static client, and resetBaseUrlHost can change
 * the target beforehand. Results reach the INetCallback asynchronously.
 */
package com.fenralia.datacollect.net;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.fenralia.datacollect.datamodel.EventParams;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class DataCollectNetInvoker {
    private static final String BASE_HOST = "https://datalog.example";
    private final static MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static OkHttpClient okHttpClient;
    private static String BASE_URL = BASE_HOST + "/collector";
    private static String TAG = DataCollectNetInvoker.class.getSimpleName();

    public static void resetBaseUrlHost(String host) {
        if (TextUtils.isEmpty(host)) return;
        // An empty host is ignored and the previous URL kept; the collector path is always
        // appended.
        BASE_URL = host + "/collector";
    }

    public static void init() {
        okHttpClient = new OkHttpClient.Builder().build();
    }

    public static void postAppCollectData(EventParams eventParams, final INetCallback<EventParams> callback) {
        // The event is attached before sending so the callback knows which event the result
        // belongs to.
        if (callback != null) callback.setData(eventParams);
        String json = new Gson().toJson(eventParams);
        RequestBody requestBody = RequestBody.create(JSON, json);
        Request request = new Request.Builder().url(BASE_URL).post(requestBody).build();
        // enqueue runs the call off the caller's thread; the callbacks below arrive on an OkHttp
        // worker thread.
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (callback != null) callback.onFailure(call, e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    if (callback != null) {
                        // Only exactly 200 counts as success; any other code goes to onFailure
                        // with a null exception.
                        if (response.code() == 200) {
                            callback.onResponse(call, response);
                        } else {
                            callback.onFailure(call, null);
                        }
                    }
                } finally {
                    // Closed in finally so the connection is released even if the callback throws.
                    response.close();
                }
            }
        });
    }
}
