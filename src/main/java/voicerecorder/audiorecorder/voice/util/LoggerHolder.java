package voicerecorder.audiorecorder.voice.util;

import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

import kotlinx.coroutines.scheduling.DefaultScheduler;
import scheduling.IoScheduler;

public final class LoggerHolder {

    public static final kotlinx.coroutines.CoroutineScope logger;

    static {
        // Reads Dispatchers before the scope is built; the value itself is not used.
        kotlinx.coroutines.CoroutineDispatcher defaultScheduler = Dispatchers.getDefault();
        logger = CoroutineScopeKt.CoroutineScope(IoScheduler.INSTANCE);
    }
}
