/*
 * Three nested suspend lambdas save a play view model's marks into its audio entity. The outer
 * coroutine runs UpdateMarksCollector inside withContext(NonCancellable), and once that returns it
 * sets the audio list's needsRefresh flag. The collector keeps the CoroutineScope given to create
 * and launches UpdateMarksNotifier on the IO scheduler as a child of that scope. The notifier
 * hands the marks list to the entity. withContext does not complete until its child coroutines
 * have finished, so the flag is set only after the notifier has finished.
 */
package app.dispatch;

import app.audio.chunk.AudioEntity;
import audiolist.AudioListState;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.NonCancellable;
import kotlinx.coroutines.scheduling.DefaultIoScheduler;
import kotlinx.coroutines.scheduling.DefaultScheduler;
import voicerecorder.audiorecorder.voice.play.PlayViewModel;

/** Saves the marks of the view model and then flags the marks as updated. */
@DebugMetadata(c = "voicerecorder.audiorecorder.voice.play.PlayActivityViewModel$updateMarks$1", f = "PlayActivityViewModel.kt", l = {247}, m = "invokeSuspend")
public final class UpdateMarksCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    // State machine label: 0 before the withContext call and 1 when resumed after it; any other
    // value throws.
    public int label;
    public final PlayViewModel viewModel;

    /** Launches the saving of the marks on the IO scheduler. */
    @DebugMetadata(c = "voicerecorder.audiorecorder.voice.play.PlayActivityViewModel$updateMarks$1$1", f = "PlayActivityViewModel.kt", l = {}, m = "invokeSuspend")
    public static final class UpdateMarksCollector extends SuspendLambda implements Function2<Object, Object, Object> {
        // The CoroutineScope passed to create; invokeSuspend launches the notifier into it.
        public Object scope;
        public final PlayViewModel viewModel;

        /** Writes the marks into the audio file, if there is one. */
        @DebugMetadata(c = "voicerecorder.audiorecorder.voice.play.PlayActivityViewModel$updateMarks$1$1$1", f = "PlayActivityViewModel.kt", l = {}, m = "invokeSuspend")
        public static final class UpdateMarksNotifier extends SuspendLambda implements Function2<Object, Object, Object> {
            public final PlayViewModel viewModel;

            public UpdateMarksNotifier(PlayViewModel vm, Continuation<? super UpdateMarksNotifier> $completion) {
                super(2, (Continuation) $completion);
                this.viewModel = vm;
            }

            @Override
            public final Continuation<Unit> create(Object value, Continuation<?> $completion) {
                return (Continuation<Unit>) (Continuation) new UpdateMarksNotifier(viewModel, (Continuation) $completion);
            }

            @Override
            public final Object invoke(Object value, Object $completion) {
                return ((UpdateMarksNotifier) (Object) create((CoroutineScope) value, (Continuation) $completion)).invokeSuspend(Unit.INSTANCE);
            }

            @Override
            public final Object invokeSuspend(Object $result) {
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure($result);
                PlayViewModel vm = viewModel;
                // Without an audio entity there is nothing to write, and the marks stay only in
                // the view model.
                AudioEntity audioFile = vm.getAudio();
                if (audioFile != null) {
                    // Passes the view model's marks list to the entity as is.
                    audioFile.setMarks(vm.marks);
                }
                return Unit.INSTANCE;
            }
        }

        public UpdateMarksCollector(PlayViewModel vm, Continuation<? super UpdateMarksCollector> $completion) {
            super(2, (Continuation) $completion);
            this.viewModel = vm;
        }

        @Override
        public final Continuation<Unit> create(Object value, Continuation<?> $completion) {
            UpdateMarksCollector k = new UpdateMarksCollector(viewModel, (Continuation) $completion);
            // Stores the scope so invokeSuspend can launch into it; invoke also goes through
            // create, so the field is set before use.
            k.scope = value;
            return (Continuation<Unit>) (Continuation) k;
        }

        @Override
        public final Object invoke(Object value, Object $completion) {
            return ((UpdateMarksCollector) (Object) create((CoroutineScope) value, (Continuation) $completion)).invokeSuspend(Unit.INSTANCE);
        }

        @Override
        public final Object invokeSuspend(Object $result) {
            CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
            ResultKt.throwOnFailure($result);
            CoroutineScope scope = (CoroutineScope) this.scope;
            Dispatchers.getDefault();
            // Returns the Job at once, but because it is a child of the withContext scope, the
            // outer withContext still waits for it.
            return BuildersKt.launch(scope, DefaultIoScheduler.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new UpdateMarksNotifier(viewModel, null));
        }
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        int label = this.label;
        // Resumed path: label 1 means withContext has finished, so only the failure check remains
        // before the flag is set.
        if (label != 0) {
            if (label != 1) {
                throw new IllegalStateException(StringLookup.StringDecoder.decode("",
                        ""));
            }
            ResultKt.throwOnFailure($result);
        } else {
            ResultKt.throwOnFailure($result);
            // NonCancellable lets the save run to its end even if the job that launched this
            // coroutine is cancelled.
            NonCancellable context = NonCancellable.INSTANCE;
            UpdateMarksCollector block = new UpdateMarksCollector(viewModel, null);
            // The label is set before the call, so a resume after suspension lands in the branch
            // above.
            this.label = 1;
            // If withContext completes without suspending, execution falls straight through to
            // setting the flag.
            if (BuildersKt.withContext(context, block, this) == suspended) {
                return suspended;
            }
        }
        // Marks the audio list for a reload once the marks have been saved.
        AudioListState.needsRefresh = true;
        return Unit.INSTANCE;
    }

    public UpdateMarksCoroutine(PlayViewModel vm, Continuation<? super UpdateMarksCoroutine> $completion) {
        super(2, (Continuation) $completion);
        this.viewModel = vm;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> $completion) {
        // Each run gets a fresh instance whose label starts at 0.
        return (Continuation<Unit>) (Continuation) new UpdateMarksCoroutine(viewModel, (Continuation) $completion);
    }

    @Override
    public final Object invoke(Object value, Object $completion) {
        // Builds a new instance and starts it; the outer coroutine does not keep the scope
        // argument.
        return ((UpdateMarksCoroutine) (Object) create((CoroutineScope) value, (Continuation) $completion)).invokeSuspend(Unit.INSTANCE);
    }
}
