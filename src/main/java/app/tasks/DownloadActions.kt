package app.tasks

import app.dispatch.StartupInvoker
import voicerecorder.audiorecorder.voice.util.LazyListProvider

/** RecorderConfig's lazy suppliers under the names it uses here. */
object DownloadActions {
    class LazyProvider(kind: Int) : () -> Any? by LazyListProvider(kind)
    class StartupSupplier(kind: Int) : () -> Any? by (StartupInvoker(kind) as () -> Any?)
}
