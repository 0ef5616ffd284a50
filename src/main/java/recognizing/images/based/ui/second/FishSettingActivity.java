/*
 * Settings screen that reads and writes the "record" preference store through PrefsHelper, with
 * three toggle buttons, a volume seek bar and a describe text field. initView creates prefs before
 * initSettings, which loads each stored value into its view. Toggles default to on, volume to 10
 * and the describe field to a fixed text. initSettings then attaches listeners that write every
 * change straight back. Toggle clicks also post a RefreshEvent on the default EventBus; volume and
 * text changes are saved without posting an event.
 */
package recognizing.images.based.ui.second;

import android.annotation.SuppressLint;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import org.greenrobot.eventbus.EventBus;

import recognizing.images.based.util.PrefsHelper;
import recognizing.images.based.util.RefreshEvent;
import recognizing.images.based.ad.AdActivity;

import searching.recognizing.images.based.R;

public class FishSettingActivity extends AdActivity {

    /**
     * Each case flips one stored boolean, then reads it back for the button's selected state, so
     * the button shows what was saved. The default true matches initSettings: for an unset key,
     * true is read, false is stored, and the button becomes unselected.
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

    /**
     * prefs is created in initView; onClick and the listeners read it, so none of them may run
     * before initView.
     */
    private PrefsHelper prefs;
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

    private void onBackClick(View view) {
        finish();
    }

    @SuppressLint("SetTextI18n")
    private void initSettings() {
        qib_count.setSelected(prefs.getBoolean("isshowcount", true));
        qib_tv_describe.setSelected(prefs.getBoolean("isshowtext", true));
        qib_vibrate.setSelected(prefs.getBoolean("isvibrate", true));
        // The value is restored before the listener is attached, so setProgress does not trigger
        // onProgressChanged and write the same value back.
        tv_volume.setText(prefs.getInt("volume", 10) + "");
        seekbar.setProgress(prefs.getInt("volume", 10));
        seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The value is saved on every progress step, whether the change comes from the
                // user or from code, because fromUser is not checked.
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
        // setText runs before the watcher is added, so restoring the text does not store it again.
        et_describe.setText(prefs.getString("describe", "功德+1"));
        et_describe.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each change stores the whole current text; clearing the field stores an empty
                // string instead of bringing back the default.
                prefs.putString("describe", s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fish_setting;
    }

    @Override
    protected void initView() {

        topbar.setTitle("设置");
        topbar.addLeftBackImageButton().setOnClickListener((view) -> onBackClick(view));
        // prefs must exist before initSettings reads from it.
        prefs = new PrefsHelper(appContext, "record");
        initSettings();

    }
}
