/*
 * Lists profile-completion tasks, one row each, showing the task text and its state. bindData and
 * onPayloadBind both call the holder's bind, which picks claimed, completed or open display from
 * the GuideTask and wires a click on the whole row. Row clicks reach
 * TaskActionListener.onTaskClick with the task and its adapter position.
 */
package cool.monkey.android.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bytedance.applog.tracker.Tracker;

import cool.monkey.android.R;
import cool.monkey.android.base.BaseRVAdapter;
import cool.monkey.android.data.GuideTask;
import cool.monkey.android.util.ResourceUtils;

import java.util.List;

public class ProfileIntegrityAdapter extends BaseRVAdapter<GuideTask, ProfileIntegrityAdapter.ProfileIntegrityAdapterHolder> {

    /**
     * Passed to each holder when it is created, so set it with setListener before rows are built.
     */
    private TaskActionListener listener;

    @Override
    protected void bindData(ProfileIntegrityAdapterHolder holder, GuideTask data, int position) {
        // Full binds pass null payloads. bind never reads the payloads, so both paths redraw the
        // whole row.
        holder.bind(data, null, position);
    }

    @Override
    protected boolean onPayloadBind(ProfileIntegrityAdapterHolder holder, GuideTask data,
                        @NonNull List<Object> payloads, int position) {
        // Partial updates redraw the whole row the same way as a full bind.
        holder.bind(data, payloads, position);
        return true;
    }

    @Override
    protected ProfileIntegrityAdapterHolder createHolder(ViewGroup parent, int viewType) {
        return new ProfileIntegrityAdapterHolder(LayoutInflater.from(parent.getContext())
                .inflate(2131558707, parent, false), listener);
    }

    public void setListener(TaskActionListener listener) {
        this.listener = listener;
    }

    public interface TaskActionListener {
        void onTaskClick(GuideTask data, int position);
    }

    /**
     * Inner, non-static holder; it keeps its own copy of the listener given at creation.
     */
    public class ProfileIntegrityAdapterHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_task_title)
        TextView mTaskTitleView;
        @BindView(R.id.tv_go)
        TextView mGoView;
        @BindView(R.id.iv_finish)
        ImageView mFinishView;
        @BindView(R.id.ll_go_all)
        LinearLayout mGoAllView;
        @BindView(R.id.iv_star)
        ImageView mStarView;
        @BindView(R.id.ll_all)
        LinearLayout mAllView;

        private TaskActionListener listener;

        public ProfileIntegrityAdapterHolder(View itemView, TaskActionListener listener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.listener = listener;
        }

        public void bind(GuideTask data, List<Object> payload, int position) {
            // A null task leaves the row as it was last bound, including its old click listener.
            if (data == null) {
                return;
            }

            mTaskTitleView.setText(data.getDescription());
            // Claimed takes precedence over completed. A claimed task shows only the finish check,
            // a completed one shows the completed text without the star, and an open one shows the
            // star with getSuperlike() appended to the superlike text.
            if (data.isClaimed()) {
                mGoAllView.setVisibility(View.GONE);
                mFinishView.setVisibility(View.VISIBLE);
            } else {
                if (data.isCompleted()) {
                    mGoView.setText(ResourceUtils.getStringById(cool.monkey.android.R.string.profile_task_completed));
                    mStarView.setVisibility(View.GONE);
                } else {
                    mStarView.setVisibility(View.VISIBLE);
                    mGoView.setText(ResourceUtils.getStringById(cool.monkey.android.R.string.profile_task_superlike) + data.getSuperlike());
                }
                mFinishView.setVisibility(View.GONE);
                mGoAllView.setVisibility(View.VISIBLE);
            }
            // The click covers the whole row (mAllView) and captures the task and position from
            // this bind.
            mAllView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Tracker.onClick(v);
                    if (listener != null) {
                        listener.onTaskClick(data, position);
                    }
                }
            });
        }
    }
}
