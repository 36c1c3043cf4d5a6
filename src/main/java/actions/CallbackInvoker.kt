package actions

import recording.RecordCallback

/** Reports a pause that had already happened as done. */
class CallbackInvoker(private val callback: RecordCallback, kind: Int) : () -> Unit {
    override fun invoke() = callback.onSuccess()
}
