/*
 * Loading the companion starts one background thread named NativeLogGuard that runs a
 * NativeTaskRunnable. getLogFromQueue is a native function that returns a string.
 */
package com.media.leaf.willow

import app.listeners.NativeTaskRunnable
import java.util.concurrent.Executors

class NativeLogGuard {

    companion object {
        init {
            // 单线程池
            Executors.newSingleThreadExecutor { r ->
                Executors.defaultThreadFactory().newThread(r).apply {
                    name = "NativeLogGuard"
                }
            }.execute(NativeTaskRunnable(2))
        }

        external fun getLogFromQueue(): String
    }
}
