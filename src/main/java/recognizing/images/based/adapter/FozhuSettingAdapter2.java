/*
 * Shows drawable resource ids in item_setting2 rows and flags the row at selectedPosition by
 * setting its cover view selected.
 */
package recognizing.images.based.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import searching.recognizing.images.based.R;

public class FozhuSettingAdapter2 extends BaseQuickAdapter<Integer, BaseViewHolder> {
    private int selectedPosition;
    public FozhuSettingAdapter2() {
        super(R.layout.item_setting2);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, Integer imageRes) {
       baseViewHolder.setImageResource(R.id.iv,imageRes);
        // Position comes from looking the resource id up in the data.
        baseViewHolder.getView(R.id.cover).setSelected(getItemPosition(imageRes) == selectedPosition);
    }

    /**
     * A full refresh redraws every cover, clearing the previous choice. Position 0 is chosen until
     * this is called.
     */
    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        notifyDataSetChanged();

    }
}
