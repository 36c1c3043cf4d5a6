/*
 * Drives in-app update checks for the process-wide App held in this object. checkForUpdate wraps
 * the caller's callback and calls startUpdateCheck. That method fetches the update-info task from
 * a lazily built UpdateClient and attaches success, failure, cancel and complete listeners; on
 * success or failure the callback receives the info or null. getAppUpdateManager2 caches the
 * client and creates the shared FileExporter store once under a class lock. The app field must be
 * set before checkForUpdate or completeUpdate do anything.
 */
package app.update

import android.content.Context
import android.util.Log

import com.google.android.gms.tasks.TaskExecutors

import app.adapter.BundleCueDecoder
import app.datastore.DataStore
import app.bridge.EventMessage
import app.bridge.FileExporter
import app.inappupdate.UpdateClient
import app.signal.SignalCallbackAdapter
import app.updateprovider.UpdateClientProvider

import voicerecorder.audiorecorder.voice.App

object UpdateManagerHelper {
    @JvmField val listeners = ArrayList<Any?>()
    @JvmField var app: App? = null
    var appUpdateManager: UpdateClient? = null
    /**
     * Both log helpers stay silent until this is set to true.
     */
    var debugLogging: Boolean = false

    fun startUpdateCheck(app: App, callback: CallbackSetter) {
        try {
            logDebug("checkUpdate")
            // The !! turns a null client into an exception, which the catch below reports to the
            // callback as null.
            val appUpdateManager = getAppUpdateManager2(app)!!
            val task = appUpdateManager.appUpdateInfo
            task.addOnSuccessListener(ForwardingCallback(UpdateCheckLambda(callback, 0), 0))
            task.addOnFailureListener(UpdateCallbackAdapter(callback, 0))
            task.addOnCanceledListener(TaskExecutors.MAIN_THREAD, MultiCallbackAdapter(callback, 0))
            task.addOnCompleteListener(BundleCueDecoder(1))
        } catch (e: Throwable) {
            logError("umca", e)
            // A setup error still reaches the callback, as null.
            callback.setCallback(null)
        }
    }

    @JvmStatic fun checkForUpdate(callback: CallbackSetter?) {
        // Without an app nothing runs, and the caller's callback is never invoked.
        val app = app ?: return
        startUpdateCheck(app, object : CallbackSetter {
            override fun setCallback(updateInfo: EventMessage?) {
                val app = UpdateManagerHelper.app
                if (callback != null) {
                    callback.setCallback(updateInfo)
                }
            }
        })
    }

    fun getAppUpdateManager2(context: Context): UpdateClient? {
        if (appUpdateManager == null) {
            val applicationContext: Context = context.applicationContext
            val store = synchronized(FileExporter::class.java) {
                if (FileExporter.store == null) {
                    // Falls back to the given context when its applicationContext is null.
                    var context: Context? = applicationContext.applicationContext
                    if (context == null) {
                        context = applicationContext
                    }
                    FileExporter.store = DataStore(SignalCallbackAdapter(context))
                }
                FileExporter.store
            }

            // The client is cached, so later calls skip the store lookup.
            appUpdateManager = (store!!.provider as UpdateClientProvider).get() as UpdateClient
        }
        return appUpdateManager
    }

    fun completeUpdate() {
        try {
            val app = app ?: return
            val appUpdateManager = getAppUpdateManager2(app)
            if (appUpdateManager != null) {
                appUpdateManager.completeUpdate()
            }
        } catch (e: Throwable) {
            logError("umia", e)
        }
    }

    @JvmStatic fun logDebug(msg: String) {
        if (debugLogging) {
            Log.e("UpgradeManger", msg)
        }
    }

    fun logError(s: String, e: Throwable) {
        if (debugLogging) {
            Log.e("UpgradeManger", s, e)
        }
    }
}
