/*
 * Binds a StoryLikedListDialog to eight views found by id. Six are only stored in fields, while
 * backLikedDialog and rootLikedDialog are also clickable and both call onViewClicked without
 * passing the clicked view. The two clickable views are kept so unbind can detach their listeners
 * after clearing every field. unbind throws if it runs a second time.
 */
package cool.monkey.android.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import cool.monkey.android.mvp.widget.StoryLikeSlideGroup;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class StoryLikedListDialog_ViewBinding implements Unbinder {
    private StoryLikedListDialog target;
    private View backView;
    private View rootView;

    @UiThread
    public StoryLikedListDialog_ViewBinding(final StoryLikedListDialog target, View source) {
        this.target = target;

        // Each lookup throws, naming the field, if the view is missing or has another type, so the
        // layout must keep these ids and types.
        target.likedIcon = Utils.findRequiredViewAsType(source, 2131362788, "field 'likedIcon'", ImageView.class);
        View view;
        view = Utils.findRequiredView(source, 2131361975, "field 'backLikedDialog' and method 'onViewClicked'");
        target.backLikedDialog = Utils.castView(view, 2131361975, "field 'backLikedDialog'", ImageView.class);
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // onViewClicked takes no argument, so taps on the back view and on the root view
                // make the same call and the handler cannot tell them apart.
                target.onViewClicked();
            }
        });
        target.mRecyclerView = Utils.findRequiredViewAsType(source, 2131363649, "field 'mRecyclerView'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, 2131363470, "field 'mRefreshLayout'", TwinklingRefreshLayout.class);
        target.mTips = Utils.findRequiredViewAsType(source, 2131364159, "field 'mTips'", TextView.class);
        view = Utils.findRequiredView(source, 2131363632, "field 'rootLikedDialog' and method 'onViewClicked'");
        target.rootLikedDialog = Utils.castView(view, 2131363632, "field 'rootLikedDialog'", LinearLayout.class);
        rootView = view;
        // Debounced like the back view, so a tap here that comes right after a handled click is
        // dropped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.slide_liked_dialog = Utils.findRequiredViewAsType(source, 2131363719, "field 'slide_liked_dialog'", StoryLikeSlideGroup.class);
        target.like_count = Utils.findRequiredViewAsType(source, 2131362789, "field 'like_count'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        StoryLikedListDialog target = this.target;
        // Clearing target first means a repeated call fails here without touching the views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.likedIcon = null;
        target.backLikedDialog = null;
        target.mRecyclerView = null;
        target.mRefreshLayout = null;
        target.mTips = null;
        target.rootLikedDialog = null;
        target.slide_liked_dialog = null;
        target.like_count = null;

        // Only these two views were given listeners, so only they are detached.
        this.backView.setOnClickListener(null);
        this.backView = null;
        this.rootView.setOnClickListener(null);
        this.rootView = null;
    }
}
