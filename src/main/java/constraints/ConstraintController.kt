/*
 * Serves three unrelated roles, and the constructor that was used decides which one. Built from
 * ConstraintTrackers, it holds seven constraint controllers that share one lock: replaceWorkSpecs
 * attaches this object to them as their callback, isConstrained checks their current values, and
 * reset detaches them. Built from an extractor, a file set and a SplitApk, it works as a
 * DexInstallable whose extract stores the extracted files in that set. Built from a list of
 * MaskShape, it keeps matching lists of path and opacity animations. Each method casts the fields
 * to the types that its own constructor stored, so calling it on an instance from another
 * constructor throws ClassCastException.
 */
package constraints

import callbacks.ConstraintsCallback
import controllers.BatteryChargingConstraintController
import controllers.BatteryNotLowConstraintController
import controllers.ConstraintControllerImpl
import controllers.NetworkConnectedConstraintController
import controllers.NetworkMeteredConstraintController
import controllers.NetworkNotRoamingConstraintController
import controllers.NetworkUnmeteredConstraintController
import controllers.StorageNotLowConstraintController
import logging.WorkLogger
import masks.MaskShape
import trackers.BatteryLevelTracker
import trackers.StateTracker
import java.io.File
import java.io.IOException
import java.util.HashSet
import java.util.zip.ZipFile

// The three fields hold different values depending on the constructor that was used.
public class ConstraintController : DexInstallable {
    public val callback: Any?
    public val controllers: Any
    public val lock: Any

    /**
     * Each tracker is cast to a concrete type, and the one network tracker is shared by the four
     * network controllers.
     */
    constructor(trackers: ConstraintTrackers, callback: ConstraintsCallback?) {
        val chargingTracker = trackers.batteryChargingTracker as StateTracker
        val chargingController = BatteryChargingConstraintController(chargingTracker)
        val notLowTracker = trackers.batteryNotLowTracker as BatteryLevelTracker
        val notLowController = BatteryNotLowConstraintController(notLowTracker)
        val storageTracker = trackers.storageNotLowTracker as StateTracker
        val storageController = StorageNotLowConstraintController(storageTracker)
        val networkTracker = trackers.networkStateTracker as StateTracker
        val connectedController = NetworkConnectedConstraintController(networkTracker)
        val unmeteredController = NetworkUnmeteredConstraintController(networkTracker)
        val notRoamingController = NetworkNotRoamingConstraintController(networkTracker)
        this.callback = callback
        this.controllers = arrayOf<ConstraintControllerImpl>(
            chargingController,
            notLowController,
            storageController,
            connectedController,
            unmeteredController,
            notRoamingController,
            NetworkMeteredConstraintController(networkTracker)
        )
        // A fresh private object is used as the monitor, so only this instance's own methods take
        // this lock.
        this.lock = Any()
    }

    /**
     * Fields hold extractor, output file set and apk; only extract uses this layout.
     */
    constructor(extractor: SplitExtractor, files: HashSet<File>, apk: SplitApk) {
        this.lock = extractor
        this.callback = files
        this.controllers = apk
    }

    /**
     * The two lists run in parallel: index i of each holds the path and opacity animation made
     * from masks[i], and each element must be a MaskShape.
     */
    constructor(masks: List<*>) {
        this.lock = masks
        val pathAnimations = ArrayList<Any?>(masks.size)
        val opacityAnimations = ArrayList<Any?>(masks.size)
        this.callback = pathAnimations
        this.controllers = opacityAnimations
        for (i in 0 until masks.size) {
            pathAnimations.add((masks[i] as MaskShape).path.createAnimation())
            val opacity = (masks[i] as MaskShape).opacity
            opacityAnimations.add(opacity.createAnimation())
        }
    }

    @Throws(IOException::class)
    override fun extract(file: ZipFile, extractFile: HashSet<File>) {
        // UpgradeDialogHelper gets this set as its first value, so each extracted file goes into
        // it and the whole batch is then added to the caller's set.
        val result = HashSet<File>()
        val apk = controllers as SplitApk
        val listener = UpgradeDialogHelper(result, apk, file)
        (lock as SplitExtractor).extractFiles(apk, extractFile, listener)
        (callback as HashSet<File>).addAll(result)
    }

    /**
     * Returns true only when no controller has a non-null current value that it judges constrained
     * and also lists workSpecId among its matches; any one such controller makes the result false.
     */
    public fun isConstrained(workSpecId: String): Boolean {
        synchronized(lock) {
            val matchingController = (controllers as Array<ConstraintControllerImpl>).firstOrNull {
                val value = it.currentValue
                value != null && it.isConstrained(value) && it.matchingWorkSpecIds.contains(workSpecId)
            }
            if (matchingController != null) {
                WorkLogger.get()
            }
            return matchingController == null
        }
    }

    /**
     * Replace the set of work specs every controller listens for.
     *
     * @param workSpecs The complete (possibly empty) list of work specs
     */
    public fun replaceWorkSpecs(workSpecs: Collection<*>) {
        // First pass: detaches this object from every controller that had a callback and reports
        // that with null, so replace runs while no controller holds this object.
        synchronized(lock) {
            for (controller in controllers as Array<ConstraintControllerImpl>) {
                if (controller.callback != null) {
                    controller.callback = null
                    controller.updateCallback(null, controller.currentValue)
                }
            }
            // Second pass: every controller gets the complete new list; an empty list leaves each
            // with nothing to match.
            for (controller in controllers as Array<ConstraintControllerImpl>) {
                controller.replace(workSpecs)
            }
            // Third pass: reattaches this object and passes it each controller's current value;
            // the identity check skips controllers already pointing here.
            for (controller in controllers as Array<ConstraintControllerImpl>) {
                if (controller.callback !== this) {
                    controller.callback = this
                    controller.updateCallback(this, controller.currentValue)
                }
            }
        }
    }


    public fun reset() {
        synchronized(lock) {
            for (controller in controllers as Array<ConstraintControllerImpl>) {
                val matching = controller.matchingWorkSpecs
                // Controllers with no matching specs are skipped; the others lose their matches
                // and stop listening to their tracker.
                if (!matching.isEmpty()) {
                    matching.clear()
                    controller.tracker.removeListener(controller)
                }
            }
        }
    }
}
