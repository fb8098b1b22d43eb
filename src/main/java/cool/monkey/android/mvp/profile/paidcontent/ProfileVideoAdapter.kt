/*
 * Shows a list of media as images loaded with Glide and reports a tap on a row to a listener.
 * setItems replaces the list and the listener together and redraws every row; until it is called,
 * the adapter has no rows.
 */
package cool.monkey.android.mvp.profile.paidcontent

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import cool.monkey.android.R
import cool.monkey.android.databinding.ItemProfileVideoBinding

@NBSInstrumented
class ProfileVideoAdapter : RecyclerView.Adapter<ProfileVideoAdapter.ViewHolder>() {
    /**
     * Null until setItems is called, which makes getItemCount return 0.
     */
    private var mediaList: List<ImageInfo>? = null
    private var clickListener: MediaClickListener? = null

    /**
     * Shared by all rows: fit-center scaling, no fade-in animation, and a placeholder shown while
     * loading.
     */
    private val requestOptions = RequestOptions()
        .fitCenter()
        .dontAnimate()
        .placeholder(R.drawable.ic_default_placeholder)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemProfileVideoBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding)
    }

    fun setItems(list: List<ImageInfo>, click: MediaClickListener) {
        this.mediaList = list
        this.clickListener = click
        // Refreshes the whole list because the old and new lists are not compared.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return mediaList?.size ?: 0
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        mediaList?.let { holder.bind(it[position]) }
    }

    inner class ViewHolder(private val binding: ItemProfileVideoBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(media: ImageInfo) {
            Glide.with(binding.root.context)
                .load(media.url)
                .apply(requestOptions)
                .into(binding.image)

            // Set again on every bind, so a recycled row reports the media it now shows.
            binding.root.setOnClickListener {
                clickListener?.onMediaClick(media)
            }
        }
    }

    fun interface MediaClickListener {
        fun onMediaClick(media: ImageInfo)
    }
}
