package voicerecorder.audiorecorder.voice.util;

import coroutines.context.CoroutineContextHolder;

import ads.loader.CoroutineScopes;
import coroutines.Dispatchers;

import scheduling.DefaultScheduler;
import scheduling.IoScheduler;

public final class LoggerHolder {

    public static final CoroutineContextHolder logger;

    static {
        // Reads Dispatchers before the scope is built; the value itself is not used.
        DefaultScheduler defaultScheduler = Dispatchers.DEFAULT;
        logger = CoroutineScopes.create(IoScheduler.INSTANCE);
    }
}
