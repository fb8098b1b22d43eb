/*
 * Asks the user to pay a price to unlock one private photo or video of another user. configure
 * must be called before the view is created, because onViewCreated reads the price and media type
 * it stores. On unlock, the current gem balance is compared with the price: enough gems sends the
 * request through SecretMediaHelper, otherwise the currency page opens. The request's result or
 * error goes to the configured callback, and the dialog dismisses in either case.
 */
package cool.monkey.android.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import cool.monkey.android.R;
import cool.monkey.android.base.BaseFragmentDialog;
import cool.monkey.android.base.ResultCallback2;
import cool.monkey.android.data.CurrentUser;
import cool.monkey.android.data.UserProfile;
import cool.monkey.android.data.db.MediaEntity;
import cool.monkey.android.databinding.DialogUnlockMediaBinding;
import cool.monkey.android.helper.CurrentUserManager;
import cool.monkey.android.helper.DataWarehouseTracker;
import cool.monkey.android.helper.SecretMediaHelper;
import cool.monkey.android.util.ActivityNavigator;
import cool.monkey.android.util.ClickGuard;
import cool.monkey.android.util.DimenUtils;
import cool.monkey.android.util.ResourceUtils;
import cool.monkey.android.util.TextSpans;

import java.util.HashMap;

@NBSInstrumented
public class UnlockMediaDialog extends BaseFragmentDialog {
    private DialogUnlockMediaBinding binding;
    private boolean isVideo = false;
    private int price = 0;
    private String contentId = "";
    private String source;
    /**
     * True while an unlock request is in flight; onUnlockClick ignores taps while it is set, and
     * both request outcomes clear it.
     */
    private boolean unlocking = false;
    private long userId = 0;

    private ResultCallback2<MediaEntity> callback;

    private void bindClickListeners() {
        binding.cancelButton.setOnClickListener(this::onCancelClick);
        binding.unlockButton.setOnClickListener(this::onUnlockClick);
    }

    private void requestUnlock() {
        unlocking = true;
        // The media type is sent as 2 for video and 1 for photo.
        SecretMediaHelper.getInstance().unlockSecretMedia(userId, contentId, isVideo ? 2 : 1, new ResultCallback2<MediaEntity>() {
            @Override
            public void onResult(MediaEntity entity) {
                HashMap<String, String> map = new HashMap<>();
                map.put("source", source);
                map.put("type", (isVideo ? "video" : "photo"));
                map.put("tp_uid", String.valueOf(userId));
                DataWarehouseTracker.getInstance().trackEvent("unlock_profile_success", map);
                // Exceptions thrown by the callback, including a missing callback, are swallowed
                // so the dialog still dismisses.
                try {
                    unlocking = false;
                    callback.onResult(entity);
                } catch (Exception e) {

                }
                dismissInternal();
            }

            @Override
            public void onError(Throwable e) {
                try {
                    unlocking = false;
                    // The error itself is not passed on; the callback receives null.
                    callback.onError(null);
                } catch (Exception ignored) {

                }
                dismissInternal();
            }
        });
    }

    public void onCancelClick(View v) {
        dismissInternal();
    }

    public void onUnlockClick(View v) {
        if (ClickGuard.isDoubleClick() || unlocking) {
            return;
        }

        CurrentUser userInfo = CurrentUserManager.getInstance().getCurrentUser();
        // The balance must be at least the price. With 30 gems, a price of 30 unlocks, while a
        // price of 31 opens the currency page tagged unlock_private_photo or unlock_private_video.
        if (userInfo.getGems() >= price) {
            requestUnlock();
        } else {
            ActivityNavigator.openCurrencyPage(getActivity(), isVideo ? "unlock_private_video" : "unlock_private_photo");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DialogUnlockMediaBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The price text is picked by media type, and its "[coins]" placeholder becomes a 20sp
        // coin image.
        binding.priceText.setText(isVideo ? ResourceUtils.getFormattedString(R.string.get_video_for, price) : ResourceUtils.getFormattedString(R.string.get_photo_for, price));
        TextSpans.replaceWithImage(binding.priceText, "[coins]",
                R.drawable.coin, (int) DimenUtils.spToPixel(20), (int) DimenUtils.spToPixel(20));

        setDismissOnTouch(false);
        setDismissOnBack(true);
        bindClickListeners();
    }

    /**
     * Returns this for chaining. user must be non-null; isVideo chooses between its video and
     * photo unlock prices, and unlocking is reset so a reused dialog accepts taps again.
     */
    public UnlockMediaDialog configure(String source, String contentId, boolean isVideo, UserProfile user, ResultCallback2<MediaEntity> listener) {
        this.source = source;
        this.contentId = contentId;
        this.isVideo = isVideo;
        this.userId = user.getUserId();
        if (this.isVideo) {
            price = user.getUnlockVideoPrice();
        } else {
            price = user.getUnlockPicPrice();
        }
        this.callback = listener;
        unlocking = false;
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_unlock_media;
    }
}
