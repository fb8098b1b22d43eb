/*
 * Feeds RvcGame entries to a banner carousel: BannerAdapter calls onCreateHolder to inflate a
 * game-image item and onBindView for each entry, and VideoGameHolder.bind fills in its caption and
 * image and sets its click handler. The listener is kept in a mutable field set through
 * setListener, and holders read that field only when tapped, so a listener set after binding still
 * receives clicks.
 */
package cool.monkey.android.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.youth.banner.adapter.BannerAdapter
import cool.monkey.android.R
import cool.monkey.android.data.response.RvcGame
import cool.monkey.android.databinding.ItemMatchGameImgBinding
import cool.monkey.android.util.ViewClickUtils

class VideoGameAdapter(datas: List<RvcGame>) :
    BannerAdapter<RvcGame, VideoGameAdapter.VideoGameHolder>(datas) {

    private var listener: OnGameSelectListener? = null

    inner class VideoGameHolder(private val binding: ItemMatchGameImgBinding, private val context: Context) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(data: RvcGame) {

            // The caption shows data.name only when inviteText has content; otherwise it is
            // cleared, which also resets a reused holder.
            if (data.inviteText.isNullOrEmpty()) {
                binding.matchGameImgName.text = ""
            } else {
                binding.matchGameImgName.text = data.name
            }
            // A null or empty image URL skips Glide and shows the default drawable; otherwise the
            // image is decoded as a bitmap, with the same drawable as the placeholder.
            if (data.img.isNullOrEmpty()) {
                binding.image.setImageResource(R.drawable.icon_video_game_default)
            } else {
                Glide.with(context)
                    .asBitmap()
                    .load(data.img)
                    .apply(
                        RequestOptions()
                            .placeholder(R.drawable.icon_video_game_default)
                            .fitCenter()
                            .dontAnimate()
                    )
                    .into(binding.image)
            }
            // A tap reports the game's id and name; nothing happens until setListener has been
            // called.
            ViewClickUtils.setDebouncedClickListener(binding.root) {
                listener?.onGameSelected(data.id, data.name)
            }
        }
    }

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): VideoGameHolder {
        return VideoGameHolder(
            ItemMatchGameImgBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ), parent.context
        )
    }

    override fun onBindView(
        holder: VideoGameHolder,
        data: RvcGame,
        position: Int,
        size: Int
    ) {
        holder.bind(data)
    }

    fun setListener(listener: OnGameSelectListener) {
        this.listener = listener
    }

    interface OnGameSelectListener {
        fun onGameSelected(id: Int, name: String)
    }
}
