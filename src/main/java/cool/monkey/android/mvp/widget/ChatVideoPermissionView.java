/*
 * Drives a chat panel that shows one of four match-plus request states and forwards its button
 * taps to a ChatPermissionListener. bindData picks the state from the conversation and stores it.
 * The click handlers that setListener installs read that stored conversation at tap time, so
 * either call may come first. Every tap passes through ClickGuard, and for a blocked conversation
 * it shows a centered toast with the user's first name instead of acting. hide collapses the panel
 * and every control, and the next successful bindData makes it visible again.
 */
package cool.monkey.android.mvp.widget;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import cool.monkey.android.R;
import cool.monkey.android.data.im.RichConversation;
import cool.monkey.android.databinding.ViewChatMessageVideoPermissionBinding;
import cool.monkey.android.util.ClickGuard;
import cool.monkey.android.util.ResourceUtils;
import cool.monkey.android.util.ToastUtils2;

@NBSInstrumented
public class ChatVideoPermissionView {

    private View rootView;
    private final ViewChatMessageVideoPermissionBinding binding;
    /**
     * Set by setListener; taps that forward to it are dropped while it is null.
     */
    private ChatPermissionListener listener;
    /**
     * Last conversation accepted by bindData; while it is null, taps go through without the block
     * check.
     */
    private RichConversation chatItem;

    public ChatVideoPermissionView(View rootView) {
        this.rootView = rootView;
        this.binding = ViewChatMessageVideoPermissionBinding.bind(rootView);
    }

    public void hide() {
        if (rootView == null) {
            return;
        }
        rootView.setVisibility(View.GONE);
        binding.thirdText.setVisibility(View.GONE);
        binding.firstText.setVisibility(View.GONE);
        binding.firstIcon.setVisibility(View.GONE);
        binding.secondIcon.setVisibility(View.GONE);
        binding.secondText.setVisibility(View.GONE);
    }

    /**
     * Click handlers exist only after this call, so controls shown before it do not respond to
     * taps.
     */
    public void setListener(ChatPermissionListener listener) {
        this.listener = listener;
        // thirdText is shown when neither side has sent a request, and it forwards to onRequest.
        binding.thirdText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickGuard.isDoubleClick() || listener == null) {
                    return;
                }
                if (chatItem != null && chatItem.getConversation() != null && chatItem.getConversation().getIsBlock()) {
                    ToastUtils2.showCenterText(ResourceUtils.getFormattedString(R.string.toast_block_by_user_tip, chatItem.getUser().getFirstName()));
                    return;
                }
                listener.onRequest();
            }
        });
        // firstIcon is shown beside secondIcon for an incoming request, and it forwards to
        // onReject.
        binding.firstIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickGuard.isDoubleClick() || listener == null) {
                    return;
                }
                if (chatItem != null && chatItem.getConversation() != null && chatItem.getConversation().getIsBlock()) {
                    ToastUtils2.showCenterText(ResourceUtils.getFormattedString(R.string.toast_block_by_user_tip, chatItem.getUser().getFirstName()));
                    return;
                }
                listener.onReject();
            }
        });
        // secondIcon forwards to onAccept.
        binding.secondIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickGuard.isDoubleClick() || listener == null) {
                    return;
                }
                if (chatItem != null && chatItem.getConversation() != null && chatItem.getConversation().getIsBlock()) {
                    ToastUtils2.showCenterText(ResourceUtils.getFormattedString(R.string.toast_block_by_user_tip, chatItem.getUser().getFirstName()));
                    return;
                }
                listener.onAccept();
            }
        });
        // firstText is shown after this user has sent a request; it works without a listener and
        // only shows a waiting toast.
        binding.firstText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickGuard.isDoubleClick()) {
                    return;
                }
                if (chatItem != null && chatItem.getConversation() != null && chatItem.getConversation().getIsBlock()) {
                    ToastUtils2.showCenterText(ResourceUtils.getFormattedString(R.string.toast_block_by_user_tip, chatItem.getUser().getFirstName()));
                    return;
                }
                ToastUtils2.showCenterToast(R.string.toast_wait_match_plus_request);
            }
        });
        // secondText is shown once the conversation is match-plus, and it forwards to onUpgrade.
        binding.secondText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickGuard.isDoubleClick() || listener == null) {
                    return;
                }
                if (chatItem != null && chatItem.getConversation() != null && chatItem.getConversation().getIsBlock()) {
                    ToastUtils2.showCenterText(ResourceUtils.getFormattedString(R.string.toast_block_by_user_tip, chatItem.getUser().getFirstName()));
                    return;
                }
                listener.onUpgrade();
            }
        });
    }

    /**
     * The checks run in order: match-plus first, then an incoming request, then an outgoing one,
     * else the default. A match-plus conversation therefore shows only secondText even if requests
     * are also pending. Each branch shows its own controls, hides the rest, then sets the
     * fourthText label.
     */
    public void bindData(RichConversation chatItem) {
        if (binding == null || rootView == null) {
            return;
        }
        // A null item or conversation returns before anything is stored, so the previous state and
        // visibility stay on screen.
        if (chatItem == null || chatItem.getConversation() == null) {
            return;
        }
        this.chatItem = chatItem;
        int stringId;
        if (chatItem.getConversation().isMatchPlus()) {
            binding.secondText.setVisibility(View.VISIBLE);
            binding.thirdText.setVisibility(View.GONE);
            binding.firstText.setVisibility(View.GONE);
            binding.firstIcon.setVisibility(View.GONE);
            binding.secondIcon.setVisibility(View.GONE);
            stringId = R.string.text_send_receive_info;
        } else if (chatItem.hasReceiveMatchPlusRequest()) {
            binding.firstIcon.setVisibility(View.VISIBLE);
            binding.secondIcon.setVisibility(View.VISIBLE);
            binding.thirdText.setVisibility(View.GONE);
            binding.firstText.setVisibility(View.GONE);
            binding.secondText.setVisibility(View.GONE);
            stringId = R.string.text_receive_match_plus_request;
        } else if (chatItem.hasRequestMatchPlusRequest()) {
            binding.firstText.setVisibility(View.VISIBLE);
            binding.thirdText.setVisibility(View.GONE);
            binding.firstIcon.setVisibility(View.GONE);
            binding.secondIcon.setVisibility(View.GONE);
            binding.secondText.setVisibility(View.GONE);
            stringId = R.string.text_match_plus_required;
        } else {
            binding.thirdText.setVisibility(View.VISIBLE);
            binding.firstText.setVisibility(View.GONE);
            binding.firstIcon.setVisibility(View.GONE);
            binding.secondIcon.setVisibility(View.GONE);
            binding.secondText.setVisibility(View.GONE);
            // The default case uses the same label as the outgoing-request case; only the visible
            // control differs.
            stringId = R.string.text_match_plus_required;
        }
        binding.fourthText.setText(stringId);
        rootView.setVisibility(View.VISIBLE);
    }

    /**
     * Callbacks for the four actions; which one fires depends on the control tapped, as wired in
     * setListener.
     */
    public interface ChatPermissionListener {

        void onRequest();

        void onAccept();

        void onReject();

        void onUpgrade();

    }
}
