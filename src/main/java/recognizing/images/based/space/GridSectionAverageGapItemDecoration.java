/*
 * Item decoration for a GridLayoutManager backed by a BaseSectionQuickAdapter; it spreads
 * horizontal gaps evenly over the columns and adds extra space around each section. On each offset
 * request it binds to the current adapter and registers an observer whose every callback rebuilds
 * the list of section ranges. It then finds the item's section and works out left and right from
 * the item's column and top and bottom from its row in that section. Pixel sizes are converted
 * from dp on the first non-header item and cached, using the span count at that moment. Headers
 * get zero offsets, and other layouts or adapters get the default offsets.
 */
package recognizing.images.based.space;

import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.entity.SectionEntity;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class GridSectionAverageGapItemDecoration extends RecyclerView.ItemDecoration {
    private float horizontalSpacing;
    private float verticalSpacing;
    private float edgeSpacing;
    private float sectionSpacing;
    /**
     * -1 marks the pixel values as not yet computed; getItemOffsets tests this so
     * computePixelSpacing runs once.
     */
    private int horizontalSpacingPx = -1;
    private int verticalSpacingPx = -1;
    private int edgePx;
    private int averageGapPx;
    private int sectionPx;
    /**
     * Inclusive ranges of item positions between headers, rebuilt from scratch by updateSections.
     */
    private List<Section> sections = new ArrayList<>();
    private BaseSectionQuickAdapter adapter;
    /**
     * One observer instance that attachAdapter moves from adapter to adapter, so the section
     * ranges follow data changes.
     */
    private RecyclerView.AdapterDataObserver dataObserver = new SectionDataObserver();

    /**
     * All spacings are in dp; the pixel values are computed on the first item offset.
     */
    public GridSectionAverageGapItemDecoration(float horizontalSpacing, float verticalSpacing, float edgeSpacing, float sectionSpacing) {
        this.horizontalSpacing = horizontalSpacing;
        this.verticalSpacing = verticalSpacing;
        this.edgeSpacing = edgeSpacing;
        this.sectionSpacing = sectionSpacing;
    }

//    使用辅助类Section判断每个段第一行和最后一行
    private class Section {
        /**
         * Inclusive bounds: startPos is the first position after a header and endPos the last
         * position before the next header.
         */
        public int startPos = 0;
        public int endPos = 0;

        public Section() {
        }

        public boolean contains(int index) {
            return index >= this.startPos && index <= this.endPos;
        }

        /**
         * Counts both ends; for example startPos 3 and endPos 7 give 5.
         */
        public int getSize() {
            return this.endPos - this.startPos + 1;
        }

        @Override
        public String toString() {
            return "Section{startPos=" + this.startPos + ", endPos=" + this.endPos + '}';
        }
    }

    /**
     * Linear scan that returns the first section whose range holds position, or null if none does.
     */
    private Section findSection(int position) {
        Iterator<Section> iterator = this.sections.iterator();

        Section section;
        do {
            if (!iterator.hasNext()) {
                return null;
            }

            section = iterator.next();
        } while(!section.contains(position));

        return section;
    }

    /**
     * position is 1-based within the section. The last row holds sectionSize % spanCount items, or
     * a full spanCount when that is 0; for example size 7 with 3 spans matches only position 7
     * (greater than 6), and size 6 matches 4 to 6 (greater than 3).
     */
    private boolean isLastRowOfSection(int position, int spanCount, int sectionSize) {
        int remainder = sectionSize % spanCount;
        return position > sectionSize - (remainder != 0 ? remainder : spanCount);
    }

    /**
     * Walks every adapter position. A header closes the running section at the position before it,
     * unless the header is at position 0, and opens a new section that starts after it. Any other
     * item moves endPos forward. For example headers at 0 and 4 with items at 1-3 and 5-6 give the
     * sections {1,3} and {5,6}, the last added after the loop. Nothing happens while no adapter is
     * attached.
     */
    private void updateSections() {
        BaseQuickAdapter adapter = this.adapter;
        if (adapter != null) {
            this.sections.clear();
            Section section = new Section();
            int itemCount = adapter.getItemCount();

            for (int position = 0; position < itemCount; ++position) {
                SectionEntity item = (SectionEntity)adapter.getItem(position);
                if (item != null && item.isHeader()) {
                    if (position != 0) {
                        section.endPos = position - 1;
                        this.sections.add(section);
                    }

                    section = new Section();
                    section.startPos = position + 1;
                } else {
                    section.endPos = position;
                }
            }

            if (!this.sections.contains(section)) {
                this.sections.add(section);
            }
        }

    }

    /**
     * Moves the shared observer off the old adapter and onto the new one, then rebuilds the
     * sections at once so this offset call already sees current ranges.
     */
    private void attachAdapter(BaseSectionQuickAdapter<SectionEntity, BaseViewHolder> newAdapter) {
        RecyclerView.Adapter oldAdapter = this.adapter;
        if (oldAdapter != null) {
            oldAdapter.unregisterAdapterDataObserver(this.dataObserver);
        }

        this.adapter = newAdapter;
        newAdapter.registerAdapterDataObserver(this.dataObserver);
        this.updateSections();
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (parent.getLayoutManager() instanceof GridLayoutManager && parent.getAdapter() instanceof BaseSectionQuickAdapter) {
            GridLayoutManager layoutManager = (GridLayoutManager)parent.getLayoutManager();
            BaseSectionQuickAdapter sectionAdapter = (BaseSectionQuickAdapter)parent.getAdapter();
            // A reference comparison, so a swapped adapter is reattached and its sections rebuilt.
            if (this.adapter != sectionAdapter) {
                this.attachAdapter(sectionAdapter);
            }

            int spanCount = layoutManager.getSpanCount();
            // Subtracting the adapter's header layout count gives the index used for getItem and
            // for the section ranges.
            int position = parent.getChildAdapterPosition(view) - this.adapter.getHeaderLayoutCount();
            SectionEntity item = (SectionEntity)sectionAdapter.getItem(position);
            if (item == null || item.isHeader()) {
                outRect.set(0, 0, 0, 0);
            } else {
                Section section = this.findSection(position);
                // Computed once with the span count seen here; averageGapPx is not recomputed if
                // the span count later changes.
                if (this.horizontalSpacingPx < 0 || this.verticalSpacingPx < 0) {
                    this.computePixelSpacing(parent, spanCount);
                }

                outRect.top = this.verticalSpacingPx;
                outRect.bottom = 0;
                // 1-based index inside the section; for example startPos 5 and position 7 give 3.
                int positionInSection = position + 1 - section.startPos;
                // Runs 1, 2, … and then 0 for the last column; with 3 spans, indexes 1, 2 and 3
                // give columns 1, 2 and 0.
                int column = positionInSection % spanCount;
                int right;
                // In every branch left plus right equals averageGapPx, so cells share width
                // evenly. With edge 10, spacing 20 and 3 spans (average 20), every column gets 10
                // and 10, which gives 10 at each outer edge and 20 between neighbours.
                if (column == 1) {
                    outRect.left = this.edgePx;
                    right = this.averageGapPx - this.edgePx;
                } else if (column == 0) {
                    outRect.left = this.averageGapPx - this.edgePx;
                    right = this.edgePx;
                } else {
                    outRect.left = this.horizontalSpacingPx - (this.averageGapPx - this.edgePx);
                    right = this.averageGapPx - outRect.left;
                }

                outRect.right = right;
                // Items in the section's first row (positionInSection at most spanCount) take
                // sectionPx on top instead of the vertical spacing.
                if (positionInSection - spanCount <= 0) {
                    outRect.top = this.sectionPx;
                }

                // The section's last row also takes sectionPx below; other rows keep bottom 0 and
                // rely on the next row's top offset.
                if (isLastRowOfSection(positionInSection, spanCount, section.getSize())) {
                    outRect.bottom = this.sectionPx;
                }
            }

        } else {
            super.getItemOffsets(outRect, view, parent, state);
        }
    }

    /**
     * The spacings are in dp and are truncated to whole pixels.
     */
    private void computePixelSpacing(RecyclerView parent, int spanCount) {
        DisplayMetrics metrics = new DisplayMetrics();
        // Below API 17 the metrics are not filled from the display before conversion.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            parent.getDisplay().getMetrics(metrics);
        }

        this.horizontalSpacingPx = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this.horizontalSpacing, metrics);
        this.verticalSpacingPx = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this.verticalSpacing, metrics);
        this.edgePx = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this.edgeSpacing, metrics);
        this.sectionPx = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this.sectionSpacing, metrics);
        this.averageGapPx = (this.edgePx * 2 + this.horizontalSpacingPx * (spanCount - 1)) / spanCount;
    }

    /**
     * Every kind of adapter change rebuilds all section ranges; the position arguments are not
     * used.
     */
    private class SectionDataObserver extends RecyclerView.AdapterDataObserver {
        private SectionDataObserver() {
        }

        @Override
        public void onChanged() {
            GridSectionAverageGapItemDecoration.this.updateSections();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            GridSectionAverageGapItemDecoration.this.updateSections();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            GridSectionAverageGapItemDecoration.this.updateSections();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            GridSectionAverageGapItemDecoration.this.updateSections();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            GridSectionAverageGapItemDecoration.this.updateSections();
        }
    }
}
