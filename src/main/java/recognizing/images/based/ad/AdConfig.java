/*
 * Holds process-wide ad settings in static fields: slot ids written by the setters and read by the
 * getters, plus flags that AdActivity checks before it shows ads. Nothing synchronizes these
 * fields; they are read and written as plain statics.
 */
package recognizing.images.based.ad;

import android.text.TextUtils;

import recognizing.images.based.App;

import searching.recognizing.images.based.R;

/**
 * 广告配置
 */
public class AdConfig {
    public static String appId = "YOUR_APP_ID";

    private static String pageType = "1";
    private static String huaweiId = "";
    private static String bannerId = "";//横幅
    private static String interstitialId = "";//插屏
    private static String rewardId = "";//激励视频
    private static String splashId = "";//开屏

    private static String nativeId = "";
    private static String fallbackId = "";


    public static boolean adEnabled = true;
    public static boolean adSuppressed = false;
    public static boolean splashEnabled = true;
    /**
     * AdActivity treats 0 as no popup, and when isHuawei() is true, 4 turns off the popup and 5
     * turns off banners.
     */
    public static int adMode = 1;

    public static String getPageType() {
        return pageType;
    }
    public static String getRewardId() {
        return rewardId;
    }
    public static String getNativeId() {
        return nativeId;
    }
    public static String getInterstitialId() {
        return interstitialId;
    }
    public static String getSplashId() {
        return splashId;
    }

    /**
     * Outside isHuawei(), a non-empty fallbackId wins and huaweiId is returned otherwise. While
     * fallbackId is empty, every branch returns huaweiId.
     */
    public static String getAdId() {
        if (isHuawei()) {
            return huaweiId;
        }
        if (!TextUtils.isEmpty(fallbackId))
            return fallbackId;
        return huaweiId;
    }

    public static String getBannerId() {
        return bannerId;
    }


    /**
     * Reads the channel string resource on every call, so App.getInstance() must already be set.
     * The comparison is case-sensitive.
     */
    public static boolean isHuawei() {
        return "huawei".equals(App.getInstance().getString(R.string.channel));
    }

    public static void setPageType(String pageType) {
        AdConfig.pageType = pageType;
    }

    public static void setRewardId(String rewardId) {
        AdConfig.rewardId = rewardId;
    }

    public static void setNativeId(String nativeId) {
        AdConfig.nativeId = nativeId;
    }

    public static void setInterstitialId(String interstitialId) {
        AdConfig.interstitialId = interstitialId;
    }

    public static void setSplashId(String splashId) {
        AdConfig.splashId = splashId;
    }
    public static void setHuaweiId(String huaweiId) {
        AdConfig.huaweiId = huaweiId;
    }
    public static void setBannerId(String bannerId) {
        AdConfig.bannerId = bannerId;
    }
}
