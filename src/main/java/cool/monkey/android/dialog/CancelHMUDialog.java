/*
 * Shows a dialog of actions for one conversation. The caller sets a listener and a conversation
 * with its list position. The dialog then offers Delete or Unpair (chosen by the conversation's
 * pair flag), Mute and Unmute HMU, and Cancel. Delete and Unpair close the dialog and pass the
 * stored position and conversation to the listener. Mute and Unmute call the API with the
 * conversation user's id and close only on success. ButterKnife binds the view fields in
 * onCreateView and clears them in onDestroyView, so they are null outside that window.
 */
package cool.monkey.android.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.LogUtils;

import cool.monkey.android.R;
import cool.monkey.android.base.BaseFragmentDialog;
import cool.monkey.android.data.UserProfile;
import cool.monkey.android.data.User;
import cool.monkey.android.data.im.RichConversation;
import cool.monkey.android.data.response.MuteResponse;
import cool.monkey.android.util.AnalyticsReporter;
import cool.monkey.android.util.ApiEndpointClient;

import cool.monkey.android.helper.DataWarehouseTracker;
import analytics.AnalyticsTracker;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CancelHMUDialog extends BaseFragmentDialog {
    @BindView(R.id.cancel_hmu_dialog)
    RelativeLayout mCancelHMUDialog;
    @BindView(R.id.tv_delete_conversation)
    TextView mDeleteConversation;
    @BindView(R.id.tv_cancel)
    TextView mCancel;
    @BindView(R.id.tv_unpair)
    TextView mUpair;
    @BindView(R.id.tv_mute_hmu)
    TextView mMuteHmu;
    @BindView(R.id.tv_un_mute_hmu)
    TextView mUnMuteHmu;
    Unbinder unbinder;
    /**
     * Set only through setConversation, together with position. While null, every network action
     * returns early and onResume shows Delete rather than Unpair.
     */
    private RichConversation conversation;
    /**
     * Stored unchanged and handed back to the listener so the host can find the row; the dialog
     * itself never reads it otherwise.
     */
    private int position;
    private CancelActionListener actionListener;

    /**
     * Actions the host performs itself. Each one is invoked after dismissInternal, with the
     * position and conversation given to setConversation.
     */
    public interface CancelActionListener {
        void onDeleteConversation(int position, RichConversation conversation);
        void onUnpair(int position, RichConversation conversation);
    }

    /**
     * Asynchronously requests the "hmuStatus" field of the conversation user's info. It sends no
     * request if the conversation or its user is null. It is called from setConversation and again
     * on every onResume, so the status can be requested twice.
     */
    public void loadHmuStatus(){
        if(conversation == null)return;
        UserProfile user = conversation.getUser();
        if(user == null)return;
        ApiEndpointClient.getApiService().getUserInfo(user.getUserId(),"hmuStatus")
                .enqueue(new Callback<User>() {
                    @Override
                    public void onResponse(Call<User> call, Response<User> response) {
                        // A reply that arrives after onDestroyView finds mMuteHmu null and skips
                        // the body.
                        if(response != null && mMuteHmu != null){
                            User newUser = response.body();
                        }
                    }

                    @Override
                    public void onFailure(Call<User> call, Throwable t) {

                    }
                });
    }
    public void setActionListener(CancelActionListener actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * Store before the dialog resumes, because onResume reads the conversation to pick between
     * Delete and Unpair.
     */
    public void setConversation(int position, RichConversation conversation) {
        this.conversation = conversation;
        this.position = position;
        loadHmuStatus();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_cancel_hmu;
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Sets the enter and exit animation style on the window's layout attributes. It runs after
        // super so that the dialog and its window already exist.
        dialog.getWindow().getAttributes().windowAnimations = R.style.CancelHmuDialogAnimation;
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds to the view the base class inflated from getLayoutId. The Unbinder is kept so
        // onDestroyView can release the fields.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the view fields are null; an async callback that fires later must not use
        // them.
        unbinder.unbind();
    }

    @OnClick(R.id.tv_delete_conversation)
    public void onDeleteConversationClicked(View view) {
        // Without a listener the click is ignored and the dialog stays open. With a listener, the
        // dialog is dismissed before the host is notified.
        if (actionListener != null) {
            dismissInternal();
            actionListener.onDeleteConversation(position, conversation);
        }
    }

    @OnClick(R.id.tv_cancel)
    public void onCancelClicked(View view) {
        dismissInternal();
    }

    @OnClick(R.id.tv_unpair)
    public void onUnpair(View view) {
        if (actionListener != null) {
            dismissInternal();
            actionListener.onUnpair(position, conversation);
        }
    }

    /**
     * A click on the cancel_hmu_dialog layout itself closes the dialog, the same as Cancel.
     */
    @OnClick(R.id.cancel_hmu_dialog)
    public void onHideCancelHMUDialog(View view) {
        dismissInternal();
    }

    @OnClick(R.id.tv_mute_hmu)
    public void onMuteHmuClicked(View view) {
        // Same guards as loadHmuStatus. On success, the HMU_MUTE event goes to three trackers and
        // the dialog closes. On failure it only logs, so the dialog stays open for a retry.
        if(conversation == null)return;
        UserProfile user = conversation.getUser();
        if(user == null)return;
        ApiEndpointClient.getApiService().muteHmu(user.getUserId())
                .enqueue(new ApiEndpointClient.MonkeyCallback<MuteResponse>() {
                    @Override
                    public void onResponseSuccess(Call<MuteResponse> call, MuteResponse resultResponse) {
                        LogUtils.d("HMU  muteHmu onResponseSuccess resultResponse : " + resultResponse);
                        AnalyticsTracker.getInstance().trackEvent("HMU_MUTE");
                        AnalyticsReporter.getInstance().trackEvent("HMU_MUTE");
                        DataWarehouseTracker.getInstance().trackEvent("HMU_MUTE");
                        dismissInternal();
                    }

                    @Override
                    public void onResponseFail(Call<MuteResponse> call, Throwable t) {
                        LogUtils.d("HMU  muteHmu onResponseFail error : " + t);
                    }
                });
    }

    @OnClick(R.id.tv_un_mute_hmu)
    public void onUnMuteHmuClicked(View view) {
        // Mirrors mute, except that a success records no analytics event.
        if(conversation == null)return;
        UserProfile user = conversation.getUser();
        if(user == null)return;
        ApiEndpointClient.getApiService().unMuteHmu(user.getUserId())
                .enqueue(new ApiEndpointClient.MonkeyCallback<MuteResponse>() {
                    @Override
                    public void onResponseSuccess(Call<MuteResponse> call, MuteResponse resultResponse) {
                        LogUtils.d("HMU  unMuteHmu onResponseSuccess resultResponse : " + resultResponse);
                        dismissInternal();
                    }

                    @Override
                    public void onResponseFail(Call<MuteResponse> call, Throwable t) {
                        LogUtils.d("HMU  unMuteHmu onResponseFail error : " + t);
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Status is requested again each time the dialog returns to the foreground.
        loadHmuStatus();
        // Pair conversations show Unpair in place of Delete. A missing wrapper or inner
        // conversation falls back to Delete. Because this runs on every resume, a conversation set
        // while paused takes effect once the dialog comes back.
        if(conversation!=null&&(conversation.getConversation()!=null)
                && conversation.getConversation().isPair()){
            mDeleteConversation.setVisibility(View.GONE);
            mUpair.setVisibility(View.VISIBLE);
        }else {
            mDeleteConversation.setVisibility(View.VISIBLE);
            mUpair.setVisibility(View.GONE);
        }
    }
}
