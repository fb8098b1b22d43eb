/*
 * Formats a message time as a short label whose detail depends on how long before the current time
 * it lies. The label is a date with year, a month and day, a clock time, or a localized "just now"
 * string. The three formatters are built once at construction from the locale and the 12- or
 * 24-hour choice. formatRelative then picks one of them through an ordered series of checks.
 */
package app.conversations

import android.content.Context
import timeutils.toEpochMillis
import zendesk.messaging.R
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.util.Locale

class TimestampFormatter(
    private val context: Context,
    locale: Locale,
    is24HourFormat: Boolean
) {

    private val timeFormatter: DateTimeFormatter
    private val monthDayFormatter: DateTimeFormatter
    private val fullDateFormatter: DateTimeFormatter

    init {
        // Neither pattern pads the hour, so 21:05 prints as "21:05" or as "9:05" followed by the
        // locale's AM/PM marker.
        timeFormatter = if (is24HourFormat) {
            DateTimeFormatter.ofPattern("H:mm", locale)
        } else {
            DateTimeFormatter.ofPattern("h:mm a", locale)
        }

        // "dd" pads the day to two digits, so the fifth of March gives the locale's form of "Mar
        // 05".
        monthDayFormatter = DateTimeFormatter.ofPattern("MMM dd", locale)
        fullDateFormatter = DateTimeFormatter.ofPattern("MMM dd, yyyy", locale)
    }

    /**
     * Returns the timestamp in a format based on how far it lies before the current time.
     *
     * @return the formatted timestamp.
     * @param localDateTimeFromMessage the time of the message.
     * @param currentDateTime the current time.
     */
    fun formatRelative(localDateTimeFromMessage: LocalDateTime, currentDateTime: LocalDateTime): String {
        // Only year numbers are compared, so 23:59 on 31 Dec and 00:01 on 1 Jan already count as
        // different years. DAYS.between counts whole 24-hour spans, so 23:00 to 08:00 the next day
        // gives 0. The month and day flags below catch such calendar changes.
        val differentYears = currentDateTime.year - localDateTimeFromMessage.year >= 1
        val differentDays = ChronoUnit.DAYS.between(localDateTimeFromMessage, currentDateTime) >= 1
        val differentDayOfMonth = currentDateTime.dayOfMonth != localDateTimeFromMessage.dayOfMonth
        val sameMonth = currentDateTime.monthValue == localDateTimeFromMessage.monthValue
        val differentMonths = currentDateTime.monthValue > localDateTimeFromMessage.monthValue
        val differentDayOfMonths = currentDateTime.dayOfMonth > localDateTimeFromMessage.dayOfMonth

        // The first true branch wins. For a message at 23:30 on Mar 3 read at 00:10 on Mar 4, the
        // same-month check gives "Mar 03". For a message at 23:50 on Mar 31 read at 00:05 on Apr
        // 1, the different-months check gives "Mar 31".
        return when {
            differentYears -> formatFullDate(localDateTimeFromMessage)
            differentDays -> formatMonthDay(localDateTimeFromMessage)
            bothTrue(differentMonths, differentDayOfMonth) -> formatMonthDay(localDateTimeFromMessage)
            bothTrue(sameMonth, differentDayOfMonths) -> formatMonthDay(localDateTimeFromMessage)
            // A message 2 minutes old gets its clock time, while one 30 seconds old falls through
            // to "just now".
            isOneMinuteApart(localDateTimeFromMessage, currentDateTime) -> formatTime(localDateTimeFromMessage)
            else -> context.getString(R.string.zma_conversation_list_item_timestamp_just_now)
        }
    }

    private fun bothTrue(first: Boolean, second: Boolean): Boolean = first && second

    /**
     * True once at least 60 000 ms have passed, so exactly one minute counts.
     */
    private fun isOneMinuteApart(localDateTimeFromMessage: LocalDateTime, currentDateTime: LocalDateTime): Boolean {
        val currentDateTimeMillis = currentDateTime.toEpochMillis()
        // 60 000 ms is one minute
        val messageDateBeforeOneMin = localDateTimeFromMessage.toEpochMillis() + 60_000L
        return currentDateTimeMillis - messageDateBeforeOneMin >= 0
    }

    fun formatTime(timestamp: LocalDateTime): String =
        timeFormatter.format(timestamp)

    fun formatMonthDay(timestamp: LocalDateTime): String =
        monthDayFormatter.format(timestamp)

    fun formatFullDate(timestamp: LocalDateTime): String =
        fullDateFormatter.format(timestamp)
}
