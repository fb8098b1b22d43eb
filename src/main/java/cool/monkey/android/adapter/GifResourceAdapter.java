/*
 * Shows GIF previews in a RecyclerView, one per GifItem, each with a progress bar that stays
 * visible until loading ends. Full binds and payload binds both go to the holder's bind. That
 * method loads the item's preview GIF URL with Glide, scoped to the fragment given to the adapter,
 * so the load follows that fragment's lifecycle. The progress bar is hidden when the load
 * succeeds, when it fails, or when starting it throws. The payloads list is passed along but never
 * read in the load.
 */
package cool.monkey.android.adapter;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import cool.monkey.android.R;
import cool.monkey.android.base.BaseRVAdapter;
import cool.monkey.android.data.story.GifItem;

import java.util.List;

public class GifResourceAdapter extends BaseRVAdapter<GifItem, GifResourceAdapter.GifResourceAdapterHolder> {

    private Fragment fragment;

    public GifResourceAdapter(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void bindData(GifResourceAdapterHolder holder, GifItem item, int position) {
        holder.bind(item, null, position);
    }

    @Override
    protected boolean onPayloadBind(GifResourceAdapterHolder holder, GifItem item, @NonNull List<Object> payloads, int position) {
        holder.bind(item, payloads, position);
        return true;
    }

    @Override
    protected GifResourceAdapterHolder createHolder(ViewGroup parent, int viewType) {
        return new GifResourceAdapterHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gif_resource, parent, false));
    }

    /**
     * An inner class rather than static, so each holder can pass the adapter's fragment to Glide.
     */
    public class GifResourceAdapterHolder extends RecyclerView.ViewHolder {

        ImageView gifView;
        ProgressBar progressBar;

        public GifResourceAdapterHolder(View itemView) {
            super(itemView);
            progressBar = itemView.findViewById(R.id.progressbar);
            gifView = itemView.findViewById(R.id.iv_gif);
        }

        public void bind(GifItem item, List<Object> payloads, int position) {
            // A null item leaves the cell as it was.
            if (item == null) {
                return;
            }

            // The URL is read outside the try, so only starting the Glide load is guarded.
            String gifUrl = item.getImages().getPreview_gif().getUrl();
            try {
                Glide.with(fragment).asGif().load(gifUrl)
                        .listener(new RequestListener<GifDrawable>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                                // Returning false lets Glide go on to update the target as usual;
                                // the listener only hides the spinner.
                                if (progressBar != null) {
                                    progressBar.setVisibility(View.GONE);
                                }
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                                if (progressBar != null) {
                                    progressBar.setVisibility(View.GONE);
                                }
                                return false;
                            }
                        }).into(gifView);
            } catch (Exception e) {
                // A load that cannot even start still hides the spinner, so the cell does not keep
                // spinning.
                Log.e("GifResourceAdapter", "Failed to start GIF load", e);
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }
            }
        }
    }
}
