/*
 * Lists contacts to invite and lets the user text each one. Each row shows avatar, name and
 * number, plus either a send control or a sent icon, chosen from the item's haveSendMessage flag.
 * Tapping send opens an SMS carrying the user's share link and, on its own, posts the number to
 * the server. On success the row flips to sent, the item is flagged, and the number is added to a
 * per-user map kept as JSON in SharedPrefs, which the constructor reads back.
 */
package cool.monkey.android.adapter;

import debug.Logger2;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.reflect.TypeToken;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import cool.monkey.android.R;
import cool.monkey.android.base.BaseRVAdapter;
import cool.monkey.android.data.ContactInfo;
import cool.monkey.android.data.CurrentUser;
import cool.monkey.android.data.request.SendContactSmsRequest;
import cool.monkey.android.data.response.PhoneNumbersResponse;
import cool.monkey.android.data.response.UploadContactResponse;
import cool.monkey.android.util.ActivityNavigator;
import cool.monkey.android.util.ApiEndpointClient;
import cool.monkey.android.util.JsonUtils;
import cool.monkey.android.util.SharedPrefs;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;

public class DashboardInviteFriendRVAdapter extends BaseRVAdapter<UploadContactResponse, DashboardInviteFriendRVAdapter.DashboardInviteFriendRVAdapterHolder> {

    private Activity activity;
    private CurrentUser accountInfo;
    /**
     * Phone number to ContactInfo for contacts already texted; loaded once per adapter and written
     * back in full after each successful send.
     */
    private HashMap<String, ContactInfo> invitedMap;

    public DashboardInviteFriendRVAdapter(Activity activity, CurrentUser accountInfo) {
        this.activity = activity;
        this.accountInfo = accountInfo;
        if (accountInfo != null) {
            // The numbers invited before, saved under the key the send callback writes.
            invitedMap = JsonUtils.fromJsonType(SharedPrefs.getInstance().getString("SP_CONTACT_KEY" + accountInfo.getUserId()),
                    new TypeToken<HashMap<String, ContactInfo>>() {
                    }.getType());
        }
    }

    @Override
    protected DashboardInviteFriendRVAdapterHolder createHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(2131558893, parent, false);
        DashboardInviteFriendRVAdapterHolder holder = new DashboardInviteFriendRVAdapterHolder(itemView);
        // Holders are never recycled, so the async send callback, which captures this holder,
        // still updates the row of the item it was bound to.
        holder.setIsRecyclable(false);
        return holder;
    }

    @Override
    protected void bindData(DashboardInviteFriendRVAdapterHolder holder, UploadContactResponse item, int position) {
        // Exactly one of the two views is visible: the send control while the item has not been
        // texted, the sent icon afterwards.
        if (item.isHaveSendMessage()) {
            holder.sentContainer.setVisibility(View.GONE);
            holder.sentIcon.setVisibility(View.VISIBLE);
        } else {
            holder.sentContainer.setVisibility(View.VISIBLE);
            holder.sentIcon.setVisibility(View.GONE);
        }

        // Errors while starting the avatar load are ignored, so the name and number below are
        // still set.
        try {
            Glide.with(activity)
                    .load(item.getAvatarUrl())
                    .apply(new RequestOptions()
                            .placeholder(2131231997)
                            .fitCenter().dontAnimate())
                    .into(holder.avatarView);
        } catch (Exception e) {
        }
        holder.nameView.setText(item.getName());
        holder.phoneView.setText(item.getPhoneNumber());

        holder.sentContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                // Without accountInfo no SMS screen opens, but the server request below is still
                // sent.
                if (accountInfo != null) {
                    ActivityNavigator.sendSms(accountInfo.getTwoPShareLink(), activity, item.getPhoneNumber());
                }

                // The request carries a one-element contact list holding only this row's phone
                // number.
                SendContactSmsRequest sendContactSmsRequest = new SendContactSmsRequest();
                List<String> list = new ArrayList<>();
                list.add(item.getPhoneNumber());
                sendContactSmsRequest.setContactList(list);
                ApiEndpointClient.getApiService().newSendEmsMessage("systemsms", sendContactSmsRequest, ApiEndpointClient.getAuthorizationHeader()).enqueue(new ApiEndpointClient.MonkeyCallback<PhoneNumbersResponse>(){
                    @Override
                    public void onResponseSuccess(Call<PhoneNumbersResponse> call, PhoneNumbersResponse response) {
                        // Runs only after the server accepts the request; flagging the item as
                        // well as the views keeps a later bind of this item on the sent icon.
                        holder.sentContainer.setVisibility(View.GONE);
                        holder.sentIcon.setVisibility(View.VISIBLE);
                        item.setHaveSendMessage(true);
                        ContactInfo contactInfo = new ContactInfo(item.getPhoneNumber(), false, true);
                        // The map is created on the first successful send when none was saved.
                        if (invitedMap == null) {
                            invitedMap = new HashMap<>();
                        }
                        // A number already in the map is overwritten, so sending to the same
                        // number again keeps one entry for it.
                        invitedMap.put(item.getPhoneNumber(), contactInfo);
                        if (accountInfo != null) {
                            // The whole map is stored as JSON under the per-user key the
                            // constructor reads, so a user id of 42 gives the key
                            // "SP_CONTACT_KEY42". With no accountInfo the map is kept only in
                            // memory.
                            SharedPrefs.getInstance().putString("SP_CONTACT_KEY" + accountInfo.getUserId(), JsonUtils.toJson(invitedMap));
                        }
                    }
                    @Override
                    public void onResponseFail(Call<PhoneNumbersResponse> call, Throwable t) {
                        // On failure only a log line is written; the row keeps its send control
                        // and the item stays unsent, so the user can tap again.
                        Logger2.log("UnlockPlanAFragment senEmsMessage failed 222 senEmsMessageResponse ");
                    }
                });
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * Looks up each row view once, when the holder is built.
     */
    public static class DashboardInviteFriendRVAdapterHolder extends RecyclerView.ViewHolder {

        ImageView sentIcon, inviteIcon;
        FrameLayout sentContainer;
        LinearLayout actionContainer;
        CircleImageView avatarView;
        TextView phoneView, nameView;

        public DashboardInviteFriendRVAdapterHolder(View itemView) {
            super(itemView);
            sentIcon = itemView.findViewById(R.id.iv_dashboard_content_sent);
            inviteIcon = itemView.findViewById(R.id.iv_dashboard_content_invite);
            sentContainer = itemView.findViewById(R.id.fl_dashboard_content_sent);
            actionContainer = itemView.findViewById(R.id.ll_dashboard_content_container);
            phoneView = itemView.findViewById(R.id.tv_dashboard_invite_friend_item_phone);
            nameView = itemView.findViewById(R.id.tv_dashboard_invite_friend_item_name);
            avatarView = itemView.findViewById(R.id.civ_dashboard_invite_friend_item_avatar);

        }
    }
}
