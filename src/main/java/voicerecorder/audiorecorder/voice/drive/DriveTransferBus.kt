package voicerecorder.audiorecorder.voice.drive

import kotlinx.coroutines.flow.MutableSharedFlow

/** Signals to the running Drive transfers (1: the download queue changed). */
object DriveTransferBus {
    class Signal(val kind: Int)

    val signals = MutableSharedFlow<Signal>(extraBufferCapacity = 8)

    fun post(signal: Signal) = signals.tryEmit(signal)
}
