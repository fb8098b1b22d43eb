/*
 * Guide dialog with an intro panel, two alternative guide panels, and a close button.
 * onViewCreated enables back-button dismissal, offsets the swipe indicator horizontally, then
 * wires the three buttons. Each guide button hides the intro and the other guide panel and shows
 * its own. After any guide tap, exactly one of the two guide panels is visible.
 */
package cool.monkey.android.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import cool.monkey.android.R;
import cool.monkey.android.base.BaseFragmentDialog;
import cool.monkey.android.databinding.DialogSwipeRightBinding;
import cool.monkey.android.util.DimenUtils;
import cool.monkey.android.util.DisplayUtil;

@NBSInstrumented
public class SwipeGuideDialog extends BaseFragmentDialog {
    /**
     * Assigned in onCreateView; read by onViewCreated and by the click handlers.
     */
    private DialogSwipeRightBinding binding;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_swipe_right;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setDismissOnBack(true);
        // The offset is applied only while translationX is still 0, so an indicator that already
        // has an offset keeps it. For example, on a 1080 px wide screen, 0.3 × 1080 = 324; if
        // dpToPixel(40) yields 120, the indicator moves 204 px to the right.
        if (binding.swipeIndicator != null && binding.swipeIndicator.getTranslationX() == 0) {
            binding.swipeIndicator.setTranslationX(DisplayUtil.getScreenWidth() * 0.3f - DimenUtils.dpToPixel(40.0f));
        }

        // Listeners are attached after the indicator is placed, and both steps need the binding
        // set in onCreateView.
        setUpClickListeners();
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

    /**
     * The instrumentation calls sit in the lambdas, so the handler methods can also be called
     * directly without recording a click.
     */
    private void setUpClickListeners() {
        binding.firstGuideButton.setOnClickListener(e -> {
            NBSActionInstrumentation.onClickEventEnter(e);
            onFirstGuideClick(e);
            NBSActionInstrumentation.onClickEventExit();
        });

        binding.secondGuideButton.setOnClickListener(e -> {
            NBSActionInstrumentation.onClickEventEnter(e);
            onSecondGuideClick(e);
            NBSActionInstrumentation.onClickEventExit();
        });

        binding.closeButton.setOnClickListener(e -> {
            NBSActionInstrumentation.onClickEventEnter(e);
            onCloseClick(e);
            NBSActionInstrumentation.onClickEventExit();
        });
    }

    public void onCloseClick(View view) {
        dismissInternal();
    }

    public void onFirstGuideClick(View view) {
        // Returns early when the layout in use has no intro view, because view binding leaves that
        // field null in that case.
        if (binding.introLayout == null) return;
        binding.introLayout.setVisibility(View.GONE);
        binding.secondGuideLayout.setVisibility(View.GONE);
        // Hiding the intro and the second panel before showing the first keeps only one panel
        // visible.
        binding.firstGuideLayout.setVisibility(View.VISIBLE);
    }

    public void onSecondGuideClick(View view) {
        if (binding.introLayout == null) return;
        binding.introLayout.setVisibility(View.GONE);
        binding.firstGuideLayout.setVisibility(View.GONE);
        binding.secondGuideLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this, container);
        // attachToRoot is false because the fragment framework adds the returned root itself.
        binding = DialogSwipeRightBinding.inflate(inflater, container, false);
        RelativeLayout root = binding.getRoot();
        NBSFragmentSession.fragmentOnCreateViewEnd(this);
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
