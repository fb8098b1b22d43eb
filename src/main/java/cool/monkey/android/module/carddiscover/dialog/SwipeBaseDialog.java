/*
 * Base for full-screen swipe dialogs built as DialogFragments: it builds a title-less, dimmed
 * ComponentDialog and inflates the layout a subclass names. Two flags carry state: showing guards
 * against double shows and needless dismissals, and showRequested records whether the caller's
 * last request was to show or to hide. showDialog and hideDialog skip the fragment transaction
 * once state is saved, and dismiss routes through hideDialog. A back callback is registered in
 * onViewCreated and released in onDismiss.
 */
package cool.monkey.android.module.carddiscover.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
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
import androidx.annotation.StyleRes;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.networkbench.agent.impl.fragmentadapt.FragmentTrackHelper;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import cool.monkey.android.R;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@NBSInstrumented
public abstract class SwipeBaseDialog extends DialogFragment {

  private static final Logger logger = LoggerFactory.getLogger(SwipeBaseDialog.class);

  /**
   * True from a successful show or view inflation until dismissal or view destruction. showDialog
   * and hideDialog both check it before acting.
   */
  protected boolean showing = false;
  /**
   * When true, back calls onBackDismissed and leaves the dialog open unless that hook closes it.
   */
  private boolean hasBackHandler;
  private boolean cancelOnTouchOutside;
  private boolean showRequested;
  private OnBackInvokedCallback backInvokedCallback;
  private OnBackPressedCallback backPressedCallback;

  private void registerBackCallback() {
    if (getDialog() == null) {
      return;
    }

    // From API 34 the platform back-invoked dispatcher is used. Older versions, API 33 included,
    // fall back to the androidx dispatcher, which needs a ComponentDialog.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
      backInvokedCallback = this::handleBackPress;
      requireDialog().getOnBackInvokedDispatcher()
          .registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_DEFAULT,
              backInvokedCallback);
      return;
    }

    if (getDialog() instanceof ComponentDialog) {
      // Added with this fragment as its lifecycle owner, so androidx also removes the callback
      // when the fragment is destroyed.
      backPressedCallback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
          handleBackPress();
        }
      };
      ((ComponentDialog) requireDialog()).getOnBackPressedDispatcher()
          .addCallback(this, backPressedCallback);
    }
  }

  private String getDialogTag() {
    // Class.toString gives "class " plus the full class name, so every instance of a subclass
    // shares the same tag.
    return this.getClass().toString();
  }

  private void handleBackPress() {
    if (hasBackHandler) {
      onBackDismissed();
    } else {
      dismiss();
    }
  }

  /**
   * Once the fragment state is saved, show() would throw IllegalStateException. showDialog and
   * hideDialog therefore skip their transaction while this is true.
   */
  protected boolean isStateLost() {
    return isStateSaved();
  }

  @StyleRes
  protected int getThemeResId() {
    return R.style.BaseDialogTheme;
  }

  @Override
  @NonNull
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    RelativeLayout layout = new RelativeLayout(getActivity());
    layout.setLayoutParams(
        new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    // Width and height come from getDialogWidth and getDialogHeight, which are MATCH_PARENT unless
    // overridden. The theme resource also serves as the window animation style.
    ComponentDialog dialog = new ComponentDialog(getActivity());
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    dialog.setContentView(layout);
    dialog.getWindow().setDimAmount(0.72f);
    dialog.getWindow().setBackgroundDrawableResource(2131100793);
    dialog.getWindow().setLayout(getDialogWidth(), getDialogHeight());
    dialog.getWindow().getAttributes().windowAnimations = getThemeResId();
    dialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
    return dialog;
  }

  @Override
  @Nullable
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    NBSFragmentSession.fragmentOnCreateViewBegin(this, container);
    View view = inflater.inflate(getLayoutResId(), container, false);
    showing = true;
    NBSFragmentSession.fragmentOnCreateViewEnd(this);
    return view;
  }

  @Override
  public void onDestroyView() {
    showing = false;
    showRequested = false;
    super.onDestroyView();
  }

  @Override
  public void onDismiss(DialogInterface dialog) {
    // Releases whichever back callback registerBackCallback created. On API 34 and later the
    // platform callback is unregistered; otherwise the androidx callback is disabled and dropped.
    if (backInvokedCallback != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
      if (getDialog() != null) {
        requireDialog().getOnBackInvokedDispatcher().unregisterOnBackInvokedCallback(backInvokedCallback);
      }
      backInvokedCallback = null;
    } else if (backPressedCallback != null) {
      backPressedCallback.setEnabled(false);
      backPressedCallback = null;
    }
    showing = false;
    showRequested = false;
    super.onDismiss(dialog);
  }

  /**
   * Dismisses only when state is not saved and the dialog is showing. It clears showRequested in
   * every case, so a hide asked for after state loss is still recorded.
   */
  public void hideDialog() {
    if (!isStateLost() && showing) {
      showing = false;
      super.dismissAllowingStateLoss();
    }
    showRequested = false;
  }


  /**
   * Every dismiss call, including those from the back callback and the touch listener, goes
   * through hideDialog's guards.
   */
  @Override
  public void dismiss() {
    hideDialog();
  }

  /**
   * showing turns true only if show() returns normally; a thrown exception is printed and
   * swallowed. showRequested turns true in every case, so it can be true while nothing is on
   * screen, for example when state was already saved.
   */
  public void showDialog(FragmentManager manager) {
    if (!isStateLost() && !showing) {
      try {
        show(manager, getDialogTag());
        showing = true;
      } catch (Exception e) {
        e.printStackTrace();
      }

    }
    showRequested = true;
  }

  public boolean isShowRequested() {
    return showRequested;
  }

  protected abstract int getLayoutResId();

  protected int getDialogWidth() {
    return WindowManager.LayoutParams.MATCH_PARENT;
  }

  protected int getDialogHeight() {
    return WindowManager.LayoutParams.MATCH_PARENT;
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    View dialogView = getView();
    if (dialogView != null) {
      // When cancelOnTouchOutside is true, a touch reaching the dialog's root view runs
      // onTouchDismissed and then dismisses. Otherwise the listener returns false and the event
      // passes on.
      dialogView.setOnTouchListener(new View.OnTouchListener() {
        @Override
        public boolean onTouch(@Nullable View v, @Nullable MotionEvent event) {
          if (cancelOnTouchOutside) {
            onTouchDismissed();
            dismiss();
            return true;
          }
          return false;
        }
      });
    }
    registerBackCallback();
    FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
  }

  protected void onTouchDismissed() {

  }

  /**
   * Runs on back when hasBackHandler is true. In that case the base does not dismiss, so an
   * override must close the dialog if it should close.
   */
  protected void onBackDismissed() {

  }

  @Override
  public void onResume() {
    NBSFragmentSession.fragmentResumeBegin(this);
    super.onResume();
    NBSFragmentSession.fragmentResumeEnd(this);
  }

  @Override
  @NBSInstrumented
  public void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);
    FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
  }

  @Override
  @NBSInstrumented
  public void onPause() {
    super.onPause();
    FragmentTrackHelper.trackFragmentPause(this);
  }

  @Override
  @NBSInstrumented
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
  }

  @Override
  public void onStart() {
    NBSFragmentSession.fragmentStartBegin(this);
    super.onStart();
    NBSFragmentSession.fragmentStartEnd(this);
  }
}
