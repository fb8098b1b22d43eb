/*
 * Sealed hierarchy of proactive events, so a when over them can be exhaustive without an else
 * branch.
 */
package app.chat

import app.caldavel.CaldaVel

sealed class ProactiveEvent {

    data class NotificationWillDisplay(val caldaVel: CaldaVel) : ProactiveEvent()

    data class NotificationHasBeenDisplayed(val caldaVel: CaldaVel) : ProactiveEvent()

    data class ConversationHasBeenRepliedTo(val caldaVel: CaldaVel) : ProactiveEvent()

    data class NotificationHasBeenClicked(val caldaVel: CaldaVel) : ProactiveEvent()

    /**
     * Only the failure case carries no CaldaVel, so handlers get the cause but not which item
     * failed.
     */
    data class NotificationCannotBeDisplayed(val reason: Throwable) : ProactiveEvent()

}
