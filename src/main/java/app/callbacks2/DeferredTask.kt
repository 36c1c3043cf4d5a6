package app.callbacks2

import android.content.Context
import android.widget.ImageView
import app.StringDecoder
import app.base.ActivityHelper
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
import kotlin.jvm.internal.Ref
import voicerecorder.audiorecorder.voice.activity.TrashActivity
import voicerecorder.audiorecorder.voice.drive.DriveWorker
import voicerecorder.audiorecorder.voice.util.EventLogger2
import voicerecorder.audiorecorder.voice.util.RecorderUtils

class DeferredTask(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val kind: Int
) : Runnable {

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
                val trashActivity = first as TrashActivity
                trashActivity.hideLoading()
                val trashAdapter = second as TrashActivity.TrashAdapter
                trashActivity.isSelectionMode = false
                trashAdapter.selectionStart = -1
                trashAdapter.selectionEnd = -1
                ActivityHelper.notifyChanged()
                trashActivity.updateSelectionUi()
                if ((third as Ref.BooleanRef).element) {
                    RecorderUtils.showToast(
                        trashActivity.getString(2131886915),
                        0,0,30,false,false
                    )
                    DriveWorker.enqueueSync()
                }
            }

            1 -> xa.a(first as xa, second as String?, third as String?)
            2 -> xa.a(first as gi, second as xa, third as String?)
            3 -> yj.a(first as Bj, second as ImageView, third as Pair<*, *>)
            4 -> {
                val httpClient = StatHttpClient()
                for (statEntry in first as ArrayList<StatEntry>) {
                    StatUrls.prepare(statEntry)
                    val validUrl = StatUrls.getValidUrl(statEntry.statUrl, statEntry.needDecode)
                    val statType = statEntry.statType
                    val reporter = second as StatReporter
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
                if (!(third as Ref.BooleanRef).element) {
                    (first as Ref.BooleanRef).element = true
                    (second as SplashAdHelper).finish(false)
                }
            }

            else -> (first as BiConsumer<String?, ConfigContainer?>).accept(
                second as String,
                third as ConfigContainer
            )
        }
    }
}
