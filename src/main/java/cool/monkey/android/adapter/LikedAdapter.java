/*
 * Lists users who liked something, with their avatar and first name. bindData binds the holder and
 * then sets an avatar click listener. That listener reads the adapter's current listener at click
 * time and passes on the user and the position captured at that bind, so setListener also affects
 * rows already shown. A null listener makes taps do nothing.
 */
package cool.monkey.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import cool.monkey.android.R;
import cool.monkey.android.base.BaseRVAdapter;
import cool.monkey.android.data.IUser;
import cool.monkey.android.data.UserProfile;

import de.hdodenhof.circleimageview.CircleImageView;

public class LikedAdapter extends BaseRVAdapter<IUser,LikedAdapter.LiledAdapterHolder> {
    private Context context;
    private OnLikedUserClickListener listener;

    /**
     * Told when a liker's avatar is tapped.
     */
    public interface OnLikedUserClickListener {
        void onUserClick(IUser user, int position);
    }

    public LikedAdapter(Context context, OnLikedUserClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setListener(OnLikedUserClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void bindData(LiledAdapterHolder holder, IUser profile, int position) {
        holder.bind(profile,position);
        holder.avatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                if (listener != null) {
                    listener.onUserClick(profile, position);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    protected LiledAdapterHolder createHolder(ViewGroup parent, int viewType) {
        return new LiledAdapterHolder(this,LayoutInflater.from(context).inflate(R.layout.itemview_theme_liked_user,parent,false),context);
    }

    public static class LiledAdapterHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        TextView titleView;
        CircleImageView avatarView;
        private Context context;
        private LikedAdapter adapter;
        public LiledAdapterHolder(LikedAdapter likedAdapter, View view, Context context) {
            super(view);
            titleView=view.findViewById(R.id.txt_title);
            nameView=view.findViewById(R.id.txt_name);
            avatarView=view.findViewById(R.id.img_avatar);
            this.context=context;
            this.adapter=likedAdapter;
        }
        public void bind(final UserProfile profile, int dataPosition){
            // A null profile, or a row layout without a name view, leaves the row untouched.
            if(profile!=null&&nameView!=null){
                try {
                    Glide.with(context)
                            .load(profile.getThumbAvatar())
                            .apply(new RequestOptions().placeholder("male".equals(profile.getGender()) ? R.drawable.defalt_icon_male : R.drawable.defalt_icon_female).fitCenter().dontAnimate())
                            .into(avatarView);
                } catch (Exception ignore) {
                }
                nameView.setText(profile.getFirstName());
            }
        }
    }
}
