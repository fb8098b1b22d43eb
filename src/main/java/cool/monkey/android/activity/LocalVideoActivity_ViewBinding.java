/*
 * Binds the local-video screen's close button, list and empty-state text into LocalVideoActivity
 * fields and wires the close button to onClosedClicked. unbind clears the three fields and the one
 * listener, and throws if called a second time.
 */
package cool.monkey.android.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LocalVideoActivity_ViewBinding implements Unbinder {
    private LocalVideoActivity activity;
    private View closeView;

    /**
     * The close button is bound first. If its id is missing or its view is not an ImageView, the
     * list and tip fields stay unset.
     */
    @UiThread
    public LocalVideoActivity_ViewBinding(final LocalVideoActivity localVideoActivity, View view) {
        this.activity = localVideoActivity;
        View closeButton = Utils.findRequiredView(view, 2131362555, "field 'mClose' and method 'onClosedClicked'");
        localVideoActivity.mClose = Utils.castView(closeButton, 2131362555, "field 'mClose'", ImageView.class);
        this.closeView = closeButton;
        closeButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The click is debounced, so a rapid second tap is dropped. The handler takes no
                // view argument.
                localVideoActivity.onClosedClicked();
            }
        });
        localVideoActivity.mRecyclerView = Utils.findRequiredViewAsType(view, 2131363650, "field 'mRecyclerView'", RecyclerView.class);
        localVideoActivity.mNoVideoTips = Utils.findRequiredViewAsType(view, 2131364161, "field 'mNoVideoTips'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LocalVideoActivity localVideoActivity = this.activity;
        if (localVideoActivity != null) {
            this.activity = null;
            localVideoActivity.mClose = null;
            localVideoActivity.mRecyclerView = null;
            localVideoActivity.mNoVideoTips = null;
            // The listener is detached after the fields are cleared, using closeView because
            // mClose is already null.
            this.closeView.setOnClickListener(null);
            this.closeView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
