/*
 * Wraps a boolean state flow so that collectors receive only its false values, by routing each
 * emission through a FilteringCollector around the downstream collector.
 */
package talbetix;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

import flow.M_2;

public final class FilteredFlow implements Flow<Boolean> {
    public final M_2 mutableStateFlow;

    public FilteredFlow(M_2 mutableStateFlow) {
        this.mutableStateFlow = mutableStateFlow;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        FilteringCollector filteringCollector = new FilteringCollector<>(flowCollector);
        Object collect = this.mutableStateFlow.collect(filteringCollector, continuation);
        // The suspension marker is passed up unchanged so the caller's coroutine suspends as well.
        if (collect == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return collect;
        }
        return Unit.INSTANCE;
    }
}
