package denoise;

import kotlin.jvm.functions.Function0;

public final class ActiveCheck implements Function0<Boolean> {
    public final long $jobId;

    public ActiveCheck(long jobId) {
        $jobId = jobId;
    }

    // True once another job id has replaced this one.
    @Override
    public final Boolean invoke() {
        return NoiseReductionManager.currentJobId.get() != $jobId;
    }
}
