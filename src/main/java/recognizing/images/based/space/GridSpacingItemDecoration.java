/*
 * Grid spacing decoration that skips a given number of leading header views and offsets the rest
 * by column. With includeEdge the outer sides also get spacing, every item gets spacing below, and
 * topSpacing goes only above the first row. Without it, spacing goes only between columns and
 * topSpacing only between rows.
 */
package recognizing.images.based.space;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

//表格间距
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private int spanCount;//列数
    private int spacing;//View间距
    private int topSpacing;// 顶部间距
    private boolean includeEdge;//是否包含边缘
    private int headerCount;//头部计数

    public GridSpacingItemDecoration(int spanCount, int spacing, int topSpacing, boolean includeEdge, int headerCount) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.topSpacing = topSpacing;
        this.includeEdge = includeEdge;
        this.headerCount = headerCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view)- headerCount; // item position
        // Views before headerCount give a negative position and get an all-zero rect.
        if(position >= 0) {
            int column = position % spanCount; // item column

            if (includeEdge) {
                // With 3 columns and spacing 30, columns get left/right 30/10, 20/20 and 10/30, so
                // both outer sides and the inner gaps all come to 30.
                outRect.left = spacing - column * spacing / spanCount;
                outRect.right = (column + 1) * spacing / spanCount;

                if (position < spanCount) { // top edge
                    outRect.top = topSpacing;
                }
                outRect.bottom = spacing; // item bottom
            } else {
                // The same split without edges gives 0/20, 10/10 and 20/0: inner gaps of 30 and no
                // space at the sides.
                outRect.left = column * spacing / spanCount;
                outRect.right = spacing - (column + 1) * spacing / spanCount;
                if (position >= spanCount) {
                    outRect.top = topSpacing; // item top
                }
            }
        }else{
            outRect.left = 0;
            outRect.right = 0;
            outRect.top = 0;
            outRect.bottom = 0;
        }
    }
}
