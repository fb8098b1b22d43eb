/*
 * Lets the user pick one of three like levels (0, 1 or 2) in a dialog and highlights the level
 * passed in through setCurrentLike. Each option button reports its level to the LikeLevelListener
 * and then closes the dialog, while the divider and the group view close it without reporting
 * anything. setListener and setCurrentLike must be called before the view is created, because
 * onViewCreated reads both only once.
 */
package cool.monkey.android.dialog;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import cool.monkey.android.R;
import cool.monkey.android.base.BaseFragmentDialog;
import cool.monkey.android.data.response.DiscoverFilterResponse;
import cool.monkey.android.databinding.DialogRegionOptionBinding;

@NBSInstrumented
public class RegionOptionDialog extends BaseFragmentDialog {

    private LikeLevelListener listener;
    /**
     * Read once in onViewCreated to preselect a button; later changes do not update the view.
     */
    private DiscoverFilterResponse.RegionOption currentLike;
    private DialogRegionOptionBinding binding;

    public void setListener(LikeLevelListener listener) {
        this.listener = listener;
    }

    public void setCurrentLike(DiscoverFilterResponse.RegionOption currentLike) {
        this.currentLike = currentLike;
    }

    @Override
    protected int getThemeResId() {
        return 2132017459;
    }

    @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding = DialogRegionOptionBinding.bind(view);
        // The group view is given the container and calls dismissInternal through its listener, so
        // it can close the dialog without a level being chosen.
        binding.group.setTargetView(binding.container);
        binding.group.setmListener(this::dismissInternal);
        binding.divider.setOnClickListener(v->{
            NBSActionInstrumentation.onClickEventEnter(v);
            dismissInternal();
            NBSActionInstrumentation.onClickEventExit();
        });
        // Level 1 selects cancelButton, level 2 selects subtitleText, and any other value,
        // including 0, selects titleText; when currentLike is null, no button is preselected.
        if (currentLike != null) {
            switch (currentLike.getLikeLevel()) {
                case 1:
                    binding.cancelButton.setSelected(true);
                    break;
                case 2:
                    binding.subtitleText.setSelected(true);
                    break;
                default:
                    binding.titleText.setSelected(true);
                    break;
            }
        }
        // The mapping from button to level matches the preselection above: cancelButton sends 1,
        // titleText sends 0 and subtitleText sends 2.
        binding.cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view);
                // Dismissal sits inside the null check, so without a listener the tap does nothing
                // and the dialog stays open.
                if (listener != null) {
                    listener.onLikeLevelChanged(1);
                    dismissInternal();
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        binding.titleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view);
                if (listener != null) {
                    listener.onLikeLevelChanged(0);
                    dismissInternal();
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        binding.subtitleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view);
                if (listener != null) {
                    listener.onLikeLevelChanged(2);
                    dismissInternal();
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_region_option;
    }

    /**
     * Receives 0, 1 or 2, the only values the buttons send.
     */
    public interface LikeLevelListener {
        void onLikeLevelChanged(int likeLevel);
    }
}
