/*
 * Defines the fixed set of singleton chat states, each with a distinct integer id; because the
 * interface is sealed, a when over State2 covers every state without an else branch.
 */
package chat.state

sealed interface State2 {

    val id: Int

    /**
     * Ids skip 1 to 5; the other states run from 6 to 17 in declaration order.
     */
    object Initial : State2 { override val id = 0 }
    object Running : State2 { override val id = 6 }
    object Paused : State2 { override val id = 7 }
    object Stopped : State2 { override val id = 8 }
    object Retry : State2 { override val id = 9 }
    object Failed : State2 { override val id = 10 }
    object Cancelled : State2 { override val id = 11 }
    object Completed : State2 { override val id = 12 }
    object Pending : State2 { override val id = 13 }
    object Waiting : State2 { override val id = 14 }
    object Closed : State2 { override val id = 15 }
    object Ready : State2 { override val id = 16 }
    object Done : State2 { override val id = 17 }
}
