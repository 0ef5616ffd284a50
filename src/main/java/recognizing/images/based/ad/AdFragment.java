package recognizing.images.based.ad;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import recognizing.images.based.base.BaseFragment;

/**
 * Fragments that show ads. showAd() starts an ad round; when it ends, afterLoad() runs once, and
 * its default runs onAdDismissed(). Registered with EventBus while the view lives.
 */
public abstract class AdFragment extends BaseFragment {
    private boolean adRoundPending = false;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * Where no ad is due the round ends at once.
     */
    protected void showAd() {
        if (AdConfig.adSuppressed || AdConfig.adMode == 0) {
            afterLoad();
            return;
        }
        adRoundPending = true;
        AdHelper adUtil = AdHelper.getInstance();
        adUtil.setActivity(activity);
        adUtil.showPopup();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAdClose(AdCloseEvent event) {
        if (adRoundPending) {
            adRoundPending = false;
            afterLoad();
        }
    }

    protected void afterLoad() {
        onAdDismissed();
    }

    protected void onAdDismissed() {
    }

    protected void loadAd(ViewGroup container) {
        AdHelper adUtil = AdHelper.getInstance();
        adUtil.setActivity(activity);
        adUtil.showBanner(container);
    }

    protected void DisplayAds(ViewGroup container) {
        AdHelper adUtil = AdHelper.getInstance();
        adUtil.setActivity(activity);
        adUtil.showFeed(container);
    }
}
