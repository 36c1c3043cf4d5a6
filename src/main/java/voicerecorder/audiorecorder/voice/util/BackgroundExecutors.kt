/*
 * Holds the shared thread pools. A cached pool serves general background work; executor, the
 * top-level backgroundExecutor and execute() all use that same pool. A single-thread cacheExecutor
 * and a single-thread scheduled driveScheduledExecutor each run their tasks one after another in
 * submission order.
 */
package voicerecorder.audiorecorder.voice.util

import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService

val backgroundExecutor: ExecutorService get() = BackgroundExecutors.backgroundExecutor

object BackgroundExecutors : Executor {
    /**
     * A cached pool creates threads as tasks arrive and reuses idle ones, so it puts no limit on
     * concurrent tasks.
     */
    @JvmField val backgroundExecutor: ExecutorService = Executors.newCachedThreadPool()
    @JvmField val executor: ExecutorService = backgroundExecutor
    @JvmField val cacheExecutor: ExecutorService = Executors.newSingleThreadExecutor()
    @JvmField val driveScheduledExecutor: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()

    override fun execute(command: Runnable) = backgroundExecutor.execute(command)
}
