/*
 * Binds a GifFragment to its search and browsing UI. The constructor finds twenty views, including
 * tabs with a pager, a GIF recycler list inside a refresh layout, search progress and empty-result
 * panels and a tag flow. It hooks four of them: three click handlers for search back, clear and
 * the empty text, plus a text watcher on the search edit. unbind nulls all twenty fields and
 * removes those four hooks using references this class keeps for itself. The order is construction
 * first, then at most one unbind.
 */
package cool.monkey.android.mvp.gif;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import cool.monkey.android.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import cool.monkey.android.mvp.widget.BlurSlideGroup;
import cool.monkey.android.mvp.widget.flowview.TagFlowLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class GifFragment_ViewBinding implements Unbinder {
    private GifFragment target;

    /**
     * One field per hooked view; unbind reads these because the fragment's typed fields are nulled
     * before the listeners are removed.
     */
    private View searchBackView;
    private View searchEditView;
    /**
     * The watcher instance is kept because removeTextChangedListener needs the same object that
     * was added; a new watcher would not match, and the old one would stay attached.
     */
    private TextWatcher searchEditTextWatcher;
    private View searchClearView;
    private View emptyTextView;

    @UiThread
    public GifFragment_ViewBinding(GifFragment target, View source) {
        this.target = target;

        View view;
        target.mAllView = Utils.findRequiredViewAsType(source, 2131363508, "field 'mAllView'", CardView.class);
        target.mSearchIcon = Utils.findRequiredViewAsType(source, 2131362712, "field 'mSearchIcon'", ImageView.class);

        view = Utils.findRequiredView(source, 2131362711, "field 'mSearchBack' and method 'onSearchBackClicked'");
        target.mSearchBack = Utils.castView(view, 2131362711, "field 'mSearchBack'", ImageView.class);
        searchBackView = view;
        // Taps go through the debouncing listener, which drops taps that arrive before it has
        // re-armed, so quick repeats do not stack calls to onSearchBackClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSearchBackClicked();
            }
        });

        view = Utils.findRequiredView(source, 2131362231, "field 'mSearchEdit' and method 'onInputTextChanged'");
        target.mSearchEdit = Utils.castView(view, 2131362231, "field 'mSearchEdit'", EditText.class);
        searchEditView = view;
        // Only onTextChanged forwards, and it passes no text, so onInputTextChanged has to read
        // the current content from mSearchEdit itself; the other two callbacks do nothing.
        searchEditTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.onInputTextChanged();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        ((TextView) view).addTextChangedListener(searchEditTextWatcher);

        view = Utils.findRequiredView(source, 2131362549, "field 'mSearchClear' and method 'onClearClicked'");
        target.mSearchClear = Utils.castView(view, 2131362549, "field 'mSearchClear'", ImageView.class);
        searchClearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClearClicked();
            }
        });

        target.mSearchALL = Utils.findRequiredViewAsType(source, 2131362982, "field 'mSearchALL'", LinearLayout.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, 2131363786, "field 'mTabLayout'", TabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, 2131364455, "field 'mViewPager'", ViewPager.class);

        // This lookup uses the symbolic id from R instead of a numeric literal and, like the
        // others, throws if the layout lacks the view.
        view = Utils.findRequiredView(source, R.id.tv_empty, "field 'mEmptyTextView' and method 'onEmptyClicked'");
        target.mEmptyTextView = Utils.castView(view, R.id.tv_empty, "field 'mEmptyTextView'", TextView.class);
        emptyTextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onEmptyClicked();
            }
        });

        target.mGifRecyclerView = Utils.findRequiredViewAsType(source, 2131363625, "field 'mGifRecyclerView'", RecyclerView.class);
        target.mTwinklingRefreshLayout = Utils.findRequiredViewAsType(source, 2131363466, "field 'mTwinklingRefreshLayout'", TwinklingRefreshLayout.class);
        target.mSearchGiphyTitle = Utils.findRequiredViewAsType(source, 2131364260, "field 'mSearchGiphyTitle'", TextView.class);
        target.mSearchProgressALL = Utils.findRequiredViewAsType(source, 2131362984, "field 'mSearchProgressALL'", LinearLayout.class);
        target.mSearchProgressBar = Utils.findRequiredViewAsType(source, 2131363402, "field 'mSearchProgressBar'", ProgressBar.class);
        target.mSearchProgressTitle = Utils.findRequiredViewAsType(source, 2131364263, "field 'mSearchProgressTitle'", TextView.class);
        target.mSlideGroup = Utils.findRequiredViewAsType(source, 2131363720, "field 'mSlideGroup'", BlurSlideGroup.class);
        target.mSearchEmptyLinearLayout = Utils.findRequiredViewAsType(source, 2131362983, "field 'mSearchEmptyLinearLayout'", LinearLayout.class);
        target.mGifEmptyTagFlow = Utils.findRequiredViewAsType(source, 2131363847, "field 'mGifEmptyTagFlow'", TagFlowLayout.class);
        target.mSearchResultEmptyView = Utils.findRequiredViewAsType(source, 2131364264, "field 'mSearchResultEmptyView'", TextView.class);

        // The root is bound as a plain View with no cast and no listener, so only the lookup
        // itself can fail here.
        target.mRootView = Utils.findRequiredView(source, 2131363629, "field 'mRootView'");
    }

    @CallSuper
    @Override
    public void unbind() {
        GifFragment target = this.target;
        // Without this guard, a second call would go on to dereference the already-nulled view
        // fields below and fail with a less clear error.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mAllView = null;
        target.mSearchIcon = null;
        target.mSearchBack = null;
        target.mSearchEdit = null;
        target.mSearchClear = null;
        target.mSearchALL = null;
        target.mTabLayout = null;
        target.mViewPager = null;
        target.mEmptyTextView = null;
        target.mGifRecyclerView = null;
        target.mTwinklingRefreshLayout = null;
        target.mSearchGiphyTitle = null;
        target.mSearchProgressALL = null;
        target.mSearchProgressBar = null;
        target.mSearchProgressTitle = null;
        target.mSlideGroup = null;
        target.mSearchEmptyLinearLayout = null;
        target.mGifEmptyTagFlow = null;
        target.mSearchResultEmptyView = null;

        target.mRootView = null;

        // Detaching the hooks releases the anonymous listeners that capture the fragment, so these
        // views no longer point back to it after unbind.
        searchBackView.setOnClickListener(null);
        searchBackView = null;

        ((TextView) searchEditView).removeTextChangedListener(searchEditTextWatcher);
        // Dropped only after the removal above, which needs this exact instance.
        searchEditTextWatcher = null;
        searchEditView = null;

        searchClearView.setOnClickListener(null);
        searchClearView = null;

        emptyTextView.setOnClickListener(null);
        emptyTextView = null;
    }
}
