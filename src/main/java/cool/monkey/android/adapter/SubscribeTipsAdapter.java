/*
 * Supplies a banner of short tip texts, all drawn in one translucent colour chosen from the status
 * bar style at construction.
 */
package cool.monkey.android.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.youth.banner.adapter.BannerAdapter;

import cool.monkey.android.R;

import java.util.List;

public class SubscribeTipsAdapter extends BannerAdapter<CharSequence, SubscribeTipsAdapter.SubscribeHolder>{
    private int textColor;

    public SubscribeTipsAdapter(List<CharSequence> data, boolean lightStatusBar) {
        super(data);
        // Both colours have alpha 0x80, about half opacity: black text for a light status bar,
        // white text otherwise.
        String colorStr = lightStatusBar ? "#80000000" : "#80FFFFFF";
        textColor = Color.parseColor(colorStr);
    }

    @Override
    public void onBindView(SubscribeHolder holder, CharSequence data, int position, int size) {
        // A null tip leaves the recycled view's previous text and colour.
        if (null != data){
            holder.textView.setText(data);
            holder.textView.setTextColor(textColor);
        }
    }

    @Override
    public SubscribeHolder onCreateHolder(ViewGroup parent, int viewType) {
        return new SubscribeHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.subscribe_tips_item, parent, false));
    }

    public class SubscribeHolder extends RecyclerView.ViewHolder{

        TextView textView;

        public SubscribeHolder(@NonNull View itemView) {
            super(itemView);
            // The cast requires the root of subscribe_tips_item to be a TextView.
            textView = (TextView) itemView;
        }
    }
}
