/*
 * Loads the recordings chosen for merging and sets up the merge screen's state and playback queue.
 * It is a two-step coroutine: it first fetches entities by id, then fetches current entities by
 * the same ids, and eligibleSegments carries the first list across the second suspension. If the
 * second query returns a non-empty list, it does four things. It saves the ids and the SD-card ids
 * in the saved-state handle, replaces the view model's items, updates the UI state, and feeds a
 * shared playlist controller. Otherwise it flags either an SD-card error, when a saved id array is
 * found, or an init failure.
 */
package app.callbacks2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import app.audio.chunk.AudioEntity;
import app.dispatch.ActionDispatcher;
import app.dispatch.DispatchRunnable;
import app.factory.ControllerFactory;
import ce.PlaylistController;
import ce.PlaylistControllerRegistry;
import ce.PlaylistState;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableStateFlow;
import voicerecorder.audiorecorder.voice.activity.MergeActivity;
import voicerecorder.audiorecorder.voice.activity.MergeActivityViewModel;
import voicerecorder.audiorecorder.voice.service.AudioEntityManagerService;
import voicerecorder.audiorecorder.voice.util.AudioFormatUtil;
import voicerecorder.audiorecorder.voice.util.LogUtils2;

/* compiled from: MergeActivityViewModel.kt */
@DebugMetadata(c = "voicerecorder.audiorecorder.voice.activity.MergeActivityViewModel$handleInit$1", f = "MergeActivityViewModel.kt", l = {161, 162}, m = "invokeSuspend")
public final class MergeInitJob extends SuspendLambda implements Function2<Object, Object, Object> {
    // Keeps the first query's list while the second query is suspended, so it is still available
    // on resuming at label 2.
    public List eligibleSegments;
    // Resume point: 0 means start, 1 means after getAudiosByIds, 2 means after
    // getCurrentAudiosByIds. Any other value throws.
    public int label;
    public final MergeActivityViewModel viewModel;
    public final long[] $ids;
    public final MergeActivity $activity;

    public MergeInitJob(MergeActivityViewModel mergeActivityViewModel, long[] jArr, MergeActivity mergeActivity, Continuation continuation) {
        super(2, continuation);
        this.viewModel = mergeActivityViewModel;
        this.$ids = jArr;
        this.$activity = mergeActivity;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        MergeActivity mergeActivity = this.$activity;
        return (Continuation<Unit>) (Continuation) new MergeInitJob(this.viewModel, this.$ids, mergeActivity, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        return ((MergeInitJob) (Object) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        int label = this.label;
        // Fallback when the first query yields null, and later reused as the list that is logged
        // for the SD-card path.
        List defaultList = EmptyList.INSTANCE;
        long[] ids = this.$ids;
        MergeActivityViewModel viewModel = this.viewModel;
        List segments;
        Object existing;
        load: {
            Object loaded;
            if (label != 0) {
                if (label != 1) {
                    if (label != 2) {
                        // Reached only if label holds a value this state machine never sets.
                        throw new IllegalStateException(StringLookup.StringDecoder.decode("", ""));
                    }
                    // Resuming after the second query: the first list comes back from the field,
                    // and obj carries the second query's result.
                    segments = this.eligibleSegments;
                    ResultKt.throwOnFailure(obj);
                    existing = obj;
                    break load;
                }
                // Resuming after the first query: obj is the list returned by getAudiosByIds.
                ResultKt.throwOnFailure(obj);
                loaded = obj;
            } else {
                ResultKt.throwOnFailure(obj);
                AudioEntityManagerService audioService = viewModel.getPlaybackService();
                // Label is set before the call, so that if the call suspends, the next
                // invokeSuspend enters the label-1 branch.
                this.label = 1;
                loaded = audioService.getAudiosByIds(ids, this);
                // A suspended call returns the marker. The service later resumes this continuation
                // with the list as obj.
                if (loaded == coroutineSingletons) {
                    return coroutineSingletons;
                }
            }
            segments = (List) loaded;
            // A null result becomes an empty list, so the loops and state copies below never see
            // null.
            if (segments == null) {
                segments = defaultList;
            }
            AudioEntityManagerService audioService = viewModel.getPlaybackService();
            // Saved before suspending, because locals do not survive the return of the suspended
            // marker.
            this.eligibleSegments = segments;
            this.label = 2;
            existing = audioService.getCurrentAudiosByIds(ids, this);
            if (existing == coroutineSingletons) {
                return coroutineSingletons;
            }
        }
        Collection collection = (List) existing;
        int i = 0;
        // A null or empty result from getCurrentAudiosByIds skips setup and falls through to the
        // error branches below.
        if (collection != null && !collection.isEmpty()) {
            viewModel.getSavedStateHandle().set(StringLookup.StringDecoder.decode("", ""), ids);
            String sdCardKey = StringLookup.StringDecoder.decode("", "");
            ArrayList sdCardSegments = new ArrayList<>();
            // Keeps only entities whose path AudioFormatUtil reports as on the SD card. It filters
            // the first query's list, not the second.
            Iterator iterator = segments.iterator();
            while (iterator.hasNext()) {
                Object next = iterator.next();
                if (AudioFormatUtil.isOnSdCard(((AudioEntity) next).path)) {
                    sdCardSegments.add(next);
                }
            }
            // Capacity hint: for a Collection this is its size, so for example three SD-card
            // entities give capacity 3.
            ArrayList sdCardIdList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(sdCardSegments, 10));
            for (AudioEntity entity : (ArrayList<AudioEntity>) sdCardSegments) {
                long id = entity.id;
                sdCardIdList.add(Long.valueOf(id));
            }
            long[] sdCardIds = CollectionsKt.toLongArray(sdCardIdList);
            viewModel.getSavedStateHandle().set(sdCardKey, sdCardIds);
            ArrayList<AudioEntity> mergeList = viewModel.getItems();
            // Clears and refills the existing list in place, so anything already holding the view
            // model's list sees the new contents.
            mergeList.clear();
            mergeList.addAll(segments);
            long totalDuration = 0L;
            // Sums the durations into a long, so a large int total cannot wrap; for example 3000
            // and 4500 give 7500.
            for (AudioEntity entity : mergeList) {
                totalDuration += (long) entity.duration;
            }
            MutableStateFlow stateFlow = viewModel.getMutableUiState();
            Object expected;
            MergeUiState current;
            // Compare-and-set loop: if another writer changes the state between getValue and
            // compareAndSet, it rereads and retries. Only the list, the total duration and the
            // list version (bumped by one) change.
            do {
                expected = stateFlow.getValue();
                current = (MergeUiState) expected;
            } while (!stateFlow.compareAndSet(expected, current.copy(segments, current.isPlaying(), current.getCurrentItemIndex(), totalDuration, current.getAudioListVersion() + 1, current.getMergeState(), current.getInitFailed(), current.getSdCardError())));
            // Fetches the controller stored under a registry key, creating it through
            // ControllerFactory (activity, kind 4) if none exists yet.
            PlaylistController controller = (PlaylistController) PlaylistControllerRegistry.INSTANCE.getOrCreateController(StringLookup.StringDecoder.decode("", ""), new ControllerFactory(this.$activity, 4));
            controller.setOnStateChanged(new DispatchRunnable(viewModel, 8));
            // State-change and end-of-playlist callbacks both go to the view model, as kinds 8 and
            // 9, before the queue is loaded with the segments.
            controller.setOnPlaylistEnd(new ActionDispatcher(viewModel, 9));
            controller.updateQueue(new PlaylistState(0, segments));
            viewModel.pushUiState();
            return Unit.INSTANCE;
        }
        // Reads a long[] stored under a saved-state key. A non-empty array selects the SD-card
        // error path; null or empty selects the init-failure path.
        long[] storedIds = (long[]) viewModel.getSavedStateHandle().get(StringLookup.StringDecoder.decode("", ""));
        if (storedIds != null && storedIds.length != 0) {
            int length = storedIds.length;
            if (length != 0) {
                // Turns the array into a List<Long> for the log message: one element uses listOf,
                // and more elements fill an ArrayList. For example {5, 9} logs as [5, 9].
                if (length != 1) {
                    ArrayList idList = new ArrayList<>(storedIds.length);
                    defaultList = idList;
                    int length1 = storedIds.length;
                    for (; i < length1; i++) {
                        idList.add(Long.valueOf(storedIds[i]));
                    }
                } else {
                    defaultList = CollectionsKt.listOf(Long.valueOf(storedIds[0]));
                }
            }
            String message = "MergeVM: SD card audio missing, sdCardIds = " + defaultList;
            LogUtils2.log(message);
            MutableStateFlow stateFlow = viewModel.getMutableUiState();
            Object value;
            MergeUiState current;
            do {
                value = stateFlow.getValue();
                current = (MergeUiState) value;
            } while (!stateFlow.compareAndSet(value, current.copy(segments, current.isPlaying(), current.getCurrentItemIndex(), current.getTotalDurationMs(), current.getAudioListVersion(), current.getMergeState(), current.getInitFailed(), true)));
        } else {
            String message = StringLookup.StringDecoder.decode("", "");
            LogUtils2.log(message);
            MutableStateFlow stateFlow = viewModel.getMutableUiState();
            Object value;
            MergeUiState current;
            do {
                value = stateFlow.getValue();
                current = (MergeUiState) value;
            } while (!stateFlow.compareAndSet(value, current.copy(current.getAudioList(), current.isPlaying(), current.getCurrentItemIndex(), current.getTotalDurationMs(), current.getAudioListVersion(), current.getMergeState(), true, current.getSdCardError())));
        }
        return Unit.INSTANCE;
    }
}
