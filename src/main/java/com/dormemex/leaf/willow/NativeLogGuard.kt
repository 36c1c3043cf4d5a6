/*
 * Starts one named background thread that runs NativeLogRunnable, once, when the companion object
 * first loads. It also declares getLogFromQueue as a native call.
 */
package com.dormemex.leaf.willow

import audioutils.NativeLogRunnable
import java.util.concurrent.Executors
import java.util.concurrent.ThreadFactory

class NativeLogGuard {
    companion object {
        init {
            val single = Executors.newSingleThreadExecutor(GuardThreadFactory())
            single.execute(NativeLogRunnable())
        }

        external fun getLogFromQueue(): String
    }

    private class GuardThreadFactory : ThreadFactory {
        override fun newThread(r: Runnable): Thread {
            val thread = Executors.defaultThreadFactory().newThread(r)
            // The fixed name makes the thread easy to find in thread dumps.
            thread.name = "NativeLogGuard"
            return thread
        }
    }
}
