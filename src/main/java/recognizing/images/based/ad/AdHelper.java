/*
 * Builds three kinds of ad view in code: a popup dialog, a banner and a feed entry. One shared
 * instance holds the activity passed to setActivity, which the show methods and label use to
 * create views, so setActivity must run before any of them. The popup reports its closing over
 * EventBus, and the feed's close control opens a dislike dialog whose choice empties the
 * container.
 */
package recognizing.images.based.ad;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.DislikeInfo;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.PersonalizationPrompt;

import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;

/**
 * Stand-in for the ad service, which is not rebuilt here: the popup, banner and feed ad are plain
 * placeholders that say they are ads.
 */
public class AdHelper {
    /**
     * Created eagerly; every caller shares it and the activity it last received.
     */
    private static final AdHelper INSTANCE = new AdHelper();
    private Activity activity;

    public static AdHelper getInstance() {
        return INSTANCE;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * A dialog with a close control. Closing it posts AdDialogCloseEvent, then AdCloseEvent.
     */
    public void showPopup() {
        Dialog dialog = new Dialog(activity);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        layout.addView(label("广告", Color.DKGRAY, 80));
        TextView close = label("关闭", Color.RED, 20);
        close.setId(android.R.id.closeButton);
        close.setOnClickListener(v -> dialog.dismiss());
        layout.addView(close);
        dialog.setContentView(layout);
        // Back key and outside taps do not close it, so the close label, or code calling dismiss,
        // is the only way the round ends.
        dialog.setCancelable(false);
        // Order matters to subscribers: the dialog event goes out before the AdCloseEvent that
        // AdFragment waits for to end its round.
        dialog.setOnDismissListener(d -> {
            EventBus.getDefault().post(new AdDialogCloseEvent());
            EventBus.getDefault().post(new AdCloseEvent());
        });
        // Records the class name of the showing activity in AdActivity's static field before the
        // dialog appears.
        AdActivity.currentAdActivity = activity.getClass().getName();
        dialog.show();
    }

    public void showBanner(ViewGroup container) {
        // Clearing first means repeated calls replace the ad rather than stacking copies.
        container.removeAllViews();
        container.addView(label("广告", Color.DKGRAY, 20));
    }

    /**
     * A feed ad whose close control opens DislikeDialog, on the activity that shows the feed;
     * picking a reason removes the ad.
     */
    public void showFeed(ViewGroup container) {
        // Captured now, so the dislike dialog opens on this activity even if setActivity is later
        // given another one.
        Activity owner = activity;
        container.removeAllViews();
        LinearLayout feed = new LinearLayout(activity);
        // Zero width with weight 1 lets the label take all the width the close control leaves.
        feed.addView(label("广告", Color.DKGRAY, 20), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        TextView close = label("关闭", Color.RED, 20);
        close.setId(android.R.id.closeButton);
        close.setOnClickListener(v -> {
            FilterWord reasons = new FilterWord("不感兴趣");
            reasons.addOption(new FilterWord("内容重复"));
            reasons.addOption(new FilterWord("内容太差"));
            DislikeInfo info = new DislikeInfo(Arrays.asList(reasons, new FilterWord("看过了")), new PersonalizationPrompt());
            DislikeDialog dialog = new DislikeDialog(owner, info);
            dialog.setSelectedListener(word -> container.removeAllViews());
            dialog.show();
        });
        feed.addView(close);
        container.addView(feed);
    }

    /**
     * The padding value is passed to setPadding as pixels, the same on all four sides.
     */
    private TextView label(String text, int color, int padding) {
        TextView view = new TextView(activity);
        view.setText(text);
        view.setTextColor(color);
        view.setGravity(Gravity.CENTER);
        view.setPadding(padding, padding, padding, padding);
        return view;
    }
}
