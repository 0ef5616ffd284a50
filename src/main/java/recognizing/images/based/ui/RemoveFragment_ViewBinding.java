/*
 * Binds RemoveFragment to its view: it sets flFeed from the fl_feed id and sends debounced taps on
 * the three buttons to onClick. A missing or mistyped view makes the lookup fail, and unbind
 * clears nothing.
 */
package recognizing.images.based.ui;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import searching.recognizing.images.based.R;

public class RemoveFragment_ViewBinding implements Unbinder {
  @UiThread
  public RemoveFragment_ViewBinding(final RemoveFragment target, View source) {
    target.flFeed = Utils.findRequiredViewAsType(source, R.id.fl_feed, "field 'flFeed'", FrameLayout.class);
    // The three listeners are identical; onClick tells the buttons apart by the view id it
    // receives.
    Utils.findRequiredView(source, R.id.qib1, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    Utils.findRequiredView(source, R.id.qib2, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    Utils.findRequiredView(source, R.id.qib3, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
  }
}
