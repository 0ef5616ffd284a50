/*
 * Shows a feed ad and three buttons. A tap records the button id and shows an ad, and when the ad
 * is dismissed, the matching button opens RemoveGameActivity with the value 1, 2 or 3.
 */
package recognizing.images.based.ui;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.OnClick;

import recognizing.images.based.ad.AdFragment;
import recognizing.images.based.ui.second.RemoveGameActivity;

import searching.recognizing.images.based.R;

public class RemoveFragment extends AdFragment {
    @BindView(R.id.fl_feed)
    FrameLayout flFeed;

    /**
     * The pending button id. View.NO_ID means nothing was tapped.
     */
    private int clickedId = View.NO_ID;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_remove;
    }

    @Override
    protected void initView() {
        DisplayAds(flFeed);
    }

    @Override
    protected void onAdDismissed() {
        // The id is cleared after every dismissal, so an ad closed with no button pending starts
        // nothing.
        if (clickedId != View.NO_ID) {
            switch (clickedId) {
                case R.id.qib1:
                    RemoveGameActivity.start(context, 1);
                    break;
                case R.id.qib2:
                    RemoveGameActivity.start(context, 2);
                    break;
                case R.id.qib3:
                    RemoveGameActivity.start(context, 3);
                    break;
            }
        }
        clickedId = View.NO_ID;
    }

    @OnClick({R.id.qib1, R.id.qib2, R.id.qib3})
    public void onClick(View view) {
        // A second tap before the ad closes replaces the pending id.
        clickedId = view.getId();
        showAd();
    }
}
