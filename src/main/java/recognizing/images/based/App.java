/*
 * Keeps the one Application object in a static field once onCreate runs, so code without a Context
 * can reach it. Also offers two text helpers: sending text through the system share chooser, and
 * putting it on the clipboard with a short confirmation toast.
 */
package recognizing.images.based;

import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

public class App extends Application {
    private static App instance;

    public static App getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance.getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set only here, so getInstance returns null and getContext throws NullPointerException
        // until the application has been created.
        instance = this;
    }

    public void shareText(Context context, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        context.startActivity(Intent.createChooser(intent, "分享"));
    }

    public void copyText(String text) {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
        Toast.makeText(this, "复制成功", Toast.LENGTH_SHORT).show();
    }
}
