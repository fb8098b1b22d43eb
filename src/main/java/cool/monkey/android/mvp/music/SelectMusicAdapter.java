/*
 * Shows a list of music items in which at most one item is selected at a time; selectedMusic
 * tracks it by reference. A row click goes through onItemClick, which either switches the
 * selection and asks the listener whether it will refresh the rows itself, or clears the selection
 * on a second click. bindData then redraws each row according to whether its item is the selected
 * one. Selected rows show a choose button that reports onUseMusic, plus either a checked icon once
 * the item exists or an indeterminate spinner until then.
 */
package cool.monkey.android.mvp.music;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.makeramen.roundedimageview.RoundedImageView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import cool.monkey.android.R;
import cool.monkey.android.base.BaseRVAdapter;
import cool.monkey.android.data.response.MusicInfo;
import cool.monkey.android.mvp.widget.CircularProgressView;

@NBSInstrumented
public class SelectMusicAdapter extends BaseRVAdapter<MusicInfo, SelectMusicAdapter.SelectCountryAdapterHolder> {
    /**
     * Passed to every holder, which uses it as the Glide context when loading cover images.
     */
    private Context context;
    public MusicSelectListener listener;
    /**
     * Compared with != and ==, so a MusicInfo that is equal but a distinct object counts as a
     * different item; null means nothing is selected.
     */
    MusicInfo selectedMusic;

    /**
     * onSelectMusic returns true when it refreshes the list itself; on false the adapter calls
     * notifyDataSetChanged on its own.
     */
    public interface MusicSelectListener {
        boolean onSelectMusic(MusicInfo musicInfo, int position);

        void onCancelSelection();

        void onUseMusic(MusicInfo musicInfo);
    }

    public SelectMusicAdapter(Context context) {
        this.context = context;
    }

    // Selecting the already selected item cancels the selection
    private void onItemClick(final MusicInfo musicInfo, final int position, View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        MusicSelectListener selectListener = this.listener;
        // Without a listener a click does nothing at all, and the selection does not change
        // either.
        if (selectListener != null) {
            if (this.selectedMusic != musicInfo) {
                this.selectedMusic = musicInfo;
                if (!selectListener.onSelectMusic(musicInfo, position)) {
                    // Rebinding every row moves the highlight from the previously selected item to
                    // the new one.
                    notifyDataSetChanged();
                }
            } else {
                // This path does not refresh the rows itself; onCancelSelection is the only
                // follow-up.
                this.selectedMusic = null;
                selectListener.onCancelSelection();
            }
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    protected void bindData(SelectCountryAdapterHolder holder, final MusicInfo musicInfo, final int position) {
        boolean selected = this.selectedMusic == musicInfo;
        holder.bindWithSelection(musicInfo, position, selected);
        // The click listener captures this bind's item and position, and rebinding replaces it, so
        // a recycled row always reports the item it currently shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SelectMusicAdapter.this.onItemClick(musicInfo, position, view);
            }
        });
    }

    /**
     * Does not notify the adapter, so rows keep showing the old selection until they are rebound.
     */
    public void clearSelection() {
        this.selectedMusic = null;
    }

    @Override
    protected SelectCountryAdapterHolder createHolder(ViewGroup viewGroup, int viewType) {
        // Each holder stores the listener present when it is created, so setListener reaches the
        // choose buttons of holders created after the call, while row clicks always read the
        // adapter's current field.
        return new SelectCountryAdapterHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_select_music, viewGroup, false), this.context, this.listener);
    }

    public void setListener(MusicSelectListener selectListener) {
        this.listener = selectListener;
    }

    @NBSInstrumented
    public static class SelectCountryAdapterHolder extends RecyclerView.ViewHolder {
        TextView artistText;
        RoundedImageView coverImage;
        Context context;
        CircularProgressView progressView;
        ImageView selectedIcon;
        MusicSelectListener listener;
        TextView chooseButton;
        TextView nameText;

        public SelectCountryAdapterHolder(View view, Context context, MusicSelectListener selectListener) {
            super(view);
            this.context = context;
            this.listener = selectListener;
            this.progressView = (CircularProgressView) view.findViewById(R.id.progress_view);
            this.selectedIcon = (ImageView) view.findViewById(R.id.selected_icon);
            this.chooseButton = (TextView) view.findViewById(R.id.choose_song);
            this.artistText = (TextView) view.findViewById(R.id.artist_text);
            this.nameText = (TextView) view.findViewById(R.id.name_text);
            this.coverImage = (RoundedImageView) view.findViewById(R.id.cover_image);
        }

        private void onChooseClick(MusicInfo musicInfo, View view) {
            NBSActionInstrumentation.onClickEventEnter(view);
            MusicSelectListener selectListener = this.listener;
            // With no listener stored in this holder, the choose click is ignored.
            if (selectListener != null) {
                selectListener.onUseMusic(musicInfo);
            }
            NBSActionInstrumentation.onClickEventExit();
        }

        public void bindMusic(final MusicInfo musicInfo, int position) {
            try {
                // Any exception from loading the cover or setting the texts is swallowed, so the
                // choose button below still gets its click listener.
                Glide.with(this.context).load(musicInfo.getCoverUrl()).apply(new RequestOptions().placeholder(R.drawable.bg_moment_default).fitCenter().dontAnimate()).into(this.coverImage);
                this.nameText.setText(musicInfo.getName());
                this.artistText.setText(musicInfo.getArtist());
            } catch (Exception e) {
            }
            this.chooseButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    SelectMusicAdapter.SelectCountryAdapterHolder.this.onChooseClick(musicInfo, view);
                }
            });
        }

        public void bindWithSelection(MusicInfo musicInfo, int position, boolean selected) {
            // Text, cover and the choose listener are bound first; the selection state then
            // decides which of the button, icon and spinner are visible.
            bindMusic(musicInfo, position);
            if (!selected) {
                // Unselected rows hide the choose button, show the icon unselected and stop the
                // spinner.
                this.chooseButton.setVisibility(View.GONE);
                this.selectedIcon.setVisibility(View.VISIBLE);
                this.selectedIcon.setSelected(false);
                this.progressView.setVisibility(View.GONE);
                this.progressView.setIndeterminate(false);
                return;
            }
            showSelectedState(musicInfo);
        }

        // Shows the selected icon once the music exists, otherwise a progress indicator
        public void showSelectedState(MusicInfo musicInfo) {
            this.chooseButton.setVisibility(View.VISIBLE);
            // For example, a selected item whose exists() returns false shows the spinning
            // progress view in place of the icon until the row is bound again after exists() turns
            // true.
            if (musicInfo.exists()) {
                this.selectedIcon.setVisibility(View.VISIBLE);
                this.selectedIcon.setSelected(true);
                this.progressView.setVisibility(View.GONE);
                this.progressView.setIndeterminate(false);
                return;
            }
            this.selectedIcon.setSelected(false);
            this.selectedIcon.setVisibility(View.GONE);
            this.progressView.setVisibility(View.VISIBLE);
            this.progressView.setIndeterminate(true);
        }
    }
}
