/*
 * Shows a country picker list in which each row has a flag, English name and dialling code. The
 * first country of each initial group also shows that initial as a section heading. Taps go, with
 * the bound position, to the CountrySelectListener the holder received when it was created.
 */
package cool.monkey.android.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import cool.monkey.android.R;
import cool.monkey.android.base.BaseRVAdapter;
import cool.monkey.android.data.Country;
import cool.monkey.android.util.ResourceUtils;

public class SelectCountryAdapter extends BaseRVAdapter<Country, SelectCountryAdapter.SelectCountryAdapterHolder> {

    /**
     * Holders copy this when they are created, so it must be set before the list builds rows.
     * Because the field is public, callers may also assign it directly, under the same timing
     * rule.
     */
    public CountrySelectListener listener;



    @Override
    protected void bindData(SelectCountryAdapterHolder holder, Country bean, int position) {
        holder.bindData(bean, position);
    }

    @Override
    protected SelectCountryAdapterHolder createHolder(ViewGroup parent, int viewType) {
        return new SelectCountryAdapterHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_country, parent, false), listener);
    }

    public void setOnCountrySelectListener(CountrySelectListener listener) {
        this.listener = listener;
    }


    public interface CountrySelectListener {
        void onCountrySelected(Country country, int position);
    }

    @NBSInstrumented
    public static class SelectCountryAdapterHolder extends RecyclerView.ViewHolder {
        TextView initialText;
        LinearLayout container;
        ImageView flagImage;
        TextView nameText;
        TextView codeText;

        private CountrySelectListener listener;

        public SelectCountryAdapterHolder(View itemView, CountrySelectListener listener) {
            super(itemView);

            container = itemView.findViewById(R.id.lin_row_container);
            codeText = itemView.findViewById(R.id.tv_country_code);
            nameText = itemView.findViewById(R.id.tv_country_name);
            flagImage = itemView.findViewById(R.id.iv_country_icon);
            initialText = itemView.findViewById(R.id.tv_catalog);
            this.listener = listener;
        }

        public void bindData(Country country, int pos) {
            if (country == null) {
                return;
            }
            Context context = itemView.getContext();
            // Only a group's first country shows the heading; all others hide it with GONE, so the
            // row takes no heading space.
            if (country.isFirst()) {
                String curCatalog = country.getInitial();
                initialText.setText(curCatalog);
                initialText.setVisibility(View.VISIBLE);
            } else {
                initialText.setVisibility(View.GONE);
            }
            // Finds the flag by the drawable name in country.getIcon() within the app package; a
            // name with no match yields 0.
            int resId = context.getResources().getIdentifier(country.getIcon(), "drawable", "cool.monkey.android");
            Drawable iconDrawable = ResourceUtils.getDrawableById(resId);
            flagImage.setBackground(iconDrawable);

            nameText.setText(country.getEn());
            // A code of 86 shows as "(+86)".
            codeText.setText("(+" + country.getCode() + ")");
            // Clears any selection left from a recycled row; only a tap made while a listener is
            // present sets it again.
            container.setSelected(false);
            container.setOnClickListener(v -> {
                NBSActionInstrumentation.onClickEventEnter(v);
                if (listener != null) {
                    container.setSelected(true);
                    listener.onCountrySelected(country, pos);
                }
                NBSActionInstrumentation.onClickEventExit();
            });
            // The content description carries the initial, and the tag marks the row kind: 1 for a
            // group's first country and 2 otherwise.
            itemView.setContentDescription(country.getInitial());
            itemView.setTag(country.isFirst() ? 1 : 2);
        }
    }
}
