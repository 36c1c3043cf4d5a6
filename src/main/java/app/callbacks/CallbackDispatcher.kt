/*
 * Picks one of thirty short actions by the integer kind, running it against a single captured
 * object and returning that action's value from invoke. Each branch first casts target to the type
 * it needs. If kind and target don't match, the cast throws ClassCastException before any side
 * effect. Any kind outside 0 to 28, negative ones included, falls to the final branch. Some
 * branches return a value, such as a DAO, a ViewModel, a list, a number or a flow. Others run side
 * effects and return Unit or whatever their last call yields.
 */
package app.callbacks

import app.lambdas.UiActionRunner
import androidx.lifecycle.ViewModelProvider
import android.content.Intent
import app.tag.management.TagManageViewModel
import app.base.BaseActivity
import app.base.BaseX2cFragment
import app.base.TimelineView
import com.inmobi.media.A0_2
import com.inmobi.media.L0_2
import com.inmobi.media.Nc_2
import com.inmobi.media.a2_2
import com.inmobi.media.la
import com.inmobi.media.we
import com.inmobi.media.y2_2
import app.chunk.TagEntryDao
import kotlinx.coroutines.flow.MutableStateFlow
import app.callbacks2.MainActivityCallback
import app.callbacks2.ServiceCallback
import cd.MviBaseAndroidViewModel
import app.drive.task.NetworkStateReceiver
import playlist.PlaylistView
import app.dispatch.DispatchRunnable3
import strings.StringDecoder
import app.recorder.viewmodel.SelectionViewModel as SupportedAppViewModel
import tag.rename.RenameTagDialog
import tag.rename.RenameTagViewModel
import voicerecorder.audiorecorder.voice.App
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.activity.AudioSourceConfigActivity
import voicerecorder.audiorecorder.voice.activity.CompressResultActivity
import voicerecorder.audiorecorder.voice.activity.DiscountSubscribeActivity
import voicerecorder.audiorecorder.voice.activity.GoogleManageActivity
import voicerecorder.audiorecorder.voice.activity.MergeResultActivity
import voicerecorder.audiorecorder.voice.activity.QAActivity
import voicerecorder.audiorecorder.voice.activity.SettingsActivity
import voicerecorder.audiorecorder.voice.activity.SupportedAppListActivity
import voicerecorder.audiorecorder.voice.activity.TrashActivity
import voicerecorder.audiorecorder.voice.bgm.BackgroundSoundActivity
import voicerecorder.audiorecorder.voice.drive.DriveDownloadWorker
import voicerecorder.audiorecorder.voice.drive.DriveSync
import voicerecorder.audiorecorder.voice.drive.DriveWorker
import voicerecorder.audiorecorder.voice.room.AppDataBase_Impl
import voicerecorder.audiorecorder.voice.tag.management.TagManageActivity
import voicerecorder.audiorecorder.voice.trim.TrimTutorialActivity
import voicerecorder.audiorecorder.voice.util.ActivityStack
import voicerecorder.audiorecorder.voice.util.DeviceInfo
import voicerecorder.audiorecorder.voice.util.EventLogger2
import voicerecorder.audiorecorder.voice.util.LiveEventBus
import voicerecorder.audiorecorder.voice.util.RecordingGate
import voicerecorder.audiorecorder.voice.util.RecorderUtils
import voicerecorder.audiorecorder.voice.util.Settings2
import voicerecorder.audiorecorder.voice.util.ToastMessagesA
import voicerecorder.audiorecorder.voice.util.TertiaryStringKey2
import voicerecorder.audiorecorder.voice.view.BgmClipView
import voicerecorder.audiorecorder.voice.view.BgmRecordView
import voicerecorder.audiorecorder.voice.view.PullRefreshLottieLayout

/**
 * Function0 that runs one of several callback bodies on the captured [target],
 * selected by [kind].
 */
class CallbackDispatcher(
    @JvmField val target: Any?,
    @JvmField val kind: Int,
) : Function0<Any?> {
    /**
     * The when is the whole result, so each branch's last expression is what invoke returns;
     * branches that end in an explicit Unit discard their inner call's value.
     */
    override fun invoke(): Any? = when (kind) {

        // Builds a new TagEntryDao around the database on every call; nothing here caches it.
        0 -> {
            val appDataBase = target as AppDataBase_Impl
            TagEntryDao(appDataBase)
        }

        // Delegates the debounced back press to the activity; the activity decides how repeated
        // presses are collapsed.
        1 -> {
            val activityHandleDebouncedBackPressed = target as AudioSourceConfigActivity
            activityHandleDebouncedBackPressed.handleDebouncedBackPressed()
        }

        // Removes the sync key, then uploads only when the upload queue is empty and a current
        // audio exists. When the queue is not empty it shows a message instead. Either way it
        // stops sync and starts or joins the download worker.
        2 -> {
            val compressResultActivity = target as CompressResultActivity
            with(compressResultActivity) {
                Settings2.removeSyncKey(false)
                if (DriveWorker.uploadQueue.isEmpty()) {
                    DriveWorker.currentAudio?.let {
                        DriveSync.upload(it, false)
                        // Posting happens after the upload call, so observers receive
                        // compressedRecord only on the path where an upload was started.
                        LiveEventBus.get(StringDecoder.decode("", "")).postValue(
                            compressedRecord,
                        )
                    }
                } else {
                    // Runs only when uploads are still queued, so the current audio is neither
                    // uploaded nor posted on this path.
                    RecorderUtils.showMessage(
                        getString(2131887241),
                        0,
                        0,
                        24,
                        true,
                        false,
                    )
                }
                // Runs on every path of this branch. The branch's return value is whatever
                // kickOffOrJoinWhenIdle returns.
                DriveWorker.stopSync()
                DriveDownloadWorker.kickOffOrJoinWhenIdle()
            }
        }

        // Loads prices only while the activity is still alive, so a callback arriving after
        // teardown does nothing. It returns Unit either way.
        3 -> {
            val it = target as DiscountSubscribeActivity
            if (RecorderUtils.isActivityAlive(it) ) {
                it.loadPrices()
            }
            Unit
        }

        // Clears networkDialogShown before logging, so later code that reads the flag sees it
        // reset.
        4 -> {
            val googleManageActivity = target as GoogleManageActivity
            with(googleManageActivity) {
                networkDialogShown = false
                EventLogger2.logEvent(this, StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            }
        }

        // The order matters here: refreshId is copied into lastClickTime before being zeroed.
        // Swapping those two lines would store 0. The service is then stopped and the main screen
        // opened with arguments 0 and 4.
        5 -> {
            ToastMessagesA.showToast(
                ToastMessagesA.pendingMessage,
            )
            PlaylistView.lastClickTime = PlaylistView.refreshId
            PlaylistView.refreshId = 0L
            val mergeResultActivityStopRecordingService = target as MergeResultActivity
            BaseActivity.stopRecordingService()
            ActivityStack.openMainWithDefault(mergeResultActivityStopRecordingService, 0, 4)
        }

        // Returns a list of single-item lists, one ChildBean each, with nine entries on every
        // device. The apply block returns that same outer list after any addition.
        6 -> {
            val qAActivity = target as QAActivity
            arrayListOf(
                arrayListOf(
                    QAActivity.ChildBean(
                        2131886439,
                        null,
                        intArrayOf(
                            R.drawable.ic_more,
                            qAActivity.sectionOneLazy.value,
                            R.drawable.ic_detail_qa,
                        ),
                        6,
                    ),
                ),
                arrayListOf(
                    QAActivity.ChildBean(
                        2131887291,
                        StringDecoder.decode("", ""),
                        intArrayOf(),
                        2,
                    ),
                ),
                arrayListOf(
                    QAActivity.ChildBean(
                        2131887300,
                        imageResIds = intArrayOf(),
                        type = 12,
                    ),
                ),
                arrayListOf(
                    QAActivity.ChildBean(
                        2131887302,
                        null,
                        intArrayOf(
                            R.drawable.ic_more,
                            qAActivity.sectionOneLazy.value,
                            R.drawable.ic_clip_qa,
                        ),
                        8,
                    ),
                ),
                arrayListOf(
                    QAActivity.ChildBean(
                        2131887293,
                        null,
                        intArrayOf(
                            R.drawable.ic_garbage2,
                            R.drawable.ic_more,
                            qAActivity.sectionTwoLazy.value,
                        ),
                        0,
                    ),
                ),
                arrayListOf(
                    QAActivity.ChildBean(
                        2131887303,
                        imageResIds = intArrayOf(),
                        type = 0,
                    ),
                ),
                arrayListOf(
                    QAActivity.ChildBean(
                        2131887295,
                        null,
                        intArrayOf(
                            R.drawable.ic_more,
                            qAActivity.sectionOneLazy.value,
                            R.drawable.ic_share2,
                        ),
                        0,
                    ),
                ),
                arrayListOf(
                    QAActivity.ChildBean(
                        2131887223,
                        imageResIds = intArrayOf(),
                        type = 9,
                    ),
                ),
                arrayListOf(
                    QAActivity.ChildBean(
                        2131887279,
                        imageResIds = intArrayOf(),
                        type = 5,
                    ),
                ),
            ).apply {
                // On Android 10 or later a tenth entry is appended, giving 10 entries instead of
                // 9. It reuses the text resource of the eighth entry but with type 10 instead of
                // 9.
                if (DeviceInfo.isAndroid10OrLater()) {
                    add(
                        arrayListOf(
                            QAActivity.ChildBean(
                                2131887223,
                                imageResIds = intArrayOf(),
                                type = 10,
                            ),
                        ),
                    )
                }
            }
        }

        // Logs an event, then starts SettingsActivity from the adapter's activity with an integer
        // extra of 10. Startup runs inside the activity's scope so the activity is the Intent's
        // context.
        7 -> {
            val adapter = target as QAActivity.QAListAdapter
            with(adapter) {
                TertiaryStringKey2.instance.logEvent(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", ""),
                )
                activity.run {
                    startActivity(
                        Intent(
                            this,
                            SettingsActivity::class.java,
                        ).putExtra(
                            StringDecoder.decode("", ""),
                            10,
                        ),
                    )
                }
            }
        }

        // ViewModelProvider returns the instance already held in the activity's store if one
        // exists, and otherwise creates it with the default factory. Repeated calls while the
        // store lives therefore give the same SupportedAppViewModel.
        8 -> {
            val supportedAppListActivity = target as SupportedAppListActivity
            ViewModelProvider(
                supportedAppListActivity.viewModelStore,
                supportedAppListActivity.defaultViewModelProviderFactory,
                supportedAppListActivity.defaultViewModelCreationExtras,
            ).get(SupportedAppViewModel::class.java)
        }

        // Reloads the trash contents on the activity; the result is whatever reloadTrash returns.
        9 -> {
            val trashActivityisSRunning = target as TrashActivity
            trashActivityisSRunning.reloadTrash()
        }

        // Runs the action for its side effects and returns Unit regardless of what invoke yields.
        10 -> {
            val uiActionRunner = target as UiActionRunner
            uiActionRunner.invoke()
            Unit
        }

        // Does not run the callback inline. It posts a DispatchRunnable3 of kind 9 to the main
        // handler, so that work happens on a later main-thread turn while this returns Unit at
        // once.
        11 -> {
            val serviceCallback = target as ServiceCallback
            App.mainHandler.post(DispatchRunnable3(serviceCallback, 9))
            Unit
        }

        // This branch and the six after it share one shape: cast target to a type, pass it to a
        // static method of that same type, and return that method's result.
        12 -> {
            val aADAdAdapterAInner = target as A0_2
            A0_2.b(aADAdAdapterAInner)
        }

        13 -> {
            val lADAdWrapperA = target as L0_2
            L0_2.a(lADAdWrapperA)
        }

        14 -> {
            val nAMAdapterD = target as Nc_2
            Nc_2.d(nAMAdapterD)
        }

        15 -> {
            val inMobiLoader = target as a2_2
            a2_2.e(inMobiLoader)
        }

        16 -> {
            val inMobiAdStore = target as la
            la.d(inMobiAdStore)
        }

        17 -> {
            val weD = target as we
            we.a(weD)
        }

        18 -> {
            val y2_2D = target as y2_2
            y2_2.a(y2_2D)
        }

        // Resolves TagManageViewModel from the activity's store, so it shares the instance with
        // any other lookup on the same activity.
        19 -> {
            val it = target as TagManageActivity
            ViewModelProvider(
                it.viewModelStore,
                it.defaultViewModelProviderFactory,
                it.defaultViewModelCreationExtras,
            ).get(TagManageViewModel::class.java)
        }

        // Scopes RenameTagViewModel to the dialog's own store, not its host's, so each dialog
        // instance gets its own model.
        20 -> {
            val it = target as RenameTagDialog
            ViewModelProvider(
                it.viewModelStore,
                it.defaultViewModelProviderFactory,
                it.defaultViewModelCreationExtras,
            ).get(RenameTagViewModel::class.java)
        }

        // Hands the activity to RecordingGate, which launches the recorder from it.
        21 -> {
            val trimTutorialActivity = target as TrimTutorialActivity
            with(trimTutorialActivity) {
                RecordingGate.launchRecorder(this)
            }
        }

        // Unregisters the callback so NetworkStateReceiver no longer notifies it.
        22 -> {
            val mainActivityCallback = target as MainActivityCallback
            NetworkStateReceiver.removeListener(mainActivityCallback)
        }

        // Returns the baseline y that vertically centers the text's top-to-bottom span inside
        // bounds, equal to height/2 − (top + bottom)/2. For example, with top −30, bottom 8 and
        // height 100 this gives 19 − 8 + 50 = 61. bounds.height() / 2 is integer division, so a
        // height of 101 also adds 50.
        23 -> {
            val timelineView = target as TimelineView
            with(timelineView) {
                timelineView.textPaint.fontMetrics.let {
                    (it.bottom - it.top) / 2 - it.bottom + bounds.height() / 2
                }
            }
        }

        // requireActivity throws IllegalStateException when the fragment is not attached, so this
        // branch is only usable while attached.
        24 -> {
            val baseX2cFragment = target as BaseX2cFragment
            with(baseX2cFragment) {
                requireActivity()
            }
        }

        // Creates a fresh MutableStateFlow seeded by createInitialState on each call. Two
        // invocations never share state.
        25 -> {
            val mviBaseAndroidViewModel = target as MviBaseAndroidViewModel<*, *>
            with(mviBaseAndroidViewModel) {
                MutableStateFlow(
                    createInitialState(),
                )
            }
        }

        // Updates the time label from the controller position truncated to Int; for example,
        // 1234.9 becomes 1234. It does nothing when there is no controller. The explicit Unit
        // keeps the return non-null in both cases.
        26 -> {
            val backgroundSoundActivityScrollerI = target as BackgroundSoundActivity
            with(backgroundSoundActivityScrollerI) {
                timelineController?.let {
                    updateTimeLabel(it.position.toInt())
                }
            }
            Unit
        }

        // Schedules a redraw for the next animation frame instead of drawing synchronously.
        27 -> {
            val bgmClipView = target as BgmClipView
            with(bgmClipView) {
                postInvalidateOnAnimation()
            }
        }

        // Measures each character of the decoded text and returns the filled array. Its length
        // always equals the text length, so empty text yields an empty array.
        28 -> {
            val bgmRecordView = target as BgmRecordView
            with(bgmRecordView) {
                StringDecoder.decode("", "").let { text ->
                    FloatArray(text.length).let { widths ->
                        textPaint.getTextWidths(text, widths)
                        widths
                    }
                }
            }
        }

        else -> {
            // Stops the animation before zeroing its progress, so a running animation cannot
            // advance progress again afterwards. It then clears the refreshing flag.
            val pullRefreshLottieLayout = target as PullRefreshLottieLayout
            with(pullRefreshLottieLayout) {
                loadingView.cancelAnimation()
                loadingView.progress = 0F
                isRefreshing = false
            }
        }
    }
}
