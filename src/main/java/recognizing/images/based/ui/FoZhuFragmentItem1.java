/*
 * Stacks seven images with one shared skin and moves the whole stack one slot on each vertical
 * swipe, counting every swipe. onTouch() records the DOWN and MOVE positions. On UP, a swipe
 * longer than 25 px posts songshou() or fangxia() after 200 ms, and both call recordAndAnimate().
 * That method raises "count", posts a RefreshEvent, snapshots each image's height and Y, and then
 * runs slideDown() or slideUp(). Each slide ends in playEffect(), which vibrates, plays a sound
 * and floats the text line. init() builds the sound pool and onDestroyView() releases it.
 */
package recognizing.images.based.ui;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.SoundPool;
import android.os.Vibrator;
import android.util.Log;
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

public class FoZhuFragmentItem1 extends AdFragment implements View.OnTouchListener {
    @BindView(R.id.iv1)
    ImageView iv1;
    @BindView(R.id.iv2)
    ImageView iv2;
    @BindView(R.id.iv3)
    ImageView iv3;
    @BindView(R.id.iv4)
    ImageView iv4;
    @BindView(R.id.iv5)
    ImageView iv5;
    @BindView(R.id.iv6)
    ImageView iv6;
    @BindView(R.id.iv7)
    ImageView iv7;
    @BindView(R.id.view_touch)
    View view_touch;
    @BindView(R.id.tv_describe)
    TextView tv_describe;

    /**
     * startY and currentY are set on DOWN, currentY again on each MOVE, so a tap with no move
     * covers 0 px.
     */
    private float startY = 0, currentY = 0;
    /**
     * Y position of each image, read fresh in recordAndAnimate() before every slide. Each slide
     * offset is the gap between two neighbouring images.
     */
    private float startY1, startY2, startY3, startY4, startY5, startY6, startY7;
    /**
     * Measured heights, read at the same moment as the Y values. They are used as divisors for the
     * scale ratios, so a zero height yields an infinite or NaN scale.
     */
    private float height1, height2, height3, height4, height5, height6, height7;

    private PrefsHelper prefs;
    private SoundPool soundPool;
    /**
     * Id returned by load() in init(). playEffect() plays it on every swipe.
     */
    private int soundId;

    /**
     * Each image gets the gap to the next image's Y and a scale equal to the next height divided
     * by its own. (h2 - h1) / h1 + 1 simplifies to h2 / h1, so heights 100 and 120 give 1.2. Lines
     * for iv4 to iv6 write the same ratio as 1 - (h4 - h5) / h4.
     */
    private void slideDown() {
        FozhuResources.translateAndScale(startY2 - startY1, iv1, (height2 - height1) / height1 + 1);
        FozhuResources.translateAndScale(startY3 - startY2, iv2, (height3 - height2) / height2 + 1);
        FozhuResources.translateAndScale(startY4 - startY3, iv3, (height4 - height3) / height3 + 1);
        FozhuResources.translateAndScale(startY5 - startY4, iv4, 1 - (height4 - height5) / height4);
        FozhuResources.translateAndScale(startY6 - startY5, iv5, 1 - (height5 - height6) / height5);
        FozhuResources.translateAndScale(startY7 - startY6, iv6, 1 - (height6 - height7) / height6);
        // iv7 has no slot below it, so it moves by its own height and keeps scale 1.
        FozhuResources.translateAndScale(height7, iv7, 1);
        playEffect();
    }


    /**
     * All seven images use the same entry of getItem1Skins(), chosen by "skinfozhu". An index past
     * the end of that list makes get() throw.
     */
    private void loadSkin() {
        int index = prefs.getInt("skinfozhu", 0);
        iv1.setImageResource(FozhuResources.getItem1Skins().get(index));
        iv2.setImageResource(FozhuResources.getItem1Skins().get(index));
        iv3.setImageResource(FozhuResources.getItem1Skins().get(index));
        iv4.setImageResource(FozhuResources.getItem1Skins().get(index));
        iv5.setImageResource(FozhuResources.getItem1Skins().get(index));
        iv6.setImageResource(FozhuResources.getItem1Skins().get(index));
        iv7.setImageResource(FozhuResources.getItem1Skins().get(index));

    }

    /**
     * The log prints the value about to be stored. The count is saved before the event is posted,
     * so subscribers such as the host's counter read the new value. Heights and Y values are taken
     * on every call, so each slide works from the layout as it stands at that moment.
     */
    private void recordAndAnimate(boolean downward) {
        Log.d("TAG", "isDown: " + (prefs.getInt("count", 0) + 1));
        prefs.putInt("count", prefs.getInt("count", 0) + 1);
        EventBus.getDefault().post(new RefreshEvent());

        height1 = iv1.getMeasuredHeight();
        height2 = iv2.getMeasuredHeight();
        height3 = iv3.getMeasuredHeight();
        height4 = iv4.getMeasuredHeight();
        height5 = iv5.getMeasuredHeight();
        height6 = iv6.getMeasuredHeight();
        height7 = iv7.getMeasuredHeight();

        startY1 = iv1.getY();
        startY2 = iv2.getY();
        startY3 = iv3.getY();
        startY4 = iv4.getY();
        startY5 = iv5.getY();
        startY6 = iv6.getY();
        startY7 = iv7.getY();

        if (downward) {
            slideDown();
        } else {
            slideUp();
        }
    }

    /**
     * Posted by onTouch() for a downward swipe.
     */
    private void songshou() {
        recordAndAnimate(true);
    }

    /**
     * Posted by onTouch() for an upward swipe.
     */
    private void fangxia() {
        recordAndAnimate(false);
    }

    /**
     * Vibration is on unless "isvibrate" is false. Volume is "volume" times 0.1, so the default of
     * 10 plays at 1.0 and a value of 5 plays at 0.5.
     */
    private void playEffect() {
        if (prefs.getBoolean("isvibrate", true)) {
            Vibrator vib = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            vib.vibrate(500);
        }
        float vol = prefs.getInt("volume", 10) * 0.1f;
        soundPool.play(soundId, vol, vol, 0, 0, 1);
        tv_describe.setText(prefs.getString("describe", "功德+1"));
        // The text is set even when it is hidden. This return skips only the show-and-float step.
        if (!prefs.getBoolean("isshowtext", true)) return;
        tv_describe.setVisibility(View.VISIBLE);
        AnimationSet set = new AnimationSet(true);
        set.setRepeatCount(1);
        // Moves the text up to 100 px over 2000 ms. The cycle interpolator carries it up and back.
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
                // GONE hides the text between swipes until the next playEffect() shows it again.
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
     * Mirror of slideDown(): each factor equals height(previous)/height(current), for example
     * 100/120 ≈ 0.83.
     */
    private void slideUp() {
        // iv1 has no slot above it, so it moves up by its own height and keeps scale 1. This
        // mirrors iv7 in slideDown().
        FozhuResources.translateAndScale(-height1, iv1, 1);
        FozhuResources.translateAndScale(-(startY2 - startY1), iv2, 1 - (height2 - height1) / height2);
        FozhuResources.translateAndScale(-(startY3 - startY2), iv3, 1 - (height3 - height2) / height3);
        FozhuResources.translateAndScale(-(startY4 - startY3), iv4, 1 - (height4 - height3) / height4);
        FozhuResources.translateAndScale(-(startY5 - startY4), iv5, (height4 - height5) / height5 + 1);
        FozhuResources.translateAndScale(-(startY6 - startY5), iv6, (height5 - height6) / height6 + 1);
        FozhuResources.translateAndScale(-(startY7 - startY6), iv7, (height6 - height7) / height7 + 1);
        playEffect();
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
        return R.layout.fragment_fozhu_item1;
    }

    @Override
    protected void init() {
        // prefs is created before loadSkin(), which reads "skinfozhu" from it.
        super.init();
        prefs = new PrefsHelper(context, "record");
        loadSkin();
        view_touch.setOnTouchListener(this);

        // Ten streams let sounds from fast repeated swipes overlap instead of cutting each other
        // off.
        SoundPool.Builder builder = new SoundPool.Builder().setMaxStreams(10);
        AudioAttributes.Builder attrBuilder = new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA).setContentType(AudioAttributes.CONTENT_TYPE_MUSIC);
        builder.setAudioAttributes(attrBuilder.build());
        soundPool = builder.build();

        // SoundPool loads the sound in the background, so a swipe made before loading finishes may
        // play nothing.
        soundId = soundPool.load(context, R.raw.fozhu, 0);
    }

    /**
     * A swipe must cover more than 25 px. For example, DOWN at 300 and last MOVE at 340 is a
     * downward swipe, which calls slideDown(). Returning true keeps MOVE and UP events coming to
     * this listener.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startY = currentY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                if (currentY - startY > 0 && (Math.abs(currentY - startY) > 25)) {//向下滑动
                    // The action runs 200 ms after the finger lifts, posted on iv1's queue. A tap
                    // or a move of 25 px or less posts nothing.
                    iv1.postDelayed(() -> songshou(), 200);
                } else if (currentY - startY < 0 && (Math.abs(currentY - startY) > 25)) {//向上滑动
                    iv1.postDelayed(() -> fangxia(), 200);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                currentY = event.getY();
                break;
        }
        // Returning true on DOWN is what keeps the later MOVE and UP events of the same gesture
        // coming here.
        return true;
    }

    /**
     * Runs on every RefreshEvent, including those this fragment posts on each swipe, so the skin
     * reloads after every count change.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(RefreshEvent event) {
        loadSkin();
    }
}
