/*
 * Shows saved UserAccount entries as RecyclerView rows, each with an avatar, a shortened first
 * name, a login-method icon, optional detail text and a VIP badge over a blurred background.
 * onCreateViewHolder inflates a row binding, and onBindViewHolder passes the position to
 * ViewHolder.bind, which reads items[position] and sets every view in the row again on each bind.
 * The blur samples rootView, and when overlay is non-null it is also used as the frame-clear
 * drawable. Tapping a row hands its UserAccount to the optional LoginSelectListener.
 */
package cool.monkey.android.adapter

import android.content.Context
import android.graphics.Outline
import android.graphics.drawable.Drawable
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import eightbitlab.com.blurview.BlurAlgorithm
import eightbitlab.com.blurview.RenderEffectBlur
import eightbitlab.com.blurview.RenderScriptBlur
import cool.monkey.android.R
import cool.monkey.android.data.LoginType
import cool.monkey.android.data.db.UserAccount
import cool.monkey.android.databinding.ItemHistoryLoginLayoutBinding
import cool.monkey.android.util.IdGenerator
import cool.monkey.android.util.StringUtils
import cool.monkey.android.util.ViewClickUtils

/**
 * bind reads items by index, so the list must match getItemCount whenever RecyclerView binds;
 * rootView is the view each row's BlurView samples to draw its background.
 */
@NBSInstrumented
class HistoryLoginAdapter(
    val items: List<UserAccount>,
    val listener: LoginSelectListener?,
    val rootView: ViewGroup,
    val overlay: Drawable?
) : RecyclerView.Adapter<HistoryLoginAdapter.ViewHolder>() {

    // RenderEffect-based blur on Android 12+, script-based blur below
    private fun newBlurAlgorithm(context: Context): BlurAlgorithm {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            RenderEffectBlur()
        } else {
            RenderScriptBlur(context)
        }
    }

    /**
     * These options are shared by every row: the placeholder shows until the avatar loads, and
     * DiskCacheStrategy.NONE keeps avatars out of Glide's disk cache, so a load that misses the
     * memory cache fetches the URL again.
     */
    private val glideOptions = RequestOptions()
        .placeholder(R.drawable.icon_place_holder_avatar)
        .fitCenter()
        .dontAnimate()
        .diskCacheStrategy(DiskCacheStrategy.NONE)

    override fun getItemCount(): Int = items.size

    /**
     * Declared inner so bind can read the adapter's items, rootView, overlay, listener and
     * glideOptions directly.
     */
    inner class ViewHolder(private val binding: ItemHistoryLoginLayoutBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(position: Int) {
            val historyLogin = items[position]
            // The when below has explicit branches for FACEBOOK, TT, PHONE and PASSWORD; any other
            // result, including values fromValue does not match, goes to the mail branch with the
            // gmail icon.
            val loginType = LoginType.fromValue(historyLogin.loginType)

            Glide.with(itemView.context)
                .load(historyLogin.photoUrl)
                .apply(glideOptions)
                .into(binding.avatar)

            // Clipping to an outline copied from the background drawable limits the blurred
            // content to the background's shape instead of the full view rectangle.
            binding.blurView.clipToOutline = true
            binding.blurView.outlineProvider = object : ViewOutlineProvider() {
                override fun getOutline(view: View?, outline: Outline?) {
                    outline?.let {
                        // 获取 BlurView 的背景后设置透明度
                        binding.blurView.background.getOutline(it)
                        // An outline alpha of 1f makes the outline fully opaque, which sets how
                        // dark any shadow drawn from it can be.
                        it.alpha = 1f
                    }
                }
            }


            val blurView = binding.blurView
            val radius = 18f
            // This setup runs on every bind, so a recycled row gets a fresh blur algorithm each
            // time; auto update lets the blur redraw when the content under it changes.
            blurView.setupWith(rootView, newBlurAlgorithm(itemView.context))
                .setBlurRadius(radius).setBlurAutoUpdate(true)

            // With an overlay the whole chain runs a second time, adding setFrameClearDrawable(overlay) and using a
            // new algorithm instance with the same 18f radius.
            if (overlay != null) {
                blurView.setupWith(rootView, newBlurAlgorithm(itemView.context))
                    .setFrameClearDrawable(overlay)
                    .setBlurRadius(radius).setBlurAutoUpdate(true)
            }


            // The displayed name comes from IdGenerator.truncate with a limit of 16.
            binding.secondText.text =
                IdGenerator.truncate(historyLogin.firstName, 16)
            when (loginType) {
                LoginType.FACEBOOK -> {
                    ViewClickUtils.setVisible(binding.tvDetail, false)
                    binding.secondImage.setImageResource(R.drawable.icon_home_login_facebook)
                }

                LoginType.TT -> {
                    ViewClickUtils.setVisible(binding.tvDetail, false)
                    binding.secondImage.setImageResource(R.drawable.icon_home_login_tt)
                }

                LoginType.PHONE -> {
                    // Detail text appears only for a non-empty phone number and is passed through
                    // StringUtils.maskPhone first; otherwise it is hidden so a reused row does not
                    // keep the previous account's text.
                    if (historyLogin.phoneNumber != null && !historyLogin.phoneNumber.isNullOrEmpty()) {
                        ViewClickUtils.setVisible(binding.tvDetail, true)
                        binding.tvDetail.text =
                            StringUtils.maskPhone(historyLogin.phoneNumber)
                    } else {
                        ViewClickUtils.setVisible(binding.tvDetail, false)
                    }
                    binding.secondImage.setImageResource(R.drawable.icon_home_login_phone)
                }

                LoginType.PASSWORD -> {
                    ViewClickUtils.setVisible(binding.tvDetail, false)
                    binding.secondImage.setImageResource(R.drawable.icon_home_login_password)
                }

                else -> {
                    // This branch also handles any unrecognised login type: the mail address is
                    // shown as is when non-empty, otherwise the detail view is hidden.
                    if (historyLogin.mail != null && !historyLogin.mail.isNullOrEmpty()) {
                        ViewClickUtils.setVisible(binding.tvDetail, true)
                        binding.tvDetail.text = historyLogin.mail
                    } else {
                        ViewClickUtils.setVisible(binding.tvDetail, false)
                    }
                    binding.secondImage.setImageResource(R.drawable.icon_home_login_gmail)

                }
            }

            // A badge is shown only when isVip and isValid() both hold: vipType 1 uses the vip
            // icon and background, 2 the pro ones, and any other value hides it, so every path
            // resets the badge of a reused row.
            if (historyLogin.isVip && historyLogin.isValid()) {
                when (historyLogin.vipType) {
                    1 -> {
                        ViewClickUtils.setVisible(binding.ivVipIcon, true)
                        binding.ivVipIcon.setImageResource(R.drawable.icon_vip_head_white)
                        binding.ivVipIcon.setBackgroundResource(R.drawable.drawable_vip_normal_avatar_bg)
                    }

                    2 -> {
                        ViewClickUtils.setVisible(binding.ivVipIcon, true)
                        binding.ivVipIcon.setImageResource(R.drawable.icon_pro_head_white)
                        binding.ivVipIcon.setBackgroundResource(R.drawable.drawable_pro_avatar_bg)
                    }

                    else -> {
                        ViewClickUtils.setVisible(binding.ivVipIcon, false)
                    }
                }
            } else {
                ViewClickUtils.setVisible(binding.ivVipIcon, false)
            }


            // The listener is replaced on each bind and captures this row's account; a null
            // adapter listener makes the tap do nothing.
            ViewClickUtils.setDebouncedClickListener(binding.root) {
                listener?.onLoginSelected(historyLogin)

            }
        }
    }


    /**
     * attachToParent is false because RecyclerView adds the item view to the parent itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemHistoryLoginLayoutBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(position)
    }

    interface LoginSelectListener {
        fun onLoginSelected(item: UserAccount)
    }

}
