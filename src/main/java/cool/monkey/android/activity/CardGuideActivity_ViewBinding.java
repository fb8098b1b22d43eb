/*
 * Connects a CardGuideActivity to its layout. A ProfileGalleryView, the root RelativeLayout, the
 * title and the bottom note container are stored as fields. Three clickable views are both stored
 * and wired: edit to onEditClicked(View), later to onLaterClicked() and the back image to back().
 * unbind clears all seven activity fields before detaching the three debounced listeners through
 * the views this class kept.
 */
package cool.monkey.android.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import cool.monkey.android.R;
import cool.monkey.android.mvp.widget.profile.ProfileGalleryView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CardGuideActivity_ViewBinding implements Unbinder {
    private CardGuideActivity target;

    private View view2131364006;

    private View view2131364080;

    private View view2131362526;

    @UiThread
    public CardGuideActivity_ViewBinding(final CardGuideActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType combines lookup and cast; a missing view, or one that is not a
        // ProfileGalleryView, throws IllegalStateException naming mProfileGalleryView.
        target.mProfileGalleryView = Utils.findRequiredViewAsType(source, R.id.profileGallery, "field 'mProfileGalleryView'", ProfileGalleryView.class);
        target.mRootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'mRootView'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.edit, "field 'mEditView' and method 'onEditClicked'");
        target.mEditView = Utils.castView(view, R.id.edit, "field 'mEditView'", TextView.class);
        view2131364006 = view;
        // Only the edit handler receives the clicked view; later and back take no arguments.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {

                target.onEditClicked(v);
            }
        });
        target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleView'", TextView.class);
        view = Utils.findRequiredView(source, R.id.later, "field 'mLaterView' and method 'onLaterClicked'");
        target.mLaterView = Utils.castView(view, R.id.later, "field 'mLaterView'", TextView.class);
        view2131364080 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {

                target.onLaterClicked();
            }
        });
        // The ll_note container is stored as mBottomAllView, with no listener attached.
        target.mBottomAllView = Utils.findRequiredViewAsType(source, R.id.ll_note, "field 'mBottomAllView'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'back'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        view2131362526 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {

                target.back();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CardGuideActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a repeated unbind throw at the guard instead of nulling
        // fields twice.
        this.target = null;

        target.mProfileGalleryView = null;
        target.mRootView = null;
        target.mEditView = null;
        target.mTitleView = null;
        target.mLaterView = null;
        target.mBottomAllView = null;
        target.ivBack = null;

        // Listeners are removed through the kept views because mEditView, mLaterView and ivBack
        // were nulled just above.
        view2131364006.setOnClickListener(null);
        view2131364006 = null;
        view2131364080.setOnClickListener(null);
        view2131364080 = null;
        view2131362526.setOnClickListener(null);
        view2131362526 = null;
    }
}
