/*
 * Builds the message log's parts. A label provider and a timestamp formatter are each made from
 * the activity. Both are then passed into the BitUtils that createMessageLog returns, so they must
 * be created first.
 */
package app.conversation.injection

import androidx.appcompat.app.AppCompatActivity
import app.form.AppHolder
import app.form.BitUtils
import app.form.MessageLogTimestampFormatter

/**
 * Creates the MessageLog and its dependencies.
 */
internal class MessageLogModule {

    /**
     * Returns a new BitUtils on each call, built from the given label provider and formatter.
     */
    fun createMessageLog(
        messageLogLabelProvider: AppHolder,
        messageLogTimestampFormatter: MessageLogTimestampFormatter
    ): BitUtils = BitUtils(
        messageLogLabelProvider = messageLogLabelProvider,
        messageLogTimestampFormatter = messageLogTimestampFormatter
    )

    /**
     * Each call makes a new instance bound to the given activity, as does the formatter factory
     * below.
     */
    fun createMessageLogLabelProvider(activity: AppCompatActivity): AppHolder = AppHolder(activity)

    fun createMessageLogTimestampFormatter(activity: AppCompatActivity) = MessageLogTimestampFormatter(activity)
}
