/*
 * Supplies a second composable preview that draws no content.
 */
package app.ui.messagetext

import androidx.compose.runtime.Composable

public val EmptyPreviewTwo: @Composable () -> Unit = { }
