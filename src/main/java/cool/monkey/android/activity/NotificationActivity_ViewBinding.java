/*
 * Connects a NotificationActivity to its layout. It binds a back button that calls onBackClicked
 * on a debounced tap, plus a recycler view, a refresh layout and a tips text view. unbind nulls
 * those four fields and detaches the back listener. It throws if the bindings were already
 * cleared.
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

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class NotificationActivity_ViewBinding implements Unbinder {
    private NotificationActivity target;
    private View backView;

    @UiThread
    public NotificationActivity_ViewBinding(final NotificationActivity target, View source) {
        this.target = target;
        View view = Utils.findRequiredView(source, 2131362526, "field 'mBack' and method 'onBackClicked'");
        target.mBack = Utils.castView(view, 2131362526, "field 'mBack'", ImageView.class);
        this.backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view2) {
                target.onBackClicked();
            }
        });
        // These three views get no listeners, so unbind only nulls their fields. Each lookup
        // throws if its id is missing or its type differs.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, 2131363653, "field 'mRecyclerView'", RecyclerView.class);
        target.mTwinklingRefreshLayout = Utils.findRequiredViewAsType(source, 2131363471, "field 'mTwinklingRefreshLayout'", TwinklingRefreshLayout.class);
        target.mTips = Utils.findRequiredViewAsType(source, 2131364156, "field 'mTips'", TextView.class);
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        NotificationActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mBack = null;
        target.mRecyclerView = null;
        target.mTwinklingRefreshLayout = null;
        target.mTips = null;
        this.backView.setOnClickListener(null);
        this.backView = null;
    }
}
