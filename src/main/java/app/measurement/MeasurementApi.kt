/*
 * Wraps the platform MeasurementManager's callback calls as suspend functions that resume when the
 * platform reports back. The impl fetches the manager from the Context once, at construction, and
 * every call shares it. Passing Runnable::run as the executor runs each callback directly on the
 * thread that delivers it. The result receiver handed to the manager is built from the
 * continuation by S.f_2. The deletion, web-source and web-trigger calls never reach the manager;
 * their suspension blocks only call a throwUnsupported helper.
 */
package app.measurement

import Nd.WebTriggerSupport
import P7.DeletionSupport
import android.adservices.measurement.MeasurementManager
import android.content.Context
import android.net.Uri
import android.view.InputEvent
import kotlinx.coroutines.suspendCancellableCoroutine

abstract class MeasurementApi {
    class MeasurementApiImpl(context: Context) : MeasurementApi() {
        /**
         * If getSystemService returns null, assigning it to this non-null property throws during
         * construction.
         */
        val manager: MeasurementManager = context.getSystemService(
            MeasurementManager::class.java
        )

        suspend fun deleteRegistrations(request: DeletionRequest) {
            suspendCancellableCoroutine<Unit> {
                DeletionSupport.throwUnsupported()
            }
        }

        /**
         * Suspends until the platform reports the status, then returns that integer.
         */
        suspend fun getMeasurementApiStatus(): Int {
            return suspendCancellableCoroutine { continuation ->
                manager.getMeasurementApiStatus(Runnable::run, S.f_2(continuation))
            }
        }

        /**
         * A non-null inputEvent registers the source as a click, while null registers it as a
         * view.
         */
        suspend fun registerSource(uri: Uri, inputEvent: InputEvent?) {
            suspendCancellableCoroutine<Any> { continuation ->
                manager.registerSource(
                    uri,
                    inputEvent,
                    Runnable::run,
                    S.f_2(continuation)
                )
            }
        }

        suspend fun registerTrigger(trigger: Uri) {
            suspendCancellableCoroutine<Any> { continuation ->
                manager.registerTrigger(
                    trigger,
                    Runnable::run,
                    S.f_2(continuation)
                )
            }
        }

        suspend fun registerWebSource(request: WebSourceRequest) {
            suspendCancellableCoroutine<Unit> {
                WebSourceSupport.throwUnsupported()
            }
        }

        suspend fun registerWebTrigger(request: WebTriggerRequest) {
            suspendCancellableCoroutine<Unit> {
                WebTriggerSupport.throwUnsupported()
            }
        }
    }
}
