/*
 * Connects a CommunityGuideActivity to its layout. The agree and see-more-details texts are stored
 * and send clicks to onAgreeClicked() and onSeeMoreDetailsClicked(). The body and description
 * texts are stored with no listeners. unbind clears the four fields and detaches both listeners,
 * and throws if called a second time.
 */
package cool.monkey.android.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import cool.monkey.android.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CommunityGuideActivity_ViewBinding implements Unbinder {
    private CommunityGuideActivity target;

    private View view2131363907;

    private View view2131364266;

    @UiThread
    public CommunityGuideActivity_ViewBinding(final CommunityGuideActivity target, View source) {
        this.target = target;

        View view;
        // The description string names both the field and the method, so the exception for a
        // missing agree view points to both bindings.
        view = Utils.findRequiredView(source, R.id.agree, "field 'mAgreeView' and method 'onAgreeClicked'");
        target.mAgreeView = Utils.castView(view, R.id.agree, "field 'mAgreeView'", TextView.class);
        view2131363907 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {

                target.onAgreeClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.see_more_details, "field 'mSeeMoreDetailsView' and method 'onSeeMoreDetailsClicked'");
        target.mSeeMoreDetailsView = Utils.castView(view, R.id.see_more_details, "field 'mSeeMoreDetailsView'", TextView.class);
        view2131364266 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {

                target.onSeeMoreDetailsClicked();
            }
        });
        // Plain lookups with no listener; they are still required, so a layout without body or des
        // makes the whole constructor fail.
        target.mBodyView = Utils.findRequiredViewAsType(source, R.id.body, "field 'mBodyView'", TextView.class);
        target.mDesView = Utils.findRequiredViewAsType(source, R.id.des, "field 'mDesView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CommunityGuideActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first turns any later unbind into the IllegalStateException above.
        this.target = null;

        target.mAgreeView = null;
        target.mSeeMoreDetailsView = null;
        target.mBodyView = null;
        target.mDesView = null;

        // Removing the listeners drops objects that capture target, so these views stop
        // referencing the activity.
        view2131363907.setOnClickListener(null);
        view2131363907 = null;
        view2131364266.setOnClickListener(null);
        view2131364266 = null;
    }
}
