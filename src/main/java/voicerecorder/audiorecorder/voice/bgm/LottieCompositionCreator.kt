/*
 * Turns a Lottie JSON stream into a composition and attaches a LottieCompositionCallback that
 * receives the binding, visibility, progress, view, presenter and the same stream.
 */
package voicerecorder.audiorecorder.voice.bgm

import com.airbnb.lottie.LottieCompositionFactory as g_2
import android.view.View
import java.io.ByteArrayInputStream
import app.background.LottieCompositionCallback
import voicerecorder.audiorecorder.voice.databinding.LayoutItemLottieViewStatusBgmBinding

class LottieCompositionCreator(
    private val view: View,
    private val progress: Float?,
    private val folderName: String,
    private val fileName: String,
    private val tutorialCallbacks: BackgroundSoundTutorialActivity.LottieViewPresenter,
    private val binding: LayoutItemLottieViewStatusBgmBinding,
    private val visible: Boolean
) {

    fun create(json: ByteArrayInputStream) {
        // Joining folder and file name, e.g. "intro#a.json", keeps same-named files from different
        // folders apart in Lottie's composition cache.
        val cacheKey = "$folderName#$fileName"
        g_2
            .fromJsonInputStream(json, cacheKey)
            .addListener(
                LottieCompositionCallback(binding, visible, progress, view, tutorialCallbacks, json)
            )
    }
}
