/*
 * Runs one of several single-argument callbacks chosen by kind, using the captured values arg1 and
 * arg2. Each branch casts arg1, arg2 and the argument to the types it expects, so pairing a kind
 * with values of other types throws ClassCastException. The two secondary constructors fix kind to
 * 1 or 2 and store their values in the order those branches read them. Most branches return Unit
 * after side effects; branch 2 returns a copied search state, and branch 6 returns an inflated
 * binding.
 */
package app.dispatch

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import app.base.BaseActivity
import app.tasks.ConfigSupplier
import com.inmobi.ads.InMobiNative
import com.inmobi.media.Hf
import com.inmobi.media.Jc
import com.inmobi.media.gi
import com.inmobi.media.lk
import com.inmobi.media.xa
import app.audio.chunk.AudioEntity
import common.Extensions
import java.util.ArrayList
import ce.Recording
import androidx.media3.exoplayer.ExoPlayer as AudioPlayer
import playlist.search.SearchViewModel
import support.LogHelper
import text.StringDecoder
import viewbinding.BindingCache
import viewbinding.FullInflateBinding
import viewbinding.InflateBinding
import viewbinding.MergeInflateBinding
import voicerecorder.audiorecorder.voice.activity.CompressActivity
import voicerecorder.audiorecorder.voice.activity.RecordSaveActivity
import voicerecorder.audiorecorder.voice.drive.DriveSync
import voicerecorder.audiorecorder.voice.play.PlayActivity
import voicerecorder.audiorecorder.voice.util.AppLogger
import voicerecorder.audiorecorder.voice.util.PlaybackHelper

/**
 * One Function1 implementation shared by several callbacks.
 *
 * @param kind   chooses the branch
 * @param arg1   first captured value
 * @param arg2   second captured value
 */
class DispatchLambda2(
    @JvmField val kind: Int,
    @JvmField val arg1: Any?,
    @JvmField val arg2: Any?
) : Function1<Any?, Any?> {

    /**
     * Stores intent as arg1 and context as arg2, matching the casts in branch 1.
     */
    constructor(context: Context, intent: Intent) : this(1, intent, context)

    /**
     * Fixes kind to 2, with the list as arg1 and the request as arg2; only these two values are
     * kept.
     */
    constructor(
        list: ArrayList<*>,
        request: SearchViewModel.SearchRequest,
        viewModel: SearchViewModel
    ) : this(2, list, request)

    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            // The argument supplies the MIME type, while the data URI comes from the Intent
            // captured in arg1.
            val mime = p1 as String

            val viewIntent = Intent(Intent.ACTION_VIEW).apply {
                setDataAndType((arg1 as Intent).data, mime)
                // The read grant lets whichever app is picked in the chooser open the content URI.
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                addCategory(Intent.CATEGORY_DEFAULT)
            }
            val playActivity = arg2 as PlayActivity
            // The resume ad is turned off on the PlayActivity before the chooser starts; 1212 is
            // the request code the result returns with.
            playActivity.setResumeAdEnabled(false)
            playActivity.startActivityForResult(
                Intent.createChooser(viewIntent, "open with"), 1212)
            Unit
        }

        1 -> {
            // The Int argument is only type-checked; the captured intent is started from the
            // captured context.
            p1 as Int
            val ctx = arg2 as Context
            val target = arg1 as Intent
            ctx.startActivity(target)
            Unit
        }

        2 -> {
            val state = p1 as SearchViewModel.UiState
            val list = arg1 as ArrayList<*>
            // Passes one past the current entities index along with the list, e.g. index 3 gives
            // 4; the highlight list below is given its own index plus one in the same way.
            val highlights = Extensions.mergeResult(state.entities.index + 1, list as ArrayList<AudioEntity>)
            val request = arg2 as SearchViewModel.SearchRequest
            val keyword = request.keyword
            val merged = SearchViewModel.buildHighlightedList(request.context, list, keyword)
            // Returns a copy of the state in which only entities, keyword and highLightList
            // change.
            state.copy(
                entities = highlights,
                keyword = keyword,
                highLightList = Extensions.mergeResult(state.highLightList.index + 1, merged)
            )
        }

        3 -> {
            val confirmed = p1 as Boolean
            val activity = arg1 as RecordSaveActivity
            val md = arg2 as AudioEntity
            // True pauses playback, opens CompressActivity for the entity and then finishes the
            // save screen. False starts a Drive upload of the entity with helper callbacks built
            // with fixed kinds.
            if (confirmed) {
                RecordSaveActivity.pausePlaying(true)
                CompressActivity.Launcher.start(activity, md, true)
                activity.finish()
            } else {
                DriveSync.uploadRecording(
                    activity, md,
                    FunctionDispatcher(9),
                    ConfigSupplier(2)
                )
            }
            Unit
        }

        4 -> {
            // Branches 4 and 5 forward both captured values and the argument to a static call and
            // return its result unchanged.
            val event = p1 as InMobiNative
            Jc.a(arg1 as Jc, arg2 as lk, event)
        }

        5 -> {
            val item = p1 as gi
            xa.a(arg1 as xa, arg2 as Hf, item)
        }

        6 -> {
            // Inflates the view binding class held in arg1, caching its reflective inflate method
            val recordClass = arg1 as Class<*>
            // The map is shared and keyed by binding class, so the reflective lookup runs once per
            // class and later calls reuse the stored wrapper.
            val methodCache = BindingCache.cache
            val method: Any = methodCache[recordClass]
                ?: try {
                    // three-argument inflate (with attachToParent) first, two-argument one as fallback
                    recordClass.getMethod(StringDecoder.decode("", ""), LayoutInflater::class.java,
                        ViewGroup::class.java, Boolean::class.javaPrimitiveType)
                        .let { FullInflateBinding(it) }
                } catch (e: NoSuchMethodException) {
                    // Only NoSuchMethodException leads here; if this two-argument lookup also
                    // fails, its exception propagates and nothing is cached.
                    recordClass.getMethod(StringDecoder.decode("", ""), LayoutInflater::class.java,
                        ViewGroup::class.java)
                        .let { m -> StringDecoder.decode("", "")
                            MergeInflateBinding(m)
                        }
                }.also { methodCache[recordClass] = it }
            // The wrapper inflates with the layoutInflater of the BaseActivity in arg2, and the
            // resulting binding is the branch's return value.
            StringDecoder.decode("", "")
            (method as InflateBinding).inflate((arg2 as BaseActivity).layoutInflater)
        }

        else -> {
            (arg1 as PlaybackHelper).apply {
                // The seek offset is reset and updates are cancelled in both cases. When paused,
                // playback seeks to 0 and plays; otherwise the ExoPlayer in arg2 is paused and the
                // recording is notified.
                seekOffset = 0L
                cancelUpdates()
                if (paused) {
                    seekToAndPlay(0)
                } else {
                    LogHelper.log("", "", AppLogger.logTag)
                    (arg2 as AudioPlayer).pause()
                    recording.notifyPaused()
                }
            }
            Unit
        }
    }

}
