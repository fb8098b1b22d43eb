/*
 * An image view that plays a GIF resource through Glide and clears that Glide request when
 * detached from the window, so loading and animation stop along with the view.
 */
package cool.monkey.android.mvp.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide

class GlideGifImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs) {

    fun loadGif(resId: Int) {
        Glide.with(this).asGif().load(resId).into(this)
    }

    fun clearGlide() {
        Glide.with(this).clear(this)
    }

    override fun onDetachedFromWindow() {
        clearGlide()
        super.onDetachedFromWindow()
    }
}
