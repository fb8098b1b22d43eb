/*
 * Lets the user change their profile birthday. The field shows the stored value on resume, and
 * tapping it opens a BirthdayPickerDialog whose confirmed date is shown as month/day/year and
 * parsed to a timestamp. Save either warns through a CommitDialog when that timestamp exceeds the
 * picker's limit, or sends the displayed text to the profile update endpoint. The save button is
 * active only when the field is non-empty and differs from a non-empty stored birthday. The dialog
 * registers on the default EventBus in onViewCreated and unregisters in onDestroyView, and a
 * video-call-connect event closes an open picker.
 */
package cool.monkey.android.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;
import butterknife.Unbinder;

import cool.monkey.android.R;

import cool.monkey.android.base.BaseFragmentDialog;
import cool.monkey.android.data.User;
import cool.monkey.android.data.UserInfo;
import cool.monkey.android.data.request.UpdateProfileRequest;
import cool.monkey.android.util.ActivityNavigator;
import cool.monkey.android.util.ApiEndpointClient;
import cool.monkey.android.util.TimeUtils;
import cool.monkey.android.util.ResourceUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import cool.monkey.android.event.VideoCallConnectSuccessEvent;

import cool.monkey.android.stats.AppEventLogger;
import cool.monkey.android.helper.CurrentUserManager;

import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

import analytics.AnalyticsTracker;

public class EditBirthdayDialog extends BaseFragmentDialog implements BaseFragmentDialog.DismissListener {

    public interface BirthdayListener {
        void onBirthdaySaved(String birthday);
        void onBirthdaySaveFailed();
    }

    @BindView(R.id.edit_birthday_dialog)
    RelativeLayout mBirthdayDialog;
    @BindView(R.id.edit_birthday)
    TextView mBirthdayTextView;
    @BindView(R.id.save_birthday)
    TextView mSaveTextView;
    Unbinder unbinder;

    private UserInfo profile;
    private BirthdayListener listener;
    /**
     * Created on the first tap and reused afterwards; its date listener is replaced on every show.
     */
    private BirthdayPickerDialog picker;

    /**
     * Both start at 0 and are set only by a picker confirm, so before any confirm the save check
     * compares 0 > 0 and goes on to the update path.
     */
    private long selectedTime;
    private long maxTime;

    private boolean dismissible;
    boolean saving = false;

    private void showBirthdayPicker() {
        if (picker == null) {
            picker = new BirthdayPickerDialog(getContext(), R.style.BirthdayPickerTheme, false);
        }
        picker.setListener(new BirthdayPickerDialog.OnDateSelectedListener() {
            @Override
            public void onConfirm(BirthdayPickerDialog dialog, String year, String month, String day, long max, int age) {
                if (mBirthdayTextView != null) {
                    // Example: year '2000', month '07', day '04' shows 07/04/2000 and parses
                    // '2000-07-04 00:00:00'.
                    mBirthdayTextView.setText(month + "/" + day + "/" + year);
                    String dateStr = year + "-" + month + "-" + day + " 00:00:00";
                    selectedTime = TimeUtils.parseMillis(dateStr);
                    maxTime = max;
                }
                if (dialog != null) {
                    dialog.dismiss();
                }
            }

            @Override
            public void onCancel(BirthdayPickerDialog dialog) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
        if (picker != null) {
            picker.show();
        }
    }

    private void showCommitDialog() {
        CommitDialog dialog = new CommitDialog();
        dialog.setTitle(ResourceUtils.getStringById(R.string.birthday_notice_title));
        dialog.setMessage(ResourceUtils.getStringById(R.string.birthday_notice_message));
        dialog.setRightButtonText(ResourceUtils.getStringById(R.string.birthday_notice_ok));
        // The notice is shown through the child fragment manager only while the host activity is
        // active.
        if (ActivityNavigator.isActive(getActivity())) {
            dialog.showInternal(getChildFragmentManager());
        }
        // Right and middle buttons close the notice; the left button does nothing here.
        dialog.setButtonListener(new CommitDialog.ButtonClickListener() {
            @Override
            public boolean onRightButtonClick(CommitDialog dialog, View view) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                return false;
            }

            @Override
            public boolean onLeftButtonClick(CommitDialog dialog, View view) {
                return false;
            }

            @Override
            public boolean onMiddleButtonClick(CommitDialog dialog, View view) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                return false;
            }
        });
    }

    public void setProfile(UserInfo profile) {
        this.profile = profile;
    }

    public void setListener(BirthdayListener listener) {
        this.listener = listener;
    }

    public void setDismissible(boolean dismissible) {
        this.dismissible = dismissible;
    }

    @Override
    protected int getLayoutId() {
        return 2131558574;
    }
    /**
     * Returns the value from setDismissible, false until it is set.
     */
    protected boolean isDismissible() {
        return dismissible;
    }

    @OnClick(R.id.edit_birthday)
    public void onBirthdayClicked(View view) {
        showBirthdayPicker();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Fields are released before unregistering; a later event only touches picker, which does
        // not depend on the bound views.
        unbinder.unbind();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @OnClick(R.id.edit_birthday_dialog)
    public void onHideDialogClicked(View view) {
        dismissInternal();
    }

    /**
     * Delivered on the main thread; closes the picker if one was ever created.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveVideoCallConnectSuccessEvent(VideoCallConnectSuccessEvent event) {
        if (picker != null) {
            picker.dismiss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so an unsaved picked date in the field is replaced by the stored
        // birthday, while selectedTime keeps the picked value.
        if (mBirthdayTextView != null && profile != null) {
            mBirthdayTextView.setText(profile.getBirthday());
        }
    }

    @OnClick(R.id.save_birthday)
    public void onSaveClicked(View view) {
        // The picked date is later than the limit passed by the picker
        if (selectedTime > maxTime) {
            // Only the notice is shown and nothing is sent.
            showCommitDialog();
        } else if (mSaveTextView.isSelected()) {
            saving = true;
            // The sent value is the displayed month/day/year text, not selectedTime.
            final String birthday = mBirthdayTextView.getText().toString();
            UpdateProfileRequest request = new UpdateProfileRequest();
            request.setBirthday(birthday);
            ApiEndpointClient.getApiService().updateProfile(request).enqueue(new ApiEndpointClient.MonkeyCallback<User>() {
                @Override
                public void onResponseSuccess(Call<User> call, User response) {
                    // The returned user, its age with it, is stored into the current user.
                    CurrentUserManager.getInstance().updateCurrentProfile(response);
                    // The view check skips the callback once the view is unbound, so a reply that
                    // arrives after closing reaches no listener.
                    if (listener != null && mBirthdayTextView != null) {
                        listener.onBirthdaySaved(birthday);
                    }
                }

                @Override
                public void onResponseFail(Call<User> call, Throwable e) {
                    // Uses the same view check as success; the failure is still logged to both
                    // trackers either way.
                    if (listener != null && mBirthdayTextView != null) {
                        listener.onBirthdaySaveFailed();
                    }
                    AnalyticsTracker.getInstance().trackEvent("ERROR_POPUP_SHOW", "birthday_reason", e.getMessage());
                    AppEventLogger.logEventParam("ERROR_POPUP_SHOW", "birthday_reason", e.getMessage());
                }
            });
        }
    }

    /**
     * Example: with stored '01/02/1990', a field reading '01/02/1990' leaves save inactive and
     * '07/04/2000' activates it; with an empty stored birthday, save stays inactive.
     */
    @OnTextChanged(R.id.edit_birthday)
    public void onTextChageed() {
        String word = mBirthdayTextView.getText().toString();
        if (TextUtils.isEmpty(word)) {
            mSaveTextView.setSelected(false);
            mSaveTextView.setTextColor(ResourceUtils.getColorById(2131099729));
        } else {
            if (profile != null && !TextUtils.isEmpty(profile.getBirthday()) && !profile.getBirthday().equals(mBirthdayTextView.getText().toString())) {
                mSaveTextView.setSelected(true);
                mSaveTextView.setTextColor(ResourceUtils.getColorById(R.color.black));
            } else {
                mSaveTextView.setSelected(false);
                mSaveTextView.setTextColor(ResourceUtils.getColorById(2131099729));
            }
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The check avoids registering twice, which EventBus rejects with an exception for the
        // same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDialogDismissed(BaseFragmentDialog dialog) {
    }
}
