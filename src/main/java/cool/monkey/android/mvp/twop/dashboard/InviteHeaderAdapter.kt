/*
 * Supplies one header row showing the current user's avatar. The user object is fetched once, when
 * the adapter is built. Each bind goes through bindHeader. With no user it shows a fixed
 * self-avatar drawable. Otherwise it clears the first frame background and hands off to
 * loadAvatar. loadAvatar uses the gender only to pick a male or female default image. That image
 * is shown directly when the thumbnail URL is empty and serves as Glide's placeholder while a URL
 * loads.
 */
package cool.monkey.android.mvp.twop.dashboard

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import cool.monkey.android.R
import cool.monkey.android.databinding.LtDashboardHeaderBinding
import cool.monkey.android.helper.CurrentUserManager

@StabilityInferred(parameters = 0)
internal class InviteHeaderAdapter
    : RecyclerView.Adapter<InviteHeaderAdapter.HeaderViewHolder>() {

    // Read once at construction, then checked for null on every bind, so the header shows
    // whichever user existed when the adapter was built.
    private val currentUser = CurrentUserManager.getInstance().currentUser

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HeaderViewHolder {
        val binding = LtDashboardHeaderBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return HeaderViewHolder(binding)
    }

    override fun onBindViewHolder(holder: HeaderViewHolder, position: Int) {
        bindHeader(holder, position)
    }

    // The header row always exists, even when there is no user; only its content changes.
    override fun getItemCount(): Int = 1

    private fun loadAvatar(context: Context, view: ImageView, isMale: Boolean, url: String?) {
        // Both branches load the same way and differ only in which default drawable is used.
        if (isMale) {
            // male
            if (TextUtils.isEmpty(url)) {
                view.setImageResource(R.drawable.roulette_avatar_male)
                return
            }
            // Any exception from starting the Glide request is swallowed, leaving the view showing
            // whatever it had before.
            try {
                Glide.with(context)
                    .asBitmap()
                    .load(url)
                    .apply(
                        RequestOptions()
                            .placeholder(R.drawable.roulette_avatar_male)
                            .fitCenter()
                            .dontAnimate()
                    )
                    .into(view)
            } catch (ignore: Exception) {
            }
        } else {
            // female
            if (TextUtils.isEmpty(url)) {
                view.setImageResource(R.drawable.roulette_avatar_female)
                return
            }
            try {
                Glide.with(context)
                    .asBitmap()
                    .load(url)
                    .apply(
                        RequestOptions()
                            .placeholder(R.drawable.roulette_avatar_female)
                            .fitCenter()
                            .dontAnimate()
                    )
                    .into(view)
            } catch (ignore: Exception) {
            }
        }
    }

    private fun bindHeader(holder: HeaderViewHolder, position: Int) {
        val binding = holder.binding

        // With no user the fixed avatar is set and the first frame background is left as inflated.
        if (currentUser == null) {
            binding.avatarImage.setImageResource(R.drawable.bg_two_person_self_avatar)
            return
        }
        binding.firstFrame.background = null
        var context = binding.root.context
        loadAvatar(
            context = context,
            view = binding.avatarImage,
            isMale = currentUser.isMale,
            url = currentUser.thumbAvatar
        )
    }

    @StabilityInferred(parameters = 0)
    class HeaderViewHolder(val binding: LtDashboardHeaderBinding)
        : RecyclerView.ViewHolder(binding.root)
}
