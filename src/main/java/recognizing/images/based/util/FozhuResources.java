package recognizing.images.based.util;

import android.view.View;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import searching.recognizing.images.based.R;

/**
 * Pictures and animations of the prayer-bead counter.
 */
public class FozhuResources {
    /**
     * One picture per page of FoZhuFragment's pager, in pager order: bracelet, then beads.
     */
    public static Integer[] styles = {R.mipmap.style_bracelet, R.mipmap.style_beads};
    /**
     * Skin thumbnails; getItem1Skins and getItem2Skins hold the pictures of each, in this order.
     */
    public static List<Integer> skins = Arrays.asList(R.mipmap.skin1, R.mipmap.skin2, R.mipmap.skin3, R.mipmap.skin4);

    public static List<Integer> getItem1Skins() {
        return Arrays.asList(R.mipmap.bead1, R.mipmap.bead2, R.mipmap.bead3, R.mipmap.bead4);
    }

    public static List<Integer> getItem2Skins() {
        return Arrays.asList(R.mipmap.bracelet1, R.mipmap.bracelet2, R.mipmap.bracelet3, R.mipmap.bracelet4);
    }

    public static List<Integer> getItems() {
        return new ArrayList<>(skins);
    }

    /**
     * Moves the view by dy and scales it to scale over 300 ms, then lets it return to its place.
     */
    public static void translateAndScale(float dy, View view, float scale) {
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(new ScaleAnimation(1, scale, 1, scale, view.getWidth() / 2f, view.getHeight() / 2f));
        set.addAnimation(new TranslateAnimation(0, 0, 0, dy));
        set.setDuration(300);
        view.startAnimation(set);
    }

    /**
     * Turns the bracelet by one bead, clockwise or, when clockwise is false, back.
     */
    public static void animateImage(ImageView image, boolean clockwise) {
        image.animate().rotationBy(clockwise ? 20 : -20).setDuration(300).start();
    }
}
