/*
 * Shows image resource ids in item_home rows. A marker view is visible only on the row at
 * selectedPosition, which starts at 0.
 */
package recognizing.images.based.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import searching.recognizing.images.based.R;

public class SetAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {
    private int selectedPosition = 0;

    public SetAdapter() {
        super(R.layout.item_home);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Integer integer) {
        baseViewHolder.setImageResource(R.id.iv_item, integer);
        // The row index is found by looking the resource id up in the adapter's data.
        baseViewHolder.setVisible(R.id.iv, getItemPosition(integer) == selectedPosition);

    }

    /**
     * Refreshes all rows so the marker moves from the old row to the new one.
     */
    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        notifyDataSetChanged();
    }
}
