/*
 * Holds the app's identity for collected data: the constructor reads a salt and version code
 * cached through SharedPreferences, derives the install state by comparing them with what is
 * passed in, then writes both back so the next launch compares against this one. Getters expose
 * the values, and getNewInstall lets a CustomNewInstall replace the derived state. Session ids
 * come from one static SessionInfo, so every instance reports the same id within a 30 s window.
 */
package com.fenralia.datacollect.datamodel;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import com.fenralia.datacollect.cache.CacheUtils;
import com.fenralia.datacollect.cache.SharedPreferencesCache;

import java.util.UUID;

/**
 * App基本信息
 */
public final class AppInfo {
    private static final int APP_NO_CHANGE = 0;// app信息无更新
    private static final int APP_NEW_INSTALL = 1;// app信息改变，安装/第一次安装
    private static final int APP_UPDATE = 2;// app信息改变，升级覆盖安装
    /**
     * 30*1000*1000 still fits in an int; the final 1000L widens the product to long, giving
     * 30,000,000,000 ns.
     */
    private static final long SESSION_LONG_NANOSECONDS = 30 * 1000 * 1000 * 1000L;// 30s
    /**
     * Static, so all AppInfo instances share the same session state.
     */
    private static SessionInfo sessionInfo = new SessionInfo();
    private final String salt;// 加密盐
    private final String versionCode;
    private final String versionName;
    private final String appName;
    private final String appKey;
    private final String platform;
    private final String sdkVersion;
    private final int newInstall;//是否新安装/升级： 0-无更新， 1-安装， 2-升级
    private final String tenantId;
    private String deviceId = "";
    private String userId;
    private CustomNewInstall customNewInstall;// 自定义新安装判断
    private String sessionId;

    public AppInfo(Context context, String versionCode, String versionName, String appName, String tenantId, String userId) {
        platform = "android";
        sdkVersion = "1.0.0.1";
        CacheUtils<String> cacheUtils = new CacheUtils<>();
        cacheUtils.setCacheStrategy(new SharedPreferencesCache(context));
        String cacheSalt = cacheUtils.getString("salt");
        String cacheVersionCode = cacheUtils.getString("versionCode");
        // No cached salt means nothing was stored before, so this launch counts as a first
        // install.
        if (TextUtils.isEmpty(cacheSalt)) {
            newInstall = APP_NEW_INSTALL;
        } else {
            // Example: cached "5" and passed "6" gives APP_UPDATE; a passed empty or equal code
            // gives APP_NO_CHANGE.
            if (!TextUtils.isEmpty(versionCode) && !versionCode.equals(cacheVersionCode)) {
                newInstall = APP_UPDATE;
            } else {
                newInstall = APP_NO_CHANGE;
            }
        }
        if (TextUtils.isEmpty(cacheSalt)) {
            salt = generateSalt(context);
        } else {
            // Reusing the cached salt keeps it the same across launches; a new one is made only
            // when none is stored.
            salt = cacheSalt;
        }
        this.versionCode = versionCode;
        this.versionName = versionName;
        this.appName = appName;
        // Written after the comparison above so the next construction compares against this
        // launch's values.
        cacheUtils.cacheString("salt", salt);
        cacheUtils.cacheString("versionCode", versionCode);
        appKey = context.getPackageName();
        this.tenantId = tenantId;
        this.userId = userId;
        // Device id is the platform's Android ID from Settings.Secure.
        deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    private String generateSalt(Context context) {
        return UUID.randomUUID().toString();
    }

    public int getNewInstall() {
        // A set custom check overrides the stored state and yields only 1 or 0, never APP_UPDATE.
        if (customNewInstall != null) {
            if (customNewInstall.isNewInstall()) {
                return APP_NEW_INSTALL;
            } else {
                return APP_NO_CHANGE;
            }
        }
        return newInstall;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getAppName() {
        return appName;
    }

    public String getSessionId() {
        return sessionInfo.getSessionId() + "";
    }

    public String getSalt() {
        return salt;
    }

    public void setCustomNewInstall(CustomNewInstall customNewInstall) {
        this.customNewInstall = customNewInstall;
    }

    public String getTenantId() {
        return tenantId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getPlatform() {
        return platform;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    private static class SessionInfo {
        /**
         * -1 marks that no id has been generated yet.
         */
        private long lastSessionIdTime = -1;
        private String lastSessionId;

        private SessionInfo() {
        }

        // 距上次生成超过30s时生成新的sessionId
        private String getSessionId() {
            long nowNano = System.nanoTime();
            // The subtraction form keeps the check correct if System.nanoTime wraps. The time
            // resets only when a new id is made, so a session lasts 30 s from creation, not from
            // last use: an id made at t is returned at t+29 s, and a new one at t+30 s.
            if (lastSessionIdTime == -1 || nowNano - lastSessionIdTime - SESSION_LONG_NANOSECONDS >= 0) {
                lastSessionIdTime = nowNano;
                lastSessionId = UUID.randomUUID().toString();
            }
            return lastSessionId;
        }
    }

    public interface CustomNewInstall {
        boolean isNewInstall();
    }
}
