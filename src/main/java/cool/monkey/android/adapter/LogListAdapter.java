/*
 * Feeds a list widget one numbered title row per TitledValue. It reuses recycled row views through
 * a holder kept in each view's tag.
 */
package cool.monkey.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cool.monkey.android.R;
import cool.monkey.android.data.db.TitledValue;
import cool.monkey.android.databinding.ItemLogAdapterBinding;

import java.util.ArrayList;
import java.util.List;

//适配器类
public class LogListAdapter extends BaseAdapter {

    private List<TitledValue> logs = new ArrayList<>();
    private LayoutInflater inflater;
    private LogViewHolder currentHolder;

    public LogListAdapter(Context context, List<TitledValue> values) {
        // Keeps the caller's list itself, not a copy, so the field's initial empty list is
        // dropped. Later changes to that list appear only after the widget is told the data
        // changed.
        logs = values;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return logs.size();
    }

    @Override
    public Object getItem(int position) {
        return logs.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so an id stays tied to an item only while the list is not
        // reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_log_adapter, null);
            currentHolder = new LogViewHolder(convertView);
            convertView.setTag(currentHolder);
        } else {
            // A recycled view already carries the holder set on it when it was first inflated, so
            // no view lookups repeat.
            currentHolder = (LogViewHolder) convertView.getTag();
        }

        // Numbers rows from one: position 0 with title "Boot" shows "1 - Boot".
        currentHolder.titleText.setText( (position+1) + " - " + logs.get(position).getTitle());

        return convertView;
    }


    class LogViewHolder {
        TextView titleText;

        public LogViewHolder(View itemView) {
            ItemLogAdapterBinding binding = ItemLogAdapterBinding.bind(itemView);
            titleText = binding.text;
        }
    }
}
