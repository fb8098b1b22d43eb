/*
 * Shows a list of plain strings, one TextView row per item, inflated from a layout whose root view
 * is cast to TextView.
 */
package cool.monkey.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cool.monkey.android.base.BaseRVAdapter;

public class ConstellationAdapter extends BaseRVAdapter<String, ConstellationAdapter.AdapterHolder> {
    private Context context;

    public ConstellationAdapter(Context context) {
        this.context = context;
    }

    @Override
    protected void bindData(AdapterHolder holder, String item, int position) {
        holder.bindItem(item, position);
    }

    @Override
    protected AdapterHolder createHolder(ViewGroup parent, int viewType) {
        // The cast throws ClassCastException if the inflated layout's root is not a TextView.
        return new AdapterHolder((TextView) LayoutInflater.from(context).inflate(2131558664, parent, false));
    }

    public static class AdapterHolder extends RecyclerView.ViewHolder {
        TextView textView;

        public AdapterHolder(TextView itemView) {
            super(itemView);
            textView = itemView;
        }

        public void bindItem(final String item, final int position) {
            // textView is the view given to the constructor, so this check only skips binding when
            // that view was null.
            if (textView != null) {
                textView.setText(item);
            }
        }
    }
}
