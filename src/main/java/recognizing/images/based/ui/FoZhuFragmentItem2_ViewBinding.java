/*
 * Fills FoZhuFragmentItem2's touch view, text view and image from the inflated layout by id. Each
 * lookup requires its id to exist in the layout. unbind() clears nothing, so the fields keep their
 * references.
 */
package recognizing.images.based.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import searching.recognizing.images.based.R;

public class FoZhuFragmentItem2_ViewBinding implements butterknife.Unbinder {
    @UiThread
    public FoZhuFragmentItem2_ViewBinding(FoZhuFragmentItem2 foZhuFragmentItem2, View view) {
        foZhuFragmentItem2.view_touch = Utils.findRequiredView(view, R.id.view_touch, "field 'view_touch'");
        foZhuFragmentItem2.tv_describe = Utils.findRequiredViewAsType(view, R.id.tv_describe, "field 'tv_describe'", TextView.class);
        foZhuFragmentItem2.img = Utils.findRequiredViewAsType(view, R.id.img, "field 'img'", ImageView.class);
    }
    @Override
    public void unbind() {
    }
}
