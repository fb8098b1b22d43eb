/*
 * Shows color swatches: each SelectColorBean's drawable fills the color icon, and the check icon
 * appears only while the bean reports itself selected. Selection lives in the beans, so the check
 * changes only when a bean is bound again.
 */
package cool.monkey.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import cool.monkey.android.R;
import cool.monkey.android.base.BaseRVAdapter;
import cool.monkey.android.data.SelectColorBean;

public class ChangeColorRVAdapter extends BaseRVAdapter<SelectColorBean, ChangeColorRVAdapter.ChangeColorRVAdapterHolder> {

    private Context context;

    public ChangeColorRVAdapter(Context context) {
        this.context = context;
    }

    @Override
    protected void bindData(ChangeColorRVAdapterHolder holder, SelectColorBean item, int position) {
        holder.bindItem(item, position);
    }

    @Override
    protected ChangeColorRVAdapterHolder createHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false; the adapter's context is handed to each holder.
        return new ChangeColorRVAdapterHolder(LayoutInflater.from(context).inflate(2131558821, parent, false), context);
    }

    /**
     * A non-static inner class, so each holder keeps a reference to its adapter; both icons are
     * looked up once per holder.
     */
    public class ChangeColorRVAdapterHolder extends RecyclerView.ViewHolder {

        ImageView checkIcon;
        ImageView colorIcon;
        private Context context;

        public ChangeColorRVAdapterHolder(View itemView, Context context) {
            super(itemView);
            checkIcon = itemView.findViewById(R.id.check_icon);
            colorIcon = itemView.findViewById(R.id.color_icon);
            this.context = context;
        }

        public void bindItem(final SelectColorBean item, final int position) {
            // Both branches are needed because holders are reused: a holder last bound to a
            // selected bean must hide its check again. GONE also removes the icon from the layout.
            if (item.isSelected()) {
                checkIcon.setVisibility(View.VISIBLE);
            } else {
                checkIcon.setVisibility(View.GONE);
            }
            colorIcon.setImageDrawable(item.getmDrawable());
        }
    }
}
