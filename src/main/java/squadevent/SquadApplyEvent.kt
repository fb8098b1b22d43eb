package squadevent

/**
 * Values of the squad-apply events: where the apply came from and why it failed.
 */
object SquadApplyEvent {

    enum class ApplyEntrance(val value: String) {
        QUICK("quick"),
    }

    enum class FailReason(val value: String) {
        OTHER("other"),
        DISCARD_LIMIT("discard_limit"),
        TALENT_UNAVAILABLE("talent_unavailable"),
        USER_UNAVAILABLE("user_unavailable"),
        WAITING_ACCEPT_LIMIT("waiting_accept_limit"),
        RELATIONSHIP_UNAVAILABLE("relationship_unavailable"),
    }
}
