/*
 * Shows each BrainsModel in an item_funny row with only its content text bound to the des view.
 */
package recognizing.images.based.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import recognizing.images.based.model.BrainsModel;

import searching.recognizing.images.based.R;

public class FunnyAdapter extends BaseQuickAdapter<BrainsModel, BaseViewHolder> {
    public FunnyAdapter() {
        super(R.layout.item_funny);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, BrainsModel item) {
    baseViewHolder.setText(R.id.des,item.content);
    }
}
