/*
 * Lists the integers from FozhuResources.getItems() in item_fozhu rows. convert binds nothing, so
 * each row shows only what the layout itself contains.
 */
package recognizing.images.based.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import recognizing.images.based.util.FozhuResources;

import searching.recognizing.images.based.R;

public class FozhuAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {
    public FozhuAdapter() {
        super(R.layout.item_fozhu, FozhuResources.getItems());
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, Integer integer) {

    }
}
