/*
 * Base for activities. It keeps both the activity and the application Context in fields before the
 * subclass's initView runs. It also tracks at most one loading dialog at a time and shows a
 * failure tip that closes itself.
 */
package recognizing.images.based.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.qmuiteam.qmui.skin.QMUISkinManager;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

/**
 * Sets the layout, binds the subclass's *_ViewBinding, then calls initView(), then registers
 * with QMUI's skin manager, which tints the top bar's back icon.
 */
public abstract class BaseActivity extends AppCompatActivity {
    protected Context context;
    protected Context appContext;
    /**
     * The one loading dialog being tracked, or null when none is showing.
     */
    private QMUITipDialog loadingDialog;

    protected abstract int getLayoutId();

    protected abstract void initView();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        appContext = getApplicationContext();
        setContentView(getLayoutId());
        // Binding must follow setContentView because it looks views up in the inflated layout, so
        // initView can then use the bound fields.
        ButterKnife.bind(this);
        initView();
        QMUISkinManager.defaultInstance(this).register(this);
    }

    protected void showLoading(String text) {
        // Closes any earlier dialog first, so repeated calls never leave an untracked dialog on
        // screen.
        hideLoading();
        loadingDialog = new QMUITipDialog.Builder(this)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord(text)
                .create();
        loadingDialog.show();
    }

    protected void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    /**
     * Shows text in a tip that the view closes after 1.5 s.
     */
    protected void showTip(View view, String text) {
        // Always uses the fail icon, whatever the text says; the view passed in only schedules the
        // dismissal.
        QMUITipDialog tip = new QMUITipDialog.Builder(this)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_FAIL)
                .setTipWord(text)
                .create();
        tip.show();
        view.postDelayed(tip::dismiss, 1500);
    }
}
