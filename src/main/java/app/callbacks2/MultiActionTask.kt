/*
 * Holds one deferred action per caseIndex, casting its two captured arguments to the types that
 * case expects, so a mismatched pairing throws ClassCastException when invoked. The cases set
 * AI-effect progress tags, lay a translucent mask over the trim screen before a delayed popup, and
 * log service events before restarting RecorderService with a new intent. Others queue a
 * BackgroundTask, return the results of Kl.f or c_2.a, hand MainActivity to the next link of an
 * onboarding interceptor, and show edge masks on a dialog title that is too wide for its view.
 */
package app.callbacks2

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.inmobi.media.Kl
import com.inmobi.media.c_2
import com.inmobi.media.w5_2
import jobs.BackgroundTask
import app.audio.chunk.AudioEntity
import chain.dispatchToActivity
import authorize.AuthorizeChain
import org.xmlpull.v1.XmlPullParser
import voicerecorder.audiorecorder.voice.App
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.activity.MainActivity
import voicerecorder.audiorecorder.voice.activity.TrimActivity
import voicerecorder.audiorecorder.voice.databinding.ActivityNoiseReductionBinding
import voicerecorder.audiorecorder.voice.databinding.ActivityTrimBinding
import voicerecorder.audiorecorder.voice.databinding.DialogRecordMoreBinding
import voicerecorder.audiorecorder.voice.service.RecorderService
import voicerecorder.audiorecorder.voice.util.Settings2
import voicerecorder.audiorecorder.voice.util.backgroundExecutor
import voicerecorder.audiorecorder.voice.util.logEvent
import voicerecorder.audiorecorder.voice.util.logGaEvent
import voicerecorder.audiorecorder.voice.util.versionInfo

// Runs the callback chosen by caseIndex; arg1 and arg2 are the values it captured.
class MultiActionTask(
    val caseIndex: Int,
    val arg1: Any?,
    val arg2: Any?
) : Function0<Any?> {

    override fun invoke(): Any? {

        when (caseIndex) {
            0 -> {
                val binding = arg1 as ActivityNoiseReductionBinding
                val data = arg2 as ArrayList<Int>
                binding.viewAiEffect.playerProgressbar.setTagList(data)
            }
            1 -> {
                val binding = arg1 as ActivityTrimBinding
                val activity = arg2 as TrimActivity
                Settings2.everSelectFile = false
                binding.tvTotal.visibility = View.GONE
                // The mask fills the window's decor view, which is cast to FrameLayout. It is kept
                // in overlayView so it can be reached later.
                val maskView = View(activity.getContext()).apply {
                    layoutParams = FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                    setBackgroundColor(ContextCompat.getColor(activity.getContext(), R.color.bg_black_alpha60))
                }
                (activity.window.decorView as FrameLayout).addView(maskView)
                activity.overlayView = maskView

                // TrimPopupRunnable runs 50 ms later on the main handler, after the mask has been
                // added.
                App.mainHandler.postDelayed(TrimPopupRunnable(activity, 1), 50L)
            }
            2 -> {
            val service = arg1 as RecorderService
            val intent = arg2 as Intent


            service.updateNotification()

            // Only two intent actions get their own event; any other action goes straight to the
            // common events.
            when (intent.action) {
                B6.A_2.p("", "") -> {
                    logEvent(
                        service,
                        B6.A_2.p("", ""),
                        B6.A_2.p("", "")
                    )
                }

                B6.A_2.p("", "") -> {
                    logEvent(
                        service,
                        B6.A_2.p("", ""),
                        B6.A_2.p("", "")
                    )
                }
            }
            logGaEvent(B6.A_2.p("", ""))

            logEvent(
                service,
                B6.A_2.p("", ""),
                B6.A_2.p("", "")
            )
            logEvent(
                service,
                B6.A_2.p("", ""),
                versionInfo
            )
            // A launchCount of 1, 2 or 3 logs its own event. Every other count, including 0,
            // shares the last branch.
            when (RecorderService.launchCount) {

                1 -> {
                    logEvent(
                        service,
                        B6.A_2.p("", ""),
                        B6.A_2.p("", "")
                    )
                }

                2 -> {
                    logEvent(
                        service,
                        B6.A_2.p("", ""),
                        B6.A_2.p("", "")
                    )
                }

                3 -> {
                    logEvent(
                        service,
                        B6.A_2.p("", ""),
                        B6.A_2.p("", "")
                    )
                }

                else -> {
                    logEvent(
                        service,
                        B6.A_2.p("", ""),
                        B6.A_2.p("", "")
                    )
                }
            }

            RecorderService.postForegroundHint()

            // A new explicit intent to RecorderService is sent through startService. Its boolean
            // extra is added only when recordingInfo is non-null.
            val intent2 = Intent(service, RecorderService::class.java)
            intent2.action = B6.A_2.p("", "")

            val info = service.recordingInfo
            if (info != null) {
                intent2.putExtra(B6.A_2.p("", ""), false)
            }
            service.startService(intent2)
            }
            3 -> {
                val table = arg1 as String
                val service = arg2 as RecorderService
                // The string and the service go to BackgroundTask index 4, which runs on
                // backgroundExecutor instead of the caller's thread.
                val task = BackgroundTask(4, table, service)
                backgroundExecutor.execute(task)
            }
            4 -> {
                return Kl.f(arg1 as XmlPullParser,
                    arg2 as Kl)
            }
            5 -> {
                return c_2.a(arg1 as c_2, arg2 as w5_2)
            }
            // When the interceptor has no next link, the safe call does nothing.
            6 -> {
                (arg1 as AuthorizeChain.OnboardingInterceptor).next?.dispatchToActivity(arg2 as MainActivity)
            }
            else -> {
                val binding = arg1 as DialogRecordMoreBinding
                // Compares the name's drawn width in the title's paint with the view width. For
                // example, a 320 px name in a 280 px view shows both masks and selects the title,
                // while a 200 px name hides both masks.
                val f = binding.titleText.paint.measureText((arg2 as AudioEntity).name)
                val isEnable = f > binding.titleText.width
                binding.firstMask.visibility = if (isEnable) View.VISIBLE else View.GONE
                binding.secondMask.visibility = if (isEnable) View.VISIBLE else View.GONE
                if (isEnable) binding.titleText.isSelected = true
            }
        }

        return Unit
    }
}
