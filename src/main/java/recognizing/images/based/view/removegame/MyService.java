/*
 * Runs a started-only service whose single job is background music: onCreate builds a looping
 * player from the bundled track and starts it, and onDestroy stops and frees it.
 */
package recognizing.images.based.view.removegame;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;

import searching.recognizing.images.based.R;

/**
 * Plays the game's background music in a loop while started.
 */
public class MyService extends Service {
    private MediaPlayer player;

    @Override
    public void onCreate() {
        super.onCreate();
        player = MediaPlayer.create(this, R.raw.bgm);
        player.setLooping(true);
        player.start();
    }

    @Override
    public void onDestroy() {
        player.stop();
        player.release();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind; the service is only ever started and stopped.
        return null;
    }
}
