package cool.monkey.android.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView holder of one item type. Adapters call bind (or bindData/bindItem, which lead to
 * it); a holder shows the item in onBind, or overrides the entry its adapter calls.
 */
public abstract class BaseRVHolder<T> extends RecyclerView.ViewHolder {

    private T data;

    public BaseRVHolder(View itemView) {
        super(itemView);
    }

    public void bind(T data, int position) {
        this.data = data;
        onBind(data, position);
    }

    public void bindData(T data, int position) {
        bind(data, position);
    }

    public void bindItem(T data, int position) {
        bind(data, position);
    }

    protected void onBind(T data, int position) {
    }

    /** The item last given to bind. */
    public T getBoundItem() {
        return data;
    }
}
