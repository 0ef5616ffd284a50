/*
 * Shows the three picture lists from ImageResources in four-column grids and keeps at most one
 * picture selected across all of them. The saved type and pos set the starting selection. A tap
 * saves the new choice and clears the selection in the other two lists.
 */
package recognizing.images.based.ui.second;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.Arrays;
import java.util.List;

import recognizing.images.based.ad.AdActivity;
import recognizing.images.based.adapter.SetAdapter;
import recognizing.images.based.data.ImageResources;

import searching.recognizing.images.based.R;

/**
 * Picks the shrine picture: its list is saved as "type" (1..3) and its index as "pos" in "Seting".
 */
public class SetingActivity extends AdActivity {
    /**
     * Kept in a field so each list's click listener can reach the other two adapters.
     */
    private final SetAdapter[] adapters = new SetAdapter[3];

    @Override
    protected int getLayoutId() {
        return R.layout.activity_seting;
    }

    @Override
    protected void initView() {
        QMUITopBarLayout topbar = findViewById(R.id.topbar);
        topbar.setTitle("设置");
        topbar.addLeftBackImageButton().setOnClickListener(v -> finish());
        SharedPreferences sp = getSharedPreferences("Seting", Context.MODE_PRIVATE);
        int[] listIds = {R.id.list1, R.id.list2, R.id.list3};
        List<List<Integer>> images = Arrays.asList(ImageResources.getFirstImages(), ImageResources.getSecondImages(), ImageResources.getThirdImages());
        for (int i = 0; i < 3; i++) {
            final int type = i + 1;
            RecyclerView list = findViewById(listIds[i]);
            list.setLayoutManager(new GridLayoutManager(this, 4));
            adapters[i] = new SetAdapter();
            list.setAdapter(adapters[i]);
            adapters[i].setList(images.get(i));
            // Only the list whose number equals the saved type shows a selection, and -1 means
            // none. With nothing saved, list 1 starts on picture 0.
            adapters[i].setSelectedPosition(sp.getInt("type", 1) == type ? sp.getInt("pos", 0) : -1);
            adapters[i].setOnItemClickListener((adapter, view, position) -> {
                // apply updates the in-memory values at once and writes to disk in the background.
                sp.edit().putInt("type", type).putInt("pos", position).apply();
                for (int j = 0; j < 3; j++) {
                    adapters[j].setSelectedPosition(j == type - 1 ? position : -1);
                }
            });
        }
    }
}
