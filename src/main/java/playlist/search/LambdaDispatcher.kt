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

// Shared callback that runs one of several actions on [target], chosen by [kind].
class LambdaDispatcher  (
        val target: Any?,
        val kind: Int
) : Function1<Any?, Any?> {
    override fun invoke(p: Any?): Any? {
        // The R8-merged lambda kinds with no project caller (2, 7, 9, 11, 14, 15, 18, 19) are dropped.
        when (kind) {
            0 -> {
                val s = p as Int

                val vmSearch = (target as SearchAudioEntityFragment).vmSearch
                return (vmSearch.state as SearchViewModel.UiState).entities.items.getOrNull(s) as AudioEntity?
            }
            1 -> return if (p === target as AbstractCollection<*>) "(this Collection)" else p.toString()

            3 -> {
                val source = p as AudioSource
                val audioSourceViewModel = (target as AudioSourceConfigActivity).viewModel
                val newConfig = SettingsRepository(source)
                audioSourceViewModel.updateState { ActionReducer(2, audioSourceViewModel, newConfig)(this) as StateWithInitial }
                return Unit
            }

            4 -> {
                val z = p as Boolean
                if (z) {
                    LabelKey.instance.track(StringDecoder.decode("", ""))
                    val noiseReductionActivity = target as NoiseReductionActivity
                    noiseReductionActivity.pausePlaying()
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

            12 -> {
                (target as ActionReducer).invoke(
                        (p as Float).coerceAtMost(0.99f)
                )
                return Unit
            }

            13 -> {
                val path = p as String
                val shareDialog = target as ShareDialog
                shareDialog.dismissSafely()
                ShareHelper.share(shareDialog.requireContext(), path)
                return Unit
            }

            16 -> {
                val noiseReductionViewModel = target as NoiseReductionViewModel
                val elapsedRealtime = SystemClock.elapsedRealtime()
                noiseReductionViewModel.pauseTime.value = elapsedRealtime
                return Unit
            }

            17 -> {
                return target as AudioEntity
            }

            else -> {
                val f3 = p as Float
                val progress = (f3 * 100).toInt().coerceIn(1, 100)
                val audioConfig = target as AudioConfig
                audioConfig.mergeState.value = AudioConfig.MergeState.ProgressUpdate(progress)
                return Unit
            }
        }
    }
}
