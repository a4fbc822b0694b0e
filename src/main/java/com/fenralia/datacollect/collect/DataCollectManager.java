/*
 * Coordinates event collection. Each entry method checks the current config's enable flag, copies
 * or tags the event data, and posts the send to one background looper thread, so sends, retries
 * and config updates run there one at a time. App and page heartbeats are self-rescheduling
 * runnables on the same handler that read their data from weakly held providers. A NetCallBack per
 * send logs the result and resends a failed event until its retry budget runs out. onAppdestroy
 * stops the thread and the config listener.
 */
package com.fenralia.datacollect.collect;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.fenralia.datacollect.collect.config.DataCollectConfig;
import com.fenralia.datacollect.datamodel.EventParams;
import com.fenralia.datacollect.net.DataCollectNetInvoker;
import com.fenralia.datacollect.net.INetCallback;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 数据采集controller
 */

class DataCollectManager implements DataCollectConfig.OnConfigChangedListener {

    /**
     * Touched only from tasks posted to the beat thread, except appInit, which runs on the
     * caller's thread.
     */
    private DataCollect<Map<String, String>> dataCollect = new DataCollectImpl();
    private WeakReference<IAppBeatDataProvider> appBeatDataProviderWeakReference;
    private int appBeatCycleTime = 5000;
    private WeakReference<IPageBeatDataProvider> pageBeatDataProviderWeakReference;
    private int pageBeatCycleTime = 5000;
    private BeatThread beatThread = new BeatThread("BeatThread");
    private static final int MESSAGE_APP_BEAT = 0;
    private static final int MESSAGE_PAGE_BEAT = 1;
    /**
     * Keeps rescheduling itself even after its provider is released, then sending null custom
     * data. Only removeCallbacks in registerAppBeat or onAppdestroy stops it. The interval is read
     * from the config on each run, so a change applies from the next beat.
     */
    private Runnable appBeatRunnable = new Runnable() {
        @Override
        public void run() {
            if (appBeatDataProviderWeakReference == null || appBeatDataProviderWeakReference.get() == null) {
                dataCollect.onAppBeatEvent(null, new NetCallBack());
            } else {
                IAppBeatDataProvider dataProvider = appBeatDataProviderWeakReference.get();
                dataCollect.onAppBeatEvent(dataProvider.getCustomAppBeatData(), new NetCallBack());
            }
            beatThread.childHandler.postDelayed(this, dataCollectConfig.getAppBeatTime());
        }
    };
    /**
     * Unlike the app beat, this reschedules only while a provider is alive, so unregisterPageBeat
     * or the provider being collected ends the loop at its next run. A null map is still sent. An
     * empty page name with a non-null map throws on the beat thread. The provider's own map gets
     * the pageName entry.
     */
    private Runnable pageBeatRunnable = new Runnable() {
        @Override
        public void run() {
            // 提供者已释放时停止页面心跳
            if (pageBeatDataProviderWeakReference != null && pageBeatDataProviderWeakReference.get() != null) {
                IPageBeatDataProvider dataProvider = pageBeatDataProviderWeakReference.get();
                Map<String, String> map = dataProvider.getPageBeatData();
                if (map != null) {
                    String pageName = dataProvider.getPageName();
                    if (TextUtils.isEmpty(pageName)) {
                        throw new RuntimeException("IPageBeatDataProvider getPageName return null or empty is not allow");
                    }
                    map.put("pageName", pageName);
                }
                dataCollect.onPageBeatEvent(map, new NetCallBack());
                beatThread.childHandler.postDelayed(this, dataCollectConfig.getPageBeatTime());
            }
        }
    };

    private DataCollectConfig dataCollectConfig;

    /**
     * One instance per send. Its retry budget is copied from the config when the event is created
     * and shrinks only when that event fails.
     */
    class NetCallBack implements INetCallback<EventParams> {
        private int mRetryCount;
        private EventParams data;

        public NetCallBack() {
            mRetryCount = dataCollectConfig.getRepeatCount();
        }

        @Override
        public void setData(EventParams mData) {
            data = mData;
        }

        @Override
        public void onFailure(Call call, IOException e) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("data collection failed：");
            if (data != null && data.getBody() != null) {
                stringBuilder.append("EventType is : ").append(data.getBody().getEventType()).append("  try again : ").append(mRetryCount);
            }
            // The pre-decrement makes the budget count total attempts. With a repeat count of 3,
            // the first failure drops it to 2 and resends, the second to 1 and resends, and the
            // third to 0 and stops, giving three sends. A count of 1 or less never resends. Each
            // resend reuses this callback and its stored data.
            if (--mRetryCount > 0) {
                beatThread.childHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        dataCollect.onReportEvent(data, NetCallBack.this);
                    }
                });
            }
            Log.e("NetCallBack", stringBuilder.toString());
        }

        @Override
        public void onResponse(Call call, Response response) throws IOException {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("data collection success：");
            if (data != null && data.getBody() != null) {
                stringBuilder.append("EventType is : ").append(data.getBody().getEventType().toString()).append("data is :: ").append(new Gson().toJson(data));
            }
            Log.d("NetCallBack", stringBuilder.toString());
        }
    }

    private static class DataCollectManagerHolder {
        /**
         * The holder delays construction, and with it the thread start, until
         * getDataCollectManager is first called; class initialization ensures it happens once.
         */
        private final static DataCollectManager INSTANCE = new DataCollectManager();
    }

    private DataCollectManager() {
        beatThread.start();
        // 等心跳线程的 Handler 就绪，之后的事件和心跳都在心跳线程上
        try {
            // Blocks the caller until run() has made the looper-backed handler. If interrupted,
            // the flag is restored and construction goes on with childHandler still posting to the
            // main looper.
            beatThread.looperPrepared.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        DataCollectNetInvoker.init();
        dataCollectConfig = DataCollectConfig.getConfig();
        DataCollectConfig.registerOnConfigChangedListener(this);
        DataCollectNetInvoker.resetBaseUrlHost(dataCollectConfig.getHost());
    }

    static DataCollectManager getDataCollectManager() {
        return DataCollectManagerHolder.INSTANCE;
    }

    /**
     * app初始化
     *
     * @param application 全局context
     * @param versionCode 版本号
     * @param versionName 版本名
     * @param appName     app名称
     * @param tenantId    租户id
     * @param userId      用户id
     */
    void appInit(Application application, String versionCode, String versionName, String appName, String tenantId, String userId) {
        try {
            // An empty tenant id becomes a NullPointerException so it shares the catch below, as
            // does one thrown inside the collector. In either case the collector stays
            // uninitialized, so its checkInit would throw.
            if (TextUtils.isEmpty(tenantId)) {
                throw new NullPointerException();
            }
            dataCollect.appInit(application, versionCode, versionName, appName, tenantId, userId);
        } catch (NullPointerException e) {
            Log.e("DataCollect", "租户ID（tenantId）不能为空", e);
        }
    }

    void onAppInitEvent() {
        // The flag is read when the call is made, so events already posted still go out after
        // collection is switched off.
        if (!dataCollectConfig.getEnableCollect()) {
            return;
        }
        beatThread.childHandler.post(new Runnable() {
            @Override
            public void run() {
                dataCollect.onAppInitEvent(new NetCallBack());
            }
        });
    }

    void onButtonClick(String pageName, Map<String, String> data) {
        if (!dataCollectConfig.getEnableCollect()) {
            return;
        }
        // A fresh map is built, so the caller's map is left untouched. The caller's entries travel
        // as one JSON string under vData; a null or empty map sends only pageName.
        final Map<String, String> dataMap = new HashMap<>();
        dataMap.put("pageName", pageName);
        if (data != null && data.size() != 0) {
            dataMap.put("vData", new Gson().toJson(data));
        }

        beatThread.childHandler.post(new Runnable() {
            @Override
            public void run() {
                dataCollect.onButtonClick(dataMap, new NetCallBack());
            }
        });
    }

    void onRegistEvent(Map<String, String> data) {
        if (!dataCollectConfig.getEnableCollect()) {
            return;
        }
        // With null or empty input the event is still sent, carrying an empty map.
        final Map<String, String> dataMap = new HashMap<>();
        if (data != null && data.size() != 0) {
            dataMap.put("vData", new Gson().toJson(data));
        }
        beatThread.childHandler.post(new Runnable() {
            @Override
            public void run() {
                dataCollect.onRegistEvent(dataMap, new NetCallBack());
            }
        });
    }

    void onCustomEvent(Map<String, String> data) {
        if (!dataCollectConfig.getEnableCollect()) {
            return;
        }
        final Map<String, String> dataMap = new HashMap<>();
        if (data != null && data.size() != 0) {
            dataMap.put("vData", new Gson().toJson(data));
        }
        beatThread.childHandler.post(new Runnable() {
            @Override
            public void run() {
                dataCollect.onCustomEvent(dataMap, new NetCallBack());
            }
        });
    }

    void onPageStartEvent(String pageName, final Map<String, String> data) {
        if (!dataCollectConfig.getEnableCollect()) {
            return;
        }
        // Unlike button clicks, the caller's own map is changed and sent as is. With a null map
        // the page name is dropped and null is passed on.
        if (data != null) {
            data.put("pageName", pageName);
        }
        beatThread.childHandler.post(new Runnable() {
            @Override
            public void run() {
                dataCollect.onPageStartEvent(data, new NetCallBack());
            }
        });
    }


    void onPageCloseEvent(String pageName, final Map<String, String> data) {
        if (!dataCollectConfig.getEnableCollect()) {
            return;
        }
        if (data != null) {
            data.put("pageName", pageName);
        }
        beatThread.childHandler.post(new Runnable() {
            @Override
            public void run() {
                dataCollect.onPageCloseEvent(data, new NetCallBack());
            }
        });
    }

    /**
     * 注册全局属性提供者并开始心跳周期
     *
     * @param appBeatDataProvider 属性提供者
     */
    void registerAppBeat(IAppBeatDataProvider appBeatDataProvider) {
        if (!dataCollectConfig.getEnableCollect()) {
            return;
        }
        // Held weakly so that registering does not keep the provider alive. Removing the pending
        // runnable first stops a second registration from starting a second loop, and the first
        // beat comes one interval later.
        appBeatDataProviderWeakReference = new WeakReference<>(appBeatDataProvider);
        beatThread.childHandler.removeCallbacks(appBeatRunnable);
        beatThread.childHandler.postDelayed(appBeatRunnable, dataCollectConfig.getAppBeatTime());
    }

    /**
     * 注册页面账号信息提供者并开启心跳周期
     *
     * @param pageBeatDataProvider 属性提供者
     */
    void registerPageBeat(IPageBeatDataProvider pageBeatDataProvider) {
        if (!dataCollectConfig.getEnableCollect()) {
            return;
        }
        pageBeatDataProviderWeakReference = new WeakReference<>(pageBeatDataProvider);
        beatThread.childHandler.removeCallbacks(pageBeatRunnable);
        beatThread.childHandler.postDelayed(pageBeatRunnable, dataCollectConfig.getPageBeatTime());
    }

    void unregisterPageBeat(IPageBeatDataProvider iPageBeatDataProvider) {
        // Only the provider currently registered can clear itself, so an older page cannot cancel
        // a newer one. The queued runnable stays and exits when it next runs and finds no
        // reference.
        if (pageBeatDataProviderWeakReference != null && pageBeatDataProviderWeakReference.get() == iPageBeatDataProvider) {
            pageBeatDataProviderWeakReference.clear();
            pageBeatDataProviderWeakReference = null;
        }
    }

    void onAppdestroy() {
        // Drops every pending beat, send and retry before quitting the looper; after this, posts
        // to childHandler are not delivered.
        beatThread.childHandler.removeCallbacksAndMessages(null);
        beatThread.myLooper.quit();
        DataCollectConfig.unRegisterOnConfigChangedListener(this);
    }

    @Override
    public void onConfigChange(final DataCollectConfig dataCollectConfig) {
        // The new host is compared with the old config before the field is replaced below, so this
        // order must stay. An empty host keeps the current base URL.
        if (!TextUtils.isEmpty(dataCollectConfig.getHost())) {
            if (!dataCollectConfig.getHost().equals(this.dataCollectConfig.getHost())) {
                // 域名变化时重设请求地址
                DataCollectNetInvoker.resetBaseUrlHost(dataCollectConfig.getHost());
            }
        }
        this.dataCollectConfig = dataCollectConfig;
        // Posted so the collector's update runs in order with events already queued on the beat
        // thread.
        beatThread.childHandler.post(new Runnable() {
            @Override
            public void run() {
                dataCollect.updateConfig(dataCollectConfig);
            }
        });
    }

    class BeatThread extends Thread {
        private Looper myLooper;
        /**
         * Volatile because run() replaces it on this thread while other threads read it. Until
         * then it posts to the main looper.
         */
        volatile Handler childHandler;
        private final CountDownLatch looperPrepared = new CountDownLatch(1);

        BeatThread(String name) {
            super(name);
            childHandler = new Handler(Looper.getMainLooper());
        }

        @Override
        public void run() {
            super.run();
            Looper.prepare();
            myLooper = Looper.myLooper();
            childHandler = new Handler(myLooper) {
                @Override
                public void handleMessage(Message msg) {
                }
            };
            // Counted down only after childHandler is assigned, which the constructor's await
            // relies on.
            looperPrepared.countDown();
            Looper.loop();
        }
    }
}
