/*
 * Turns a theme of color strings into nineteen color ints for the messaging UI, resolving each
 * field on its own. create passes each ColorTheme string through parseColor, which returns the
 * parsed color or, when parsing fails, the packaged resource color for that field. For
 * onPrimaryColor, onMessageColor and onActionColor, a non-null value from the ArticleDependency
 * replaces the theme string, which is then not parsed. The companion also holds a default theme
 * that needs no Context and sets every field to transparent.
 */
package app.chat.message

import android.content.Context
import android.graphics.Color
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import app.chat.theme.ArticleDependency
import app.chat.theme.ColorTheme
import zendesk.messaging.R

/**
 * Each field is a packed ARGB int in the format used by android.graphics.Color. As a data class it
 * compares by value, and copy can replace single colors of an existing theme.
 */
public data class MessagingTheme(
    @ColorInt public val primaryColor: Int,
    @ColorInt public val onPrimaryColor: Int,
    @ColorInt public val messageColor: Int,
    @ColorInt public val onMessageColor: Int,
    @ColorInt public val actionColor: Int,
    @ColorInt public val onActionColor: Int,
    @ColorInt public val inboundMessageColor: Int,
    @ColorInt public val systemMessageColor: Int,
    @ColorInt public val backgroundColor: Int,
    @ColorInt public val onBackgroundColor: Int,
    @ColorInt public val elevatedColor: Int,
    @ColorInt public val notifyColor: Int,
    @ColorInt public val successColor: Int,
    @ColorInt public val dangerColor: Int,
    @ColorInt public val onDangerColor: Int,
    @ColorInt public val disabledColor: Int,
    @ColorInt public val iconColor: Int,
    @ColorInt public val actionBackgroundColor: Int,
    @ColorInt public val onActionBackgroundColor: Int
) {

    public companion object {
        /**
         * Color.TRANSPARENT has alpha zero, so anything drawn in these colors is invisible. The
         * instance is built once when the companion loads and is shared by all callers.
         */
        public val default: MessagingTheme = MessagingTheme(
            primaryColor = Color.TRANSPARENT,
            onPrimaryColor = Color.TRANSPARENT,
            messageColor = Color.TRANSPARENT,
            onMessageColor = Color.TRANSPARENT,
            actionColor = Color.TRANSPARENT,
            onActionColor = Color.TRANSPARENT,
            inboundMessageColor = Color.TRANSPARENT,
            systemMessageColor = Color.TRANSPARENT,
            backgroundColor = Color.TRANSPARENT,
            onBackgroundColor = Color.TRANSPARENT,
            elevatedColor = Color.TRANSPARENT,
            notifyColor = Color.TRANSPARENT,
            successColor = Color.TRANSPARENT,
            dangerColor = Color.TRANSPARENT,
            onDangerColor = Color.TRANSPARENT,
            disabledColor = Color.TRANSPARENT,
            iconColor = Color.TRANSPARENT,
            actionBackgroundColor = Color.TRANSPARENT,
            onActionBackgroundColor = Color.TRANSPARENT
        )

        /**
         * One bad string affects only its own field. For example, if primaryColor is "#FF0000" and
         * messageColor is "blue-ish", primary becomes opaque red 0xFFFF0000 and message falls back
         * to R.color.zma_color_message.
         */
        public fun create(
            context: Context,
            colorTheme: ColorTheme,
            userColors: ArticleDependency
        ): MessagingTheme {
            // For the three on-colors read from userColors, the elvis operator parses the theme
            // string only when the override returns null. A non-null override is used as-is,
            // without any check.
            return MessagingTheme(
                primaryColor = parseColor(
                    context,
                    colorTheme.primaryColor,
                    R.color.zma_color_primary
                ),
                onPrimaryColor = userColors.getOnPrimaryColor()
                    ?: parseColor(
                        context,
                        colorTheme.onPrimaryColor,
                        R.color.zma_color_on_primary
                    ),
                messageColor = parseColor(
                    context,
                    colorTheme.messageColor,
                    R.color.zma_color_message
                ),
                onMessageColor = userColors.getOnMessageColor()
                    ?: parseColor(
                        context,
                        colorTheme.onMessageColor,
                        R.color.zma_color_on_message
                    ),
                actionColor = parseColor(
                    context,
                    colorTheme.actionColor,
                    R.color.zma_color_action
                ),
                onActionColor = userColors.getOnActionColor()
                    ?: parseColor(
                        context,
                        colorTheme.onActionColor,
                        R.color.zma_color_on_action
                    ),
                inboundMessageColor = parseColor(
                    context,
                    colorTheme.inboundMessageColor,
                    R.color.zma_color_inbound_message
                ),
                systemMessageColor = parseColor(
                    context,
                    colorTheme.systemMessageColor,
                    R.color.zma_color_system_message
                ),
                backgroundColor = parseColor(
                    context, colorTheme.backgroundColor,
                    R.color.zma_color_background
                ),
                onBackgroundColor = parseColor(
                    context,
                    colorTheme.onBackgroundColor,
                    R.color.zma_color_on_background
                ),
                elevatedColor = parseColor(
                    context,
                    colorTheme.elevatedColor,
                    R.color.zma_color_elevated
                ),
                notifyColor = parseColor(
                    context,
                    colorTheme.notifyColor,
                    R.color.zma_color_notify
                ),
                successColor = parseColor(
                    context,
                    colorTheme.successColor,
                    R.color.zma_color_success
                ),
                dangerColor = parseColor(
                    context,
                    colorTheme.dangerColor,
                    R.color.zma_color_danger
                ),
                onDangerColor = parseColor(
                    context,
                    colorTheme.onDangerColor,
                    R.color.zma_color_on_danger
                ),
                disabledColor = parseColor(
                    context,
                    colorTheme.disabledColor,
                    R.color.zma_color_disabled
                ),
                iconColor = parseColor(
                    context, colorTheme.iconColor,
                    R.color.zma_color_icon_color_default
                ),
                actionBackgroundColor = parseColor(
                    context,
                    colorTheme.actionBackgroundColor,
                    R.color.zma_color_action_background
                ),
                onActionBackgroundColor = parseColor(
                    context,
                    colorTheme.onActionBackgroundColor,
                    R.color.zma_color_on_action_background
                )
            )
        }

        // Falls back to the bundled color resource when the color string cannot be parsed.
        @ColorInt
        private fun parseColor(
            context: Context,
            color: String,
            defaultColorId: Int
        ): Int {
            // Color.parseColor accepts #RRGGBB, #AARRGGBB and a set of color names. For example,
            // "#80FF0000" yields half-transparent red 0x80FF0000, and "#RRGGBB" input gets full
            // alpha. "#FFF" is rejected because three-digit shorthand has the wrong length.
            return try {
                Color.parseColor(color)
            } catch (e: IllegalArgumentException) {
                // Catches unknown names and strings starting with # that have a bad length.
                // Non-hex digits raise NumberFormatException, a subclass of this exception, so
                // they land here too.
                ContextCompat.getColor(context, defaultColorId)
            } catch (e: StringIndexOutOfBoundsException) {
                // An empty string makes Color.parseColor read a first character that does not
                // exist, so it throws this exception instead. Without this branch, an empty theme
                // value would crash rather than fall back.
                ContextCompat.getColor(context, defaultColorId)
            }
        }

    }
}
