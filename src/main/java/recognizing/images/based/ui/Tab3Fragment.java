/*
 * Shows a screen whose picture and text come from the Seting shared preferences, reloaded on every
 * resume. Tapping a small image, or dx for all three at once, shows the yan image over it with
 * Glide. Each of the three buttons stores an action and shows an ad; once the ad is dismissed, the
 * action runs: edit the text in a dialog, open SetingActivity, or reset the saved settings and
 * reload them. The dialog saves non-empty text to the same preferences and shows it at once.
 */
package recognizing.images.based.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.InputType;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

import recognizing.images.based.data.ImageResources;
import recognizing.images.based.ad.AdFragment;
import recognizing.images.based.ui.second.SetingActivity;

import searching.recognizing.images.based.R;

public class Tab3Fragment extends AdFragment {
    /**
     * pendingAction is the action (0..2) that onClick stores and onAdDismissed reads; loadSetting
     * reads the saved image set (1..3) into a local, so a resume in between leaves the action as
     * tapped.
     */
    private int pendingAction = -1, pos = -1;

    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.xl3)
    ImageView xl3;
    @BindView(R.id.iv1)
    ImageView iv1;
    @BindView(R.id.iv2)
    ImageView iv2;
    @BindView(R.id.iv3)
    ImageView iv3;
    @BindView(R.id.y1)
    ImageView y1;
    @BindView(R.id.y2)
    ImageView y2;
    @BindView(R.id.y3)
    ImageView y3;
    @BindView(R.id.qib1)
    QMUIAlphaImageButton qib1;
    @BindView(R.id.qib2)
    QMUIAlphaImageButton qib2;
    @BindView(R.id.qib3)
    QMUIAlphaImageButton qib3;

    /**
     * Missing settings fall back to image set 1, pos 0 and the default text. pos must be a valid
     * index into the chosen image list. An image set outside 1..3 leaves xl3 unchanged.
     */
    private void loadSetting() {
        SharedPreferences sp = activity.getSharedPreferences("Seting", Context.MODE_PRIVATE);
        int imageSet = sp.getInt("type", 1);
        pos = sp.getInt("pos", 0);
        tv.setText(sp.getString("str", "升官发财"));
        switch (imageSet) {
            case 1:
                xl3.setImageResource(ImageResources.getFirstImages().get(pos));
                break;
            case 2:
                xl3.setImageResource(ImageResources.getSecondImages().get(pos));
                break;
            case 3:
                xl3.setImageResource(ImageResources.getThirdImages().get(pos));
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab3;
    }

    @Override
    protected void initView() {
        topbar.setTitle("烧香");
    }

    @Override
    protected void onAdDismissed() {
        // Posted so the action runs on the main thread after the dismissal callback returns.
        topbar.post(new Runnable() {
            @Override
            public void run() {
                // pendingAction is not reset here; its initial value of -1 matches no case.
                switch (pendingAction) {
                    case 0:
                        showInputDialog();
                        break;
                    case 1:
                        startActivity(new Intent(activity, SetingActivity.class));
                        break;
                    case 2:
                        SharedPreferences sp = activity.getSharedPreferences("Seting", Context.MODE_PRIVATE);
                        // Each key goes through its own editor and apply, and the values are the
                        // same defaults loadSetting falls back to: pos 0, image set 1 and the
                        // default text.
                        sp.edit()
                                .putInt("pos", 0)
                                .apply();
                        sp.edit()
                                .putInt("type", 1)
                                .apply();
                        sp.edit()
                                .putString("str", "升官发财")
                                .apply();
                        // Reloads the screen 500 ms later, so the restored picture and text appear
                        // without waiting for a resume.
                        qib1.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                loadSetting();
                            }
                        }, 500);
                        break;
                }
            }
        });
    }

    public void showInputDialog() {
        // The builder is captured by the confirm action below, which reads the typed text from its
        // edit field.
        QMUIDialog.EditTextDialogBuilder builder = new QMUIDialog.EditTextDialogBuilder(activity);
        builder.setTitle("文字")
                .setPlaceholder("在此输入文字")
                .setInputType(InputType.TYPE_CLASS_TEXT)
                .addAction("取消", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();

                    }
                })
                .addAction("确定", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        // Empty input keeps the dialog open and shows a hint; only non-empty text
                        // is saved and shown.
                        CharSequence text = builder.getEditText().getText();
                        if (text != null && text.length() > 0) {
                            SharedPreferences sp = activity.getSharedPreferences("Seting", Context.MODE_PRIVATE);
                            // Saved under str, the key loadSetting reads, so the text is still
                            // shown after the next resume.
                            sp.edit()
                                    .putString("str", text.toString())
                                    .apply();
                            tv.setText(text.toString());
                            dialog.dismiss();
                        } else {
                            Toast.makeText(activity, "请填入文字", Toast.LENGTH_SHORT)
                                    .show();
                        }
                    }
                }).show()
        ;
    }

    @OnClick({R.id.qib1, R.id.qib2, R.id.qib3, R.id.iv1, R.id.iv2, R.id.iv3, R.id.dx})
    public void onClick(View v) {
        // Image taps only reveal overlays; nothing in this class hides them again, and loadSetting
        // does not touch y1, y2 or y3.
        switch (v.getId()) {
            // dx reveals all three overlays, the same as tapping iv1, iv2 and iv3 in turn.
            case R.id.dx:
                y3.setVisibility(View.VISIBLE);
                Glide.with(activity)
                        .load(R.mipmap.yan)
                        .into(y3);
                y2.setVisibility(View.VISIBLE);
                Glide.with(activity)
                        .load(R.mipmap.yan)
                        .into(y2);
                y1.setVisibility(View.VISIBLE);
                Glide.with(activity)
                        .load(R.mipmap.yan)
                        .into(y1);
                break;
            case R.id.iv1:
                y1.setVisibility(View.VISIBLE);
                Glide.with(activity)
                        .load(R.mipmap.yan)
                        .into(y1);
                break;
            case R.id.iv2:
                y2.setVisibility(View.VISIBLE);
                Glide.with(activity)
                        .load(R.mipmap.yan)
                        .into(y2);
                break;
            case R.id.iv3:
                y3.setVisibility(View.VISIBLE);
                Glide.with(activity)
                        .load(R.mipmap.yan)
                        .into(y3);
                break;

            // Button to action: qib1 gives 0 (text dialog), qib2 gives 1 (settings screen) and
            // qib3 gives 2 (reset).
            case R.id.qib3:
                this.pendingAction = 2;
                showAd();
                break;
            case R.id.qib1:
                this.pendingAction = 0;
                showAd();
                break;
            case R.id.qib2:
                this.pendingAction = 1;
                showAd();
                break;

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so values saved to Seting while this screen was hidden appear
        // when it returns.
        loadSetting();
    }
}
