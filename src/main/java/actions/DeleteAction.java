package actions;

import app.audio.chunk.AudioEntity;
import app.dispatch.DispatchFunction22;
import app.splash.SplashAdHelper;
import denoise.ChunkWorkCallback;
import denoise.NoiseReductionViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import playlist.search.LambdaDispatcher;
import voicerecorder.audiorecorder.voice.play.DenoiseChunkEntityManager;
import voicerecorder.audiorecorder.voice.play.MarkSource;

/**
 * Kind 29: the noise-reduction screen's AI result wave, a DenoiseChunkEntityManager on the denoised chunks whose
 * callbacks are the view model's first-commit DispatchFunction22 4, LambdaDispatcher 16 and ChunkWorkCallback 0
 * (as DispatchFunction0 11 makes the standard one). Other kinds: the splash ad did not load in time, the splash goes on
 * without it.
 */
public final class DeleteAction implements Function0<Object> {
    public final Object target;
    public final int kind;

    public DeleteAction(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        if (kind == 29) {
            NoiseReductionViewModel viewModel = (NoiseReductionViewModel) target;
            AudioEntity audio = viewModel.restoredSession;
            return audio != null ? new DenoiseChunkEntityManager(audio, viewModel.scope(),
                    (kotlin.jvm.functions.Function2) new DispatchFunction22(viewModel, 4),
                    (kotlin.jvm.functions.Function1) new LambdaDispatcher(viewModel, 16),
                    (kotlin.jvm.functions.Function1) new ChunkWorkCallback(viewModel, 0), true) : MarkSource.Defaults.NO_OP;
        }
        SplashAdHelper helper = (SplashAdHelper) target;
        helper.pendingLoadTask = null;
        helper.onAdLoadFailed(0, "");
        return Unit.INSTANCE;
    }
}
