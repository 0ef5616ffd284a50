/*
 * RecyclerView decoration that reserves and paints divider space with a Drawable. getItemOffsets
 * leaves room before every item but the first: on top for vertical orientation, on the left for
 * horizontal. onDrawOver then paints, for each visible child, one strip to its left and one strip
 * above it. Both methods return at once while divider is null.
 */
package recognizing.images.based.space;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

//网格型recyclerview分割线
public class GridItemDecoration extends RecyclerView.ItemDecoration{

    private Drawable divider;
    private int orientation;

    @Override
    public void getItemOffsets(@NonNull Rect outRect,
                               @NonNull View view,
                               @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        if (divider == null)
            return;
        // A layout position below 1 means the first item, or a view with no position (-1); it gets
        // no offset, so no divider comes before the list.
        if (parent.getChildLayoutPosition(view) < 1)
            return;
        //留出divider的位置
        if (orientation == LinearLayoutManager.VERTICAL) {
            outRect.top = divider.getIntrinsicHeight();
        } else if (orientation == LinearLayoutManager.HORIZONTAL) {
            outRect.left = divider.getIntrinsicWidth();
        }
    }

    @Override
    public void onDrawOver(@NonNull Canvas c,
                           @NonNull RecyclerView parent,
                           @NonNull RecyclerView.State state) {
        if (divider == null)
            return;
        int childCount = parent.getChildCount();
        int width = parent.getWidth();
        int paddingLeft, dashHeight, bottom, left;
        int dashWidth, right, top;
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params =
                    (RecyclerView.LayoutParams) child.getLayoutParams();
            // The horizontal line starts at the parent's left padding plus the child's own left
            // padding and runs to the parent's full width.
            paddingLeft = parent.getPaddingLeft() + child.getPaddingLeft();
            // The line sits directly above the child's top margin; for example child top 100,
            // topMargin 4 and divider height 2 give lineBottom 96 and lineTop 94.
            int lineBottom = child.getTop() - params.topMargin;
            dashHeight = divider.getIntrinsicHeight();
            int lineTop = lineBottom - dashHeight;
            top = child.getTop() - params.topMargin;
            bottom = child.getBottom() + params.bottomMargin;
            // The vertical strip ends at the child's left edge minus leftMargin and is one divider
            // width wide, running from the top margin down through the bottom margin.
            right = child.getLeft() - params.leftMargin;
            dashWidth = divider.getIntrinsicWidth();
            left = right - dashWidth;
        //divider的左、上、右、下
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
            divider.setBounds(paddingLeft, lineTop, width, lineBottom);
            divider.draw(c);
        }
    }
}
