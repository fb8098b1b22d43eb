/*
 * Shows a remote image as a small rounded avatar in Compose. A Coil image loader and an image
 * request are built from the current context, and rememberAsyncImagePainter loads the request
 * through that loader. The painter feeds an Image whose size and corner radius come from dimension
 * resources. A placeholder is shown while the painter is in one particular state, and the test tag
 * lets UI tests find the image.
 */
package app.widgets

import O.E_2
import O.P_2
import O.p_2
import W.i_2
import android.os.Build
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import coil.ImageLoader
import coil.compose.AsyncImagePainter
import coil.compose.rememberAsyncImagePainter
import coil.request.CachePolicy
import coil.request.ImageRequest
import settings.ImageRequestSettings
import u1.b
import u1.b_2
import u1.d
import zendesk.ui.compose.android.R

@Composable
fun Avatar(url: String, modifier: Modifier = Modifier, contentDescription: String? = null, backgroundColor: Color = Color.LightGray, borderColor: Color = Color.White) {
    val context = LocalContext.current

    // The first decoder is only registered from API 28 on
    val imageLoader = ImageLoader.Builder(context)
        .components {
            // Build.VERSION_CODES.P is API 28; below it only the other two components are added.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) add(E_2.a_2())
            add(p_2.b_2())
            add(P_2.b_2())
        }
        .build()

    // The url is passed twice and the default avatar drawable twice. The step inside apply runs
    // only when ImageRequestSettings.isEnabled() returns true, and apply keeps the builder chain
    // intact either way.
    val request = ImageRequest.Builder(context)
        .d(url)
        .c(true)
        .apply { if (ImageRequestSettings.isEnabled()) z(i_2.d) }
        .h(R.drawable.zuic_view_default_avatar)
        .j(R.drawable.zuic_view_default_avatar)
        .f(url)
        .g(CachePolicy.ENABLED)
        .build()

    // The loader and request are plain values rebuilt on each recomposition.
    // rememberAsyncImagePainter holds the painter across recompositions.
    val painter = rememberAsyncImagePainter(model = request, imageLoader = imageLoader)

    Image(
        painter = painter,
        contentDescription = contentDescription,
        modifier = modifier
            .size(dimensionResource(R.dimen.zuic_avatar_small))
            .clip(
                RoundedCornerShape(dimensionResource(R.dimen.zuic_avatar_rounded_corner_size))
            )
            // Placeholder with a highlight, shown depending on the painter's state
            .d(
                visible = painter.state is AsyncImagePainter.State.c_2,
                color = backgroundColor,
                highlight = b_2.b(borderColor)
            )
            .testTag("AvatarTestTag")
    )
}
