/*
 * Applies a loaded MarkSource for one AudioEntity to BgmEditorService, writing the service's
 * player, pendingBgm, state and duration flows directly. pendingBgm works as the token that
 * decides whether a given load result is still wanted.
 */
package app.background

import app.audio.chunk.AudioEntity
import app.bgm.MainChunkManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import voicerecorder.audiorecorder.voice.bgm.BgmEditorService
import voicerecorder.audiorecorder.voice.bgm.BgmState
import voicerecorder.audiorecorder.voice.play.MarkSource
import voicerecorder.audiorecorder.voice.util.LogUtils2
import voicerecorder.audiorecorder.voice.util.Settings2

/**
 * 音频 chunk 读取完成后的回调：丢弃过期回调，切换为指定 MarkSource 并同步时长，
 * 尚无分片播放器时创建分片播放器并启动分片加载协程。
 */
class ChunkLoadedCallback(
    val service: BgmEditorService,
    val chunk: AudioEntity,
    val autoPlay: Boolean
) : Function1<MarkSource, Unit> {
    override fun invoke(source: MarkSource) {
        // Compared by full path: if another file became pending meanwhile, or pendingBgm is
        // already null, the result is dropped and the player is left untouched.
        if (service.pendingBgm?.getFullPath() != chunk.getFullPath()) {
            LogUtils2.log("BgmSvc: stale chunk-loaded callback for ${chunk.getFullPath()}, drop")
            return
        }
        service.player = source
        // Clearing pendingBgm makes any later callback for this same load stale as well.
        service.pendingBgm = null
        val trimmedMark = chunk.duration
        val selectEnd = service.snapshot().selectEnd
        // A selection end inside the track wins, otherwise the full duration is used: a duration
        // of 60000 with selectEnd 20000 gives 20000, while selectEnd 0 or 70000 gives 60000.
        val baseMark = if (selectEnd > 0 && selectEnd < trimmedMark) selectEnd else trimmedMark

        fun updateState(set: (BgmState) -> BgmState) {
            service._state.update { set(it) }
        }
        // Without autoPlay the mark is reset to 0 whatever the selection.
        val mark = if (autoPlay) baseMark else 0L
        updateState { it.copy(mark = mark) }

        val durationMd = chunk.duration.toLong()
        service._durationFlow.value = durationMd

        // applyBgm runs on the IO dispatcher alongside the rest of this method, so the state
        // updates below do not wait for it.
        service.scope.launch(Dispatchers.IO) {
            service.applyBgm(chunk)
        }

        // A chunk manager is created only while playerState still holds the NO_OP default and a
        // selected file exists; otherwise the existing playerState is kept.
        if (service.playerState === MarkSource.Defaults.NO_OP) {
            val selectedFile = service.snapshot().selectedFile
            if (selectedFile != null) {
                updateState {
                    it.copy(isBuffering = false)
                }
                // 读取设置值，结果未使用
                Settings2.useChunkPlayer
                service.playerState = MainChunkManager(selectedFile, service.scope, service::onChunkSegmentFinished)

                // An empty chunk list becomes null, so no loading coroutine is started for it.
                val chunkPathsToLoad = selectedFile.parseChunks()?.ifEmpty { null }

                if (chunkPathsToLoad != null) {
                    service.scope.launch {
                        service.loadChunkFiles(chunkPathsToLoad)
                    }
                }

            }
        }

    }
}
