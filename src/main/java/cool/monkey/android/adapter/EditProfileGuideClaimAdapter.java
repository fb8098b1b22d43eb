/*
 * Shows a list of guide tasks, each row giving the task description and a reward line built from
 * the plus_value string and the task's superlike count. Full binds and payload binds both go to
 * the holder's single bindData, so a partial update redraws the whole row and the payload contents
 * are never read.
 */
package cool.monkey.android.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cool.monkey.android.R;
import cool.monkey.android.base.BaseRVAdapter;
import cool.monkey.android.data.GuideTask;
import cool.monkey.android.util.ResourceUtils;

import java.util.List;

public class EditProfileGuideClaimAdapter extends BaseRVAdapter<GuideTask, EditProfileGuideClaimAdapter.EditProfileGuideClaimAdapterHolder>{

    @Override
    protected void bindData(EditProfileGuideClaimAdapterHolder holder, GuideTask item, int pos) {
        holder.bindData(item, null, pos);
    }

    @Override
    protected boolean onPayloadBind(EditProfileGuideClaimAdapterHolder holder, GuideTask item, @NonNull List<Object> payloads, int pos) {
        holder.bindData( item, payloads, pos);
        return true;
    }

    @Override
    protected EditProfileGuideClaimAdapterHolder createHolder(ViewGroup parent, int viewType) {
        return new EditProfileGuideClaimAdapterHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.edit_profile_guide_claim_item, parent, false));
    }

    public class EditProfileGuideClaimAdapterHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.tv_desc)
        TextView mDescriptionView;
        @BindView(R.id.tv_add)
        TextView mAddBananaCountView;

        public EditProfileGuideClaimAdapterHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindData(GuideTask guideClaim, List<Object> payloads, int pos) {
            // A null task returns before touching the views, so a recycled row keeps the text of
            // whatever it showed before.
            if(guideClaim == null) return;

            mDescriptionView.setText(guideClaim.getDescription());
            // Plain string concatenation: with a superlike count of 5 the text is the plus_value
            // string followed directly by 5, with no separator added.
            mAddBananaCountView.setText(ResourceUtils.getStringById(R.string.plus_value) + guideClaim.getSuperlike());
        }
    }
}
