/*
 * Shows one image and turns a swipe near one of its corners into a rotation, counting every
 * accepted swipe. onTouch() stores the DOWN and MOVE positions. On UP it picks a quadrant from
 * where the swipe started relative to the image centre, then checks for a horizontal or vertical
 * move of more than 50 px. The matching handler runs after 200 ms and passes a direction to
 * recordAndAnimate(). That method raises "count", posts a RefreshEvent, calls
 * FozhuResources.animateImage() and plays the sound, vibration and text through playEffect().
 */
package recognizing.images.based.ui;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.SoundPool;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import recognizing.images.based.util.FozhuResources;
import recognizing.images.based.util.PrefsHelper;
import recognizing.images.based.util.RefreshEvent;
import recognizing.images.based.ad.AdFragment;

import searching.recognizing.images.based.R;

public class FoZhuFragmentItem2 extends AdFragment implements View.OnTouchListener {
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.view_touch)
    View view_touch;
    @BindView(R.id.tv_describe)
    TextView tv_describe;

    /**
     * currentX/Y hold the latest MOVE position. DOWN sets them to the start, so a tap with no
     * move covers 0 px.
     */
    private float startX = 0, currentX = 0, startY = 0, currentY = 0;
    private PrefsHelper prefs;
    private SoundPool soundPool;
    private int soundId;

    /**
     * Volume is "volume" times 0.1, so the default of 10 gives 1.0. When "isshowtext" is false the
     * text is still set but not shown. When shown, it floats 100 px over 2000 ms and is set to
     * GONE at the end.
     */
    private void playEffect() {
        if (prefs.getBoolean("isvibrate", true)) {
            Vibrator vib = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            vib.vibrate(500);
        }
        float vol = prefs.getInt("volume", 10) * 0.1f;
        soundPool.play(soundId, vol, vol, 0, 0, 1);
        tv_describe.setText(prefs.getString("describe", "功德+1"));
        if (!prefs.getBoolean("isshowtext", true)) return;
        tv_describe.setVisibility(View.VISIBLE);
        AnimationSet set = new AnimationSet(true);
        set.setRepeatCount(1);
        TranslateAnimation rise = new TranslateAnimation(0, 0, 0, -100);
        rise.setDuration(2000);
        rise.setInterpolator(activity, android.R.anim.cycle_interpolator);
        rise.setFillAfter(true);

        rise.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                tv_describe.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        set.addAnimation(rise);
        tv_describe.startAnimation(set);
    }

    /**
     * Uses "skinfozhu" as an index into getItem2Skins(). An index past the end of that list makes
     * get() throw.
     */
    private void loadSkin() {
        int index = prefs.getInt("skinfozhu", 0);
        img.setImageResource(FozhuResources.getItem2Skins().get(index));
    }

    /**
     * The count is saved before the event is posted, so subscribers read the new value before the
     * image animates.
     */
    private void recordAndAnimate(boolean clockwise) {
        prefs.putInt("count", prefs.getInt("count", 0) + 1);
        EventBus.getDefault().post(new RefreshEvent());
        FozhuResources.animateImage(img, clockwise);
        playEffect();
    }

    /**
     * true is passed for the four swipes that travel clockwise around the centre on screen: right
     * along the top-left, down along the top-right, left along the bottom-right and up along the
     * bottom-left. The other four pass false.
     */
    private void bottomRightSwipeLeft() {
        recordAndAnimate(true);
    }

    private void bottomRightSwipeUp() {
        recordAndAnimate(false);
    }

    private void topRightSwipeLeft() {
        recordAndAnimate(false);
    }

    private void bottomLeftSwipeUp() {
        recordAndAnimate(true);
    }

    private void bottomLeftSwipeRight() {
        recordAndAnimate(false);
    }

    private void topRightSwipeDown() {
        recordAndAnimate(true);
    }

    private void topLeftSwipeRight() {
        recordAndAnimate(true);
    }

    private void topLeftSwipeDown() {
        recordAndAnimate(false);
    }

    /**
     * init builds a new sound pool with each view, so the old one is released with its view.
     */
    @Override
    public void onDestroyView() {
        soundPool.release();
        super.onDestroyView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_fozhu_item2;
    }

    @Override
    protected void init() {
        super.init();
        prefs = new PrefsHelper(context, "record");
        loadSkin();
        view_touch.setOnTouchListener(this);

        SoundPool.Builder builder = new SoundPool.Builder().setMaxStreams(10);
        AudioAttributes.Builder attrBuilder = new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA).setContentType(AudioAttributes.CONTENT_TYPE_MUSIC);
        builder.setAudioAttributes(attrBuilder.build());
        soundPool = builder.build();

        soundId = soundPool.load(context, R.raw.fozhu, 0);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // DOWN resets both start and current positions, so a tap that never moves covers 0 px and
        // triggers nothing.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startX = currentX = event.getX();
                startY = currentY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                // The quadrant test compares the start point with the image centre. getWidth() / 2
                // is integer division, so a width of 301 gives 150. A start point exactly on a
                // centre line matches no branch and is ignored.
                if (startX < img.getX() + img.getWidth() / 2 && startY < img.getY() + img.getHeight() / 2) {
                    //左上角
                    if (currentX - startX > 0 && Math.abs(currentX - startX) > 50) {//右划
                        img.postDelayed(() -> topLeftSwipeRight(), 200);
                    } else if (currentY - startY > 0 && Math.abs(currentY - startY) > 50) {//向下滑动
                        img.postDelayed(() -> topLeftSwipeDown(), 200);
                    }
                } else if (startX > img.getX() + img.getWidth() / 2 && startY < img.getY() + img.getHeight() / 2) {
                    //右上角
                    if (currentX - startX < 0 && Math.abs(currentX - startX) > 50) {//左划
                        img.postDelayed(() -> topRightSwipeLeft(), 200);
                    } else if (currentY - startY > 0 && Math.abs(currentY - startY) > 50) {//向下滑动
                        img.postDelayed(() -> topRightSwipeDown(), 200);
                    }
                } else if (startX < img.getX() + img.getWidth() / 2 && startY > img.getY() + img.getHeight() / 2) {
                    //左下角
                    if (currentX - startX > 0 && Math.abs(currentX - startX) > 50) {//右划
                        img.postDelayed(() -> bottomLeftSwipeRight(), 200);
                    } else if (currentY - startY < 0 && Math.abs(currentY - startY) > 50) {//向上滑动
                        img.postDelayed(() -> bottomLeftSwipeUp(), 200);
                    }
                } else if (startX > img.getX() + img.getWidth() / 2 && startY > img.getY() + img.getHeight() / 2) {
                    //右下角
                    if (currentX - startX < 0 && Math.abs(currentX - startX) > 50) {//左划
                        img.postDelayed(() -> bottomRightSwipeLeft(), 200);
                    } else if (currentY - startY < 0 && Math.abs(currentY - startY) > 50) {//向上滑动
                        img.postDelayed(() -> bottomRightSwipeUp(), 200);
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                currentX = event.getX();
                currentY = event.getY();
                break;
        }
        // Returning true keeps MOVE and UP events from the same gesture coming to this listener.
        return true;
    }

    /**
     * Reloads the skin on every RefreshEvent, including the events this fragment posts itself.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(RefreshEvent event) {
        loadSkin();
    }
}
