/*
 * Draws a chat message bubble as a Material 3 Surface. Its corner radii depend on the message
 * direction and on where the message sits in a run of consecutive messages. Bubble gets the shape
 * from bubbleShape, which hands off to inboundShape or outboundShape, and the same shape both
 * clips the content and outlines the surface. A focus flag held in the composable decides whether
 * a 1 dp border in borderColor is drawn.
 */
package app.widgets

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.chat.model.MessageDirection
import app.chat.model.ThreadPosition
import zendesk.ui.compose.android.R

/**
 * sizeIn sets only a minimum width from a dimension resource, so short messages keep that width
 * while long ones can grow. The content is passed straight to the Surface.
 */
@Composable
fun Bubble(direction: MessageDirection, shape: ThreadPosition, backgroundColor: Color, borderColor: Color, largeRadius: Dp, smallRadius: Dp, modifier: Modifier = Modifier, content: @Composable () -> Unit) {
    // Tracks focus so that a border is drawn only while the bubble is focused
    var focused by remember { mutableStateOf(false) }

    val roundedShape = bubbleShape(direction, shape, largeRadius, smallRadius)

    Surface(
        modifier = modifier
            .sizeIn(minWidth = dimensionResource(R.dimen.zuic_bubble_view_minimum_width))
            .clip(roundedShape)
            .focusable()
            .onFocusChanged { focusState -> focused = focusState.isFocused },
        shape = roundedShape,
        color = backgroundColor,
        border = if (focused) BorderStroke(width = 1.dp, color = borderColor) else null,
        content = content
    )
}

// Corners that join neighbouring messages of a group get the small radius
private fun bubbleShape(direction: MessageDirection, position: ThreadPosition, largeRadius: Dp, smallRadius: Dp): RoundedCornerShape = when (direction) {
    // This when is an exhaustive expression over the enum, so a new MessageDirection value will
    // not compile until it gets a branch here.
    MessageDirection.INBOUND -> inboundShape(position, largeRadius, smallRadius)
    MessageDirection.OUTBOUND -> outboundShape(position, largeRadius, smallRadius)
}

// Inbound bubbles join their neighbours on the start side
private fun inboundShape(position: ThreadPosition, largeRadius: Dp, smallRadius: Dp): RoundedCornerShape = when (position) {
    // A message outside any group gets the large radius on all four corners.
    ThreadPosition.STANDALONE -> RoundedCornerShape(largeRadius)
    // Only the corner facing the next message below is small. With largeRadius 16.dp and
    // smallRadius 4.dp, the corners run topStart 16, topEnd 16, bottomEnd 16 and bottomStart 4.
    // Start and end follow the layout direction, so the start side is the left in left-to-right
    // layouts and the right in right-to-left ones.
    ThreadPosition.GROUP_TOP -> RoundedCornerShape(topStart = largeRadius, topEnd = largeRadius, bottomEnd = largeRadius, bottomStart = smallRadius)
    // Both start corners are small, because neighbours join above and below.
    ThreadPosition.GROUP_MIDDLE -> RoundedCornerShape(topStart = smallRadius, topEnd = largeRadius, bottomEnd = largeRadius, bottomStart = smallRadius)
    // Only topStart is small, where the message above joins.
    ThreadPosition.GROUP_BOTTOM -> RoundedCornerShape(topStart = smallRadius, topEnd = largeRadius, bottomEnd = largeRadius, bottomStart = largeRadius)
}

// Outbound bubbles join their neighbours on the end side
private fun outboundShape(position: ThreadPosition, largeRadius: Dp, smallRadius: Dp): RoundedCornerShape = when (position) {
    ThreadPosition.STANDALONE -> RoundedCornerShape(largeRadius)
    // This mirrors the inbound top case on the end side, so only bottomEnd is small.
    ThreadPosition.GROUP_TOP -> RoundedCornerShape(topStart = largeRadius, topEnd = largeRadius, bottomEnd = smallRadius, bottomStart = largeRadius)
    // Both end corners are small for a message inside the run.
    ThreadPosition.GROUP_MIDDLE -> RoundedCornerShape(topStart = largeRadius, topEnd = smallRadius, bottomEnd = smallRadius, bottomStart = largeRadius)
    // Only topEnd is small for the last message of the run.
    ThreadPosition.GROUP_BOTTOM -> RoundedCornerShape(topStart = largeRadius, topEnd = smallRadius, bottomEnd = largeRadius, bottomStart = largeRadius)
}
