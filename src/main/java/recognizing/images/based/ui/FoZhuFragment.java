/*
 * Shows a running count stored under "count" in the "record" preferences and hosts two fixed
 * pages, plus an ad container. Clicking the clear or setting button stores the view and calls
 * showAd(). The button's action runs later from afterLoad(), which posts handleButtonClick() to
 * act on the stored view. Clearing zeroes the count, posts a RefreshEvent and redraws the count.
 * Any RefreshEvent makes refresh() reselect the page saved under "stylefozhu" and redraw the
 * count, which keeps this view in step with count changes made by the pages.
 */
package recognizing.images.based.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import recognizing.images.based.util.PrefsHelper;
import recognizing.images.based.util.RefreshEvent;
import recognizing.images.based.ad.AdFragment;
import recognizing.images.based.base.BaseFragment;
import recognizing.images.based.ui.second.FoZhuSettingActivity;

import searching.recognizing.images.based.R;

//佛主
public class FoZhuFragment extends AdFragment {
    /**
     * Carries the pressed button from onClick() to handleButtonClick(). It is read without a null
     * check, so handleButtonClick() may run only after at least one click.
     */
    private View clickedView;
    @BindView(R.id.tv_count)
    TextView tv_count;
    @BindView(R.id.pager)
    QMUIViewPager viewPager;
    @BindView(R.id.fl)
    FrameLayout fl;

    private PrefsHelper prefs;
    private ArrayList<BaseFragment> fragments;


    /**
     * Page order matters: index 0 is FoZhuFragmentItem2 and index 1 is FoZhuFragmentItem1, so a
     * saved "stylefozhu" of 0 opens FoZhuFragmentItem2. With swiping off, the page changes only
     * through setCurrentItem here or in refresh().
     */
    private void initViewPager() {
        fragments = new ArrayList<>();
        fragments.add(new FoZhuFragmentItem2());
        fragments.add(new FoZhuFragmentItem1());

        viewPager.setAdapter(new FragmentListAdapter(getChildFragmentManager(), fragments));
        viewPager.setSwipeable(false);
        viewPager.setCurrentItem(prefs.getInt("stylefozhu", 0));
    }

    /**
     * The count is written before the event is posted, so any subscriber that reads "count" on the
     * event sees 0.
     */
    private void onClearConfirmed(QMUIDialog dialog, int index) {
        Toast.makeText(getActivity(), "清零成功", Toast.LENGTH_SHORT).show();
        prefs.putInt("count", 0);
        EventBus.getDefault().post(new RefreshEvent());
        updateCount();
        dialog.dismiss();
    }

    private void handleButtonClick() {
        // Any id other than the two buttons falls through and does nothing.
        switch (clickedView.getId()) {

            case R.id.qib_clear:
                QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(getActivity());
                builder.setMessage("确定要清零吗");
                builder.addAction("取消", (dialog, index) -> dialog.dismiss());
                // Only this action leads to clearing. Cancel just dismisses, and the count is left
                // unchanged.
                builder.addAction(0, "确定", QMUIDialogAction.ACTION_PROP_NEGATIVE, (dialog, index) -> onClearConfirmed(dialog, index));
                builder.show();
                break;

            case R.id.qib_setting:
                startActivity(new Intent(context, FoZhuSettingActivity.class));
                break;

        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_fozhu;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void init() {
        // prefs must exist before updateCount() and initViewPager(), because both read from it.
        // The pages open the same "record" file, so all of them share one count.
        prefs = new PrefsHelper(context, "record");
        updateCount();
        initViewPager();
        loadAd(fl);
    }

    @Override
    protected void afterLoad() {
        // Posting to tv_count's queue runs the stored click on the main thread after the current
        // work has finished.
        tv_count.post(() -> handleButtonClick());
    }

    @OnClick({R.id.qib_clear, R.id.qib_setting})
    public void onClick(View view) {
        clickedView = view;
        showAd();
    }

    /**
     * Runs on the main thread for every RefreshEvent. That includes the event posted by
     * onClearConfirmed() and the event the pages post on each swipe.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(RefreshEvent event) {
        viewPager.setCurrentItem(prefs.getInt("stylefozhu", 0));
        updateCount();
    }

    /**
     * Hands back the same fragment instances built in initViewPager() instead of creating new ones
     * per position.
     */
    private class FragmentListAdapter extends FragmentPagerAdapter {
        private List<BaseFragment> fragments;

        public FragmentListAdapter(@NonNull FragmentManager fm, List<BaseFragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }

    /**
     * If "isshowcount" is true and count is 7, the label shows "7". If it is false, the label
     * becomes INVISIBLE and still keeps its layout space.
     */
    private void updateCount() {
        int value = prefs.getInt("count", 0);
        Log.d("TAG", "value: " + value);

        if (prefs.getBoolean("isshowcount", true)) {
            tv_count.setVisibility(View.VISIBLE);
            tv_count.setText(value + "");

        } else {
            tv_count.setVisibility(View.INVISIBLE);

        }
    }

}
