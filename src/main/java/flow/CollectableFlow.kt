package flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A Flow whose collection never completes normally.
 */
public interface CollectableFlow<T> : Flow<T> {
    /**
     * Collects values from this flow by invoking the given [collector] for each value.
     * This call never returns normally.
     *
     * @param collector The collector to receive the flow values.
     */
    override suspend fun collect(collector: FlowCollector<T>): Nothing
}
