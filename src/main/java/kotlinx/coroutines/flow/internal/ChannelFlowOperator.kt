package kotlinx.coroutines.flow.internal

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext

/**
 * Channel-based flow that collects the upstream [flow] through [collectSource].
 */
@Suppress("LeakingThis")
internal abstract class ChannelFlowOperator<S, T>(
    @JvmField protected val flow: Flow<S>,
    context: CoroutineContext,
    capacity: Int,
    onBufferOverflow: BufferOverflow
) : ChannelFlow<T>(context, capacity, onBufferOverflow) {

    protected abstract suspend fun collectSource(collector: FlowCollector<T>)

    /*
     * Changes collecting context upstream to the specified newContext, while
     * collecting in the original context.
     */
    private suspend fun collectUndispatched(collector: FlowCollector<T>, newContext: CoroutineContext) {
        // Emissions are sent back into the collector's own context, while the upstream runs in
        // newContext.
        val safeCollector = undispatchedCollector(collector, coroutineContext)
        withContextUndispatched(newContext, safeCollector) {
            collectSource(it)
        }
    }

    override suspend fun collect(collector: FlowCollector<T>) {
        // fast path
        if (capacity == Channel.OPTIONAL_CHANNEL) {
            val collectContext = coroutineContext
            val newContext = collectContext + context // compute resulting collect context
            // the actual fast path can be used if the resulting context is the same
            if (newContext == collectContext) {
                return collectSource(collector)
            }
            // When the continuation interceptor stays the same, collect undispatched in the new context
            if (newContext[ContinuationInterceptor] == collectContext[ContinuationInterceptor]) {
                return collectUndispatched(collector, newContext)
            }
        }
        // Otherwise the upstream runs in a separate coroutine and values pass through a channel.
        super.collect(collector) // slow-path
    }

    /**
     * When producing into a channel, every collected value is sent to the producer scope.
     */
    override suspend fun collectTo(scope: ProducerScope<T>) =
        collectSource(SendingCollector(scope))
    
    override fun toString(): String = "$flow -> ${super.toString()}"
}
