/*
 * Gives the app's fragments shared plumbing: it records the host activity when attached, passes
 * lifecycle steps to a presenter, and offers loading and status-bar helpers. The presenter is
 * looked up again on every lifecycle step, so a subclass's getPresenter result always wins over
 * the one kept from onCreate. The loading helpers reach the host only when it is a BaseActivity.
 * The status-bar helpers take a height from the caller and write it into one view.
 */
package cool.monkey.android.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import cool.monkey.android.util.ThreadUtils;

/**
 * Base of the app's fragments. The presenter a subclass gives through getPresenter (or, when that
 * is null, the one createPresenter returned in onCreate) hears onStart, onStop and onDestroy, as
 * an activity's LifecycleListener does in BaseActivity.
 */
public abstract class BaseFragment extends Fragment implements ActivityProvider {

    /**
     * Set only in onAttach, and only when the context is a FragmentActivity. Otherwise it stays
     * null and getHostContext falls back to getContext.
     */
    protected FragmentActivity hostActivity;

    /**
     * Always holds the same reference as hostActivity, assigned in the same step.
     */
    protected FragmentActivity mActivity;

    protected Handler handler = ThreadUtils.getMainHandler();

    /**
     * Mirrors the last setUserVisibleHint value. It is false until the first call.
     */
    protected boolean isVisibleToUser;

    protected String pageName;

    /**
     * Stays null until onCreate runs, so a lifecycle step before onCreate finds no kept presenter.
     */
    private LifecycleListener createdPresenter;

    /**
     * The default returns null, so a subclass that overrides neither method gets no lifecycle
     * forwarding.
     */
    public <PRESENTER extends LifecycleListener> PRESENTER createPresenter() {
        return null;
    }

    public <PRESENTER extends LifecycleListener> PRESENTER getPresenter() {
        return null;
    }

    /**
     * Resolved on each call rather than cached, so a getPresenter that starts returning non-null
     * later takes over from the kept presenter.
     */
    private LifecycleListener getLifecycleListener() {
        LifecycleListener listener = getPresenter();
        return listener != null ? listener : createdPresenter;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof FragmentActivity) {
            hostActivity = (FragmentActivity) context;
            mActivity = hostActivity;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        createdPresenter = createPresenter();
    }

    @Override
    public void onStart() {
        super.onStart();
        LifecycleListener listener = getLifecycleListener();
        if (listener != null) {
            listener.onStart();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        LifecycleListener listener = getLifecycleListener();
        if (listener != null) {
            listener.onStop();
        }
    }

    @Override
    public void onDestroy() {
        // The presenter hears onDestroy after the fragment's own teardown in super has run.
        super.onDestroy();
        LifecycleListener listener = getLifecycleListener();
        if (listener != null) {
            listener.onDestroy();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
    }

    @Override
    public Activity getOwnerActivity() {
        return getActivity();
    }

    public Handler getHandler() {
        return handler;
    }

    public Context getHostContext() {
        return hostActivity != null ? hostActivity : getContext();
    }

    public Context getAttachedContext() {
        return getHostContext();
    }

    public void showLoading() {
        // instanceof is false when getActivity is null, so a detached fragment shows nothing
        // instead of failing.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showLoading();
        }
    }

    public void hideLoading() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).dismissLoadingIfShowing();
        }
    }

    /** Moves the view down by the status bar height (top margin). */
    public void applyStatusBarInset(View view, int statusBarHeight) {
        // Only margin layout params are changed. The margin is replaced, not added to: with height
        // 72, topMargin becomes 72 whatever it was before.
        if (view != null && view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            params.topMargin = statusBarHeight;
            view.setLayoutParams(params);
        }
    }

    /** Pads the view's top by the status bar height. */
    public void applyStatusBarPadding(View view, int statusBarHeight) {
        if (view != null) {
            // Top padding is replaced, not added to. An existing 16 becomes statusBarHeight, not
            // 16 plus it, and the other three sides are kept.
            view.setPadding(view.getPaddingLeft(), statusBarHeight, view.getPaddingRight(), view.getPaddingBottom());
        }
    }

    /** Gives a status-bar placeholder view the status bar's height. */
    public void applyStatusBarHeight(View view, int statusBarHeight) {
        if (view != null && view.getLayoutParams() != null) {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            params.height = statusBarHeight;
            view.setLayoutParams(params);
        }
    }
}
