/*
 * Fills FoZhuFragment's count label, pager and ad container from the layout by id and wires its
 * clear and setting buttons. Both buttons forward to the same onClick(), which tells them apart
 * only later, through the stored view's id. DebouncingOnClickListener drops a click that arrives
 * right after one it has just handled, so a double tap does not start the ad flow twice.
 */
package recognizing.images.based.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIViewPager;

import searching.recognizing.images.based.R;

public class FoZhuFragment_ViewBinding implements butterknife.Unbinder {
    @UiThread
    public FoZhuFragment_ViewBinding(FoZhuFragment target, View view) {
        target.tv_count = Utils.findRequiredViewAsType(view, R.id.tv_count, "field 'tv_count'", TextView.class);
        target.viewPager = Utils.findRequiredViewAsType(view, R.id.pager, "field 'viewPager'", QMUIViewPager.class);
        target.fl = Utils.findRequiredViewAsType(view, R.id.fl, "field 'fl'", FrameLayout.class);

        View view2 = Utils.findRequiredView(view, R.id.qib_clear, "method 'onClick'");
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // view2 is reused for the second button, so the first listener must be attached before the
        // variable is reassigned.
        view2 = Utils.findRequiredView(view, R.id.qib_setting, "method 'onClick'");
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }
    /**
     * Leaves the fields and listeners in place.
     */
    @Override
    public void unbind() {

    }
}
