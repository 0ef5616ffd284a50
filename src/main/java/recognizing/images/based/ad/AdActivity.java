/*
 * Base for screens that show ads. Subclasses call showAd or showAds, which at most once per
 * adIntervalMs, counted across all instances, open a popup through the shared AdHelper and call
 * showBanner on the given containers. Each instance registers with EventBus in onCreate and
 * unregisters in onDestroy, so the close events reach adClose and adDialogClose only while the
 * activity is alive. adClose runs the onAdClosed hook only on instances whose class name matches
 * currentAdActivity.
 */
package recognizing.images.based.ad;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import recognizing.images.based.base.BaseActivity;

/**
 * 广告相关Activity父类，其他如实用Activity需要广告的可继承此类，提供了弹窗广告的加载
 */
public abstract class AdActivity extends BaseActivity {
    public static String currentAdActivity = null;
    public static boolean adAllowed = true;
    /**
     * lastAdTime is static, so this interval is shared by every subclass: an ad shown at time t in
     * one screen blocks showAd in all screens until t + 3,600,000 ms. Because lastAdTime starts at
     * 0, the first call always passes.
     */
    public static long adIntervalMs = 60 * 60 * 1000L; // 1小时的毫秒数
    public static long lastAdCheckTime = 0;
    public static long lastAdTime = 0;//上次广告显示时间
    protected boolean adDialogShowing = false;

    private void showSplashAd() {
        // adMode 0, or adMode 4 when isHuawei() is true, skips the popup and does not set
        // adDialogShowing.
        if (AdConfig.adMode != 0 && !(AdConfig.isHuawei() && AdConfig.adMode == 4)) {
            adDialogShowing = true;
            AdHelper adUtil = AdHelper.getInstance();
            adUtil.setActivity(this);
            adUtil.showPopup();
        }
    }

    private void showAdView(ViewGroup container) {
        if (AdConfig.isHuawei() && AdConfig.adMode == 5) return;
        AdHelper adUtil = AdHelper.getInstance();
        adUtil.setActivity(this);
        adUtil.showBanner(container);
    }

    protected void showAds(ViewGroup container, ViewGroup splashContainer) {
        if (!AdConfig.adSuppressed) {
            if (System.currentTimeMillis() - lastAdTime >= adIntervalMs) {
                // The time is stamped before anything is shown, so a popup or banner that is
                // skipped inside still uses up the whole interval.
                lastAdTime = System.currentTimeMillis();
                showSplashAd();
                if (AdConfig.adMode != 0) {
                    showAdView(splashContainer);
                }
                showAdView(container);
            }
        }
    }

    protected void showAd(ViewGroup container) {
        if (!AdConfig.adSuppressed) {
            if (System.currentTimeMillis() - lastAdTime >= adIntervalMs) {
                lastAdTime = System.currentTimeMillis();
                showSplashAd();
                showAdView(container);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adClose(AdCloseEvent event) {
        if (this.getClass().getName().equals(currentAdActivity)) {
            currentAdActivity = null;
            onAdClosed();
        }
    }

    protected void onAdClosed() {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adDialogClose(AdDialogCloseEvent event) {
        if (adDialogShowing) {
            adDialogShowing = false;

        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
