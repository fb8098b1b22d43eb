/*
 * Gives a GifResourceFragment its recycler list, progress bar and refresh layout from the source
 * hierarchy and clears them again in unbind; there are no listeners, so unbinding only drops the
 * field references.
 */
package cool.monkey.android.mvp.gif;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import butterknife.internal.Utils;

public class GifResourceFragment_ViewBinding implements Unbinder {
    private GifResourceFragment target;

    @UiThread
    public GifResourceFragment_ViewBinding(GifResourceFragment target, View source) {
        this.target = target;

        target.mGifRecyclerView = Utils.findRequiredViewAsType(source, 2131363625, "field 'mGifRecyclerView'", RecyclerView.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, 2131363402, "field 'mProgressBar'", ProgressBar.class);
        target.mTwinklingRefreshLayout = Utils.findRequiredViewAsType(source, 2131363466, "field 'mTwinklingRefreshLayout'", TwinklingRefreshLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        GifResourceFragment target = this.target;
        // A repeated unbind throws instead of silently succeeding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mGifRecyclerView = null;
        target.mProgressBar = null;
        target.mTwinklingRefreshLayout = null;
    }
}
