/*
 * Connects a GalleryActivity to its layout. The constructor finds eight views, among them a
 * gesture crop image, an overlay, a recycler list and an empty-state panel, and wires two of them
 * to click handlers: back to onBackClicked, and the use text to onUseClicked with the tapped view.
 * Each listener captures the activity, so unbind both nulls the fields and removes the listeners;
 * a second unbind throws.
 */
package cool.monkey.android.mvp.gallery;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import cool.monkey.android.mvp.widget.crop.GestureCropImageView;
import cool.monkey.android.mvp.widget.crop.OverlayView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class GalleryActivity_ViewBinding implements Unbinder {
    private GalleryActivity target;

    /**
     * The listener owners are stored apart from the typed fields because unbind nulls the
     * activity's fields before it detaches the listeners.
     */
    private View backView;
    private View useView;

    @UiThread
    public GalleryActivity_ViewBinding(final GalleryActivity target, View source) {
        this.target = target;

        View view;
        // The required lookup throws if the view is absent, so a layout that lacks any of these
        // views fails at bind time instead of leaving a null field.
        view = Utils.findRequiredView(source, 2131362517, "field 'mBackView' and method 'onBackClicked'");
        target.mBackView = Utils.castView(view, 2131362517, "field 'mBackView'", ImageView.class);
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBackClicked();
            }
        });

        target.mTitleView = Utils.findRequiredViewAsType(source, 2131364326, "field 'mTitleView'", TextView.class);

        view = Utils.findRequiredView(source, 2131364365, "field 'mUseView' and method 'onUseClicked'");
        target.mUseView = Utils.castView(view, 2131364365, "field 'mUseView'", TextView.class);
        useView = view;
        // Unlike the back handler, this one passes the tapped view on, so onUseClicked receives
        // the same object stored in mUseView.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onUseClicked(v);
            }
        });

        target.mShowSelectView = Utils.findRequiredViewAsType(source, 2131362719, "field 'mShowSelectView'", GestureCropImageView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, 2131363540, "field 'mRecyclerView'", RecyclerView.class);
        target.mViewOverlay = Utils.findRequiredViewAsType(source, 2131364435, "field 'mViewOverlay'", OverlayView.class);
        target.mGestureCropAllView = Utils.findRequiredViewAsType(source, 2131362304, "field 'mGestureCropAllView'", FrameLayout.class);
        target.mEmptyRemindView = Utils.findRequiredViewAsType(source, 2131362856, "field 'mEmptyRemindView'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        GalleryActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so any later unbind call fails the check above.
        this.target = null;

        target.mBackView = null;
        target.mTitleView = null;
        target.mUseView = null;
        target.mShowSelectView = null;
        target.mRecyclerView = null;
        target.mViewOverlay = null;
        target.mGestureCropAllView = null;
        target.mEmptyRemindView = null;

        backView.setOnClickListener(null);
        backView = null;

        useView.setOnClickListener(null);
        useView = null;
    }
}
