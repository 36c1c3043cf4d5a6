/*
 * Implements a single Kotlin function object whose invoke picks one of many unrelated actions by
 * the integer kind fixed at construction, applying it to the target object also fixed at
 * construction. Each branch casts target and the argument to the types it expects, so a kind
 * paired with the wrong target or argument type fails with a ClassCastException. Branches
 * variously return a looked-up value, write a field or flow on the target, open dialogs, launch
 * coroutines or background tasks, or delete records. Beyond target and kind the class keeps no
 * state, so one instance serves exactly one branch for its whole life.
 */
package playlist.search

import StringLookup.StringDecoder
import app.callbacks2.ActionReducer
import app.recorder.viewmodel.StateWithInitial
import app.callbacks2.SaveFormatCoroutine
import app.recorder.viewmodel.SettingsRepository
import app.dialog.ShareDialog
import app.audio.chunk.AudioEntity
import denoise.NoiseReductionViewModel
import app.cyreza.AudioConfig
import androidx.lifecycle.lifecycleScope
import com.inmobi.media.t5_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import voicerecorder.audiorecorder.voice.activity.AudioSourceConfigActivity
import voicerecorder.audiorecorder.voice.activity.NoiseReductionActivity
import voicerecorder.audiorecorder.voice.activity.VoiceChangeActivity
import voicerecorder.audiorecorder.voice.bgm.BackgroundSoundTutorialActivity
import voicerecorder.audiorecorder.voice.trim.TrimTutorialActivity
import voicerecorder.audiorecorder.voice.util.ActivityStack
import voicerecorder.audiorecorder.voice.util.AudioSource
import voicerecorder.audiorecorder.voice.util.LabelKey
import voicerecorder.audiorecorder.voice.util.ShareHelper
import android.os.SystemClock
import kotlin.jvm.functions.Function1
import app.adapter.ComponentFactory
import format.StringFormatter
import app.callbacks2.SwitchFunction2
import app.rename.RenameRecordDialog
import tag.rename.RenameTagDialog
import app.tag.management.AudioCountByTagWithReference
import callback.Callback
import ad.settings.FoundationFragment
import app.dispatch.TaskRunnable
import voicerecorder.audiorecorder.voice.bgm.BgmEditorService
import voicerecorder.audiorecorder.voice.room.AppDataBase
import voicerecorder.audiorecorder.voice.service.AudioEntityManagerService
import voicerecorder.audiorecorder.voice.tag.Tag
import voicerecorder.audiorecorder.voice.tag.management.TagManageActivity
import voicerecorder.audiorecorder.voice.util.BackgroundExecutors
import voicerecorder.audiorecorder.voice.util.DefaultStringKey
import voicerecorder.audiorecorder.voice.util.RecorderUtils
import android.app.ProgressDialog
import java.io.File
import java.util.ArrayList
import kotlin.jvm.internal.Ref

// Shared callback that runs one of several actions on [target], chosen by [kind].
class LambdaDispatcher  (
        val target: Any?,
        val kind: Int
) : Function1<Any?, Any?> {
    /**
     * Every branch either returns a value it looked up or returns Unit after acting on the target,
     * so callers that only need a side effect ignore the result.
     */
    override fun invoke(p: Any?): Any? {
        when (kind) {
            0 -> {
                val s = p as Int

                val vmSearch = (target as SearchAudioEntityFragment).vmSearch
                // getOrNull makes an out-of-range index such as -1 or the list size yield null
                // instead of throwing; the value is cast to a nullable AudioEntity.
                return (vmSearch.state as SearchViewModel.UiState).entities.items.getOrNull(s) as AudioEntity?
            }
            // The identity check keeps a collection that contains itself from recursing forever
            // when its elements are turned into text.
            1 -> return if (p === target as AbstractCollection<*>) "(this Collection)" else p.toString()

            2 -> {
                val isDirty = p as Boolean
                (target as RenameRecordDialog).isTitleEdited = isDirty
                return Unit
            }

            3 -> {
                val source = p as AudioSource
                val audioSourceViewModel = (target as AudioSourceConfigActivity).viewModel
                val newConfig = SettingsRepository(source)
                // The new SettingsRepository built from the chosen source is handed to an
                // ActionReducer that transforms the current state inside updateState.
                audioSourceViewModel.updateState { ActionReducer(2, audioSourceViewModel, newConfig)(this) as StateWithInitial }
                return Unit
            }

            4 -> {
                val z = p as Boolean
                // Only a true argument acts; false returns Unit with nothing tracked, paused or
                // closed.
                if (z) {
                    LabelKey.instance.track(StringDecoder.decode("", ""))
                    NoiseReductionActivity.isOpened = true
                    val noiseReductionActivity = target as NoiseReductionActivity
                    noiseReductionActivity.pausePlaying()
                    // When the screen was opened from a notification, the main screen is opened
                    // instead of just finishing, presumably so the user is not left with an empty
                    // back stack.
                    if (noiseReductionActivity.isFromNotification) {
                        ActivityStack.openMainWithDefault(noiseReductionActivity, 0, 6)
                        return Unit
                    } else {
                        noiseReductionActivity.finish()
                        return Unit
                    }
                } else {
                    return Unit
                }
            }

            5 -> {
                val z2 = p as Boolean
                val voiceChangeActivity = target as VoiceChangeActivity
                // The save work runs as a coroutine on the main dispatcher tied to the activity
                // lifecycle, so it is cancelled if the activity is destroyed.
                voiceChangeActivity.lifecycleScope.launch(
                        Dispatchers.Main,
                        block = SaveFormatCoroutine(z2, voiceChangeActivity, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit
                )
                return Unit
            }

            6 -> {
                val th = p as Throwable
                return t5_2.a(target as t5_2, th)
            }

            7 -> {
                val obj3 = p as AudioCountByTagWithReference
                val tagManageActivity = target as TagManageActivity
                DefaultStringKey.instance.log(StringDecoder.decode("", ""))
                val tag: Tag = obj3.audioCountByTag.tag
                // The rename dialog starts from the tag's current description and reports the
                // edited result back to the activity through SwitchFunction2.
                val renameTagDialog = RenameTagDialog.newInstance(
                        tag.getDescription(tagManageActivity),
                        SwitchFunction2(tagManageActivity, 3) as (String, String) -> Unit
                )
                val supportFragmentManager =
                        tagManageActivity.supportFragmentManager
                val buildAndPrefix =
                        ComponentFactory.buildAndPrefix("", "", supportFragmentManager, "", "")
                renameTagDialog.showDialog(supportFragmentManager, buildAndPrefix)
                return Unit
            }

            8 -> {
                val f = p as Float
                (target as TrimTutorialActivity.AnimationState).progress = f
                return Unit
            }

            10 -> {
                val f2 = p as Float
                (target as BackgroundSoundTutorialActivity.AnimationState).progress = f2
                return Unit
            }

            11 -> {
                // The smart cast after this line lets the following lines use target as a
                // BgmEditorService; the position flow receives the wall-clock time in milliseconds
                // and seeking is cleared.
                target as BgmEditorService
                target.positionFlow.value = System.currentTimeMillis()
                target.isSeeking = false
                return Unit
            }

            // The argument is capped at 0.99 before reaching the reducer, so 1.5 becomes 0.99
            // while 0.5 passes unchanged.
            12 -> {
                (target as ActionReducer).invoke(
                        (p as Float).coerceAtMost(0.99f)
                )
                return Unit
            }

            13 -> {
                val path = p as String
                val shareDialog = target as ShareDialog
                // The dialog is dismissed before the share sheet opens, using its context for the
                // share call.
                shareDialog.dismissSafely()
                ShareHelper.share(shareDialog.requireContext(), path)
                return Unit
            }

            14 -> {
                val path2 = p as String
                (target as Callback).onResult(path2)
                return Unit
            }

            16 -> {
                val noiseReductionViewModel = target as NoiseReductionViewModel
                // elapsedRealtime counts from boot and is unaffected by changes to the wall clock,
                // so pause times stay comparable.
                val elapsedRealtime = SystemClock.elapsedRealtime()
                noiseReductionViewModel.pauseTime.value = elapsedRealtime
                return Unit
            }

            17 -> {
                return target as AudioEntity
            }

            18 -> {
                val audioId = p as String
                val foundationFragment = target as FoundationFragment
                // A non-numeric id such as "abc" ends the branch silently; "12" becomes the dialog
                // maximum and the count passed to the task.
                val intOrNull = audioId.toIntOrNull()
                if (intOrNull == null) {
                    return Unit
                }
                val intValue = intOrNull.toInt()
                // The ObjectRef holds the chosen file so it can be passed into TaskRunnable.
                val ref: Ref.ObjectRef<File> = Ref.ObjectRef()
                val listFiles = File(StringDecoder.decode("", "")).listFiles()
                if (listFiles != null) {
                    val arrayList = ArrayList<File>()
                    for (file in listFiles) {
                        val name = file.name
                        if (name.startsWith(
                                        StringFormatter.format("", "", name, "", ""),
                                        false
                                )
                        ) {
                            arrayList.add(file)
                        }
                    }
                    // The first candidate seeds the choice, then any smaller non-empty file
                    // replaces it; for lengths 300, 50, 0, 120 the 50-byte file is picked.
                    for (file2 in arrayList) {
                        if (ref.element == null) {
                            ref.element = file2
                        }
                        if (file2.length() < ref.element!!.length() && file2.length() > 0) {
                            ref.element = file2
                        }
                    }
                }
                // With no matching file or an unreadable directory, a message is shown and no
                // dialog or task starts.
                if (ref.element == null) {
                    RecorderUtils.showMessage(StringDecoder.decode("", ""))
                    return Unit
                }
                // Style 1 is the horizontal bar; the dialog cannot be cancelled, so it stays up
                // until TaskRunnable dismisses it or the activity goes away.
                val progressDialog = ProgressDialog(foundationFragment.requireActivity())
                progressDialog.max = intValue
                progressDialog.setProgressStyle(1)
                progressDialog.setMessage(StringDecoder.decode("", ""))
                progressDialog.progress = 0
                progressDialog.setCancelable(false)
                progressDialog.show()
                // The work runs on the background executor while the dialog stays on screen, and
                // TaskRunnable receives the dialog so it can report progress.
                BackgroundExecutors.backgroundExecutor.execute(
                        TaskRunnable(ref, intValue, foundationFragment, progressDialog)
                )
                return Unit
            }

            19 -> {
                @Suppress("UNCHECKED_CAST")
                val list = p as List<Long>
                val audioEntityManagerService = target as AudioEntityManagerService
                val longArray = list.toLongArray()
                // Locking the service makes the database delete and the in-memory list update
                // happen together relative to other code that locks the same service.
                synchronized(audioEntityManagerService) {
                    val appDataBase = AppDataBase.instance
                    appDataBase.audioDao().deleteByIds(longArray)
                    val set = longArray.toSet()
                    // Each entity whose id is in the deleted set is dropped, and the rest are
                    // emitted in their original order.
                    val list2 = audioEntityManagerService.audioList.value.items
                    val arrayList2 = ArrayList<AudioEntity>()
                    for (obj4 in list2) {
                        if (!set.contains(obj4.id)) {
                            arrayList2.add(obj4)
                        }
                    }
                    audioEntityManagerService.emitAudioList(arrayList2)
                }
                // These two further deletions by the same ids run outside the lock.
                val appDataBase2 = AppDataBase.instance
                appDataBase2.getFourthDao().deleteByIds(longArray)
                appDataBase2.getSecondDao().deleteByIds(longArray)
                return Unit
            }

            else -> {
                val f3 = p as Float
                // The fraction becomes a whole percentage clamped to 1..100: 0.456 gives 45, 0.004
                // gives 0 then 1, and 1.2 gives 120 then 100.
                val progress = (f3 * 100).toInt().coerceIn(1, 100)
                val audioConfig = target as AudioConfig
                audioConfig.mergeState.value = AudioConfig.MergeState.ProgressUpdate(progress)
                return Unit
            }
        }
    }
}
