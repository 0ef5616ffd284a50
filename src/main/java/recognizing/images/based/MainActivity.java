/*
 * Switches the launcher's content among four fragment screens. A button's position in TAB_IDS maps
 * to the fragment class at the same position in TABS, and showTab swaps that class into the
 * container and marks only the matching button selected. The first tab is shown when the activity
 * is created.
 */
package recognizing.images.based;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import java.util.Arrays;
import java.util.List;

import recognizing.images.based.ui.FoZhuFragment;
import recognizing.images.based.ui.Page1Fragment;
import recognizing.images.based.ui.RemoveFragment;
import recognizing.images.based.ui.Tab3Fragment;

import searching.recognizing.images.based.R;

/**
 * The launcher: one tab screen at a time, switched by the four buttons at the bottom.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * Must keep the same length and order as TABS, since index i of each pairs a button with its
     * screen.
     */
    private static final int[] TAB_IDS = {R.id.tab1, R.id.tab2, R.id.tab3, R.id.tab4};
    private static final List<Class<? extends Fragment>> TABS = Arrays.asList(Page1Fragment.class, FoZhuFragment.class, RemoveFragment.class, Tab3Fragment.class);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        for (int i = 0; i < TAB_IDS.length; i++) {
            final int index = i;
            findViewById(TAB_IDS[i]).setOnClickListener(v -> showTab(index));
        }
        showTab(0);
    }

    private void showTab(int index) {
        // Replacing by class lets the fragment manager create the fragment, so each switch builds
        // a new instance of the screen.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, TABS.get(index), null)
                .commit();
        for (int i = 0; i < TAB_IDS.length; i++) {
            findViewById(TAB_IDS[i]).setSelected(i == index);
        }
    }
}
