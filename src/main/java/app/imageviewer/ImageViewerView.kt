/*
 * Android view that shows one image under a header and is driven by ImageViewerRendering. Each
 * render call replaces the stored rendering, pads the view for bottom and horizontal insets, and
 * pushes the colors and back handling into the header. It then shows the image from the loader's
 * memory cache or queues a load into the ImageView. The queued load is disposed when the view
 * leaves the window.
 */
package app.imageviewer

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import coil.memory.MemoryCache
import coil.request.Disposable
import coil.request.ImageRequest
import conversationheader.ConversationHeaderRendering
import renderer.Renderable
import imageloader.ImageLoaderProvider
import ui.InsetEdge
import ui.applyInsetsPadding
import zendesk.ui.android.R
import zendesk.ui.android.conversation.header.ConversationHeaderView

class ImageViewerView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes), Renderable<ImageViewerRendering> {

    private var rendering = ImageViewerRendering()
    private var pendingRequest: Disposable? = null
    private val header: ConversationHeaderView
    private val imageView: ImageView

    /**
     * The back handler reads the rendering field when it is clicked, not when it is set, so it
     * calls the callback of the latest rendering.
     */
    private val headerUpdate: (ConversationHeaderRendering) -> ConversationHeaderRendering = { conversationHeaderRendering ->
        conversationHeaderRendering
            .toBuilder()
            .updateState {
                it.copy(
                    toolbarColor = rendering.state.toolbarColor,
                    statusBarColor = rendering.state.statusBarColor
                )
            }
            .setOnBackButtonClicked {
                rendering.onBackButtonClicked.invoke()
            }
            .build()
    }

    init {
        context.theme.applyStyle(
            zendesk.ui.android.R.style.ThemeOverlay_ZendeskComponents_ConversationHeader,
            false
        )
        inflate(context, R.layout.zuia_view_image_viewer, this)
        header = findViewById(R.id.zuia_header_view)
        imageView = findViewById(R.id.zuia_image_view)
        // An identity update renders the defaults once, so the header is set up before any caller
        // renders.
        render { it }
    }

    override fun render(renderingUpdate: (ImageViewerRendering) -> ImageViewerRendering) {
        rendering = renderingUpdate(rendering)
        applyInsetsPadding(
            this,
            InsetEdge.BOTTOM,
            InsetEdge.HORIZONTAL
        )
        header.render(headerUpdate)
        rendering.state.uri?.let {
            val imageLoader = ImageLoaderProvider.getImageLoader(context)
            // Show the cached bitmap right away if there is one, otherwise load it
            imageLoader.memoryCache?.get(MemoryCache.Key(it))?.bitmap?.let {
                imageView.setImageBitmap(it)
                return
            }
            // Keeps the Disposable so onDetachedFromWindow can cancel the load; a null uri makes
            // no request.
            pendingRequest = imageLoader.enqueue(
                ImageRequest.Builder(
                    context
                ).data(it).memoryCacheKey(MemoryCache.Key(it))
                    .target(imageView).build()
            )
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        pendingRequest?.dispose()
    }
}
