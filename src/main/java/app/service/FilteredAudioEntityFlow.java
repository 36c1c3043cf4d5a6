/*
 * A Flow of EntityTagPair that passes on only those values from a source flow that arrive while
 * the service's loading state is true. collect wraps the downstream collector in a FilteredEmitter
 * tied to the service and collects the source into it.
 */
package app.service;

import app.audio.chunk.AudioEntity;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import voicerecorder.audiorecorder.voice.service.AudioEntityManagerService;
import voicerecorder.audiorecorder.voice.tag.TagStateManager;
import voicerecorder.audiorecorder.voice.util.EntityTagPair;

import java.util.List;

public final class FilteredAudioEntityFlow implements Flow<EntityTagPair> {

    public final AudioEntityManagerService manager;
    public final Flow source;


    public FilteredAudioEntityFlow(Flow source, AudioEntityManagerService manager) {
        this.manager = manager;
        this.source = source;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        Flow flow = source;
        FilteredEmitter<Object> action = new FilteredEmitter<>(collector, manager);
        Object collect = flow.collect(action, continuation);
        // The suspension marker is handed back unchanged so the caller suspends as well. Any other
        // result is reported as Unit.
        return collect == CoroutineSingletons.COROUTINE_SUSPENDED ? collect : Unit.INSTANCE;
    }
}
