/*
 * Shows an under-age notice whose only control is a close button that dismisses it. Each time the
 * view is inflated, it logs the same banner-show event to both analytics trackers.
 */
package cool.monkey.android.dialog;

import analytics.AnalyticsTracker;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import cool.monkey.android.R;
import cool.monkey.android.base.BaseFragmentDialog;
import cool.monkey.android.databinding.DialogUnderAgeBinding;
import cool.monkey.android.helper.DataWarehouseTracker;

@NBSInstrumented
public class UnderAgeDialog extends BaseFragmentDialog {

    private DialogUnderAgeBinding binding;

    private void bindClickListeners() {
        binding.closeButton.setOnClickListener(this::onCloseClick);
    }


    public void onCloseClick(View view) {
        dismissInternal();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DialogUnderAgeBinding.inflate(inflater, container, false);

        // This runs in onCreateView, so a recreated view, for instance after a configuration
        // change, logs the show event again.
        AnalyticsTracker.getInstance().trackEvent("MEG_UNDER_EIGTHTEEN_BANNER_SHOW");
        DataWarehouseTracker.getInstance().trackEvent("MEG_UNDER_EIGTHTEEN_BANNER_SHOW");

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The binding from onCreateView is set by now, so the close button can be wired.
        bindClickListeners();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.dialog_under_age;
    }
}
