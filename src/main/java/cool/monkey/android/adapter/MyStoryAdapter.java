/*
 * Lists the user's stories, each row showing a cover thumbnail and, depending on the story's
 * status, either the like count and creation time or one of two notice views. A full bind loads
 * the cover and then sets the views for the status. A payload bind redoes only the status part, so
 * changes to status or likes can refresh a row without reloading its image. The context captured
 * in createHolder is what the holder later hands to Glide.
 */
package cool.monkey.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.makeramen.roundedimageview.RoundedImageView;

import cool.monkey.android.R;
import cool.monkey.android.base.BaseRVAdapter;
import cool.monkey.android.data.UserProfile;
import cool.monkey.android.data.db.MyStory;
import cool.monkey.android.util.CountFormatter;
import cool.monkey.android.util.DateUtils;

import java.util.List;

public class MyStoryAdapter extends BaseRVAdapter<MyStory, MyStoryAdapter.MeFragmentFootAdapterHolderPayloads> {

    /**
     * Set from the parent on each createHolder call and passed into every new holder.
     */
    private Context context;
    private UserProfile storyEventHandler;


    @Override
    protected void bindData(MeFragmentFootAdapterHolderPayloads holder, MyStory item, int pos) {
        holder.bindData(item, null, pos);
    }

    @Override
    protected boolean onPayloadBind(MeFragmentFootAdapterHolderPayloads holder, MyStory item, @NonNull List<Object> payloads, int pos) {
        // Any non-empty payload list selects the partial path; the payload objects themselves are
        // not inspected.
        holder.bindData(item, payloads, pos);
        return true;
    }

    @Override
    protected MeFragmentFootAdapterHolderPayloads createHolder(ViewGroup parent, int viewType) {
        // Stored before inflating so the same context is used for inflation and given to the
        // holder for image loading.
        context = parent.getContext();
        return new MeFragmentFootAdapterHolderPayloads(LayoutInflater.from(context).inflate(R.layout.my_story_ly, parent, false), context,storyEventHandler);
    }


    public class MeFragmentFootAdapterHolderPayloads extends RecyclerView.ViewHolder {


        @BindView(R.id.my_story_image)
        RoundedImageView mImageView;
        @BindView(R.id.time)
        TextView mTime;
        @BindView(R.id.liked_count)
        TextView mLikeCountTextView;
        @BindView(R.id.like_linear_layout)
        LinearLayout mLikeLinearLayout;
        @BindView(R.id.report_or_audit_failed_relative_layout)
        RelativeLayout mReportOrAuditFailedRelativeLayout;
        @BindView(R.id.duplicate)
        TextView mDuplicate;
        private Context context;
        private UserProfile storyEventHandler;

        public MeFragmentFootAdapterHolderPayloads(View view, Context context, UserProfile storyEventHandler) {
            super(view);
            ButterKnife.bind(this, view);
            this.context = context;
            this.storyEventHandler = storyEventHandler;
        }


        /**
         * payloads is null for a full bind and the list from onPayloadBind for a partial one; an
         * empty list is treated like null and gets the full bind with the cover load.
         */
        public void bindData(MyStory story, List<Object> payloads, int pos) {

            if (payloads != null && !payloads.isEmpty()){
                // Partial refresh: update the status views and like count without reloading the cover
                if(story == null) return;

                // Status decides which views show: 10 hides all four, 11 shows only the
                // report-or-audit-failed panel, 15 shows only the duplicate label, and any other
                // value shows the like row and time. This switch must match the one in the
                // full-bind path below, so that both kinds of refresh leave a row looking the
                // same.
                switch (story.getStatus()) {
                    case 10:
                        mReportOrAuditFailedRelativeLayout.setVisibility(View.GONE);
                        mLikeLinearLayout.setVisibility(View.GONE);
                        mTime.setVisibility(View.GONE);
                        mDuplicate.setVisibility(View.GONE);
                        break;

                    case 11:
                        mReportOrAuditFailedRelativeLayout.setVisibility(View.VISIBLE);
                        mLikeLinearLayout.setVisibility(View.GONE);
                        mTime.setVisibility(View.GONE);
                        mDuplicate.setVisibility(View.GONE);
                        break;
                    case 15:
                        mReportOrAuditFailedRelativeLayout.setVisibility(View.GONE);
                        mLikeLinearLayout.setVisibility(View.GONE);
                        mTime.setVisibility(View.GONE);
                        mDuplicate.setVisibility(View.VISIBLE);
                        break;
                    default:
                        mReportOrAuditFailedRelativeLayout.setVisibility(View.GONE);
                        mLikeLinearLayout.setVisibility(View.VISIBLE);
                        mTime.setVisibility(View.VISIBLE);
                        mDuplicate.setVisibility(View.GONE);
                        // Only this branch writes the like count and time text; the other statuses
                        // hide those views and leave their old text in place.
                        mLikeCountTextView.setText(CountFormatter.format(story.getLikeCount()));
                        mTime.setText(DateUtils.formatTime(story.getCreatedAt()));
                        break;
                }
            }else {

                // A null story returns before anything is loaded, leaving a recycled row showing
                // its previous content.
                if(story == null) return;

                String image = story.getCoverThumbUrl();

                // An exception from starting the load is swallowed so the status views below are
                // still set.
                try {
                    Glide.with(context)
                            .load(image)
                            .apply(new RequestOptions()
                                    .placeholder(R.drawable.default_male)
                                    .fitCenter()
                                    .dontAnimate())
                            .into(mImageView);
                } catch (Exception ignore) {
                }
                // Same visibility rules as in the partial path above.
                switch (story.getStatus()) {
                    case 10:
                        mReportOrAuditFailedRelativeLayout.setVisibility(View.GONE);
                        mLikeLinearLayout.setVisibility(View.GONE);
                        mTime.setVisibility(View.GONE);
                        mDuplicate.setVisibility(View.GONE);
                        break;

                    case 11:
                        mReportOrAuditFailedRelativeLayout.setVisibility(View.VISIBLE);
                        mLikeLinearLayout.setVisibility(View.GONE);
                        mTime.setVisibility(View.GONE);
                        mDuplicate.setVisibility(View.GONE);
                        break;
                    case 15:
                        mReportOrAuditFailedRelativeLayout.setVisibility(View.GONE);
                        mLikeLinearLayout.setVisibility(View.GONE);
                        mTime.setVisibility(View.GONE);
                        mDuplicate.setVisibility(View.VISIBLE);
                        break;
                    default:
                        mReportOrAuditFailedRelativeLayout.setVisibility(View.GONE);
                        mDuplicate.setVisibility(View.GONE);
                        mLikeLinearLayout.setVisibility(View.VISIBLE);
                        mTime.setVisibility(View.VISIBLE);
                        // For example a story whose status is 12 lands here and shows its
                        // formatted like count and creation time.
                        mLikeCountTextView.setText(CountFormatter.format(story.getLikeCount()));
                        mTime.setText(DateUtils.formatTime(story.getCreatedAt()));
                        break;
                }
            }




        }
    }


}
