/*
 * Runs one of several unrelated deferred actions as a Runnable, with kind choosing the action. The
 * three untyped fields are cast inside run() to whatever that kind needs, so the caller must pair
 * kind and argument types or the cast throws ClassCastException. The actions clear the trash
 * selection, send stat URLs and report failures, guard a splash navigation step, build an
 * EmojiCompat metadata loader on a given executor, or, for any unlisted kind, forward to a
 * BiConsumer.
 */
package app.callbacks2

import android.content.Context
import android.widget.ImageView
import androidx.emoji2.text.DefaultEmojiCompatConfig
import androidx.emoji2.text.EmojiCompat
import androidx.emoji2.text.FontRequestEmojiCompatConfig
import androidx.emoji2.text.MetadataRepo
import app.StringDecoder
import app.trash.TrashEvents
import app.splash.SplashAdHelper
import app.stats.StatEntry
import app.stats.StatHttpClient
import app.stats.StatReporter
import app.stats.StatUrls
import com.google.android.gms.common.util.BiConsumer
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.inmobi.media.Bj
import com.inmobi.media.gi
import com.inmobi.media.xa
import com.inmobi.media.yj
import java.util.concurrent.ThreadPoolExecutor
import kotlin.jvm.internal.Ref
import voicerecorder.audiorecorder.voice.activity.TrashActivity
import voicerecorder.audiorecorder.voice.drive.DriveWorker
import voicerecorder.audiorecorder.voice.util.EventLogger2
import voicerecorder.audiorecorder.voice.util.RecorderUtils

/**
 * first, second and third have no fixed type and the constructor checks nothing; only the branch
 * of run() that matches kind decides what each field must be.
 */
class DeferredTask(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val kind: Int
) : Runnable {

    /**
     * Builds kind 5 with the arguments reordered: showBanner becomes first, removeAds second and
     * showSection third, which is the layout that branch 5 reads.
     */
    constructor(
        showSection: Ref.BooleanRef,
        showBanner: Ref.BooleanRef,
        removeAds: SplashAdHelper
    ) : this(showBanner, removeAds, showSection, 5)

    override fun run() {
        when (kind) {
            0 -> {
                EventLogger2.logEvent(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "")
                )
                // Kind 0: first is the TrashActivity, second its TrashAdapter and third a
                // BooleanRef. Selection mode is turned off and both selection bounds are reset to
                // -1 before listeners are notified and the selection UI is redrawn, so the redraw
                // sees the cleared state.
                val trashActivity = first as TrashActivity
                trashActivity.hideLoading()
                val trashAdapter = second as TrashActivity.TrashAdapter
                trashActivity.isSelectionMode = false
                trashAdapter.selectionStart = -1
                trashAdapter.selectionEnd = -1
                TrashEvents.notifyChanged()
                trashActivity.updateSelectionUi()
                // The toast and the DriveWorker sync happen only if the shared flag holds true at
                // the moment this runs.
                if ((third as Ref.BooleanRef).element) {
                    RecorderUtils.showToast(
                        trashActivity.getString(2131886915),
                        0,0,30,false,false
                    )
                    DriveWorker.enqueueSync()
                }
            }

            // Kinds 1 to 3 only cast the fields to the parameter types of each static call and
            // pass them on unchanged.
            1 -> xa.a(first as xa, second as String?, third as String?)
            2 -> xa.a(first as gi, second as xa, third as String?)
            3 -> yj.a(first as Bj, second as ImageView, third as Pair<*, *>)
            4 -> {
                // Kind 4: first is a list of StatEntry, second the StatReporter and third a
                // Context whose application context goes to each request. One client serves the
                // whole list, and an empty list sends nothing.
                val httpClient = StatHttpClient()
                for (statEntry in first as ArrayList<StatEntry>) {
                    StatUrls.prepare(statEntry)
                    val validUrl = StatUrls.getValidUrl(statEntry.statUrl, statEntry.needDecode)
                    val statType = statEntry.statType
                    val reporter = second as StatReporter
                    // An entry with no valid URL is reported with codes 0 and 9000 and skipped,
                    // and the loop goes on with the next entry.
                    if (validUrl == null) {
                        reporter.report(
                            0, 9000,
                            "getValidUrl is null for statType=$statType, needDecode=${statEntry.needDecode}, statUrl=${statEntry.statUrl}"
                        )
                    } else {
                        val responseCode = httpClient.request(
                            (third as Context).applicationContext,
                            validUrl,
                            null,
                            null
                        ).code
                        // Any status other than 200, a 302 for example, is reported with the same
                        // two codes; a 200 reports nothing.
                        if (responseCode != 200) {
                            reporter.report(
                                0,
                                9000,
                                "responseCode=$responseCode, statType=$statType, needDecode=${statEntry.needDecode}, statUrl=${statEntry.statUrl}"
                            )
                        }
                    }
                }
            }

            5 -> {
                // Kind 5 acts only while the flag in third is still false. It then sets the flag
                // in first and calls goNextPage(false).
                if (!(third as Ref.BooleanRef).element) {
                    (first as Ref.BooleanRef).element = true
                    (second as SplashAdHelper).goNextPage(false)
                }
            }

            6 -> {
                // Kind 6: first is the loader whose private mContext field is read by reflection,
                // second the callback to notify and third the executor the new config loads on.
                val loader = first as EmojiCompat.MetadataRepoLoader
                val loaderCallback = second as EmojiCompat.MetadataRepoLoaderCallback
                val threadPoolExecutor = third as ThreadPoolExecutor
                try {
                    // create returns null when no font provider is found, and that case is turned
                    // into an exception so that it takes the same failure path as the catch below.
                    val config = DefaultEmojiCompatConfig.create(loader.javaClass.getDeclaredField("mContext").apply { isAccessible = true }.get(loader) as Context) as FontRequestEmojiCompatConfig?
                        ?: throw RuntimeException("EmojiCompat font provider not available on this device.")
                    val metadataLoader = EmojiCompat.Config::class.java.getDeclaredField("mMetadataLoader").apply { isAccessible = true }.get(config) as EmojiCompat.MetadataRepoLoader
                    config.setLoadingExecutor(threadPoolExecutor)
                    // The wrapping callback forwards the result and shuts the executor down in
                    // finally, so shutdown happens even if the outer callback throws.
                    metadataLoader.load(object : EmojiCompat.MetadataRepoLoaderCallback() {
                        override fun onLoaded(metadataRepo: MetadataRepo) {
                            try {
                                loaderCallback.onLoaded(metadataRepo)
                            } finally {
                                threadPoolExecutor.shutdown()
                            }
                        }

                        override fun onFailed(throwable: Throwable?) {
                            try {
                                loaderCallback.onFailed(throwable)
                            } finally {
                                threadPoolExecutor.shutdown()
                            }
                        }
                    })
                } catch (th: Throwable) {
                    // A failure before loading starts, such as a reflection error or the missing
                    // provider, still reaches the callback and still shuts the executor down.
                    loaderCallback.onFailed(th)
                    threadPoolExecutor.shutdown()
                }
            }

            else -> (first as BiConsumer<String?, ConfigContainer?>).accept(
                second as String,
                third as ConfigContainer
            )
        }
    }
}
