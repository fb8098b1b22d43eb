/*
 * Asks the user to spend coins to unlock a conversation with a peer. On view creation it shows the
 * user's gem balance and both avatars, then fetches the unlock price asynchronously. The fetched
 * price fills the price text and is kept for analytics. The unlock button is guarded against
 * double taps and hands the decision to an UnlockListener without dismissing the dialog. The
 * cancel button dismisses.
 */
package cool.monkey.android.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.lanrario.datawarehouse.callback.BaseGetObjectCallback;

import cool.monkey.android.R;
import cool.monkey.android.base.BaseFragmentDialog;
import cool.monkey.android.data.CurrentUser;
import cool.monkey.android.databinding.DialogUnlockConvoBinding;
import cool.monkey.android.helper.AccountInfoRepository;
import cool.monkey.android.helper.CurrentUserManager;
import cool.monkey.android.helper.DataWarehouseTracker;
import cool.monkey.android.util.ClickGuard;
import cool.monkey.android.util.DimenUtils;
import cool.monkey.android.util.ResourceUtils;
import cool.monkey.android.util.TextSpans;

public class UnlockConvoDialog extends BaseFragmentDialog {

    private UnlockListener listener;
    private String avatarUrl;
    /**
     * Holds the price from the last successful fetch and stays 0 until then, so an unlock tapped
     * before the fetch returns logs a cost of "0".
     */
    private int coins;

    private void bindClickListeners() {
        binding.cancelButton.setOnClickListener(v -> onCancelClick());
        binding.unlockButton.setOnClickListener(v -> onUnlockClick());
    }

    public void onCancelClick() {
        dismissInternal();
    }

    public void onUnlockClick() {
        if(ClickGuard.isDoubleClick()){
            return;
        }
        if(listener != null){
            // The click event is logged only when a listener exists; a dialog built with the
            // no-argument constructor has none, so its unlock button does nothing.
            listener.onUnlock();
            DataWarehouseTracker.getInstance().trackEvent("UNLOCK_CHAT_CLICK", "cost_coins", String.valueOf(coins));
        }
    }

    /**
     * Leaves the listener null and the peer avatar URL empty.
     */
    public UnlockConvoDialog(){
        this.avatarUrl = "";
    }

    public UnlockConvoDialog(String avatarUrl, UnlockListener listener){
        this.avatarUrl = avatarUrl;
        this.listener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Applies the push animation style to this dialog window's enter and exit transitions.
        dialog.getWindow().getAttributes().windowAnimations = R.style.Dialog_Anim_Push;
        return dialog;
    }

    private DialogUnlockConvoBinding binding;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DialogUnlockConvoBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        CurrentUser userInfo = CurrentUserManager.getInstance().getCurrentUser();
        if(userInfo != null) {
            binding.gemsText.setText(ResourceUtils.getFormattedString(2131954342,userInfo.getGems()));

            // Replaces the "[coins]" placeholder in the formatted text with a coin drawable sized
            // 20sp by 20sp, converted to pixels.
            TextSpans.replaceWithImage(binding.gemsText, "[coins]", R.drawable.coin, (int)DimenUtils.spToPixel(20), (int)DimenUtils.spToPixel(20));

            // Any exception from the Glide loads is swallowed; a failure in the first load skips
            // the second, and the rest of setup still runs.
            try {
                Glide.with(this)
                        .load(userInfo.getThumbAvatar())
                        .into(binding.myAvatar);

                Glide.with(this)
                        .load(avatarUrl)
                        .into(binding.peerAvatar);
            }catch (Exception e){}
        }

        // The callback may arrive later. onError does nothing, which leaves the price text as laid
        // out and coins at 0.
        AccountInfoRepository.getInstance().fetchUnlockConvoPrice(new BaseGetObjectCallback<Integer>() {
            @Override
            public void onFetched(Integer integer) {
                if(integer != null && binding.priceText != null){
                    coins = integer;
                    binding.priceText.setText(ResourceUtils.getFormattedString(R.string.num_to_unlock, integer));
                    TextSpans.replaceWithImage(binding.priceText, "[coins]", R.drawable.coin, (int)DimenUtils.spToPixel(20), (int)DimenUtils.spToPixel(20));

                    DataWarehouseTracker.getInstance().trackEvent("UNLOCK_CHAT_POP", "cost_coins", String.valueOf(integer));
                }


            }

            @Override
            public void onError(String s) {

            }
        });

        bindClickListeners();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.dialog_unlock_convo;
    }


    public interface UnlockListener{
        void onUnlock();
    }

}
