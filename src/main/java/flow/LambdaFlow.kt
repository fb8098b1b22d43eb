package flow

import kotlinx.coroutines.flow.AbstractFlow
import kotlinx.coroutines.flow.FlowCollector

/**
 * LambdaFlow provides a Flow implementation via a suspending lambda.
 *
 * @param T The emitted value type.
 * @param block The suspending producer that emits values using the FlowCollector.
 */
private class LambdaFlow<T>(
    private val block: suspend FlowCollector<T>.() -> Unit
) : AbstractFlow<T>() {
    /**
     * Each call reruns block from the start.
     */
    override suspend fun collectSafely(collector: FlowCollector<T>) {
        collector.block()
    }
}
