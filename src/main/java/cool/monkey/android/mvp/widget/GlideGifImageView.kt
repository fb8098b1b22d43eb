package cool.monkey.android.mvp.widget

import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide

class GlideGifImageView protected constructor() : AppCompatImageView(null) {

    fun clearGlide() {
        Glide.with(this).clear(this)
    }

    override fun onDetachedFromWindow() {
        // Cancels the Glide request and releases the image when the view leaves the window.
        clearGlide()
        super.onDetachedFromWindow()
    }
}
