/*
 * Shows a list of contacts with avatar, name and phone number, where each contact not yet messaged
 * can be ticked. Selection is kept in two places in step: each item's selected flag and the
 * selectedItems list. Every change hands that list to the SelectionChangeListener.
 * markMessagesSent then flags the selected contacts as sent, which swaps their tick for a sent
 * mark, and empties the selection.
 */
package cool.monkey.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import cool.monkey.android.R;
import cool.monkey.android.data.response.UploadContactResponse;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class UnlockPlanBRVAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;

    /**
     * Holds the same objects as items; remove and indexOf find them through the equals method of
     * UploadContactResponse.
     */
    private List<UploadContactResponse> selectedItems = new ArrayList<>();

    /**
     * Null until setItems runs, and getItemCount reads its size, so setItems must be called before
     * the list asks for rows.
     */
    private List<UploadContactResponse> items;

    /**
     * Public and read at each change, so it can be set at any time.
     */
    public SelectionChangeListener listener;

    public void bindContact(ContactListDataHolder holder, int position) {
        // A contact already messaged shows the sent mark instead of the tick. A GONE tick takes no
        // taps, so such a contact cannot be selected again.
        if(items.get(position).isHaveSendMessage()){
            holder.checkIcon.setVisibility(View.GONE);
            holder.sentIcon.setVisibility(View.VISIBLE);
        }else{
            holder.sentIcon.setVisibility(View.GONE);
            holder.checkIcon.setVisibility(View.VISIBLE);
        }
        if(items.get(position).isContactIsSelected()){
            holder.checkIcon.setSelected(true);
        }else{
            holder.checkIcon.setSelected(false);
        }
            // Uses the context stored in onCreateViewHolder, which runs before any holder is
            // bound; a failing load throws into the empty catch.
            try {
                Glide.with(context).load(items.get(position).getAvatarUrl())
                        .apply(new RequestOptions().placeholder(R.drawable.default_avatar_img).fitCenter().dontAnimate())
                        .into(holder.avatarImage);
            } catch (Exception e) {

            }
        holder.nameText.setText(items.get(position).getName());
        holder.phoneText.setText(items.get(position).getPhoneNumber());

        holder.checkIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view);
                // The tick's own selected state, set from the item's flag at bind, decides whether
                // this tap adds or removes the contact.
                if (view.isSelected()) {
                    view.setSelected(false);
                    selectedItems.remove(items.get(position));
                    items.get(position).setContactIsSelected(false);
                } else {
                    view.setSelected(true);
                    selectedItems.add(items.get(position));
                    items.get(position).setContactIsSelected(true);
                }

                if (listener != null) {
                    // The listener gets the live selectedItems list, not a copy, so it sees later
                    // changes if it keeps the reference.
                    listener.onSelectionChanged(selectedItems);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }


    @NonNull
    @Override
    public ContactListDataHolder onCreateViewHolder( @NonNull ViewGroup parent, final int viewType) {
        // Stored for the Glide calls in bindContact.
        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_contact_list, parent, false);
        return new ContactListDataHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        NBSActionInstrumentation.setRowTagForList(holder, position);
        bindContact((ContactListDataHolder) holder, position);
    }

    public void setItems(List<UploadContactResponse> contacts) {
        this.items = contacts;
        notifyDataSetChanged(); // 数据变化时刷新 RecyclerView
    }

    // 标记所有选中的联系人为已发送
    public void markMessagesSent() {
        for (UploadContactResponse selectedItem : selectedItems) {
            // A selected contact that is no longer in items, for example after setItems replaced
            // the list, gives -1 and is skipped.
            int index = items.indexOf(selectedItem);
            if (index >= 0) {
                items.get(index).setHaveSendMessage(true);
            }
        }
        notifyDataSetChanged(); // 通知 RecyclerView 数据发生了变化
        selectedItems.clear();
        // Called after clear, so the listener receives an empty list.
        if (listener != null) {
            listener.onSelectionChanged(selectedItems);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface SelectionChangeListener {

        void onSelectionChanged(List<UploadContactResponse> selectedContacts);

    }

    static public class ContactListDataHolder extends RecyclerView.ViewHolder{

        ImageView checkIcon;
        ImageView sentIcon;

        ImageView badgeIcon;
        FrameLayout avatarContainer;
        LinearLayout rowLayout;
        TextView phoneText;
        TextView nameText;
        CircleImageView avatarImage;
        public ContactListDataHolder(View itemView) {
            super(itemView);

            checkIcon = itemView.findViewById(R.id.iv_go_chat);
            sentIcon = itemView.findViewById(R.id.iv_sent_flag);
            badgeIcon = itemView.findViewById(R.id.iv_add_user);
            avatarContainer = itemView.findViewById(R.id.layout_avatar);
            rowLayout = itemView.findViewById(R.id.lin_row_container);
            phoneText = itemView.findViewById(R.id.tv_mobile_number);
            nameText = itemView.findViewById(R.id.tv_name);
            avatarImage = itemView.findViewById(R.id.iv_avatar);
        }
    }


}
