/*
 * Pairs a coroutine job with a settable future, which is created fresh by default.
 */
package app.work

import androidx.work.impl.utils.futures.SettableFuture
import kotlinx.coroutines.Job

class ListenableJob(val job: Job, val future: SettableFuture<Any?> = SettableFuture.create())
