/*
 * Shows recognition results, one row per item with keyword and root texts. A third view appears
 * only when encyclopedia details exist.
 */
package recognizing.images.based.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import recognizing.images.based.model.RecognitionResultItem;

import searching.recognizing.images.based.R;

public class RecognitionResultAdapter extends BaseQuickAdapter<RecognitionResultItem, BaseViewHolder> {
    public RecognitionResultAdapter() {
        super(R.layout.item_recoginition_result);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecognitionResultItem item) {
        helper.setText(R.id.tv_item1,item.getKeyword());
        helper.setText(R.id.tv_item2,item.getRoot());
        // Checking for null first means an item without baike info hides the view instead of
        // failing. An empty description hides it too.
        helper.setVisible(R.id.tv_item3,item.getBaike_info()!=null&&!TextUtils.isEmpty(item.getBaike_info().getDescription()));

    }
}
