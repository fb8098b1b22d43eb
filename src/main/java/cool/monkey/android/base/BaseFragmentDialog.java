/*
 * Base for full-window dialogs hosted as DialogFragments. onCreateDialog builds a transparent
 * ComponentDialog sized to the screen below the status bar. In custom-view mode it wraps a layout
 * inflated there; otherwise the view from onCreateView becomes the content. onViewCreated makes
 * the window edge to edge, pads the bottom for the navigation bar, wires touch-to-dismiss and
 * registers a back callback. showInternal and dismissInternal guard against repeat calls and
 * against a host BaseActivity whose state is saved, with the shown flag kept in step across every
 * path. Resuming pauses a ChatLifecycle host and leaving resumes it.
 */
package cool.monkey.android.base;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import androidx.activity.ComponentDialog;
import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.networkbench.agent.impl.fragmentadapt.FragmentTrackHelper;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import cool.monkey.android.R;
import cool.monkey.android.service.state.chat.ChatLifecycle;
import cool.monkey.android.util.DimenUtils;
import cool.monkey.android.util.DisplayUtil;

@NBSInstrumented
public abstract class BaseFragmentDialog extends DialogFragment {
 protected ComponentDialog componentDialog;
    protected Window dialogWindow;
    private View contentView;
    //是否使用CustomView
    protected boolean usesCustomView;
    protected Handler handler;
    private DismissListener dismissListener;
    /**
     * True while the host chat is running. onPageEnter and onPageExit flip it so each onChatPause
     * is matched by exactly one onChatResume.
     */
    private boolean pageVisible = true;
    private boolean trackingEnabled = true;
    private OnBackPressedCallback backPressedCallback;
    private OnBackInvokedCallback backCallback;
    private boolean dismissPending;
    /**
     * 为 true 时返回键交给 onBackPressedHook 处理，否则直接关闭弹窗
     */
    protected boolean dismissOnBack;
    protected boolean storyMode;
    /**
     * 点击空白区域是否去收起弹窗
     */
    private boolean dismissOnTouchOutside;
    protected boolean shown;

    protected abstract int getLayoutId();

    /**
     * Only a BaseActivity host can report saved state; any other context counts as not saved.
     */
    protected boolean isHostStateSaved() {
        Context context = getContext();
        return context instanceof BaseActivity && ((BaseActivity) context).isStateSaved();
    }

    /**
     * The height is the effective display height minus the status bar, e.g. 2400 − 80 = 2320; a
     * difference of zero falls back to MATCH_PARENT. Setting the attributes again pushes the
     * change to the window.
     */
    public void updateWindowSize() {
        if (dialogWindow == null) {
            return;
        }
        int windowHeight = DisplayUtil.getEffectiveHeight() - DimenUtils.getStatusBarHeight(getContext());
        int height = windowHeight;
        if (height == 0) {
            height = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, height);
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        dialogWindow.setAttributes(layoutParams);
    }

    public interface DismissListener {
        void onDialogDismissed(BaseFragmentDialog dialog);
    }

    protected void onBackPressedHook() {
    }

    /**
     * Entry point for the AndroidX callback used below API 34; on API 34 and up, handleBack is
     * bound directly.
     */
    static void invokeBack(BaseFragmentDialog dialog) {
        dialog.handleBack();
    }

    /**
     * When dismissOnBack is set the hook decides, and the base hook does nothing. Back therefore
     * leaves the dialog open unless a subclass dismisses it.
     */
    private void handleBack() {
        if (dismissOnBack) {
            onBackPressedHook();
            return;
        }
        dismiss();
    }

    public void setDismissOnTouch(boolean dismissOnTouch) {
        dismissOnTouchOutside = dismissOnTouch;
    }

    public void setTrackingEnabled(boolean trackingEnabled) {
        this.trackingEnabled = trackingEnabled;
    }

    public void setDismissOnBack(boolean dismissOnBack) {
        this.dismissOnBack = dismissOnBack;
    }

    /**
     * Marks a dialog shown over a playing story.
     */
    public void setStoryMode(boolean storyMode) {
        this.storyMode = storyMode;
    }

    /**
     * fullscreen 为 true 时全屏显示，否则设为不可获取焦点并按屏幕高度调整窗口
     */
    public void updateWindowFlags(boolean fullscreen) {
        // Flags are only added here, so a later call with the other value leaves both set. The
        // non-fullscreen branch stops the window from taking key input focus and restores the
        // height below the status bar.
        if (fullscreen && componentDialog != null) {
            componentDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            setFullScreenLayout();
        } else if (componentDialog != null) {
            componentDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            updateWindowSize();
        }
    }

    public void setUseCustomView(boolean useCustomView) {
        this.usesCustomView = useCustomView;
    }

    public void setDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    /**
     * On resume the host chat is paused under this class's simple name. pageVisible blocks a
     * second pause until onPageExit runs, and turning tracking off skips both.
     */
    protected void onPageEnter() {
        if (trackingEnabled && pageVisible) {
            pageVisible = false;
            Context context = getContext();
            if (context instanceof ChatLifecycle) {
                ((ChatLifecycle) context).onChatPause(getClass().getSimpleName());
            }
        }
    }

    protected void onPageExit() {
        if (trackingEnabled && !pageVisible) {
            pageVisible = true;
            Context context = getContext();
            if (context instanceof ChatLifecycle) {
                ((ChatLifecycle) context).onChatResume();
            }
        }
    }

    public void post(Runnable r) {
        postDelayed(r, 0);
    }

    /**
     * The shown check stops a second dismiss. While the host's state is saved the fragment stays
     * attached, because FragmentManager throws on transactions after onSaveInstanceState; other
     * exceptions from dismiss are swallowed. The pending flag and the chat resume are reset on
     * every call, whether or not anything was dismissed.
     */
    public void dismissInternal() {
        if (!isHostStateSaved() && shown) {
            try {
                shown = false;
                super.dismiss();
            } catch (Exception e) {
            }
        }
        dismissPending = false;
        onPageExit();
    }

    @Override
    public void dismiss() {
        dismissInternal();
    }

    /**
     * Shows only when not already shown or added and the host state is not saved, and shown turns
     * true only after show returns. dismissPending is set even when nothing was shown.
     */
    public void showInternal(FragmentManager fragmentManager) {
        if (!isHostStateSaved() && !shown && !isAdded()) {
            try {
                show(fragmentManager, getTagName());
                shown = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        dismissPending = true;
    }

    /**
     * Class.toString gives "class " followed by the full class name, so each subclass uses one
     * tag.
     */
    private String getTagName() {
        return this.getClass().toString();
    }

    /**
     * Runs on the main thread through the lazily created handler; a delay of 0 still queues the
     * runnable behind pending messages.
     */
    public void postDelayed(Runnable r, long delay) {
        getHandler().postDelayed(r, delay);
    }


    /**
     * Lets the dialog window span the screen's width, its height following the content.
     */
    public void setFullWidth(boolean fullWidth) {
        if (!fullWidth || dialogWindow == null) {
            return;
        }
        dialogWindow.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void setFullScreenLayout() {
        if (dialogWindow == null) {
            return;
        }
        dialogWindow.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
    }

    protected int getThemeResId() {
        return R.style.dialog_anim;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // A NullPointerException from the base call is caught, and the dialog is closed instead of
        // crashing the host.
        try {
            super.onActivityCreated(savedInstanceState);
        } catch (NullPointerException e) {
            dismissInternal();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Custom-view mode inflates the subclass layout with no parent, so the layout root's own
        // params are dropped. Otherwise a blank RelativeLayout holds the dialog until the view
        // from onCreateView replaces it.
        if (usesCustomView) {
            LayoutInflater inflater = LayoutInflater.from(getActivity());
            contentView = inflater.inflate(getLayoutId(), null);
            contentView.setBackgroundColor(Color.TRANSPARENT);
        } else {
            contentView = new RelativeLayout(getActivity());
            contentView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }

        componentDialog = new ComponentDialog(getActivity());
        componentDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        componentDialog.setContentView(contentView);
        dialogWindow = componentDialog.getWindow();
        if (dialogWindow != null) {
            dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
            // Same sizing as updateWindowSize, plus the window animation from getThemeResId.
            int windowHeight = DisplayUtil.getEffectiveHeight() - DimenUtils.getStatusBarHeight(getContext());
            int height = windowHeight != 0 ? windowHeight : ViewGroup.LayoutParams.MATCH_PARENT;
            dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, height);
            WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
            layoutParams.windowAnimations = getThemeResId();
            dialogWindow.setAttributes(layoutParams);
        }
        return componentDialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this, container);

        // Returning null stops DialogFragment from putting a view into the dialog, so the content
        // set in onCreateDialog stays. The framework only calls onViewCreated for a returned view,
        // so it is called here with that content.
        if (usesCustomView) {
            shown = true;
            onViewCreated(contentView, savedInstanceState);
            NBSFragmentSession.fragmentOnCreateViewEnd(this);
            return null;
        }
        View view = inflater.inflate(getLayoutId(), container, false);
        shown = true;
        NBSFragmentSession.fragmentOnCreateViewEnd(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        // Cleared here as well as in onDismiss, so a view torn down without a dismiss does not
        // block the next showInternal.
        shown = false;
        onPageExit();
        super.onDestroyView();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Resets state before notifying the listener, then detaches the back callback so it cannot
        // act for a closed dialog. On newer SDKs it is unregistered from the dialog's dispatcher;
        // otherwise the AndroidX callback is disabled.
        shown = false;
        dismissPending = false;
        super.onDismiss(dialog);
        onPageExit();
        if (dismissListener != null) {
            dismissListener.onDialogDismissed(this);
        }
        if (backCallback != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (getDialog() != null) {
                requireDialog().getOnBackInvokedDispatcher().unregisterOnBackInvokedCallback(backCallback);
            }
            backCallback = null;
        } else if (backPressedCallback != null) {
            backPressedCallback.setEnabled(false);
        }
    }

    @Override
    @NBSInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        onPageExit();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentResumeBegin(this);
        super.onResume();
        // Pauses the host chat while the dialog is in front; onPause, onDestroyView and dismiss
        // resume it.
        onPageEnter();
        NBSFragmentSession.fragmentResumeEnd(this);
    }

    @Override
    public void onStart() {
        NBSFragmentSession.fragmentStartBegin(this);
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Let the dialog window draw edge to edge
        if (getDialog() != null && getDialog().getWindow() != null) {
            Window window = getDialog().getWindow();
            WindowCompat.setDecorFitsSystemWindows(window, false);
            // This also replaces the height chosen in onCreateDialog with MATCH_PARENT.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        if (view != null) {
            // Transparent view background
            view.setBackgroundColor(Color.TRANSPARENT);

            ViewCompat.setOnApplyWindowInsetsListener(view, (v, insets) -> {
                WindowInsetsCompat windowInsetsCompat = insets;
                Insets systemBars = windowInsetsCompat.getInsets(WindowInsetsCompat.Type.systemBars());
                // Apply padding considering the system bars only on bottom
                v.setPadding(v.getPaddingLeft(), v.getPaddingTop(), v.getPaddingRight(), systemBars.bottom);
                // The insets are returned unconsumed, so child views can still apply them.
                return insets;
            });

            // Touches that no child consumes fall through to this root listener. With
            // dismiss-on-touch enabled, a tap on empty space closes the dialog, and returning true
            // ends handling of that event.
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (isDismissOnTouch(BaseFragmentDialog.this)) {
                        dismiss();
                        return true;
                    }
                    return false;
                }
            });
        }
        // On API 34 and up, handleBack is registered with the dialog's platform dispatcher. Older
        // versions use the ComponentDialog's AndroidX dispatcher, tied to this fragment's
        // lifecycle so the callback goes away with the fragment.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            backCallback = BaseFragmentDialog.this::handleBack;
            if (getDialog() != null) {
                requireDialog().getOnBackInvokedDispatcher().registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_DEFAULT, backCallback);
            }
        } else {
            backPressedCallback = new OnBackPressedCallback(true) {
                @Override
                public void handleOnBackPressed() {
                    invokeBack(BaseFragmentDialog.this);
                }
            };
            if (getDialog() != null) {
                ((ComponentDialog) requireDialog()).getOnBackPressedDispatcher().addCallback(this, backPressedCallback);
            }
        }
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    @NBSInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

    static boolean isDismissOnTouch(BaseFragmentDialog baseFragmentDialog) {
        return baseFragmentDialog.dismissOnTouchOutside;
    }

    public Handler getHandler() {
        // Creates the handler lazily, with a double check, on the main looper, so post and
        // postDelayed always run work on the UI thread.
        if (handler == null) {
            synchronized (this) {
                if (handler == null) {
                    handler = new Handler(Looper.getMainLooper());
                }
            }
        }
        return handler;
    }
}
