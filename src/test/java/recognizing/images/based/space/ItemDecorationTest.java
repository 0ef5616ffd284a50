/*
 * Robolectric tests that lay out a real three-column grid with a spacing decoration and read back
 * the insets the layout manager recorded for chosen items. One test uses a plain adapter. The
 * other uses a section adapter with header rows, then adds an item to check that the decoration
 * follows the new position.
 */
package recognizing.images.based.space;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.entity.JSectionEntity;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The insets of the grid spacing decorations on a laid-out three-column grid, at 1 px per dp. */
@RunWith(RobolectricTestRunner.class)
public class ItemDecorationTest {
    /**
     * Section entry whose header flag is fixed at construction.
     */
    static class Entry extends JSectionEntity {
        final boolean header;

        Entry(boolean header) {
            this.header = header;
        }

        @Override
        public boolean isHeader() {
            return header;
        }
    }

    /**
     * Builds a bare activity, attaches the list with its decoration and adapter, and drains the
     * looper so a layout pass runs and item offsets exist before the caller reads them.
     */
    private static RecyclerView grid(RecyclerView.Adapter<?> adapter, RecyclerView.ItemDecoration decoration) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new GridLayoutManager(activity, 3));
        list.addItemDecoration(decoration);
        list.setAdapter(adapter);
        activity.setContentView(list);
        ShadowLooper.idleMainLooper();
        return list;
    }

    /** Left, top, right and bottom inset of the item at position. */
    private static String insets(RecyclerView list, int position) {
        RecyclerView.LayoutManager layout = list.getLayoutManager();
        // Null if the item is not laid out, so the positions tested must fit on the first screen.
        View child = layout.findViewByPosition(position);
        return layout.getLeftDecorationWidth(child) + " " + layout.getTopDecorationHeight(child) + " "
                + layout.getRightDecorationWidth(child) + " " + layout.getBottomDecorationHeight(child);
    }

    @Test
    public void spacingWithEdgesSplitsEachGapBetweenColumns() {
        RecyclerView list = grid(new BaseQuickAdapter<String, BaseViewHolder>(android.R.layout.simple_list_item_1,
                new ArrayList<>(Arrays.asList("a", "b", "c", "d"))) {
            @Override
            protected void convert(BaseViewHolder holder, String item) {
            }
        }, new GridSpacingItemDecoration(3, 30, 10, true, 0));
        // Items 0 and 1 are in the first row, and item 3 starts the second. Column 0 gets 30 on
        // its outer edge and 10 inside, and column 1 gets 20 on each side. Each column therefore
        // spends 40, and the gap between them is 10 plus 20, equal to the 30 on the edge. Only the
        // first row gets a top of 10; every row gets a bottom of 30.
        assertEquals("30 10 10 30", insets(list, 0));
        assertEquals("20 10 20 30", insets(list, 1));
        assertEquals("30 0 10 30", insets(list, 3));
    }

    @Test
    public void sectionsGetEdgeAndSectionSpacingAndFollowInsertedItems() {
        BaseSectionQuickAdapter<Entry, BaseViewHolder> adapter = new BaseSectionQuickAdapter<Entry, BaseViewHolder>(
                android.R.layout.simple_list_item_1, android.R.layout.simple_list_item_1, new ArrayList<>()) {
            @Override
            protected void convertHeader(BaseViewHolder holder, Entry item) {
            }

            @Override
            protected void convert(BaseViewHolder holder, Entry item) {
            }
        };
        // Positions 0 and 5 are headers; section one holds items 1 to 4 in two rows, and section
        // two holds items 6 and 7.
        for (boolean header : new boolean[] {true, false, false, false, false, true, false, false}) {
            adapter.addData(new Entry(header));
        }
        RecyclerView list = grid(adapter, new GridSectionAverageGapItemDecoration(8, 8, 16, 12));
        // Headers get no inset. The outer columns get 16 on their outer edge and the middle column
        // 8 on each side. The first row of a section gets 12 on top and later rows get 8, and the
        // last row of a section gets 12 below. Item 4 sits alone in the second row, so it gets 8
        // on top and 12 below.
        assertEquals("16 12 0 0", insets(list, 1));
        assertEquals("8 12 8 0", insets(list, 2));
        assertEquals("16 8 0 12", insets(list, 4));
        assertEquals("0 0 0 0", insets(list, 5));
        adapter.addData(new Entry(false));
        ShadowLooper.idleMainLooper();
        // The new item, position 8, lands in column 2 of section two's only row, so it gets 16 on
        // the right and 12 both above and below.
        assertEquals("0 12 16 12", insets(list, 8));
    }
}
