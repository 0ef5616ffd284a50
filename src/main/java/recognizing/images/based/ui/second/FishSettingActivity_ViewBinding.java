/*
 * Connects FishSettingActivity's fields to views in a source hierarchy by id and routes the three
 * toggle buttons to the activity's onClick. Each required lookup throws from Butter Knife when the
 * id is missing or the view has another type, so a layout without one of these ids fails while
 * binding rather than later.
 */
package recognizing.images.based.ui.second;

import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import searching.recognizing.images.based.R;

public class FishSettingActivity_ViewBinding implements Unbinder {

    @UiThread
    public FishSettingActivity_ViewBinding(final FishSettingActivity target, View source) {
        target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
        View view;
        // findRequiredView followed by castView keeps one View reference for both the field and
        // the click listener, so a single lookup serves both.
        view = Utils
                .findRequiredView(source, R.id.qib_tv_describe, "field 'qib_tv_describe' and method 'onClick'");
        target.qib_tv_describe = Utils.castView(view, R.id.qib_tv_describe, "field 'qib_tv_describe'", QMUIAlphaImageButton.class);
        // DebouncingOnClickListener drops a click that follows an accepted one too quickly, so a
        // fast double tap flips the setting once rather than twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // All three buttons call the same activity method, which tells them apart by view
                // id.
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.qib_vibrate, "field 'qib_vibrate' and method 'onClick'");
        target.qib_vibrate = Utils.castView(view, R.id.qib_vibrate, "field 'qib_vibrate'", QMUIAlphaImageButton.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.qib_count, "field 'qib_count' and method 'onClick'");
        target.qib_count = Utils.castView(view, R.id.qib_count, "field 'qib_count'", QMUIAlphaImageButton.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // Views without a listener need only the typed lookup.
        target.seekbar = Utils.findRequiredViewAsType(source, R.id.seekbar, "field 'seekbar'", SeekBar.class);
        target.et_describe = Utils.findRequiredViewAsType(source, R.id.et_describe, "field 'et_describe'", EditText.class);
        target.tv_volume = Utils.findRequiredViewAsType(source, R.id.tv_volume, "field 'tv_volume'", TextView.class);
    }


    @Override
    public void unbind() {
    }
}
