/*
 * Connects a LogActivity to its inflated layout. The constructor looks up seven tappable views and
 * one list, and stores them in the activity's fields. It also routes each tap to a matching
 * handler on the activity. unbind reverses this: it clears the activity's fields and detaches
 * every click listener. The constructor runs once on the UI thread after the layout exists, and
 * unbind may then be called once; a second call throws.
 */
package cool.monkey.android.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LogActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind. A null value here is how unbind detects that
     * bindings were already released.
     */
    private LogActivity target;
    /**
     * These seven fields keep the clicked views so that unbind can still detach their listeners
     * after the activity's own fields are nulled. The list view has no listener and so has no
     * field here.
     */
    private View backView;
    private View agoraView;
    private View eventView;
    private View httpView;
    private View clearView;
    private View otherView;
    private View socketView;

    @UiThread
    public LogActivity_ViewBinding(final LogActivity target, View source) {
        this.target = target;
        // If the layout lacks this id, findRequiredView throws IllegalStateException naming the
        // quoted field and method, so a missing view fails at bind time instead of surfacing later
        // as a null. castView likewise throws if the view is not an ImageView.
        View view = Utils.findRequiredView(source, 2131362527, "field 'mBackImageView' and method 'onBackClicked'");
        target.mBackImageView = Utils.castView(view, 2131362527, "field 'mBackImageView'", ImageView.class);
        this.backView = view;
        // DebouncingOnClickListener drops a second click that arrives before the next frame, so a
        // quick double tap calls onBackClicked only once. The anonymous listener captures target,
        // which is why unbind must remove it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view2) {
                target.onBackClicked(view2);
            }
        });
        View view2 = Utils.findRequiredView(source, 2131364017, "field 'mEventTextView' and method 'onEventClicked'");
        target.mEventTextView = Utils.castView(view2, 2131364017, "field 'mEventTextView'", TextView.class);
        this.eventView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view3) {
                target.onEventClicked(view3);
            }
        });
        View view3 = Utils.findRequiredView(source, 2131364068, "field 'mHttpTextView' and method 'onHttpClicked'");
        target.mHttpTextView = Utils.castView(view3, 2131364068, "field 'mHttpTextView'", TextView.class);
        this.httpView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view4) {
                target.onHttpClicked(view4);
            }
        });
        View view4 = Utils.findRequiredView(source, 2131364289, "field 'mSocketTextView' and method 'onSocketClicked'");
        target.mSocketTextView = Utils.castView(view4, 2131364289, "field 'mSocketTextView'", TextView.class);
        this.socketView = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view5) {
                target.onSocketClicked(view5);
            }
        });
        View view5 = Utils.findRequiredView(source, 2131363906, "field 'mAgoraTextView' and method 'onAgoraClicked'");
        target.mAgoraTextView = Utils.castView(view5, 2131363906, "field 'mAgoraTextView'", TextView.class);
        this.agoraView = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view6) {
                target.onAgoraClicked(view6);
            }
        });
        View view6 = Utils.findRequiredView(source, 2131363959, "field 'mClearTextView' and method 'onClearClicked'");
        target.mClearTextView = Utils.castView(view6, 2131363959, "field 'mClearTextView'", TextView.class);
        this.clearView = view6;
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view7) {
                target.onClearClicked(view7);
            }
        });
        View view7 = Utils.findRequiredView(source, 2131364174, "field 'mOtherTextView' and method 'onOtherClicked'");
        target.mOtherTextView = Utils.castView(view7, 2131364174, "field 'mOtherTextView'", TextView.class);
        this.otherView = view7;
        view7.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view8) {
                target.onOtherClicked(view8);
            }
        });
        // Bound by id and type only, with no listener, so unbind clears just its field.
        target.mListView = Utils.findRequiredViewAsType(source, 2131363087, "field 'mListView'", ListView.class);
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        LogActivity target = this.target;
        // Because this.target is cleared first, a repeated unbind stops here and throws. Without
        // that it would call setOnClickListener on view fields that are already null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mBackImageView = null;
        target.mEventTextView = null;
        target.mHttpTextView = null;
        target.mSocketTextView = null;
        target.mAgoraTextView = null;
        target.mClearTextView = null;
        target.mOtherTextView = null;
        target.mListView = null;
        // Each listener holds the activity through the captured target. Leaving any listener
        // attached would keep the activity reachable from that view after unbind.
        this.backView.setOnClickListener(null);
        this.backView = null;
        this.eventView.setOnClickListener(null);
        this.eventView = null;
        this.httpView.setOnClickListener(null);
        this.httpView = null;
        this.socketView.setOnClickListener(null);
        this.socketView = null;
        this.agoraView.setOnClickListener(null);
        this.agoraView = null;
        this.clearView.setOnClickListener(null);
        this.clearView = null;
        this.otherView.setOnClickListener(null);
        this.otherView = null;
    }
}
