/*
 * Builds a custom dislike dialog for the ad SDK from a DislikeInfo. The constructor flattens its
 * filter words into one list, and onCreate binds that list to the SDK list view. A tap dismisses
 * the dialog and hands the chosen word to the FilterSelectListener. getTTDislikeListViewIds tells
 * the SDK base class which view in dlg_dislike_custom is that list.
 */
package recognizing.images.based.ad;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bytedance.sdk.openadsdk.DislikeInfo;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.PersonalizationPrompt;
import com.bytedance.sdk.openadsdk.TTDislikeDialogAbstract;
import com.bytedance.sdk.openadsdk.dislike.TTDislikeListView;

import java.util.ArrayList;
import java.util.List;

import searching.recognizing.images.based.R;

/**
 * Description: 自定义Dislike的弹出框样式
 */

public class DislikeDialog extends TTDislikeDialogAbstract {
    private FilterSelectListener selectedListener;
    final DislikeInfo dislikeInfo;
    final List<FilterWord> filterWords;
    final PersonalizationPrompt personalizationPrompt;

    public DislikeDialog(@NonNull Context context, DislikeInfo dislikeInfo) {
        super(context);
        this.dislikeInfo = dislikeInfo;
        // flattenFilterWords never returns null, so the adapter always has a list; it is empty
        // when the info carries no words.
        filterWords = flattenFilterWords(dislikeInfo.getFilterWords());
        personalizationPrompt = dislikeInfo.getPersonalizationPrompt();
    }

    /**
     * Recurses into second-level options so nested menus show as one flat list: for [A, B{C, D},
     * E] it returns [A, C, D, E], and deeper nesting flattens the same way.
     */
    private List<FilterWord> flattenFilterWords(List<FilterWord> filterWords) {
        List<FilterWord> collectFilterWords = new ArrayList<>();
        if (filterWords != null) {
            for (FilterWord filterWord : filterWords) {
                if (filterWord.hasSecondOptions()) {                   //如果是二级菜单，则将二级菜单内容放在同一列表显示
                    collectFilterWords.addAll(flattenFilterWords(filterWord.getOptions()));
                } else {
                    collectFilterWords.add(filterWord);
                }
            }
        }
        return collectFilterWords;
    }

    public void setSelectedListener(FilterSelectListener listener) {
        this.selectedListener = listener;
    }

    public void setDismissListener(DislikeDismissListener listener) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.dlg_dislike_custom; //自定义Layout
    }

    @Override
    public ViewGroup.LayoutParams getLayoutParams() {
        return null;
    }

    @Override
    public int[] getTTDislikeListViewIds() {
        //将对应的list传递给内部
        return new int[]{R.id.lv_dislike_custom};
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This id must match the one returned by getTTDislikeListViewIds so that the SDK and this
        // code work on the same list view.
        TTDislikeListView listView = findViewById(R.id.lv_dislike_custom);
        listView.setAdapter(new FilterWordAdapter());
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The dialog is dismissed before the listener runs, so the listener always sees it
                // already closed.
                DislikeDialog.this.dismiss();
                if (selectedListener != null) {
                    FilterWord filterWord = null;
                    try {
                        // A failed lookup or cast is swallowed and the listener then receives
                        // null, so implementations must handle a null word.
                        filterWord = (FilterWord) parent.getAdapter().getItem(position);
                    } catch (Throwable ignore) {
                    }
                    selectedListener.onFilterSelected(filterWord);
                }
            }
        });
    }

    public interface DislikeDismissListener {
    }

    /**
     * Receives the tapped word, or null when it could not be read from the adapter.
     */
    public interface FilterSelectListener {
        void onFilterSelected(FilterWord filterWord);
    }

    class FilterWordAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return filterWords == null ? 0 : filterWords.size();
        }

        @Override
        public Object getItem(int position) {
            return filterWords == null ? null : filterWords.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            FilterWord filterWord = (FilterWord) getItem(position);
            // A new TextView is built for every row and convertView is ignored. Each row gets 40
            // px padding on every side and centered black text.
            TextView textView = new TextView(getContext());
            textView.setPadding(40, 40, 40, 40);
            textView.setTextColor(Color.BLACK);
            textView.setGravity(Gravity.CENTER);
            textView.setText(filterWord.getName());
            return textView;
        }
    }
}
