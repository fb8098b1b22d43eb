/*
 * A horizontal row made of a title and an optional status icon. It inflates its layout once in
 * init and may take a starting title from the styleable. After that, bindBenefit or setBenefitText
 * decide whether the icon shows.
 */
package cool.monkey.android.mvp.hashtag

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import cool.monkey.android.R

class PlusBenefitItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    private val titleView: TextView
    private val iconView: ImageView

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        // The layout is inflated unattached and then added with wrap-content params. Its root
        // keeps its own attributes, but the size comes from the params given here. A missing
        // tv_title or iv_icon makes the !! throw.
        val root =
            LayoutInflater.from(context).inflate(R.layout.item_plus_benefit, this, false)
        addView(root, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        titleView = root.findViewById<TextView>(R.id.tv_title)!!
        iconView = root.findViewById<ImageView>(R.id.iv_icon)!!

        context
            .obtainStyledAttributes(attrs, R.styleable.PlusBenefitItemView)
            .apply {
                // Styleable index 0 sets the title only when present. Otherwise the inflated text
                // stays.
                getString(0)?.let {
                    titleView.text = it
                }
                recycle()
            }
    }

    private fun getIconRes(icon: String): Int {
        // Only the exact "icon_yes" maps to the yes drawable. Any other value, such as "icon_x",
        // falls back to the no drawable.
        if (icon == "icon_yes") {
            return R.drawable.ic_plus_benefit_yes
        }
        return R.drawable.ic_plus_benefit_no
    }

    fun bindBenefit(title: String, desc: String) {
        // A desc that starts with "icon_" is a marker, not text. It shows the icon next to the
        // bare title. Otherwise the icon is hidden and desc is trimmed and appended: ("Ads", "
        // none ") gives "Ads: none".
        if (desc.startsWith("icon_")) {
            titleView.text = title
            iconView.visibility = View.VISIBLE
            iconView.setImageResource(getIconRes(desc))
            return
        }
        iconView.visibility = View.GONE
        titleView.text = "$title: ${desc.trim()}"
    }

    fun setBenefitText(text: CharSequence) {
        iconView.visibility = View.GONE
        titleView.text = text
    }

    companion object
}
