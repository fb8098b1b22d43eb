/*
 * Lists report reasons in a recyclable list, each row inflated through view binding and showing
 * the reason's text beside its icon. Each holder is given its own binding when created and keeps
 * it, so binding a row only sets the text and the icon.
 */
package cool.monkey.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import cool.monkey.android.base.BaseRVAdapter;
import cool.monkey.android.base.BaseRVHolder;
import cool.monkey.android.data.ReportReason;
import cool.monkey.android.databinding.ItemReportBinding;

public class ReportContentAdapter extends BaseRVAdapter<ReportReason, ReportContentAdapter.ReportContentViewHolder> {

    private Context context;

    public ReportContentAdapter(Context context) {
        this.context = context;
    }

    @Override
    protected void bindData(ReportContentViewHolder holder, ReportReason bean, int position) {
        holder.bindData(bean, position);
    }

    @Override
    protected ReportContentViewHolder createHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching lets the row's layout params come from
        // the RecyclerView, which adds the view itself later.
        ItemReportBinding binding = ItemReportBinding.inflate(LayoutInflater.from(context), parent, false);
        return new ReportContentViewHolder(binding);
    }


    @NBSInstrumented
    public static class ReportContentViewHolder extends BaseRVHolder<ReportReason> implements View.OnClickListener {

        private ItemReportBinding binding;

        public ReportContentViewHolder(ItemReportBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @Override
        public void bindData(ReportReason reason, int position) {
            binding.reportText.setText(reason.text);
            // iconLeftResId is used as a drawable resource id, so it must name an existing
            // drawable.
            binding.reportImage.setImageResource(reason.iconLeftResId);
        }

        @Override
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v);
            NBSActionInstrumentation.onClickEventExit();
        }
    }
}
