package recognizing.images.based.ui;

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

/**
 * A single image swiped from one of its four quadrants. Every recognized swipe adds one to the
 * shared "count".
 */
public class FoZhuFragmentItem2 extends AdFragment implements View.OnTouchListener {
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.view_touch)
    View view_touch;
    @BindView(R.id.tv_describe)
    TextView tv_describe;

    /**
     * upAndDowStartX/Y hold the latest MOVE position, not a start point. DOWN sets them to the
     * start, so a tap with no move covers 0 px.
     */
    private float startX = 0, upAndDowStartX = 0, startY = 0, upAndDowStartY = 0;
    private PrefsHelper prefs;
    private SoundPool soundPool;
    private int ret;

    private void playEffect() {
        if (prefs.getBoolean("isvibrate", true)) {
            Vibrator vib = (Vibrator) context.getSystemService(context.VIBRATOR_SERVICE);
            vib.vibrate(500);
        }
        int value = prefs.getInt("volume", 10);
        float vol = (float) value * 0.1f;
        soundPool.play(ret, vol, vol, 0, 0, 1);
        tv_describe.setText(prefs.getString("describe", "功德+1"));
        if (!prefs.getBoolean("isshowtext", true)) return;
        tv_describe.setVisibility(View.VISIBLE);
        AnimationSet set = new AnimationSet(true);
        set.setRepeatCount(1);
        TranslateAnimation left = new TranslateAnimation(0, 0, 0, -100);
        left.setDuration(2000);
        left.setInterpolator(activity, android.R.anim.cycle_interpolator);
        left.setFillAfter(true);

        left.setAnimationListener(new Animation.AnimationListener() {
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

        set.addAnimation(left);
        tv_describe.startAnimation(set);
    }

    private void loadSkin() {
        int index = prefs.getInt("skinfozhu", 0);
        img.setImageResource((Integer) FozhuResources.getItem2Skins().get(index));
    }

    /**
     * Each gesture method passes a fixed direction. Several different swipes share the same value.
     */
    private void recordAndAnimate(boolean direction) {
        prefs.putInt("count", prefs.getInt("count", 0) + 1);
        EventBus.getDefault().post(new RefreshEvent());
        FozhuResources.animateImage(img, direction);
        playEffect();
    }

    private void left() {
        recordAndAnimate(true);
    }

    private void down() {
        recordAndAnimate(false);
    }

    private void leftRight() {
        recordAndAnimate(false);
    }

    private void downUp() {
        recordAndAnimate(true);
    }

    private void leftDown() {
        recordAndAnimate(false);
    }

    private void upAndDownDownToAndRight() {
        recordAndAnimate(true);
    }

    private void rightLeft() {
        recordAndAnimate(true);
    }

    private void rightLeftDownUp() {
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

        ret = soundPool.load(context, R.raw.fozhu, 0);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startX = upAndDowStartX = event.getX();
                startY = upAndDowStartY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                // Quadrants split at img's centre, for example x 100 plus width 200/2 gives 200. A
                // start exactly on a centre line matches no branch. The horizontal test runs
                // first, so a diagonal over 50 px counts as horizontal.
                if (startX < img.getX() + img.getWidth() / 2 && startY < img.getY() + img.getHeight() / 2) {
                    //左上角
                    if (upAndDowStartX - startX > 0 && Math.abs(upAndDowStartX - startX) > 50) {//右划
                        img.postDelayed(() -> rightLeft(), 200);
                    } else if (upAndDowStartY - startY > 0 && Math.abs(upAndDowStartY - startY) > 50) {//向下滑动
                        img.postDelayed(() -> rightLeftDownUp(), 200);
                    }
                } else if (startX > img.getX() + img.getWidth() / 2 && startY < img.getY() + img.getHeight() / 2) {
                    //右上角
                    if (upAndDowStartX - startX < 0 && Math.abs(upAndDowStartX - startX) > 50) {//左划
                        img.postDelayed(() -> leftRight(), 200);
                    } else if (upAndDowStartY - startY > 0 && Math.abs(upAndDowStartY - startY) > 50) {//向下滑动
                        img.postDelayed(() -> upAndDownDownToAndRight(), 200);
                    }
                } else if (startX < img.getX() + img.getWidth() / 2 && startY > img.getY() + img.getHeight() / 2) {
                    //左下角
                    if (upAndDowStartX - startX > 0 && Math.abs(upAndDowStartX - startX) > 50) {//右划
                        img.postDelayed(() -> leftDown(), 200);
                    } else if (upAndDowStartY - startY < 0 && Math.abs(upAndDowStartY - startY) > 50) {//向上滑动
                        img.postDelayed(() -> downUp(), 200);
                    }
                } else if (startX > img.getX() + img.getWidth() / 2 && startY > img.getY() + img.getHeight() / 2) {
                    //右下角
                    if (upAndDowStartX - startX < 0 && Math.abs(upAndDowStartX - startX) > 50) {//左划
                        img.postDelayed(() -> left(), 200);
                    } else if (upAndDowStartY - startY < 0 && Math.abs(upAndDowStartY - startY) > 50) {//向上滑动
                        img.postDelayed(() -> down(), 200);
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                upAndDowStartX = event.getX();
                upAndDowStartY = event.getY();
                break;
        }
        // Consuming the event keeps MOVE and UP events coming to this listener.
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(RefreshEvent event) {
        loadSkin();
    }
}
