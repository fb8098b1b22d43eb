/*
 * Supplies a composable preview that renders nothing at all.
 */
package app.ui.messagetext

import androidx.compose.runtime.Composable

public val EmptyPreviewOne: @Composable () -> Unit = { }
