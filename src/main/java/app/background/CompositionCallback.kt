package app.background

import app.dispatch.ActionFunction
import java.util.concurrent.CountDownLatch
import kotlin.jvm.internal.Ref

/**
 * Export state handed to a running composition: the callback, the result flag,
 * the owning [AudioEditor], the latch the export waits on and the error message.
 */
class CompositionCallback(
    val progressCallback: ActionFunction?,
    val succeeded: Ref.BooleanRef,
    val audioEditor: AudioEditor,
    val latch: CountDownLatch,
    val error: Ref.ObjectRef<String>,
)
