/*
 * Shows one subclass layout as a full-window dialog over a dimmed, transparent window. showDialog
 * and dismissNow guard the FragmentManager calls with the shown flag and the saved-state check.
 * Every dismiss path, including back and outside touches, goes through dismissNow. onCreateView
 * marks the dialog shown, and onViewCreated wires the outside-touch listener and the back
 * callback. onDismiss and onDestroyView undo that state so the same instance can be shown again,
 * and the remaining lifecycle overrides wrap the framework calls with instrumentation hooks.
 */
package cool.monkey.android.module.sendGift.dialog;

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
import cool.monkey.android.dialog.SafeDialog;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@NBSInstrumented
public abstract class GiftBaseDialog extends DialogFragment {
  private static final Logger LOG = LoggerFactory.getLogger(SafeDialog.class);
  private OnBackPressedCallback backPressedCallback;
  private OnBackInvokedCallback backInvokedCallback;
  /**
   * Set from view creation or a successful show until dismiss or view destruction; it blocks a
   * second show and lets dismissNow skip a dialog that is not up.
   */
  private boolean shown;
  private boolean showRequested;
  /**
   * Kept in a field because it can be set before the dialog exists; onCreateDialog and the root
   * touch listener read it later.
   */
  private boolean canceledOnTouchOutside;
  private boolean customBackEnabled;

  /**
   * Does nothing until the dialog exists, so it runs from onViewCreated. On API level
   * UPSIDE_DOWN_CAKE and above the platform back dispatcher is used. Below that, the AndroidX
   * dispatcher of the ComponentDialog built in onCreateDialog is used, tied to this fragment's
   * lifecycle. Either way back ends in handleBack.
   */
  private void registerBackCallback() {
    if (getDialog() == null) {
      return;
    }
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
      backInvokedCallback = (OnBackInvokedCallback) () -> handleBack();
      requireDialog().getOnBackInvokedDispatcher().registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_DEFAULT, backInvokedCallback);
    } else if (getDialog() instanceof ComponentDialog) {
      backPressedCallback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
          handleBack();
        }
      };
      ((ComponentDialog) requireDialog()).getOnBackPressedDispatcher()
          .addCallback(this, backPressedCallback);
    }
  }

  protected abstract int getLayoutId();


  private String getDialogTag() {
    return getClass().toString();
  }

  /**
   * The show is skipped when state is already saved, where the transaction could not commit, or
   * when the dialog is already up; exceptions from show are printed, not thrown.
   */
  public void showDialog(FragmentManager fragmentManager) {
    if (!isStateSavedForShow() && !shown) {
      try {
        show(fragmentManager, getDialogTag());
        shown = true;
      } catch (Exception ex) {
        ex.printStackTrace();
      }
    }
    showRequested = true;
  }

  private void handleBack() {
    if (customBackEnabled) {
      onBackAction();
    } else {
      dismiss();
    }
  }

  /**
   * Runs on back only after setCustomBackEnabled(true); back then does nothing else, so an
   * override must dismiss itself if that is wanted.
   */
  protected void onBackAction() {
  }

  protected void onOutsideTouched() {
  }

  public void setCustomBackEnabled(boolean customBackEnabled) {
    this.customBackEnabled = customBackEnabled;
  }

  @StyleRes
  protected int getThemeResId() {
    return R.style.DefaultAnimation;
  }

  protected int getWindowWidth() {
    return WindowManager.LayoutParams.MATCH_PARENT;
  }

  protected int getWindowHeight() {
    return ViewGroup.LayoutParams.MATCH_PARENT;
  }

  /**
   * Applied at once when the dialog exists; otherwise onCreateDialog applies the stored value.
   */
  public void setCanceledOnTouchOutside(boolean flag) {
    canceledOnTouchOutside = flag;
    if (getDialog() != null) {
      getDialog().setCanceledOnTouchOutside(flag);
    }
  }

  /**
   * dismissAllowingStateLoss is called only while shown and before state is saved; showRequested
   * is cleared either way.
   */
  public void dismissNow() {

    if (!isStateSavedForShow() && shown) {
      shown = false;
      super.dismissAllowingStateLoss();
    }
    showRequested = false;
  }

  protected boolean isStateSavedForShow() {
    return isStateSaved();
  }

  @Override
  public void dismiss() {
    dismissNow();
  }

  @NonNull
  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    // Placeholder content; DialogFragment puts the view from onCreateView into the dialog instead.
    View customView = new RelativeLayout(getActivity());
    customView.setLayoutParams(
        new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT));

    // A ComponentDialog gives registerBackCallback an OnBackPressedDispatcher below API level
    // UPSIDE_DOWN_CAKE.
    ComponentDialog dialog = new ComponentDialog(getActivity());
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    dialog.setContentView(customView);
    Window window = dialog.getWindow();

    // Dims what is behind to 72% while the window itself is transparent, so only the inflated
    // layout is drawn; size and window animations come from the overridable getters.
    window.setDimAmount(.72f);
    window.setBackgroundDrawableResource(R.color.transparent);
    window.setLayout(getWindowWidth(), getWindowHeight());
    window.getAttributes().windowAnimations = getThemeResId();
    dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);


    return dialog;
  }

  @Override
  public void onDestroyView() {
    shown = false;
    showRequested = false;
    super.onDestroyView();
  }

  /**
   * Removes the callback added by registerBackCallback, then clears both flags so showDialog can
   * show this instance again.
   */
  @Override
  public void onDismiss(DialogInterface dialog) {
    if (backInvokedCallback != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
      if (getDialog() != null) {
        requireDialog().getOnBackInvokedDispatcher().unregisterOnBackInvokedCallback(backInvokedCallback);
      }
      backInvokedCallback = null;
    } else if (backPressedCallback != null) {
      backPressedCallback.setEnabled(false);
      backPressedCallback = null;
    }
    shown = false;
    showRequested = false;
    super.onDismiss(dialog);
  }

  @Nullable
  @Override
  public View onCreateView(
      LayoutInflater inflater,
      @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    NBSFragmentSession.fragmentOnCreateViewBegin(this,container);
    // Inflated without attaching; shown is set here so a dialog recreated by the FragmentManager
    // also counts as up.
    View view = inflater.inflate(getLayoutId(), container, false);
    shown = true;
    NBSFragmentSession.fragmentOnCreateViewEnd(this);
    return view;
  }


  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    View rootAddView = getView();
    if (rootAddView != null) {
      // The root fills the window, so touches not consumed by the layout's children land here;
      // with canceledOnTouchOutside off the touch is passed on.
      rootAddView.setOnTouchListener(new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent event) {
          boolean result = false;
          if (canceledOnTouchOutside) {
            onOutsideTouched();
            dismiss();
            result = true;
          }
          return result;
        }
      });
    }
    registerBackCallback();
    FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
  }


  @Override
  public void onStart() {
    // These lifecycle overrides only bracket or follow the superclass call with instrumentation
    // calls.
    NBSFragmentSession.fragmentStartBegin(this);
    super.onStart();
    NBSFragmentSession.fragmentStartEnd(this);
  }

  @Override
  public void onResume() {
    NBSFragmentSession.fragmentResumeBegin(this);
    super.onResume();
    NBSFragmentSession.fragmentResumeEnd(this);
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
  @NBSInstrumented
  public void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);
    FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
  }
}
