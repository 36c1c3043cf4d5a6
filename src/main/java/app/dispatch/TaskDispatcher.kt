/*
 * Wraps a numbered action and its two untyped operands so they can be handed around as a single
 * Runnable and performed later. The kind chosen at construction picks a branch in run, and that
 * branch casts target and argument to the types it needs. Kinds 0 to 24 each have their own
 * branch, and any other value falls through to the downloader error path. The branches cover view
 * sizing and scrolling, widget refresh, player state updates, popups and toasts, follow-up after
 * deletion, restoring recorder marks, a metrics upload, file writing and callback forwarding.
 * Instances share nothing; all state lives in the target objects and in static fields of the
 * recorder service.
 */
package app.dispatch

import com.inmobi.media.Ik
import com.inmobi.media.I2_2
import com.inmobi.media.L5_2
import com.inmobi.media.lk
import com.inmobi.media.zc_2
import com.my.target.K_2
import app.audio.chunk.AudioEntity
import app.audio.chunk.MarkBean
import com.iab.omid.library.corpmailru.adsession.AdSession
import app.banner.HttpRequestTask
import app.callbacks2.ActionCallback
import app.callbacks2.MainActivityAction
import app.callbacks2.MultiActionCallback
import app.chunk2.CancelableChunk
import app.chunk2.CancelableChunkRecord
import app.chunk2.ChunkListLoader
import app.chunk2.ChunkReader
import app.drive.task.DriveListUpdateTask
import app.events.EventItem
import app.events.EventSink
import app.files.writeText
import app.mediautil.Checks
import app.popup.ChangeLocationPopup
import app.popup.PlayGuidePopup2
import app.runnables.ConcatTimeline
import app.runnables.PlayerCore
import app.runnables.PlayerInternal
import app.service.RecorderTask
import app.service.ServiceTask
import app.strings.StringCodec
import app.tag.management.TagManageUiState
import app.trash.TrashEvents
import app.update.MultiCallback
import app.util.AdLogger
import app.workexec.WorkExecutionListener
import app.workid.WorkItemId
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.graphics.Rect
import android.util.Base64
import android.view.Gravity
import android.view.View
import android.widget.RemoteViews
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieComposition
import com.norletix.audioedit.AudioTimeline
import java.io.File
import java.nio.charset.StandardCharsets
import java.util.Arrays
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.max
import org.json.JSONArray
import org.json.JSONObject
import voicerecorder.audiorecorder.voice.App
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.activity.MainActivity
import voicerecorder.audiorecorder.voice.activity.MergeResultActivity
import voicerecorder.audiorecorder.voice.activity.TrashActivity
import voicerecorder.audiorecorder.voice.activity.TrimActivity
import voicerecorder.audiorecorder.voice.activity.VoiceChangeActivity
import voicerecorder.audiorecorder.voice.bgm.BgmSaveDialog
import voicerecorder.audiorecorder.voice.databinding.ActivityPlayTranscribeBinding
import voicerecorder.audiorecorder.voice.databinding.ActivityVoiceChangeBinding
import voicerecorder.audiorecorder.voice.databinding.ViewPlayGuide2Binding
import voicerecorder.audiorecorder.voice.drive.DriveWorker
import voicerecorder.audiorecorder.voice.play.PlayActivity
import voicerecorder.audiorecorder.voice.receiver.RecorderAppWidget
import voicerecorder.audiorecorder.voice.room.AppDataBase
import voicerecorder.audiorecorder.voice.room.ChunkV2DataBase
import voicerecorder.audiorecorder.voice.service.RecorderService
import voicerecorder.audiorecorder.voice.tag.management.TagManageActivity
import voicerecorder.audiorecorder.voice.util.AppLogger
import voicerecorder.audiorecorder.voice.util.DeviceInfo
import voicerecorder.audiorecorder.voice.util.FileDownloader
import voicerecorder.audiorecorder.voice.util.RecorderUtils
import voicerecorder.audiorecorder.voice.util.ShareHelper
import voicerecorder.audiorecorder.voice.util.ToastMessages2
import voicerecorder.audiorecorder.voice.view.BgmClipView
import playlist.PlaylistView
import upgrade.UpgradeDialogFragment
import waveform.RecordingStateCache

/**
 * Runs one of several deferred actions, chosen by [kind], on [target] with [argument].
 */
class TaskDispatcher(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
    @JvmField val argument: Any?
) : Runnable {
    /**
     * Works on the calling thread and returns nothing. Each branch casts target and argument to
     * the types it needs, so pairing a kind with other objects throws a cast exception before that
     * branch does any work.
     */
    override fun run() {
        // The tab widths are equalised only in transcribe mode; outside it the binding is not even
        // cast.
        when (kind) { 0->{val act = target as PlayActivity
            if (act.viewModel().isTranscribe()) {
                val binding = argument as ActivityPlayTranscribeBinding
                    // Give both tabs the width of the wider one
                    val maxWidth = max(
                        binding.rbTranscription.width,
                        binding.rbAudio.width
                    )
                    // Example: tab widths of 120 and 150 give maxWidth 150, so the group becomes
                    // 300 wide and each tab 150, which fills the group exactly.
                    binding.radioGroup.layoutParams =
                        binding.radioGroup.layoutParams.apply { width = maxWidth * 2 }
                    listOf(binding.rbTranscription, binding.rbAudio).forEach {
                        it.layoutParams = it.layoutParams.apply { width = maxWidth }
                    }
                    binding.rgBg.layoutParams = binding.rgBg.layoutParams.apply {
                        // The background strip is dp_4 in pixels narrower than a tab; if dp_4
                        // resolves to 12 px and the tabs are 150 wide, the strip gets 138.
                        width = maxWidth - RecorderUtils.getDimensionPixels(R.dimen.dp_4, act)
                    }
                }}
            1->{val ctx = target as Context
                val manager = AppWidgetManager.getInstance(ctx)
                // getInstance may return null, and then nothing is updated. Otherwise every placed
                // instance of the recorder widget receives the same RemoteViews, and an empty id
                // array updates none.
                manager?.updateAppWidget(
                    manager.getAppWidgetIds(ComponentName(ctx, RecorderAppWidget::class.java)),
                    argument as RemoteViews
                )}
            2->{val advancePlayer = target as PlayerCore
                val r = argument as PlayerInternal.InfoUpdate
                // Each update acknowledges some operations, and subtracting them keeps a running
                // count of those still outstanding across several updates.
                advancePlayer.pendingOperationAcks -= r.operationAcks
                // A discontinuity is remembered until the state is applied, so one reported in an
                // earlier update is not lost while acks are still pending.
                if (r.positionDiscontinuity) {
                    advancePlayer.pendingDiscontinuityReason = r.discontinuityReason
                    advancePlayer.pendingDiscontinuity = true
                }
                // Apply the new playback state once every pending operation is acknowledged
                if (advancePlayer.pendingOperationAcks == 0) {
                    val timeline = r.playbackInfo.timeline
                    // Going from a non-empty timeline to an empty one drops any masked seek
                    // target: the window index resets to -1 and the position to 0.
                    if (!advancePlayer.playbackInfo.timeline.isEmpty() && timeline.isEmpty()) {
                        advancePlayer.maskingWindowIndex = -1
                        advancePlayer.maskingWindowPositionMs = 0L
                    }
                    if (!timeline.isEmpty()) {
                        // The new timeline must be a ConcatTimeline with one child per source
                        // holder. checkState fails on a count mismatch, and otherwise each holder
                        // takes the child at its own index.
                        val fc = Arrays.asList(*(timeline as ConcatTimeline).timelines)
                        Checks.checkState(fc.size == advancePlayer.sourceHolders.size)
                        for (i1 in fc.indices) {
                            (advancePlayer.sourceHolders[i1] as PlayerCore.SourceHolder).timeline = fc[i1]
                        }
                    }
                    // h1 says whether the applied update reports a position discontinuity. nps
                    // stays at -9223372036854775807, one above Long.MIN_VALUE, unless a new
                    // position is computed below.
                    var h1 = true
                    var nps = -9223372036854775807L
                    if (advancePlayer.pendingDiscontinuity) {
                        // A discontinuity that starts in the same period at exactly the current
                        // position is not reported, because the position does not change.
                        if (r.playbackInfo.periodId == advancePlayer.playbackInfo.periodId &&
                            r.playbackInfo.discontinuityStartPositionUs == advancePlayer.playbackInfo.positionUs
                        ) {
                            h1 = false
                        }
                        if (h1) {
                            // For content periods, the period-relative start is shifted into
                            // window time. A start of 2,000,000 us in a period that sits 500,000
                            // us into its window gives 2,500,000. Ad periods and empty timelines
                            // keep the raw start.
                            nps = if (!timeline.isEmpty() && !r.playbackInfo.periodId.isAd()) {
                                val info = r.playbackInfo
                                // getPeriodByUid fills the shared period object, whose
                                // positionInWindowUs is read on the next line, so this call has to
                                // come first.
                                timeline.getPeriodByUid(info.periodId.periodUid, advancePlayer.period)
                                info.discontinuityStartPositionUs + advancePlayer.period.positionInWindowUs
                            } else r.playbackInfo.discontinuityStartPositionUs
                        }
                    } else {
                        h1 = false
                    }
                    // Cleared before the state is applied, so the next batch of updates starts
                    // without a stale discontinuity.
                    advancePlayer.pendingDiscontinuity = false
                    advancePlayer.updatePlaybackInfo(
                        r.playbackInfo, 1,
                        h1, advancePlayer.pendingDiscontinuityReason, nps, -1
                    )
                }
            }
            3->{val main = target as MainActivity
                // The popup is shown only on a live activity whose anchor view is still attached,
                // because a dropdown is positioned against the anchor's window.
                if (!main.isFinishing && !main.isDestroyed && (argument as AppCompatImageView).isAttachedToWindow) {
                    val popup = ChangeLocationPopup(main, MultiActionCallback(0, main, argument))
                    popup.dismissAction = MainActivityAction(main, 4)
                    AppLogger.log("ivSettings isAttachedToWindow: ${argument.isAttachedToWindow}")
                    // The negative y offset moves the popup up by dp_36 in pixels relative to the
                    // anchor's bottom edge.
                    popup.showAsDropDown(
                        argument,
                        0,
                        -RecorderUtils.getDimensionPixels(R.dimen.dp_36, main)
                    )
                    // Stored on the activity so later code can reach the open popup; it is set
                    // only when the popup was actually shown.
                    main.settingsPopup = popup
                }
            }
            4->{val currentActivity = target as MergeResultActivity
                currentActivity.hideLoading()
                RecorderUtils.showToast(
                    currentActivity.getString(2131886327),
                    0, 0, 28, true, false
                )
                // If binding is null, the icon and the button text are left unchanged.
                currentActivity.binding?.ivDeleteOk?.visibility = View.VISIBLE
                currentActivity.binding?.btnDelete?.text = currentActivity.getString(2131887019)
                @Suppress("UNCHECKED_CAST")
                val deleted = argument as ArrayList<AudioEntity>
                // The deleted entries are removed from the drive worker first. The list update is
                // then posted to the main handler with the same list, so it runs after this branch
                // returns.
                DriveWorker.removeFiles(deleted)
                App.mainHandler.post(DriveListUpdateTask(deleted, 1))}
            5->{RecorderUtils.showToast(
                    (target as TrashActivity).getString(2131886327),
                    0, 0, 30, false, false
                )
                val deleteAdapter = argument as TrashActivity.TrashAdapter
                // Selection state is reset before notifying and reloading, so the reloaded list is
                // drawn with no selection and no range start.
                deleteAdapter.outer.inSelectionMode = false
                deleteAdapter.rangeStart = -1
                deleteAdapter.selectedPosition = -1
                TrashEvents.notifyChanged()
                deleteAdapter.outer.reloadTrash()}
            6->{val params = (target as View).layoutParams as ConstraintLayout.LayoutParams
                // The margin follows the trim view's vertical padding and falls back to 0 when the
                // binding or view is null. Reassigning layoutParams on the next line is what makes
                // the new margin take effect.
                params.bottomMargin =
                    (argument as TrimActivity).binding?.trimRecordView?.paddingVertical?.toInt() ?: 0
                target.layoutParams = params}
            7->{val binding = target as ActivityVoiceChangeBinding
                val adapter= argument as VoiceChangeActivity
                // findViewByPosition returns null for an item that is not laid out, which means it
                // is off screen, so the list jumps straight to it.
                val firstItemView = binding.recyclerView.layoutManager?.findViewByPosition(adapter.selectedPosition)
                if (firstItemView == null) {
                    binding.recyclerView.scrollToPosition(adapter.selectedPosition)
                } else {
                    val itemBounds = Rect()
                    // getGlobalVisibleRect returns false when no part of the view is visible. A
                    // visible rect smaller than the view means it is clipped. Either case counts
                    // as not fully visible.
                    val isFullyVisible = firstItemView.getGlobalVisibleRect(itemBounds) &&
                            itemBounds.width() == firstItemView.width &&
                            itemBounds.height() == firstItemView.height
                    val rvBounds = Rect()
                    binding.recyclerView.getGlobalVisibleRect(rvBounds)
                    // Scroll unless the selected item lies fully inside the list
                    if (!isFullyVisible || itemBounds.top < rvBounds.top || itemBounds.bottom > rvBounds.bottom) {
                        binding.recyclerView.scrollToPosition(adapter.selectedPosition)
                    }
                }}
            8->{val repo = target as RecorderService
                val audio = argument as AudioEntity
                // The current thread name is recorded as the active loader. If another run
                // overwrites it before this one finishes, the name checks below fail and this
                // run's results are not applied.
                RecorderService.pendingText = Thread.currentThread().name
                AppLogger.log(
                    "RecordService getChunkList start, current thread：" + RecorderService.pendingText
                )
                // Marks are restored only for an audio that passes validation against the primary
                // file path; otherwise the failure branch below runs.
                if (RecorderUtils.validateAudio(
                        repo,
                        audio,
                        repo.primaryFilePath,
                        ValueHolder(28)
                    )
                ) {
                    // While the buffer is recording, the chunk list is rebuilt and the buffer
                    // contents are replaced. Otherwise only the marks and the range are restored.
                    if (RecorderService.audioBuffer.isRecording()) {
                        val isRecording = RecorderService.audioBuffer.isRecording()
                        val audioId = audio.id
                        val sampleRate = audio.sampleRate
                        val loader = ChunkListLoader(audioId, audio, isRecording)
                        // Chunks come from the live loader, the chunk database or, failing both, the chunk file
                        val chunks: List<CancelableChunk> = if (isRecording) {
                            loader.invoke()
                        } else {
                            val records = ChunkV2DataBase.instance.chunkDao().findByParent(audioId)
                                .map { CancelableChunkRecord(it, sampleRate, AtomicBoolean(true)) }
                            if (records.isEmpty()) {
                                val chunkFilePath = audio.chunkFilePath
                                val waveFilePath = audio.waveFilePath()
                                if (chunkFilePath.isNotEmpty() && waveFilePath.isNotEmpty()) {
                                    ChunkReader.readChunks(
                                        audio,
                                        ChunkReader.Format.V2,
                                        StringCodec.decode("", ""),
                                        null
                                    ).map { CancelableChunkRecord(it, sampleRate, AtomicBoolean(true)) }
                                } else {
                                    emptyList()
                                }
                            } else {
                                records
                            }
                        }
                        AppLogger.log(
                            "RecordService getChunkList end, current thread：" + Thread.currentThread().name
                        )
                        if (Thread.currentThread().name == RecorderService.pendingText) {
                            // An audio with no stored marks json is treated as a first recording,
                            // and its chunk highlights become the marks. Otherwise the stored
                            // marks win and chunk highlights are cleared.
                            val isFirstRecording = audio.chunksJson.isEmpty()
                            // The buffer is connected only when a recorder is present; with a null
                            // recorder the chunk data is still loaded into the buffer.
                            repo.recorder?.let {
                                RecorderService.audioBuffer.connect(
                                    it,
                                    repo.recordType,
                                    repo.audioSource(),
                                    null
                                )
                            }
                            chunks.forEach {
                                // Every chunk's displayed amplitude is reset to its raw value
                                // before the buffer contents are replaced.
                                it.entity().amplitude = it.entity().rawAmplitude
                                if (!isFirstRecording) it.entity().highlight = false
                            }
                            RecorderService.audioBuffer.replaceAll(chunks.map { it.entity() })
                            if (isFirstRecording) {
                                val chunksJson = ArrayList<MarkBean>()
                                // Each highlighted chunk becomes a mark at its index times 80, so
                                // chunk 5 yields time 400. The collected marks are then saved in
                                // place of the stored json.
                                chunks.filter { it.entity().highlight }.forEach { chunkItem ->
                                    RecorderService.audioBuffer.setMarked(chunkItem.entity().index, false)
                                    chunksJson.add(
                                        MarkBean(
                                            chunkItem.entity().index * 80,
                                            chunkItem.entity().desc
                                        )
                                    )
                                }
                                audio.saveChunks(chunksJson)
                            } else {
                                audio.parseChunks()?.forEach {
                                    // Stored times map back to chunk indexes by integer division:
                                    // time 400 gives 5, and so does time 439. Indexes at or beyond
                                    // the chunk count are skipped.
                                    val t = (it.time) / 80
                                    if (t < chunks.size) RecorderService.audioBuffer.setMarked(t, false)
                                }
                            }
                        }
                    } else if (Thread.currentThread().name == RecorderService.pendingText) {
                        repo.recorder?.let {
                            RecorderService.audioBuffer.connect(
                                it,
                                repo.recordType,
                                repo.audioSource(),
                                null
                            )
                        }
                        audio.parseChunks()?.let {
                            // Without recording, marks are added by index (time / 80) and the
                            // range is set from duration and id; no chunk list is loaded.
                            RecorderService.audioBuffer.addAll(it.map { mark -> mark.time / 80 })
                        }
                        RecorderService.audioBuffer.setRange(audio.duration, audio.id)
                    }
                    // When transcription is active, the transcriber receives the stored entries
                    // for this audio together with its marks, or an empty list if none parse.
                    if (RecorderService.transcribing) {
                        val chunkEntities = AppDataBase.instance.getFourthDao().getByAudioId(audio.id)
                        val marks = audio.parseChunks() ?: ArrayList()
                        repo.transcriber?.updateItems(chunkEntities, marks)
                    }
                    // The mark times are joined into one string and cached, so the cache reflects
                    // the marks as stored after the steps above.
                    audio.parseChunks()?.let {
                        val joined = it.map { mk -> mk.time }
                            .joinToString(separator = StringCodec.decode("", ""))
                        RecordingStateCache.kv.putString(RecordingStateCache.tempDataKey, joined)
                    }
                    // Posting to the main handler makes the follow-up run on the main thread once
                    // loading here has finished.
                    App.mainHandler.post(RecorderTask(repo, 0))
                } else {
                    // The busy flag is cleared so another load can start; then the user is shown a
                    // toast and the service task is posted.
                    RecorderService.busy.set(false)
                    RecorderUtils.showToast(
                        repo.getString(2131887223),
                        0, 0, 30, false, false
                    )
                    App.mainHandler.post(
                        ServiceTask(
                            repo,
                            0
                        )
                    )
                }}
            // Kinds 9 to 12 only cast their operands and pass both to a static call. The casts
            // fail if the kind is paired with other types.
            9->Ik.a(target as Ik, argument as lk)
            10->Ik.b(target as Ik, argument as HashMap<*, *>)
            11->L5_2.a(target as LinkedHashMap<*, *>, argument as Context)
            12->zc_2.a(target as I2_2, argument as zc_2)
            13->{val activityRef = target as TagManageActivity
                // Scrolls to the last tag, at index size - 1; with no tags that index is -1. A
                // null binding or recycler skips the scroll.
                activityRef.binding?.recycler?.smoothScrollToPosition(
                    (argument as TagManageUiState).tags.size - 1
                )}
            14->{val kv5 = target as K_2
                // Each entry of a becomes a top-level field, and each entry of b becomes an object
                // with type and value inside the events array.
                val message = JSONObject().apply {
                    // Any throwable raised while building is caught, so the message is still sent
                    // with whatever fields were added before the failure.
                    try {
                        kv5.a.entries.forEach {
                            put(
                                it.key as String,
                                it.value
                            )
                        }
                        val events = JSONArray()
                        put("events", events)
                        kv5.b.entries.forEach { entry ->
                            events.put(
                                JSONObject().apply {
                                    put(
                                        "type",
                                        entry.key
                                    ); put(
                                "value",
                                entry.value
                            )
                                }
                            )
                        }
                    } catch (t: Throwable) {
                        // ignored
                    }
                }.toString()
                // The full message is logged before it is sent.
                AdLogger.log(
                    null,
                    "MetricMessage: Send metrics message - \n $message"
                )
                // The json text is encoded as UTF-8 and then as Base64 with DEFAULT flags, which
                // inserts line breaks. The encoded string is the payload handed to the request
                // task.
                HttpRequestTask(7).send(
                    argument as Context,
                    "https://ad.mail.ru/sdk/ms/",
                    Base64.encodeToString(message.toByteArray(StandardCharsets.UTF_8), Base64.DEFAULT),
                    null
                )}
            15->(target as AdSession).start(argument as Context)
            16->{val file = target as File
                val text = argument as String
                try {
                    // Write failures are caught and printed but never rethrown, so whoever runs
                    // this task cannot see whether the text was saved. A log line follows in both
                    // cases.
                    writeText(
                        file,
                        text
                    )
                    AppLogger.log(StringCodec.decode("", ""))
                } catch (e: Exception) {
                    e.printStackTrace()
                    AppLogger.log(StringCodec.decode("", ""))
                }}
            17->{val fragment = target as UpgradeDialogFragment
                // If lottieView is null, neither call runs. The composition is set before
                // playAnimation so there is something to play.
                fragment.lottieView?.setComposition(argument as LottieComposition)
                fragment.lottieView?.playAnimation()}
            18->{val timeline = target as AudioTimeline
                (argument as MultiCallback).notifyTimeline(
                    timeline,
                    2
                )}
            19->{val dialog = target as BgmSaveDialog
                // The callback runs only while the dialog is still added to its host, so a
                // dismissed dialog ignores it.
                if (dialog.isAdded) {
                    (argument as ActionCallback).invoke()
                }}
            20->{val bgmClip = target as BgmClipView
                // The vibration and the top toast with a notice icon happen together, followed by
                // the default message of ToastMessages2.
                bgmClip.vibrate(50L)
                RecorderUtils.showToast(
                    (argument as Context).getString(2131886697),
                    R.drawable.ic_notice_white,
                    Gravity.TOP, 6, false, false
                )
                ToastMessages2.showMessage(ToastMessages2.defaultMessage)}
            21->{val binding = target as ViewPlayGuide2Binding
                val popup = argument as PlayGuidePopup2
                // Keep the hint inside the screen when it overflows to the right
                if (binding.tvClick.right > DeviceInfo.getScreenWidth(popup.context)) {
                    // Example: on a screen 1080 px wide with dp_20 at 60 px, the hint is pinned to
                    // both container edges and capped at 1020 px.
                    val params = binding.tvClick.layoutParams as ConstraintLayout.LayoutParams
                    params.startToStart = R.id.container
                    params.endToEnd = R.id.container
                    binding.tvClick.layoutParams = params
                    binding.tvClick.maxWidth = DeviceInfo.getScreenWidth(popup.context) -
                            RecorderUtils.getDimensionPixels(R.dimen.dp_20, popup.context)
                }}
            // Shares the given audio, using the playlist view's context.
            22->ShareHelper.share(
                (target as PlaylistView).context,
                argument as AudioEntity
            )
            // Every run of this kind reports the work item as finished, with false as the second
            // argument.
            23->{val workId = argument as WorkItemId
                (target as WorkExecutionListener).onWorkFinished(
                    workId,
                    false
                )}
            // Forwards the event to the sink unchanged. Any kind not matched above, negatives
            // included, treats target as a downloader and reports the exception to every
            // registered task.
            24->(target as EventSink).dispatch(argument as EventItem)
            else->{(target as FileDownloader).tasks.values.forEach { task ->
                    (task as FileDownloader.DownloadCallback).onError(argument as Exception)
                }}
        }
    }
}
