package chat.state

/**
 * Utilities for computing exit and enter paths between two states.
 *
 * The paths of both states are compared and cut at the first state they share.
 */
object TransitionPaths {

    /**
     * Computes the exit and enter paths between two states.
     *
     * @param from The source state.
     * @param to The destination state.
     * @return Pair<List<State2>, List<State2>>:
     * - first = states of the path of `from` before the first common state
     * - second = states of the path of `to` before the first common state, reversed
     */
    fun findPath(from: State2, to: State2): Pair<List<State2>, List<State2>> {
        // No transition needed if states are equal
        if (from == to) return emptyList<State2>() to emptyList()

        val fromPath = pathFrom(from)
        val toPath = pathFrom(to)

        // The common ancestor is the first state of the 'to' path that is also on the 'from' path
        val fromSet = fromPath.toHashSet()
        // Null when the two paths share no state; then neither loop below breaks and both lists
        // hold their whole path.
        val commonAncestor = toPath.firstOrNull { it in fromSet }

        // Build exit path: path of 'from', stop before common ancestor
        val fullFrom = buildList {
            for (node in fromPath) {
                // Exits run in path order. For fromPath [A, B, C] and toPath [D, B, C], the common
                // state is B, so exits are [A] and enters are [D].
                if (node == commonAncestor) break
                add(node)
            }
        }

        // Build enter path: path of 'to', stop before common ancestor, then reverse
        val fullTo = buildList {
            for (node in toPath) {
                if (node == commonAncestor) break
                add(node)
            }
        }.reversed()

        // For toPath [E, D, B, C], enters are [D, E], the reverse of the order in the path of
        // `to`.
        return fullFrom to fullTo
    }
}
