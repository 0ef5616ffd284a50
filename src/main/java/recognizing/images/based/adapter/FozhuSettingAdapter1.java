/*
 * Shows drawable resource ids as image rows and marks exactly one position as chosen through the
 * selected state of its cover view.
 */
package recognizing.images.based.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import searching.recognizing.images.based.R;

public class FozhuSettingAdapter1 extends BaseQuickAdapter<Integer, BaseViewHolder> {
    private int selectedPosition;

    public FozhuSettingAdapter1() {
        super(R.layout.item_setting1);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, Integer imageRes) {
        baseViewHolder.setImageResource(R.id.iv, imageRes);
        // The row's position is looked up from the item value, not passed in.
        baseViewHolder.getView(R.id.cover).setSelected(getItemPosition(imageRes) == selectedPosition);
    }

    /**
     * Rebinds every row so both the old and the new choice redraw. The field starts at 0, which
     * marks the first row.
     */
    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        notifyDataSetChanged();
    }
}
