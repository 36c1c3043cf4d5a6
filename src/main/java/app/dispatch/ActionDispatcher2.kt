/*
 * Packs many small deferred actions into one function object: each instance holds a target and an
 * index, and invoke picks the action for that index, casts the target to the type that action
 * expects and runs it. The actions include fetching ViewModels from their owners, building
 * recorder objects, finishing or launching screens, logging events and reading dialog arguments.
 * The result is whatever the chosen action yields, often Unit, so a caller must know which index
 * it built and what that index returns. Nothing is kept between calls beyond the two constructor
 * values.
 */
package app.dispatch

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import androidx.lifecycle.ViewModelProvider
import kotlin.math.pow
import app.base.BaseActivity
import app.chunk.ChunkDaoImpl
import app.lambdas.ActionThunk
import app.lambda.SubscribeRetainDialog
import playlist.PlaylistView
import app.lifecycle.HostObserver
import app.lifecycle.LifecycleOwnerHost
import app.recorder.viewmodel.RecorderViewModel
import app.recorder.viewmodel.AudioSourceConfigViewModel
import talbetix.LowTalbeTixController
import app.media2.AppUtils
import app.recorder.state.AudioConfig
import app.recorder.state.RecorderState
import app.recorder.state.RecorderStateBuilder
import app.recorder.state.RecorderStateLevel
import playlist.search.SearchAudioEntityFragment
import playlist.search.SearchViewModel
import app.strings.StringDecoder
import com.inmobi.media.Gd_2
import com.inmobi.media.Nc_2
import com.inmobi.media.U_2
import com.inmobi.media.Xn
import com.inmobi.media.ea
import com.inmobi.media.gi
import com.inmobi.media.q
import com.inmobi.media.we
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.activity.AudioSourceConfigActivity
import voicerecorder.audiorecorder.voice.activity.CompressResultActivity
import voicerecorder.audiorecorder.voice.activity.GoogleManageActivity
import voicerecorder.audiorecorder.voice.activity.GoogleRestoreActivity
import voicerecorder.audiorecorder.voice.activity.MergeActivity
import voicerecorder.audiorecorder.voice.activity.QAActivity
import voicerecorder.audiorecorder.voice.activity.RecordActivity
import voicerecorder.audiorecorder.voice.activity.SubscribeActivity
import voicerecorder.audiorecorder.voice.activity.TrashActivity
import voicerecorder.audiorecorder.voice.activity.TrimActivity
import voicerecorder.audiorecorder.voice.bgm.BackgroundSoundActivity
import voicerecorder.audiorecorder.voice.bgm.BackgroundSoundTutorialActivity
import voicerecorder.audiorecorder.voice.bgm.BgmSaveDialog
import voicerecorder.audiorecorder.voice.databinding.BatteryLowHintInRecordingBinding
import voicerecorder.audiorecorder.voice.play.SparseChunkEntityManagerV2
import voicerecorder.audiorecorder.voice.record.internal.AudioRecordManager
import voicerecorder.audiorecorder.voice.room.ChunkV2DataBase_Impl
import voicerecorder.audiorecorder.voice.trim.TrimTutorialActivity
import voicerecorder.audiorecorder.voice.util.ActivityStack
import voicerecorder.audiorecorder.voice.util.DebugLog2
import voicerecorder.audiorecorder.voice.util.EventLogger2
import voicerecorder.audiorecorder.voice.util.EventTracker
import voicerecorder.audiorecorder.voice.util.ScreenEvents
import voicerecorder.audiorecorder.voice.util.Settings2
import voicerecorder.audiorecorder.voice.view.PullRefreshLottieLayout

/**
 * Deferred actions for several screens and components, selected by [index].
 */
class ActionDispatcher2(
    val target: Any?,
    val index: Int
) : () -> Any? {
    /**
     * Every branch casts target with a plain cast to a non-null type, so pairing an index with a
     * target of any other type, or with null, throws at the cast instead of doing nothing.
     */
    override fun invoke(): Any? {
        return when (index) {
            0 -> {
                // Passes the fixed 1024 together with the sample rate of the manager's current
                // audio and returns the computed result unchanged.
                AppUtils.calculateScale(
                    1024,
                    (target as SparseChunkEntityManagerV2).audio.sampleRate
                )
            }

            1 -> {
                val frag = target as SearchAudioEntityFragment
                // Goes through the fragment's own store, factory and creation extras, so repeated
                // calls while that store lives return the same SearchViewModel instead of a new
                // one.
                ViewModelProvider(
                    frag.viewModelStore,
                    frag.defaultViewModelProviderFactory,
                    frag.defaultViewModelCreationExtras
                )[SearchViewModel::class.java]
            }

            2 -> {
                // Returns the builder, holding either one level step or none.
                val builder = RecorderStateBuilder()
                val state = target as RecorderState
                // null: no level step is added
                val levelValue = if (state.isRecording()) {
                    val source =
                        if (state.audioSource == -101) AudioRecordManager.internalAudioConfig
                        else AudioRecordManager.internalMicConfig

                    source.mainFactor.toDouble()
                } else if (Settings2.isBluetoothMode()) {
                    AudioRecordManager.bluetoothConfig.mainFactor.toDouble()
                } else if (!Settings2.isGainEnabled() || Settings2.getGainDb() <= 0) {
                    // logPending is cleared on first use, so the skip or apply message is logged
                    // once until something sets the flag again.
                    if (state.logPending) {
                        state.logPending = false
                        DebugLog2.logMessage(DebugLog2.gainSkippedEvent)
                    }
                    null
                } else {
                    if (state.logPending) {
                        state.logPending = false
                        DebugLog2.logMessage(DebugLog2.gainAppliedEvent)
                    }
                    // decibels to linear factor
                    10.0.pow(Settings2.getGainDb() / 20.0)
                }

                if (levelValue != null) builder.add(RecorderStateLevel(levelValue))
                builder
            }

            3 -> {
                val config = target as AudioConfig
                // 12 and 16 are the stereo and mono input channel masks
                val maxRange = if (config.stereo) 12 else 16

                // Returns whatever createAudioRecord builds from the config's source type code,
                // sample rate, channel mask and encoding.
                AudioRecordManager.createAudioRecord(
                    config.source.typeCode,
                    config.sampleRate,
                    maxRange,
                    config.encoding
                )
            }

            4 -> {
                val args = (target as SubscribeRetainDialog).arguments
                // The fallback of 1 applies only when the dialog has no arguments at all; if the
                // bundle exists but lacks the key, Bundle.getInt gives its default of 0.
                args?.getInt(StringDecoder.decode("", "")) ?: 1
            }

            // Builds a new DAO on the given database each call; no instance is reused.
            5 -> ChunkDaoImpl(target as ChunkV2DataBase_Impl)

            6 -> {
                val activity = target as AudioSourceConfigActivity
                // Same owner-scoped lookup as index 1, here against the activity's store.
                ViewModelProvider(
                    activity.viewModelStore,
                    activity.defaultViewModelProviderFactory,
                    activity.defaultViewModelCreationExtras
                )[AudioSourceConfigViewModel::class.java]
            }

            7 -> {
                val DEFAULT_VALUE = CompressResultActivity.DEFAULT_VALUE
                ScreenEvents.logEvent(ScreenEvents.compressResultEvent)
                // Copies the current refreshId into lastClickTime before zeroing it, so the
                // previous value survives the reset.
                PlaylistView.lastClickTime = PlaylistView.refreshId
                PlaylistView.refreshId = 0L
                val activity = target as CompressResultActivity
                // The recording service is stopped before the main screen is opened with the fixed
                // arguments 0 and 4; the result is Unit, not the value of either call.
                BaseActivity.stopRecordingService()
                ActivityStack.openMainWithDefault(activity, 0, 4)
                Unit
            }

            8 -> {
                (target as GoogleManageActivity).finish()
            }

            9 -> {
                // The event is tagged with the activity's source value.
                EventTracker.instance.track(StringDecoder.decode("", ""), (target as GoogleRestoreActivity).source)
                Unit
            }

            10 -> {
                (target as MergeActivity).finish()
            }

            11 -> {
                val activity = target as RecordActivity
                // Returns the activity-scoped RecorderViewModel, the same instance on each call
                // while the activity's store lives.
                val viewModel = ViewModelProvider(
                    activity.viewModelStore,
                    activity.defaultViewModelProviderFactory,
                    activity.defaultViewModelCreationExtras
                )[RecorderViewModel::class.java]
                viewModel
            }

            12 -> {
                (target as SubscribeActivity)
                    .handlePurchaseResult(2, true, null, null)
                Unit
            }

            13 -> {
                (target as TrashActivity).isPendingAction = false
                Unit
            }

            14 -> {
                val list = TrimActivity.recentList
                EventLogger2.logAppEvent(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "")
                )
                val activity = target as TrimActivity
                // The player is reset before the tutorial screen starts; the result is the Unit
                // from startActivity.
                activity.resetPlayer(false)
                val context = activity.getContext()
                activity.startActivity(
                    Intent(context, TrimTutorialActivity::class.java)
                )
            }

            15 -> {
                (target as ActionThunk).invoke()
                Unit
            }

            16 -> {
                // Indices 16 to 23 each hand the target to a static member named on its own type,
                // index 22 taking it as a Context, and return that call's result unchanged; index
                // 20 also passes a fixed label.
                Gd_2.a(target as Gd_2)
            }

            17 -> {
                Nc_2.b(target as Nc_2)
            }

            18 -> {
                U_2.c(target as U_2)
            }

            19 -> {
                Xn.a(target as Xn)
            }

            20 -> {
                ea.a(target as ea, "IncompleteLogFinalizer")
            }

            21 -> {
                gi.c(target as gi)
            }

            22 -> {
                q.a(target as Context)
            }

            23 -> {
                we.h(target as we)
            }

            24 -> {
                val lifecycle = (target as LifecycleOwnerHost).lifecycle
                // The observer is built around the same host whose lifecycle it joins; calling
                // this twice registers two separate observers.
                lifecycle.addObserver(HostObserver(target as LifecycleOwnerHost))
            }

            25 -> {
                val backActivity = target as BaseActivity
                // A BackgroundSoundTutorialActivity is finished here and then, not being a
                // QAActivity, also reaches the else branch and launches QAActivity.
                if (backActivity is BackgroundSoundTutorialActivity) backActivity.finish()
                if (backActivity is QAActivity) {
                    val qaGroups = backActivity.getTopGroups()
                    // targetGroup is the first top group whose icon is ic_qa00, or -1 when none
                    // matches, in which case the loop below collapses every top group.
                    val targetGroup = qaGroups.indices.firstOrNull {
                        qaGroups[it].resId == R.drawable.ic_qa00
                    } ?: -1

                    val binding = backActivity.binding
                    binding?.let { binder ->
                        // expand only the matching group and collapse all others
                        if (!binder.listView1.isGroupExpanded(targetGroup)) {
                            for (i in 0 until backActivity.getTopGroups().size) {
                                if (i == targetGroup) binder.listView1.expandGroup(i)
                                else binder.listView1.collapseGroup(i)
                            }
                            // Every bottom group is collapsed, whatever the top list ends up
                            // showing.
                            for (i in 0 until backActivity.getBottomGroups().size) {
                                binder.listView2.collapseGroup(i)
                            }
                        }
                    }
                } else {
                    // Any other screen opens QAActivity with two extras, a true flag and the value
                    // 2.
                    val intent = Intent(backActivity, QAActivity::class.java)
                    intent.putExtra(StringDecoder.decode("", ""), true)
                    intent.putExtra(StringDecoder.decode("", ""), 2)
                    backActivity.startActivity(intent)
                    // The tutorial is finished only after QAActivity has been started, so the back
                    // stack moves from one to the other.
                    if (backActivity is TrimTutorialActivity) backActivity.finish()
                }
                Unit
            }

            26 -> {
                val controller = target as LowTalbeTixController
                // With attachToRoot false the container serves only for layout parameters; the
                // returned binding's root is not yet added, so the caller must add it.
                val binding = BatteryLowHintInRecordingBinding.inflate(
                    LayoutInflater.from(
                        controller.activity.getTalbeTixContainer().context
                    ),
                    controller.activity.getTalbeTixContainer(),
                    false
                )
                binding
            }

            27 -> {
                val companion = BackgroundSoundActivity.Companion
                (target as BackgroundSoundActivity).finish()
            }

            28 -> {
                val companion = BgmSaveDialog.Companion
                val dialog = target as BgmSaveDialog
                // True only when the current configuration is shorter than 708 dp.
                dialog.resources.configuration.screenHeightDp < 708
            }

            else -> {
                (target as PullRefreshLottieLayout).onRefreshListener?.invoke()
                Unit
            }
        }
    }
}
