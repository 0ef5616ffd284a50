/*
 * Fills FoZhuFragmentItem1's seven image fields, its touch view and its text field from the
 * inflated layout by id. The required-view lookups insist that each id is present in the layout,
 * so a layout without one of them fails when it is bound rather than later when the field is used.
 * Nothing is wired for clicks here, because the fragment attaches its own touch listener in
 * init().
 */
package recognizing.images.based.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import searching.recognizing.images.based.R;

public class FoZhuFragmentItem1_ViewBinding implements butterknife.Unbinder {
    @UiThread
    public FoZhuFragmentItem1_ViewBinding(FoZhuFragmentItem1 foZhuFragmentItem1, View view) {
        foZhuFragmentItem1.view_touch = Utils.findRequiredView(view, R.id.view_touch, "field 'view_touch'");
        foZhuFragmentItem1.iv1 = Utils.findRequiredViewAsType(view, R.id.iv1, "field 'iv1'", ImageView.class);
        foZhuFragmentItem1.iv2 = Utils.findRequiredViewAsType(view, R.id.iv2, "field 'iv2'", ImageView.class);
        foZhuFragmentItem1.iv3 = Utils.findRequiredViewAsType(view, R.id.iv3, "field 'iv3'", ImageView.class);
        foZhuFragmentItem1.iv4 = Utils.findRequiredViewAsType(view, R.id.iv4, "field 'iv4'", ImageView.class);
        foZhuFragmentItem1.iv5 = Utils.findRequiredViewAsType(view, R.id.iv5, "field 'iv5'", ImageView.class);
        foZhuFragmentItem1.iv6 = Utils.findRequiredViewAsType(view, R.id.iv6, "field 'iv6'", ImageView.class);
        foZhuFragmentItem1.iv7 = Utils.findRequiredViewAsType(view, R.id.iv7, "field 'iv7'", ImageView.class);
        foZhuFragmentItem1.tv_describe = Utils.findRequiredViewAsType(view, R.id.tv_describe, "field 'tv_describe'", TextView.class);
    }
    /**
     * Clears nothing, so the fields keep their views after unbind.
     */
    @Override
    public void unbind() {
    }
}
