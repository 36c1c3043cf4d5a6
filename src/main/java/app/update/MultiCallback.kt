/*
 * Routes many unrelated platform and library callbacks through one object. Each override casts
 * target to the type that callback expects, and where one override serves several uses, kind picks
 * the branch. Nothing checks that target and kind match, so a wrong pair fails with a
 * ClassCastException when the callback fires. The largest paths handle activity results: the
 * in-app update flow started by AppUpdateManager, importing a picked audio file, and applying a
 * picked recordings folder to Config and the shared audio list service.
 */
package app.update

import androidx.media3.common.Player
import androidx.media3.common.util.ListenerSet
import N0.V_2
import StringLookup.StringDecoder
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.OnApplyWindowInsetsListener
import W7.K0_2
import W7.N1_2
import W7.X0_2
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.os.SystemClock
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.coroutineScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.background.AudioEditor
import app.base.BaseActivity
import app.dispatch.DispatchRunnable2
import app.helpers.LogHelper
import app.media2.AppUtils
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.norletix.audioedit.AudioTimeline
import com.my.target.E_2
import com.my.target.X_2
import com.my.target.r_2
import java.util.concurrent.TimeUnit
import org.json.JSONException
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.activity.QAActivity
import voicerecorder.audiorecorder.voice.activity.SettingsActivity
import voicerecorder.audiorecorder.voice.service.AudioEntityManagerService
import voicerecorder.audiorecorder.voice.util.Config
import voicerecorder.audiorecorder.voice.util.LogUtil
import voicerecorder.audiorecorder.voice.util.PickerState
import voicerecorder.audiorecorder.voice.util.RecordingsCache
import voicerecorder.audiorecorder.voice.util.SdkUtil
import voicerecorder.audiorecorder.voice.util.SessionFlags
import voicerecorder.audiorecorder.voice.util.StorageUtil
import voicerecorder.audiorecorder.voice.util.UriFileUtil
import voicerecorder.audiorecorder.voice.util.Utils

class MultiCallback(val target: Any, val kind: Int) :
    androidx.activity.result.ActivityResultCallback<Any?>,
    i7.a_2.a_3,
    ListenerSet.Event<Any>,
    OnApplyWindowInsetsListener,
    r_2.a_2,
    u6.h_2,
    X_2.b_2,
    Continuation<Any?, Boolean>,
    com.google.common.base.Function<Any?, Any?> {

  fun notifyTimeline(timeline: AudioTimeline, state: Int) {
    // States 2 and 3 both report completion, any other state reports false, and nothing runs when
    // onComplete is null.
    val operationCompleted = state == 2 || state == 3
    val onComplete = (target as AudioEditor).onComplete
    onComplete?.invoke(operationCompleted)
  }

  override fun apply(o: Any?): Any? {
    (target as com.google.common.cache.e_2.l_2).b.set(o)
    return o
  }

  /**
   * Calls j.c only when j is set, then h, then c.g with a; the context given to g comes from view
   * d, not from the parameter.
   */
  override fun b(context: Context) {
    val controller = target as E_2
    controller.j?.c()
    controller.h()
    val view = controller.d
    controller.c.g(controller.a, view.context)
  }

  override fun c(provider: i7.b_2) {
    when (kind) {
      1 -> {
        val handler = target as M6.a_2
        Log.isLoggable("FirebaseCrashlytics", 3)
        val analytics = provider.get() as H6.a_2
        val holder = K5.k_2(analytics)
        val receiver = A2.h_2(0)
        // Asks analytics.e with the empty string first and retries with "crash" only on null; with
        // no handle, nothing is installed.
        var handle = analytics.e("", receiver)
        if (handle == null) {
          Log.isLoggable("FirebaseCrashlytics", 3)
          handle = analytics.e("crash", receiver)
        }
        if (handle != null) {
          Log.isLoggable("FirebaseCrashlytics", 3)
          val source = C1.e_2(0)
          val logger = O6.c_2(holder, TimeUnit.MILLISECONDS)
          // Under the handler's lock, each element already in handler.c goes to source.f in list
          // order before the source and logger pair is installed on both receiver and handler.
          // Code that also locks handler therefore sees either the old pair or the new, fully
          // replayed one.
          synchronized(handler) {
            for (item in handler.c as ArrayList<P6.a_2>) {
              source.f(item)
            }
            receiver.b = source
            receiver.a = logger
            handler.b = source
            handler.a = logger
          }
        }
        return
      }

      else -> {
        val deferred = target as N6.c_2
        Log.isLoggable("FirebaseCrashlytics", 3)
        val component = provider.get() as N6.a_2
        deferred.b.set(component)
        return
      }
    }
  }

  override fun onActivityResult(o: Any?) {
    when (kind) {
      0 -> {
        val result = o as androidx.activity.result.ActivityResult
        val manager = target as AppUpdateManager
        UpdateManagerHelper.logDebug("update result = $result")
        // -1, 0 and 1 are Activity.RESULT_OK, RESULT_CANCELED and RESULT_FIRST_USER; any other
        // code is ignored and leaves upgrading as it was.
        val resultCode = result.resultCode
        if (resultCode != -1) {
          if (resultCode != 0) {
            if (resultCode != 1) {
              return
            }
            // Code 1 clears upgrading whether or not a flow was running, and logs only when host
            // is set.
            if (manager.upgrading) {
              manager.upgrading = false
            }
            if (manager.host == null) {
              return
            }
            LogHelper.log("", "", LogUtil)
          } else {
            // A cancel acts only while a flow is running: it clears the flag and logs only when an
            // update type and a host are present.
            if (!manager.upgrading) {
              return
            }
            manager.upgrading = false
            if (manager.updateType == 0 || manager.host == null) {
              return
            }
            LogHelper.log("", "", LogUtil)
          }
        } else if (manager.upgrading) {
          // An OK result counts only while upgrading is set, so a repeated OK after the flag is
          // cleared does nothing.
          manager.upgrading = false
          val type = manager.updateType
          if (type != 0) {
            val host = manager.host
            if (host != null) {
              // Only the flexible type (2) shows the downloaded toast, with host.a as the
              // activity; an immediate update only logs.
              val flexible = type == 2
              LogHelper.log("", "", LogUtil)
              if (flexible) {
                Utils.showToast(
                  (host.a as BaseActivity).getString(R.string.update_downloaded),
                  R.drawable.ic_notice_white,
                  0,
                  22,
                  false,
                  false,
                )
              }
            }
          }
        }
        return
      }

      5 -> {
        val activity = target as QAActivity
        val uri = o as Uri?
        PickerState.pickerOpen.set(false)
        // Both picker flags are reset before the null check, so a cancelled pick with a null uri
        // clears them too.
        SessionFlags.clear(SessionFlags.filePicking)
        if (uri != null) {
          LogUtil.log("receive import uri: $uri")
          val lifecycle = activity.lifecycle
          AppUtils.launchWithLifecycle(lifecycle, lifecycle.coroutineScope) {
            activity.importAudio(uri)
          }
        }
        return
      }

      else -> {
        val uri = o as Uri?
        val activity = target as SettingsActivity
        // The picker is marked as used even when the pick is cancelled.
        if (!Config.folderPickerUsed) {
          Config.folderPickerUsed = true
        }
        if (uri != null) {
          LogUtil.log("uriTree: $uri")
          val uriString = uri.toString()
          // Trees under the blocked prefix are rejected with a toast before any permission is
          // taken.
          if (uriString.startsWith(Utils.blockedTreePrefix)) {
            Utils.showToast(activity.getString(2131887041), R.drawable.ic_notice_white, 0, 22, false, false)
          } else {
            try {
              // Flag 3 is FLAG_GRANT_READ_URI_PERMISSION | FLAG_GRANT_WRITE_URI_PERMISSION; if the
              // grant fails, a toast is shown and no setting changes.
              activity.contentResolver.takePersistableUriPermission(uri, 3)
            } catch (e: Exception) {
              e.printStackTrace()
              Utils.showToast(activity.getString(2131887223), 0, 0, 30, false, false)
              return
            }
            val file = UriFileUtil.uriToFile(activity, uri, true)
            // A uri that maps to no existing file changes no settings and shows the toast in the
            // else branch.
            if (file != null && file.exists()) {
              val absolutePath = file.absolutePath
              LogUtil.log("" + absolutePath)
              if (SdkUtil.isAtLeastQ()) {
                val publicDirs = arrayOf(
                  Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC).absolutePath,
                  Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_ALARMS).absolutePath,
                  Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_NOTIFICATIONS).absolutePath,
                  Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PODCASTS).absolutePath,
                  Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_RINGTONES).absolutePath,
                )
                var folder = ""
                // Example: dir /storage/emulated/0/Music with path /storage/emulated/0/Music/Rec
                // sets folder to /storage/emulated/0/Music/Rec/. The path
                // /storage/emulated/0/MusicBox matches neither the equality test nor the "dir/"
                // prefix. The loop does not stop at a match, but every match writes the same
                // value.
                for (index in 0 until 5) {
                  val dir = publicDirs[index]
                  if (!absolutePath.contains(StringDecoder.decode("", ""), false) &&
                    (absolutePath == dir || absolutePath.startsWith("$dir/"))
                  ) {
                    folder = "$absolutePath/"
                  }
                }
                // With no public-directory match, the uri string plus a slash is stored instead of
                // a file path; before Q, the same fallback applies to folders outside external
                // storage.
                if (folder.length == 0) {
                  folder = "$uri/"
                }
                Config.saveRecordingsFolder = folder
                LogUtil.log("Config.saveRecordingsFolder: $folder")
              } else {
                if (absolutePath.startsWith(StorageUtil.externalStoragePath())) {
                  Config.saveRecordingsFolder = "$absolutePath/"
                } else {
                  Config.saveRecordingsFolder = "$uri/"
                }
                LogUtil.log("Config.saveRecordingsFolder: " + Config.saveRecordingsFolder)
              }
              // recordingsFolderPath keeps the bare path, without the trailing slash that
              // saveRecordingsFolder carries.
              Config.recordingsFolderPath = absolutePath
              val binding = activity.binding
              if (binding != null) {
                binding.tvSubtitlePath.text = absolutePath
              }
              UriFileUtil.ensureFolder(Config.saveRecordingsFolder)
              RecordingsCache.cache = null
              // the location type depends on which public directory holds the chosen folder
              if (UriFileUtil.isInternalFolder(Config.saveRecordingsFolder)) {
                // The internal-folder check comes before the public-directory prefixes, which are
                // tested in the order shown; the first match decides, and no match gives the final
                // default.
                activity.saveLocationType = StringDecoder.decode("", "")
              } else if (absolutePath.startsWith(
                  Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC).absolutePath
                )
              ) {
                activity.saveLocationType = StringDecoder.decode("", "")
              } else if (absolutePath.startsWith(
                  Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_ALARMS).absolutePath
                )
              ) {
                activity.saveLocationType = StringDecoder.decode("", "")
              } else if (absolutePath.startsWith(
                  Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_NOTIFICATIONS).absolutePath
                )
              ) {
                activity.saveLocationType = StringDecoder.decode("", "")
              } else if (absolutePath.startsWith(
                  Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PODCASTS).absolutePath
                )
              ) {
                activity.saveLocationType = StringDecoder.decode("", "")
              } else if (absolutePath.startsWith(
                  Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_RINGTONES).absolutePath
                )
              ) {
                activity.saveLocationType = StringDecoder.decode("", "")
              } else {
                activity.saveLocationType = StringDecoder.decode("", "")
              }
              val service = AudioEntityManagerService.getInstance()
              // The service's list is emptied and flagged for reload, and lastUpdated is stamped
              // with elapsedRealtime so observers of that value see a change.
              service.emitAudioList(emptyList())
              service.needReload = true
              service.lastUpdated.value = SystemClock.elapsedRealtime()
            } else {
              Utils.showToast(activity.getString(2131886475), 0, 0, 30, false, false)
            }
          }
        }
        return
      }
    }
  }

  override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
    when (kind) {
      4 -> {
        val layout = target as ConstraintLayout
        // Only the bottom padding changes, to the bottom of inset type mask 2 (navigationBars in
        // WindowInsetsCompat.Type); the insets are returned unconsumed.
        layout.setPadding(
          layout.paddingLeft,
          layout.paddingTop,
          layout.paddingRight,
          insets.getInsets(2).bottom,
        )
        return insets
      }

      else -> {
        val lazyView = lazyOf((target as BaseActivity).backgroundView)
        // If the background view's params are not FrameLayout.LayoutParams, nothing changes.
        val params = lazyView.value.layoutParams as? FrameLayout.LayoutParams
        val insetBottom = insets.getInsets(2).bottom
        if (params != null) {
          // Height becomes the bottom inset, width -1 is MATCH_PARENT and gravity 80 is
          // Gravity.BOTTOM. For example, a 48 px inset gives a full-width 48 px strip along the
          // bottom; reassigning layoutParams applies it.
          params.height = insetBottom
          params.width = -1
          params.gravity = 80
          lazyView.value.layoutParams = params
        }
        return insets
      }
    }
  }

  override fun invoke(o: Any) {
    val listener = o as Player.Listener
    // ListenerSet calls this once per listener, and each listener receives target's o as the new
    // playback parameters.
    listener.onPlaybackParametersChanged((target as V_2).o)
  }

  /**
   * n1 is cast to X0_2 before forwarding, so any other N1_2 subtype throws.
   */
  override fun k(n1: N1_2, k0: K0_2) {
    (target as d8.b_2).a(n1 as X0_2, k0)
  }

  override fun then(task: Task<Any?>): Boolean {
    val fetcher = target as q7.e_2
    val activated: Boolean
    // Returns true for every successful task, even with a null result; a failed task returns false
    // and nothing else runs.
    if (task.isSuccessful) {
      val cacheClient = fetcher.d
      // Each step locks its own object: cacheClient.c becomes a completed task holding null, then
      // storage.a.deleteFile is called with storage.b.
      synchronized(cacheClient) {
        cacheClient.c = Tasks.forResult(null)
      }
      val storage = cacheClient.b
      synchronized(storage) {
        storage.a.deleteFile(storage.b)
      }
      val container = task.result as com.google.firebase.remoteconfig.internal.b_2?
      if (container != null) {
        val experiments = container.d
        val experimentsHandler = fetcher.b
        if (experimentsHandler != null) {
          // A JSON parse failure is logged and an E6.a_2 is dropped; neither stops the listener
          // dispatch below.
          try {
            experimentsHandler.b(q7.e_2.f(experiments))
          } catch (e: JSONException) {
            Log.e(
              "FirebaseRemoteConfig",
              "Could not parse ABT experiments from the JSON response.",
              e,
            )
          } catch (e: E6.a_2) {
          }
        }
        val updates = fetcher.k
        try {
          // A q7.g_2 while building update skips the dispatch for all listeners; otherwise each
          // listener in updates.d gets its own DispatchRunnable2 on the executor updates.c.
          val update = updates.b.a(container)
          for (listener in updates.d) {
            updates.c.execute(DispatchRunnable2(26, listener, update))
          }
        } catch (e: q7.g_2) {
        }
      } else {
        Log.e("FirebaseRemoteConfig", "Activated configs written to disk are null.")
      }
      activated = true
    } else {
      activated = false
    }
    return activated
  }

}
