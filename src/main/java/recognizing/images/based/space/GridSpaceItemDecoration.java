/*
 * Divides a fixed horizontal spacing across grid columns so every item gets the same total side
 * offset and adjacent items are a full spacing apart. Vertical spacing goes above every row after
 * the first.
 */
package recognizing.images.based.space;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

//RecyclerView之GridLayoutManager均分排列
public class GridSpaceItemDecoration extends RecyclerView.ItemDecoration {
    private int spanCount;
    private int verticalSpacing;
    private int horizontalSpacing;


    public GridSpaceItemDecoration(int spanCount, int verticalSpacing, int horizontalSpacing) {
        this.spanCount = spanCount;
        this.verticalSpacing = verticalSpacing;
        this.horizontalSpacing = horizontalSpacing;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int index = parent.getChildAdapterPosition(view);
        // Column c gets left c*h/n and right h-(c+1)*h/n; for example 3 columns and spacing 30
        // give 0/20, 10/10 and 20/0, so each inner gap is 30 and neither outer edge gets space.
        int column = index % spanCount;

        //处理item左右间距
        outRect.left = column * horizontalSpacing / spanCount;
        outRect.right = horizontalSpacing - (column + 1) * horizontalSpacing / spanCount;
        //处理item上下间距
        if (index >= spanCount) {
            outRect.top = verticalSpacing;
        }
    }
}
