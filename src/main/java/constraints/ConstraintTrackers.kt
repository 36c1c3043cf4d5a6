/*
 * Serves three unrelated roles, chosen by constructor, using the same four fields. Built from a
 * Context and a TaskExecutor, it creates the four trackers that feed ConstraintController. Built
 * from an extractor, a SplitApk, a file set and a flag, it acts as a DexInstallable whose extract
 * runs the extractor. Built from four providers, its provide assembles a SplitManager. Each method
 * casts the fields to the types its own constructor stored.
 */
package constraints

import android.content.Context
import app.util.ContextModule
import voicerecorder.audiorecorder.voice.util.TaskExecutor
import inject.ProviderRef
import install.ContextHolder
import install.InstallInfo
import ui.diff.ExecutorHolder
import provider.Lazies
import split.SplitManager
import trackers.BatteryLevelTracker
import trackers.NetworkTracker
import trackers.ReceiverTracker
import update.ExtractCallback
import java.io.File
import java.io.IOException
import java.util.HashSet
import java.util.concurrent.atomic.AtomicBoolean
import java.util.zip.ZipFile

// The four fields hold different values depending on the constructor that was used.
public class ConstraintTrackers : DexInstallable, ExecutorHolder {
    public val batteryChargingTracker: Any
    public val batteryNotLowTracker: Any
    public val networkStateTracker: Any
    public val storageNotLowTracker: Any

    /**
     * Provider layout: only provide reads these four values.
     */
    public constructor(
        contextModule: ContextModule,
        fileProvider: ExecutorHolder,
        infoProvider: ExecutorHolder,
        valueProvider: ProviderRef
    ) {
        batteryChargingTracker = contextModule
        batteryNotLowTracker = fileProvider
        networkStateTracker = infoProvider
        storageNotLowTracker = valueProvider
    }

    /**
     * Extraction layout: extract reads the extractor from storageNotLowTracker and the apk from
     * batteryChargingTracker.
     */
    public constructor(extractor: SplitExtractor, apk: SplitApk, files: HashSet<*>, finished: AtomicBoolean) {
        storageNotLowTracker = extractor
        batteryChargingTracker = apk
        batteryNotLowTracker = files
        networkStateTracker = finished
    }

    public constructor(context: Context, taskExecutor: TaskExecutor) {
        // The two ReceiverTracker instances differ only in the last argument, 0 here and 1 for the
        // storage tracker; every tracker gets the application context, not the caller's.
        val chargingTracker = ReceiverTracker(context.applicationContext, taskExecutor, 0)
        val notLowTracker = BatteryLevelTracker(context.applicationContext, taskExecutor)
        val networkTracker = NetworkTracker(context.applicationContext, taskExecutor)
        val storageTracker = ReceiverTracker(context.applicationContext, taskExecutor, 1)
        batteryChargingTracker = chargingTracker
        batteryNotLowTracker = notLowTracker
        networkStateTracker = networkTracker
        storageNotLowTracker = storageTracker
    }

    @Throws(IOException::class)
    override fun extract(file: ZipFile, extractFile: HashSet<File>) {
        // The callback wraps this whole instance, so it can reach the file set and flag stored by
        // the extraction constructor.
        val callback = ExtractCallback(this)
        (storageNotLowTracker as SplitExtractor).extractFiles(batteryChargingTracker as SplitApk, extractFile, callback)
    }

    /**
     * The context comes from the holder of the ContextModule; the file and the InstallInfo come
     * from the two ExecutorHolder providers; and the ProviderRef is passed to SplitManager through
     * Lazies.of.
     */
    override fun provide(): Any {
        val context = ((batteryChargingTracker as ContextModule).holder as ContextHolder).context
        val file = (batteryNotLowTracker as ExecutorHolder).provide() as File
        val info = (networkStateTracker as ExecutorHolder).provide() as InstallInfo
        val lazyValue = Lazies.of(storageNotLowTracker as ProviderRef)
        return SplitManager(context, file, info, lazyValue)
    }
}
