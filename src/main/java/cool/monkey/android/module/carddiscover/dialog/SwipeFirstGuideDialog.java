/*
 * Shows a two-step guide over the card screen and reports its showing and dismissal to
 * DialogTracker. showDialog adds the show call. The view is then inflated into the binding, the
 * first step is made visible and the second hidden, and each step's layout gets a click listener.
 * A click on the first step swaps the containers. A click on the second dismisses the dialog,
 * which leads to onDismiss and the matching dismiss call.
 */
package cool.monkey.android.module.carddiscover.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.gyf.immersionbar.ImmersionBar;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import cool.monkey.android.R;
import cool.monkey.android.databinding.DialogSwipeGuideBinding;
import cool.monkey.android.util.ClickGuard;

import dialogs.DialogTracker;

@NBSInstrumented
public class SwipeFirstGuideDialog extends SwipeBaseDialog {
    /**
     * Set in onCreateView and set again in onViewCreated from the same root view, so both refer to
     * the same views; the click handlers read it after that.
     */
    private DialogSwipeGuideBinding binding;

    @Override
    public void showDialog(FragmentManager fragmentManager) {
        super.showDialog(fragmentManager);
        DialogTracker.getInstance().onDialogShow();
    }

    /**
     * Called from onViewCreated, so the black navigation bar and dark status-bar text are applied
     * once the view exists.
     */
    protected void initImmersionBar() {
        ImmersionBar immersionBar = ImmersionBar.with(this)
                .navigationBarColor(R.color.black).statusBarDarkFont(true);
        immersionBar.init();
    }

    public void goToNextStep() {
        // Returns with no change when ClickGuard reports a double click.
        if (ClickGuard.isDoubleClick()) {
            return;
        }
        binding.firstContainer.setVisibility(View.GONE);
        binding.secondContainer.setVisibility(View.VISIBLE);
    }

    public void closeGuide() {
        // Same guard as in goToNextStep: a tap that ClickGuard flags as a double click leaves the
        // dialog open.
        if (ClickGuard.isDoubleClick()) {
            return;
        }
        dismiss();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_swipe_guide;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this, container);
        binding = DialogSwipeGuideBinding.inflate(inflater, container, false);
        RelativeLayout root = binding.getRoot();
        // Set as the base's inflation does, also for a dialog the system recreated.
        showing = true;
        NBSFragmentSession.fragmentOnCreateViewEnd(this);
        return root;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        DialogTracker.getInstance().onDialogDismiss();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentResumeBegin(this);
        super.onResume();
        NBSFragmentSession.fragmentResumeEnd(this);
    }

    @Override
    public void onStart() {
        NBSFragmentSession.fragmentStartBegin(this);
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initImmersionBar();
        binding = DialogSwipeGuideBinding.bind(view);
        // Resets to the first step each time the view is created, including for a recreated
        // dialog, whatever step was showing before.
        binding.secondContainer.setVisibility(View.GONE);
        binding.firstContainer.setVisibility(View.VISIBLE);
        binding.firstLayout.setOnClickListener(v -> {
            NBSActionInstrumentation.onClickEventEnter(v);
            goToNextStep();
            NBSActionInstrumentation.onClickEventExit();
        });
        binding.secondLayout.setOnClickListener(v -> {
            NBSActionInstrumentation.onClickEventEnter(v);
            closeGuide();
            NBSActionInstrumentation.onClickEventExit();
        });
    }
}
