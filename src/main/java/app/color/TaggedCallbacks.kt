/*
 * Keeps a tag and two untyped slots, value and state, which each constructor fills for one use, so
 * every method casts the slots to the types its matching constructor stored. Tag 0 builds parallel
 * color and position arrays, tag 13 keeps a map of work ids to run tokens guarded by a lock
 * object, tag 9 owns a file channel and its lock, and tag 1 behaves as a pair for equality,
 * hashing and printing. The callback methods read the slots without checking the tag, so each one
 * works only on an instance built for it.
 */
package app.color

import app.action.DeleteAction
import adtask.AdRequestThread
import consent.ConsentManager as AnalyticsPrefs
import android.content.Context
import android.graphics.Rect
import android.util.Log
import android.view.View
import androidx.viewpager.widget.ViewPager
import app.bridge.EventMessage
import app.netutil.ContainerRef
import app.support.AdHelper
import app.update.CallbackSetter
import app.update.UpdateManagerHelper
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.internal.util.client.zze
import com.google.android.gms.ads.internal.util.client.zzf
import com.google.android.gms.ads.internal.util.client.zzt
import com.obrobex.admob.AdmobEventLogger
import com.obrobex.admob.AdmobInterstitial
import com.google.android.ump.FormError as ConsentFormError
import consent.ConsentFormLoadListener
import decode.StringDecoder
import deferred.DeferredValue
import eventstore.EventStore
import eventstore.Formatting
import eventstore.SchemaHelper
import eventstore.StoreConfig
import eventstore.StoreConfigFactory
import collections.CollectionUtils2
import util.Pair2
import permission.FlowExtensions
import provider.ValueProvider
import upgrade.UpdateCheckBlock
import upgrade.UpgradeHelper
import androidx.core.view.WindowInsetsCompat as InsetsCompat
import insets.InsetsListener
import androidx.core.view.ViewCompat as ThreadUtils
import androidx.work.impl.model.WorkGenerationalId as WorkId
import androidx.work.impl.StartStopToken as RunToken
import java.io.File
import java.io.IOException
import java.io.RandomAccessFile
import java.nio.channels.FileChannel
import java.nio.channels.FileLock
import java.nio.channels.OverlappingFileLockException
import java.util.LinkedHashMap
import kotlinx.coroutines.launch
import kotlin.math.abs
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.activity.SettingsActivity
import voicerecorder.audiorecorder.voice.util.ActivityStack
import voicerecorder.audiorecorder.voice.util.LogUtils2
import voicerecorder.audiorecorder.voice.util.RecorderUtils
import voicerecorder.audiorecorder.voice.util.Settings2

/**
 * 按 tag 区分用途的通用回调与持有类，value / state 的含义随 tag 而定。
 */
class TaggedCallbacks(
    val tag: Int,
    var value: Any?,
    var state: Any?,
) :
    CallbackSetter, OnPaidEventListener, ConsentFormLoadListener, ValueProvider, InsetsListener, zze {

    // Kind 11 (feedback photo picker): the feedback view and its activity
    val text get() = value
    /**
     * Both getters only alias the slots, so for any other tag they return whatever that kind
     * stored there.
     */
    val outerContext get() = state
    /**
     * Leaves both slots null, so methods that cast or lock on them fail unless the slots are
     * assigned first.
     */
    constructor(tag: Int) : this(tag, null, null)

    // 线程安全的 WorkId -> RunToken 映射，value 作为锁对象。
    constructor() : this(13, Any(), LinkedHashMap<WorkId, RunToken>())

    /**
     * Two colors at positions 0 and 1; the three-argument form adds the middle color at 0.5.
     */
    constructor(top: Int, bottom: Int) : this(0, intArrayOf(top, bottom), floatArrayOf(0f, 1f))

    constructor(top: Int, middle: Int, bottom: Int) :
        this(0, intArrayOf(top, middle, bottom), floatArrayOf(0f, 0.5f, 1f))

    /**
     * Tag 8: snapToNearest invokes this action when its snap target changes, and state starts
     * null, so the first successful snap always fires it.
     */
    constructor(block: DeleteAction) : this(8, block, null) {
        StringDecoder.decode("", "")
    }

    /**
     * Tag 10: value is a reusable Rect written by onApplyWindowInsets, and state is the pager
     * whose children receive the insets.
     */
    constructor(viewPager: ViewPager) : this(10, Rect(), viewPager)

    /**
     * Tag 5: the context goes in value and the interstitial in state, and onPaidEvent reads both.
     */
    constructor(ad: AdmobInterstitial, context: Context) : this(5, context, ad)

    /**
     * Copies element by element, so positions needs at least colors.size entries, holding Float
     * values to match the Int colors; a shorter list or other element types throw.
     */
    constructor(colors: ArrayList<*>, positions: ArrayList<*>) :
        this(0, IntArray(colors.size), FloatArray(colors.size)) {
        for (i in 0 until colors.size) {
            (value as IntArray)[i] = colors[i] as Int
            (state as FloatArray)[i] = positions[i] as Float
        }
    }

    companion object {
        /**
         * Placed under filesDir, so every process of the app contends on the same file.
         */
        private const val prefsFileLockPath = "generatefid.lock"

        /**
         * 获取跨进程文件锁；失败时记录日志、释放已取得的资源并返回 null。
         */
        @JvmStatic
        fun acquireFileLock(context: Context): TaggedCallbacks? {
            var lockChannel: FileChannel? = null
            var fileLock: FileLock? = null
            val failure: Throwable
            try {
                val lockFile = File(context.filesDir, prefsFileLockPath)
                lockChannel = RandomAccessFile(lockFile, "rw").channel
                // lock() blocks until no other process holds the lock; a second overlapping lock
                // inside the same JVM throws OverlappingFileLockException, which is handled below.
                fileLock = lockChannel.lock()
                // The returned instance owns both the channel and the lock until releaseFileLock
                // is called.
                return TaggedCallbacks(9, lockChannel, fileLock)
            } catch (e: IOException) {
                failure = e
            } catch (e: Error) {
                failure = e
            } catch (e: OverlappingFileLockException) {
                failure = e
            }
            Log.e("CrossProcessLock", "encountered error while creating and acquiring the lock, ignoring", failure)
            // Undoes only what was acquired before the failure, releasing the lock first and then
            // closing the channel; errors during this cleanup are dropped.
            fileLock?.let {
                try { it.release() } catch (ee: IOException) {}
            }
            lockChannel?.let {
                try { it.close() } catch (ee: IOException) {}
            }
            return null
        }
    }

    /**
     * Tag 13 only: value is the monitor and state the map, so all four map methods are serialized
     * on the same object.
     */
    fun containsKey2(id: WorkId): Boolean = synchronized(value!!) {
        (state as LinkedHashMap<WorkId, RunToken>).containsKey(id)
    }

    fun remove2(id: WorkId): RunToken? = synchronized(value!!) {
        (state as LinkedHashMap<WorkId, RunToken>).remove(id)
    }

    fun getOrCreate(id: WorkId): RunToken = synchronized(value!!) {
        val map = state as LinkedHashMap<WorkId, RunToken>
        // Lookup and insertion happen in one locked step, so two callers asking for the same id
        // get the same token.
        map[id] ?: RunToken(id).also { map[id] = it }
    }

    fun removeByWorkSpecId(id: String): List<RunToken> = synchronized(value!!) {
        val map = state as LinkedHashMap<WorkId, RunToken>
        // Matches every generation of one work spec; collecting first and removing afterwards
        // avoids changing the map while iterating it. Example: keys (a,0), (a,1) and (b,0) with id
        // "a" remove and return two tokens.
        val toRemove = map.filter { it.key.workSpecId == id }
        toRemove.keys.forEach { map.remove(it) }
        CollectionUtils2.copyToList(toRemove.values)
    }

    override fun hashCode(): Int {
        return when (tag) {
            // Tag 1 hashes like a pair, XOR-ing the two slot hashes and using 0 for null, so
            // (null, null) hashes to 0.
            1 -> (if (value == null) 0 else value.hashCode()) xor (if (state == null) 0 else state.hashCode())
            else -> super.hashCode()
        }
    }

    override fun equals(other: Any?): Boolean {
        return when (tag) {
            // Tag 1 equals a Pair2 whose first and second equal value and state; every other tag
            // keeps identity equality.
            1 -> other is Pair2<*, *> && run {
                equalsPair(other.first, value) && equalsPair(other.second, state)
            }
            else -> super.equals(other)
        }
    }

    override fun toString(): String = when (tag) {
        // For example, value "a" and state 2 print as "Pair{a 2}".
        1 -> "Pair{$value $state}"
        else -> super.toString()
    }

    private fun equalsPair(value1: Any?, value2: Any?): Boolean {
        return value1 == value2
    }

    /**
     * Releases the lock before closing the channel, and logs rather than rethrows any IOException.
     */
    fun releaseFileLock() {
        try {
            val fileLock = state as FileLock
            fileLock.release()
            val lockChannel = value as FileChannel
            lockChannel.close()
        } catch (e: IOException) {
            Log.e("CrossProcessLock", "encountered error while releasing, ignoring", e)
        }
    }

    /**
     * Builds a new store on each call from the shared config holder, the schema in the container
     * held by value, and the deferred value in state.
     */
    override fun get(): Any {
        return EventStore(
            AdHelper,
            FlowExtensions(),
            StoreConfigFactory.Holder.instance.get() as StoreConfig,
            (value as ContainerRef).get() as SchemaHelper,
            state as DeferredValue,
        )
    }

    override fun onPaidEvent(adValue: AdValue) {
        val ad = state as AdmobInterstitial
        val adUnitId = ad.adUnitId
        // Missing response info gives an empty response id instead of null.
        val responseId = ad.interstitialAd.responseInfo.let { if (it != null) it.a() else "" }
        val placement = ad.placement
        AdmobEventLogger.logPaidEvent(value as Context, adValue, adUnitId, responseId, "AdmobInterstitial", placement)
    }

    /**
     * 在阈值范围内吸附到最近的值；吸附目标变化时触发回调。
     */
    fun snapToNearest(values: LongArray, min: Long, threshold: Long): Long {
        // Empty candidates or a non-positive threshold turn snapping off, so the remembered target
        // is cleared and min is returned unchanged.
        if (values.isEmpty() || threshold <= 0L) {
            state = null
            return min
        }
        var bestDiff = Long.MAX_VALUE
        var bestValue: Long? = null
        // The loop variable shadows the value property. Ties keep the earlier candidate, since
        // only a strictly smaller diff replaces it. Example: values [10, 20], min 14 and threshold
        // 5 give diffs 4 and 6, so 10 is chosen.
        for (value in values) {
            val diff = abs(min - value)
            if (diff <= threshold && diff < bestDiff) {
                bestDiff = diff
                bestValue = value
            }
        }

        return if (bestValue != null) {
            // state remembers the last target, so the action fires once per new target; a later
            // call with min 12 still snaps to 10 without firing again.
            if (state != bestValue) {
                state = bestValue
                (value as DeleteAction).invoke()
            }
            bestValue
        } else {
            // Outside every candidate's range the target is forgotten, so entering a range again
            // fires the action.
            state = null
            min
        }
    }

    // 取各子 View 消费后的最小 inset。
    override fun onApplyWindowInsets(v: View, originalEvent: InsetsCompat): InsetsCompat {
        // The pager applies the insets first, and if it consumes them the children are not
        // visited.
        val finalEvent = ThreadUtils.onApplyWindowInsets(v, originalEvent)
        if (finalEvent.isConsumed) return finalEvent

        // Starts from the pager's remaining insets and lowers each side to the smallest value any
        // child reports. Example: top 80 with children returning 80 and 0 gives top 0.
        val insets = value as Rect
        insets.left = finalEvent.systemWindowInsetLeft
        insets.top = finalEvent.systemWindowInsetTop
        insets.right = finalEvent.systemWindowInsetRight
        insets.bottom = finalEvent.systemWindowInsetBottom
        val viewPager = state as ViewPager
        val childCount = viewPager.childCount
        for (i in 0 until childCount) {
            val event = ThreadUtils.dispatchApplyWindowInsets(viewPager.getChildAt(i), finalEvent)
            insets.left = event.systemWindowInsetLeft.coerceAtMost(insets.left)
            insets.top = event.systemWindowInsetTop.coerceAtMost(insets.top)
            insets.right = event.systemWindowInsetRight.coerceAtMost(insets.right)
            insets.bottom = event.systemWindowInsetBottom.coerceAtMost(insets.bottom)
        }
        return finalEvent.replaceSystemWindowInsets(insets.left, insets.top, insets.right, insets.bottom)
    }

    /**
     * Does nothing for a null status; value holds the upgrade helper and state the settings
     * activity.
     */
    override fun setCallback(installStatus: EventMessage?) {
        LogUtils2.log("clickSetting: installStatus: " + (installStatus?.status))
        if (installStatus != null) {
            val helper = value as UpgradeHelper
            val updateAvailable = UpgradeHelper.isUpdateAvailable(helper, installStatus)
            val activity = state as SettingsActivity
            // If the helper reports an update available, only a toast is shown; otherwise the
            // update state is set to 2 before one of three branches runs.
            if (updateAvailable) {
                RecorderUtils.showToast(
                    activity.getString(2131887227),
                    R.drawable.ic_notice_white, 0, 22, false, false)
            } else {
                Settings2.instance.setUpdateState(2)
                // Status 11 completes the update. Availability 2 with type 1 or 0 allowed starts
                // the update from the activity. Anything else launches an update check in the
                // scope of the last activity on the stack, or does nothing when there is none.
                if (installStatus.status == 11) {
                    LogUtils2.log(StringDecoder.decode("", ""))
                    UpdateManagerHelper.completeUpdate()
                } else if (installStatus.availability == 2 &&
                    (installStatus.isTypeAllowed(1) || installStatus.isTypeAllowed(0))) {
                    helper.startUpdate(activity, installStatus)
                } else {
                    ActivityStack.getLastActivity()
                        ?.let { StringDecoder.scopeOf(it).launch(block = UpdateCheckBlock(it, null)) }
                }
            }
        }
    }

    /**
     * Appends the error message only when an error is given, then notifies the consent manager
     * held in state.
     */
    override fun onConsentFormLoadFailure(error: ConsentFormError?) {
        Formatting.log("ConsentManager onConsentFormLoadFailure${error?.let { ":${it.message}" } ?: ""}")
        (state as AnalyticsPrefs).onFormLoadFailed()
    }

    /**
     * Starts a new thread for each request, using the object in value and the context in state,
     * and reports success at once, before that thread has run.
     */
    override fun zza(request: String): zzt {
        AdRequestThread(value as zzf, state as Context, request).start()
        return zzt.SUCCESS
    }
}
