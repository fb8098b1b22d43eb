/*
 * Lays out topic labels as wrapping chips inside one FlexboxLayout child. Style values come from
 * the styleable in init, and every chip built by createItemView gets them. Each chip is tagged
 * with its topic id so removeTopic can find it. The style setters update the stored fields and
 * then restyle existing chips through refreshStyles, or rebuild the gap divider through
 * applySpacing. addTopic and setData build new chips with the current values.
 */
package cool.monkey.android.mvp.hashtag

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.core.widget.TextViewCompat
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayout
import com.google.android.flexbox.JustifyContent
import cool.monkey.android.R
import app.model.topics.Hashtag as TopicItemInfo

class TopicLabelLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    @DrawableRes
    private var backgroundRes: Int = R.drawable.topic_label_bg
    /**
     * 1, 2 and 3 map to start, center and end justification. Any other value acts as 1.
     */
    private var justifyMode: Int = 1

    @DrawableRes
    private var hashImageRes: Int = R.drawable.ic_home_user_topic_hash
    private var titleColor: Int = ContextCompat.getColor(context, R.color.white)
    /**
     * The default gap is 6dp in pixels; at density 3.0 that is 18px.
     */
    private var spacing: Int = (6 * resources.displayMetrics.density).toInt()
    /**
     * 0 means keep the text size from the item layout. applyStyles sets a size only when it is
     * above zero.
     */
    private var textSize: Float = 0f
    /**
     * 0 means keep the layout's line height, for the same reason as textSize.
     */
    private var lineHeight: Int = 0

    /**
     * This initializer runs before init reads the attributes, so it can only see the default
     * justifyMode. init applies the justification again once the attribute is read.
     */
    private val flexLayout: FlexboxLayout =
        FlexboxLayout(context).apply {
            layoutParams =
                ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            // Chips flow in a row and wrap to new lines when the width runs out.
            flexWrap = FlexWrap.WRAP
            flexDirection = FlexDirection.ROW
            justifyContent =
                when (justifyMode) {
                    1 -> JustifyContent.FLEX_START
                    2 -> JustifyContent.CENTER
                    3 -> JustifyContent.FLEX_END
                    else -> JustifyContent.FLEX_START
                }
        }

    init {
        // Attribute indices of the TopicLabelLayout styleable
        context
            .obtainStyledAttributes(attrs, R.styleable.TopicLabelLayout)
            .apply {
                backgroundRes =
                    getResourceId(1, backgroundRes)
                justifyMode = getInt(0, justifyMode)
                hashImageRes =
                    getResourceId(2, hashImageRes)
                // getDimension and getDimensionPixelSize return pixels. That is why applyStyles
                // sets the text size in COMPLEX_UNIT_PX.
                titleColor = getColor(6, titleColor)
                spacing =
                    getDimensionPixelSize(4, spacing)
                textSize =
                    getDimension(5, textSize)
                lineHeight =
                    getDimensionPixelSize(3, lineHeight)
                recycle()
            }

        flexLayout.justifyContent =
            when (justifyMode) {
                1 -> JustifyContent.FLEX_START
                2 -> JustifyContent.CENTER
                3 -> JustifyContent.FLEX_END
                else -> JustifyContent.FLEX_START
            }

        // The divider must exist before any chip is added, and the flex layout must be attached
        // before the preview chips below.
        applySpacing()
        addView(flexLayout)

        // Sample chips appear only in the layout editor preview. Some long titles there show how
        // wrapping looks.
        if (isInEditMode) {
            addTopic(TopicItemInfo(id = "1", title = "wowo"))
            addTopic(TopicItemInfo(id = "2", title = "天选打工人"))
            addTopic(TopicItemInfo(id = "3", title = "我是秦始皇"))
            addTopic(TopicItemInfo(id = "4", title = "黄河之水天上来，奔流到海不复回"))
            addTopic(TopicItemInfo(id = "5", title = "嘉陵江"))
            addTopic(
                TopicItemInfo(id = "6", title = "老长老长了老长老长了老长老长了老长老长了老长老长了老长老长了老长老长了老长老长了"),
            )
        }
    }

    /**
     * The !! calls assume the view came from createItemView. Every child of flexLayout is built
     * there, so refreshStyles can call this on each child.
     */
    private fun applyStyles(view: View) {
        val icon = view.findViewById<ImageView>(R.id.hashIcon)!!
        val titleText = view.findViewById<TextView>(R.id.tv_topic_title)!!
        icon.setImageResource(hashImageRes)
        titleText.setTextColor(titleColor)
        if (textSize > 0f) {
            titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        }
        if (lineHeight > 0) {
            TextViewCompat.setLineHeight(titleText, lineHeight)
        }
    }

    private fun createItemView(topicItemInfo: TopicItemInfo): View {
        // Inflating against flexLayout without attaching lets the item's XML layout params become
        // Flexbox params. Dropping the parent would lose them.
        val itemView =
            LayoutInflater.from(context)
                .inflate(R.layout.layout_topic_label_item_view,
                    flexLayout,
                    false)
        val title = itemView.findViewById<TextView>(R.id.tv_topic_title)!!
        // The background is set only when a chip is created. Nothing restyles it later.
        itemView.setBackgroundResource(backgroundRes)
        // The tag holds the id that removeTopic compares against.
        itemView.tag = topicItemInfo.id
        title.text = topicItemInfo.title
        applyStyles(itemView)
        return itemView
    }

    /**
     * Builds a transparent square of spacing pixels and uses it as the divider. It gives gaps both
     * between chips in a line and between wrapped lines. SHOW_DIVIDER_MIDDLE leaves no gap at the
     * edges: with spacing 18, three chips in one line have two 18px gaps.
     */
    private fun applySpacing() {
        val divider =
            GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                setSize(spacing, spacing)
                setColor(Color.TRANSPARENT)
            }
        flexLayout.setDividerDrawable(divider)
        flexLayout.showDividerHorizontal = FlexboxLayout.SHOW_DIVIDER_MIDDLE
        flexLayout.showDividerVertical = FlexboxLayout.SHOW_DIVIDER_MIDDLE
    }

    /**
     * Reapplies icon, text color, size and line height to chips that already exist. Titles and
     * backgrounds are left unchanged.
     */
    private fun refreshStyles() {
        flexLayout.children.forEach { child ->
            applyStyles(child)
        }
    }

    fun addTopic(topicItemInfo: TopicItemInfo) {
        flexLayout.addView(createItemView(topicItemInfo))
    }

    fun removeTopic(topicItemInfo: TopicItemInfo) {
        // toList() copies the children first, so removing views does not disturb the loop. Every
        // chip whose tag equals the id is removed, so duplicates go too.
        flexLayout.children.toList().forEach { child ->
            if (child.tag == topicItemInfo.id) {
                flexLayout.removeView(child)
            }
        }
    }

    fun setData(topicItemInfos: List<TopicItemInfo>) {
        // Replaces all chips with the new list, in list order. An empty list leaves the layout
        // empty.
        flexLayout.removeAllViews()
        topicItemInfos.forEach { topic ->
            val view = createItemView(topic)
            flexLayout.addView(view)
        }
    }

    fun setTopicHashImage(@DrawableRes resId: Int) {
        hashImageRes = resId
        refreshStyles()
    }

    fun setTopicTitleColor(color: Int) {
        titleColor = color
        refreshStyles()
    }

    fun setTopicSpacing(value: Int) {
        spacing = value
        // Only the divider is rebuilt, because the chips themselves do not depend on spacing.
        applySpacing()
    }

    fun setTopicTextSize(value: Float) {
        textSize = value
        refreshStyles()
    }

    fun setTopicLineHeight(value: Int) {
        lineHeight = value
        refreshStyles()
    }
}
