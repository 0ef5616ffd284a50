/*
 * Settings screen backed by the "record" preference store: toggle, volume and describe controls
 * using the same keys as the fish settings, plus two grids for picking a style and a skin.
 * initView creates prefs, then initSettings restores the simple controls and attaches their
 * listeners. initStyleList and initSkinList then fill a two-column and a four-column RecyclerView
 * from FozhuResources and mark the stored indexes as selected. Picking a toggle, a style or a skin
 * writes the choice under its key and posts a RefreshEvent on the default EventBus. Volume and
 * text are saved on each change without posting an event.
 */
package recognizing.images.based.ui.second;

import android.annotation.SuppressLint;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;

import recognizing.images.based.util.FozhuResources;
import recognizing.images.based.util.PrefsHelper;
import recognizing.images.based.util.RefreshEvent;
import recognizing.images.based.ad.AdActivity;
import recognizing.images.based.adapter.FozhuSettingAdapter1;
import recognizing.images.based.adapter.FozhuSettingAdapter2;
import recognizing.images.based.space.GridSpaceItemDecoration;

import searching.recognizing.images.based.R;

public class FoZhuSettingActivity extends AdActivity {


    /**
     * prefs is assigned in initView before any init method runs; every handler below reads it.
     */
    private PrefsHelper prefs;
    private FozhuSettingAdapter1 styleAdapter;
    private FozhuSettingAdapter2 skinAdapter;
    @BindView(R.id.list1)
    RecyclerView list1;
    @BindView(R.id.list2)
    RecyclerView list2;
    @BindView(R.id.qib_tv_describe)
    QMUIAlphaImageButton qib_tv_describe;
    @BindView(R.id.qib_vibrate)
    QMUIAlphaImageButton qib_vibrate;
    @BindView(R.id.qib_count)
    QMUIAlphaImageButton qib_count;
    @BindView(R.id.et_describe)
    EditText et_describe;
    @BindView(R.id.seekbar)
    SeekBar seekbar;
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.tv_volume)
    TextView tv_volume;


    /**
     * The keys and the default true match the reads in initSettings; flipping an unset key stores
     * false and leaves the button unselected.
     */
    @OnClick({R.id.qib_tv_describe, R.id.qib_vibrate, R.id.qib_count})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.qib_tv_describe:
                prefs.putBoolean("isshowtext", !prefs.getBoolean("isshowtext", true));
                qib_tv_describe.setSelected(prefs.getBoolean("isshowtext", true));
                break;
            case R.id.qib_vibrate:
                prefs.putBoolean("isvibrate", !prefs.getBoolean("isvibrate", true));
                qib_vibrate.setSelected(prefs.getBoolean("isvibrate", true));
                break;
            case R.id.qib_count:
                prefs.putBoolean("isshowcount", !prefs.getBoolean("isshowcount", true));
                qib_count.setSelected(prefs.getBoolean("isshowcount", true));
                break;
        }
        EventBus.getDefault().post(new RefreshEvent());
    }

    private void initStyleList() {
        // Two columns; the decoration gets the span count and two spacing values converted from dp
        // to pixels, here 0 and 18.
        list1.setLayoutManager(new GridLayoutManager(context, 2));
        list1.addItemDecoration(new GridSpaceItemDecoration(2, QMUIDisplayHelper.dp2px(context, 0), QMUIDisplayHelper.dp2px(context, 18)));
        styleAdapter = new FozhuSettingAdapter1();
        list1.setAdapter(styleAdapter);
        // The click listener is set before setList fills the adapter from the styles array, which
        // Arrays.asList wraps as a fixed-size list.
        styleAdapter.setOnItemClickListener((adapter, view, position) -> onStyleSelected(adapter, view, position));
        styleAdapter.setList(Arrays.asList(FozhuResources.styles));
        // The stored index is applied as it is; the default 0 selects the first style when nothing
        // has been saved.
        styleAdapter.setSelectedPosition(prefs.getInt("stylefozhu", 0));
    }

    private void initSkinList() {
        list2.setLayoutManager(new GridLayoutManager(context, 4));
        // Four columns, with spacings of 15dp and 18dp converted to pixels.
        list2.addItemDecoration(new GridSpaceItemDecoration(4, QMUIDisplayHelper.dp2px(context, 15), QMUIDisplayHelper.dp2px(context, 18)));
        skinAdapter = new FozhuSettingAdapter2();
        list2.setAdapter(skinAdapter);
        skinAdapter.setOnItemClickListener((adapter, view, position) -> onSkinSelected(adapter, view, position));
        skinAdapter.setList(FozhuResources.skins);
        skinAdapter.setSelectedPosition(prefs.getInt("skinfozhu", 0));
    }

    private void onBackClick(View view) {
        finish();
    }

    /**
     * The clicked position becomes both the highlighted item and the stored index, so reopening
     * the screen restores it; for example, tapping the third style stores 2 under stylefozhu.
     */
    private void onStyleSelected(BaseQuickAdapter adapter, View view, int position) {
        styleAdapter.setSelectedPosition(position);
        prefs.putInt("stylefozhu", position);
        EventBus.getDefault().post(new RefreshEvent());
    }

    /**
     * Skin uses its own key, skinfozhu, so the style and skin choices are stored independently.
     */
    private void onSkinSelected(BaseQuickAdapter adapter, View view, int position) {
        skinAdapter.setSelectedPosition(position);
        prefs.putInt("skinfozhu", position);
        EventBus.getDefault().post(new RefreshEvent());
    }

    @SuppressLint("SetTextI18n")
    private void initSettings() {
        qib_count.setSelected(prefs.getBoolean("isshowcount", true));
        qib_tv_describe.setSelected(prefs.getBoolean("isshowtext", true));
        qib_vibrate.setSelected(prefs.getBoolean("isvibrate", true));
        // Both views are restored before the listener is attached, so setProgress does not write
        // the value back.
        tv_volume.setText(prefs.getInt("volume", 10) + "");
        seekbar.setProgress(prefs.getInt("volume", 10));
        seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The value is saved on every progress step, including steps set from code,
                // because fromUser is not checked.
                prefs.putInt("volume", progress);
                tv_volume.setText(progress + "");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // The text is restored before the watcher is added, so it is not stored again; clearing
        // the field later stores an empty string.
        et_describe.setText(prefs.getString("describe", "功德+1"));
        et_describe.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                prefs.putString("describe", s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activit_fozhu;
    }

    @Override
    protected void initView() {

        topbar.setTitle("设置");
        topbar.addLeftBackImageButton().setOnClickListener((view) -> onBackClick(view));

        // prefs must exist before the next three calls, which read the stored toggles, volume,
        // text, style and skin from it.
        prefs = new PrefsHelper(appContext, "record");
        initSettings();
        initStyleList();
        initSkinList();

    }
}
