/*
 * Returns each shrine picture list as a new fixed-size list of four drawable ids. SetingActivity
 * shows them in this order and saves the tapped index as pos, so the order here decides which
 * picture a saved pos means.
 */
package recognizing.images.based.data;

import java.util.Arrays;
import java.util.List;

import searching.recognizing.images.based.R;

/**
 * The three picture lists of the shrine tab, chosen by the saved type 1..3.
 */
public class ImageResources {
    public static List<Integer> getFirstImages() {
        return Arrays.asList(R.mipmap.shrine_red1, R.mipmap.shrine_red2, R.mipmap.shrine_red3, R.mipmap.shrine_red4);
    }

    public static List<Integer> getSecondImages() {
        return Arrays.asList(R.mipmap.shrine_gold1, R.mipmap.shrine_gold2, R.mipmap.shrine_gold3, R.mipmap.shrine_gold4);
    }

    public static List<Integer> getThirdImages() {
        return Arrays.asList(R.mipmap.shrine_blue1, R.mipmap.shrine_blue2, R.mipmap.shrine_blue3, R.mipmap.shrine_blue4);
    }
}
