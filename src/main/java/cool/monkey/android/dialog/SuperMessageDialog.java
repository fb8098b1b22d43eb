/*
 * Shows one RecentCardSummary in a dialog and reports a tap on its action to whichever listener
 * the factory set. Each factory puts the summary and one listener on a fresh instance before
 * showing it. onCreateView binds the layout, and onViewCreated fills it from the summary and wires
 * the two clicks, both of which close the dialog.
 */
package cool.monkey.android.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.Glide;

import cool.monkey.android.R;
import cool.monkey.android.base.BaseFragmentDialog;
import cool.monkey.android.data.RecentCardSummary;
import cool.monkey.android.databinding.DialogSuperMessageBinding;

/**
 * Card of one recent match (avatar, name, region) opened from the Messages tab's catch-up strip
 * or from match history. Its action tells the caller the card was taken up and closes; the close
 * button only closes.
 */
public class SuperMessageDialog extends BaseFragmentDialog {

    /** A recommended (catch-up) user was taken up. */
    public interface OnRecommendSelectedListener {
        void onSelected(long userId);
    }

    /** A match-history card was acted on; saved tells whether it changed. */
    public interface OnMatchHistoryListener {
        void onResult(boolean saved);
    }

    /**
     * binding is set in onCreateView and read in onViewCreated, which runs after it.
     */
    private DialogSuperMessageBinding binding;
    private RecentCardSummary summary;
    private OnRecommendSelectedListener recommendListener;
    private OnMatchHistoryListener historyListener;

    /**
     * Only recommendListener is set here and historyListener stays null, so the action calls
     * onSelected with the summary's user ID.
     */
    public static SuperMessageDialog showRecommend(FragmentManager fragmentManager, RecentCardSummary summary,
                                                   OnRecommendSelectedListener listener) {
        SuperMessageDialog dialog = new SuperMessageDialog();
        dialog.summary = summary;
        dialog.recommendListener = listener;
        dialog.showInternal(fragmentManager);
        return dialog;
    }

    /**
     * Only historyListener is set here, so the action reports onResult(true) and never onSelected.
     */
    public static SuperMessageDialog showMatchHistory(FragmentManager fragmentManager, RecentCardSummary summary,
                                                      OnMatchHistoryListener listener) {
        SuperMessageDialog dialog = new SuperMessageDialog();
        dialog.summary = summary;
        dialog.historyListener = listener;
        dialog.showInternal(fragmentManager);
        return dialog;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_super_message;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // bind throws if the inflated layout lacks any view the binding expects, so the layout and
        // the binding must keep the same IDs.
        binding = DialogSuperMessageBinding.bind(inflater.inflate(getLayoutId(), container, false));
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // summary is set only by the two factories. An instance built any other way, such as one
        // the FragmentManager recreates through the empty constructor, has no summary and closes
        // at once.
        if (summary == null) {
            dismissInternal();
            return;
        }
        binding.firstText.setText(summary.getFirstName());
        binding.secondText.setText(summary.getDisplayRegion());
        // With no icon URL, the image keeps whatever the layout shows.
        if (!TextUtils.isEmpty(summary.getIconMini())) {
            Glide.with(this).load(summary.getIconMini()).into(binding.firstImage);
        }
        binding.thirdText.setText(R.string.super_message_say_hi);
        // Both listener checks run, but each factory sets only one listener, so a single callback
        // fires before the dialog closes.
        binding.thirdText.setOnClickListener(v -> {
            if (recommendListener != null) {
                recommendListener.onSelected(summary.getUserId());
            }
            if (historyListener != null) {
                // History callers always get true from this action. The close button below reports
                // nothing to either listener.
                historyListener.onResult(true);
            }
            dismissInternal();
        });
        binding.secondImage.setOnClickListener(v -> dismissInternal());
    }
}
