/*
 * Holds the result of one step: the next state, whether the step was handled, and an optional
 * ChatIntent carried along as defer.
 */
package chat.state

data class Transition2(
    val next: State2,
    val handled: Boolean = true,
    val defer: ChatIntent? = null
) {
    override fun toString(): String = "Transition(next=$next, handled=$handled, defer=$defer)"

    companion object {
        /**
         * unhandled keeps the given state with handled false, while handled and deferred both set
         * handled to true.
         */
        fun unhandled(current: State2) = Transition2(current, handled = false)
        fun handled(current: State2) = Transition2(current, handled = true)
        fun deferred(next: State2, defer: ChatIntent? = null) = Transition2(next, handled = true, defer = defer)
    }
}
