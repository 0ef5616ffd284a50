/*
 * Lists entries 20 to 59 of the BrainsRepository list in a RecyclerView, with a feed ad in a
 * frame. Every action, whether an item's share or copy button or one of the three buttons, first
 * records the tapped view id and shows an ad. When the ad is dismissed, the recorded action runs
 * on the main thread and the id is cleared. The list is loaded on a background thread and handed
 * to the adapter on the UI thread.
 */
package recognizing.images.based.ui;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

import recognizing.images.based.App;
import recognizing.images.based.data.BrainsRepository;
import recognizing.images.based.ad.AdFragment;
import recognizing.images.based.adapter.FunnyAdapter;
import recognizing.images.based.model.BrainsModel;
import recognizing.images.based.ui.second.RegActivity;
import recognizing.images.based.ui.second.TestActivity;

import searching.recognizing.images.based.R;

public class Page1Fragment extends AdFragment {

    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.fl_feed)
    FrameLayout flFeed;

    private FunnyAdapter adapter;
    /**
     * Text of the item whose share or copy button was tapped; handleClickedAction reads it after
     * the ad closes.
     */
    private String selectedContent;
    private List<BrainsModel> brains;
    /**
     * The view id of the action waiting for the ad to close. View.NO_ID means none.
     */
    private int clickedId = View.NO_ID;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_page1;
    }

    @Override
    protected void initView() {

        DisplayAds(flFeed);

        rv.setLayoutManager(new LinearLayoutManager(context));
        adapter = new FunnyAdapter();
        rv.setAdapter(adapter);
        adapter.addChildClickViewIds(R.id.share, R.id.copy);
        adapter.setOnItemChildClickListener(this::onItemClick);
        loadDataAsync();
    }

    @Override
    protected void onAdDismissed() {
        // Posting defers the action until the dismissal callback has returned.
        flFeed.post(this::handleClickedAction);
    }

    private void handleClickedAction() {
        if (clickedId != View.NO_ID)
            switch (clickedId) {
                case R.id.share:
                    App.getInstance().shareText(context, selectedContent);
                    break;
                case R.id.copy:
                    App.getInstance().copyText(selectedContent);
                    break;
                case R.id.qib1:
                    startActivity(new Intent(context, RegActivity.class));
                    break;
                case R.id.qib2:
                    TestActivity.Companion.start(context,0);
                    break;
                case R.id.qib3:
                    TestActivity.Companion.start(context,1);
                    break;
            }
        // Cleared even when the id matches no case, so a later dismissal without a new tap does
        // nothing.
        clickedId = View.NO_ID;
    }

    private void onItemClick(BaseQuickAdapter quickAdapter, View view, int pos) {

        selectedContent = adapter.getItem(pos).getContent();
        clickedId = view.getId();
        showAd();
    }

    private void showData() {
        adapter.setList(brains);
    }

    private void loadData() {
        // subList(20, 60) takes indexes 20 to 59, which is 40 entries, and needs a list of at
        // least 60.
        brains = BrainsRepository.getBrains().subList(20, 60);
        activity.runOnUiThread(this::showData);
    }

    private void loadDataAsync() {
        new Thread(this::loadData).start();
    }

    @OnClick({R.id.qib1, R.id.qib2, R.id.qib3})
    public void onClick(View view) {
        clickedId = view.getId();
        showAd();
    }
}
