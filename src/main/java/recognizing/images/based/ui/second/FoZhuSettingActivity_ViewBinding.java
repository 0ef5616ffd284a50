/*
 * Connects FoZhuSettingActivity's fields to views by id: the top bar, the three toggle buttons,
 * the seek bar, both grids, the describe field and the volume label. Each toggle button gets a
 * debounced click listener that forwards to the activity's onClick, where the view id selects the
 * setting. Lookups use Butter Knife's required variants, which throw if a view is missing or has
 * another type, so binding fails as soon as the layout lacks one of these ids.
 */
package recognizing.images.based.ui.second;

import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import searching.recognizing.images.based.R;

public class FoZhuSettingActivity_ViewBinding implements Unbinder {

    @UiThread
    public FoZhuSettingActivity_ViewBinding(final FoZhuSettingActivity target, View source) {
        target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
        View view;
        view = Utils
                .findRequiredView(source, R.id.qib_tv_describe, "field 'qib_tv_describe' and method 'onClick'");
        target.qib_tv_describe = Utils.castView(view, R.id.qib_tv_describe, "field 'qib_tv_describe'", QMUIAlphaImageButton.class);
        // DebouncingOnClickListener drops a click that follows an accepted one too quickly, so a
        // fast double tap flips the preference once and posts one RefreshEvent.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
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
        target.seekbar = Utils.findRequiredViewAsType(source, R.id.seekbar, "field 'seekbar'", SeekBar.class);

        // The two grids are only bound here; their layout managers, decorations, adapters and data
        // are set later in initStyleList and initSkinList.
        target.list1 = Utils.findRequiredViewAsType(source, R.id.list1, "field 'list1'", RecyclerView.class);
        target.list2 = Utils.findRequiredViewAsType(source, R.id.list2, "field 'list2'", RecyclerView.class);
        target.et_describe = Utils.findRequiredViewAsType(source, R.id.et_describe, "field 'et_describe'", EditText.class);
        target.tv_volume = Utils.findRequiredViewAsType(source, R.id.tv_volume, "field 'tv_volume'", TextView.class);
    }


    @Override
    public void unbind() {
    }
}
