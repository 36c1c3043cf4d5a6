/*
 * Routes a one-argument callback to one of several behaviours picked by kind, casting the stored
 * target and extra and the argument p1 to the types that branch expects. Each instance fixes its
 * kind, target and extra at construction, so one class serves many call sites, and a mismatched
 * type for the chosen kind fails with ClassCastException only when invoked. Branches 0 and 1 react
 * to a boolean pro check, 2 to an error code, 4 shares a file, 5 builds a view binding, and the
 * rest cancel a pending task or move playback. Every branch returns Unit except 5, which returns
 * the binding.
 */
package app.dispatch

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.core.content.FileProvider
import app.audio.chunk.AudioEntity
import app.base.BaseActivity
import app.bluetooth.BannerAdManager
import app.bluetooth.BluetoothUtil
import app.compress.FeatureGate
import app.dialog.ShareDialog
import app.media2.AppUtils
import app.netutil.TaskDispatcher
import authorize.AuthorizeChain
import java.io.File
import kotlinx.coroutines.launch
import app.util.MiscUtils
import strings.StringDecoder
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.activity.CompressActivity
import voicerecorder.audiorecorder.voice.activity.RecordSaveActivity
import voicerecorder.audiorecorder.voice.activity.ShareRecordingCoroutine
import voicerecorder.audiorecorder.voice.record.internal.AudioRecordManager
import voicerecorder.audiorecorder.voice.util.DeviceInfo
import voicerecorder.audiorecorder.voice.util.PlaybackHelper
import voicerecorder.audiorecorder.voice.util.RecorderUtils
import voicerecorder.audiorecorder.voice.util.Settings2
import voicerecorder.audiorecorder.voice.util.ShareHelper

/**
 * kind picks the branch; any value outside 0 to 6 falls to the last branch, so both 7 and -1 set
 * the position from the amplitude array.
 */
class DispatchFunction12(val kind: Int, val target: Any?, val extra: Any?) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            val isPro = p1 as Boolean
            val handler = target as PlayMenuHandler
            // When true, compression runs whatever the share option is; otherwise the ShareOption
            // in extra picks which failure handler runs, and the when covers all three values.
            if (isPro) handler.onCompress() else when (extra as FeatureGate.ShareOption) {
                FeatureGate.ShareOption.SHARE -> handler.onShareFailed()
                FeatureGate.ShareOption.SHARE_LINK -> handler.onShareLinkFailed()
                FeatureGate.ShareOption.BACKUP -> handler.onBackupFailed()
            }
            Unit
        }
        1 -> {
            val isPro = p1 as Boolean
            val activity = target as RecordSaveActivity
            val listener = extra as AudioEntity
            if (isPro) {
                // The recording service is stopped before the compress screen starts, and this
                // activity is finished after the launch, which removes it from the back stack.
                BaseActivity.stopRecordingService()
                CompressActivity.Launcher.start(activity, listener, true)
                activity.finish()
            } else {
                // Without pro, sharing runs as a coroutine launched on the scope that
                // StringDecoder.w returns for the activity.
                StringDecoder.w(activity).launch { ShareRecordingCoroutine(listener, activity).run() }
            }
            Unit
        }
        2 -> {
            val errorCode = p1 as Int
            val activity = target as Activity
            // Codes 1 and 2 are refused with a toast while BannerAdManager.isAvailable() is false;
            // then nothing is enabled and the chain does not continue. Any other code skips
            // straight to the chain.
            if ((errorCode == 1 || errorCode == 2) && !BannerAdManager.isAvailable()) {
                RecorderUtils.showToast(activity.getString(2131886214), R.drawable.ic_notice_white, 0, 20, true, false)
            } else {
                if (errorCode == 1) {
                    // Code 1 copies the current bluetooth config with only preferBluetooth
                    // changed, so its other settings are kept, and also stores the flag in
                    // Settings2.
                    val current3 = AudioRecordManager.bluetoothConfig
                    AudioRecordManager.updateBluetoothConfig(current3.copy(preferBluetooth = true))
                    Settings2.setBluetoothRecordingEnabled(true)
                } else if (errorCode == 2) {
                    BluetoothUtil.monitoring = true
                }
                // The next step of the interceptor chain is dispatched only when it exists; a null
                // next ends the flow here.
                val block = (extra as AuthorizeChain.MainActivityInterceptor).next
                if (block != null) {
                    MiscUtils.dispatchToActivity(block, activity)
                }
            }
            Unit
        }
        3 -> {
            val builder = target as dc.d_2
            // Removes the TaskDispatcher in extra from c's pending callbacks, so a posted run of
            // it no longer happens.
            builder.c.removeCallbacks(extra as TaskDispatcher)
            Unit
        }
        4 -> {
            val file = p1 as File
            val dialog = target as ShareDialog
            // The dialog is dismissed first but its context is still read afterwards; when that
            // context is null nothing is shared.
            dialog.dismiss()
            AppUtils.checkFileProvider(dialog.context)
            val shareState = ShareHelper.shareState
            val localContext: Context? = dialog.context
            val audioEntity = extra as AudioEntity
            if (localContext != null) {
                val intent1 = Intent()
                intent1.action = StringDecoder.p("", "")
                intent1.type = StringDecoder.p("", "")
                // Flag value 1 is Intent.FLAG_GRANT_READ_URI_PERMISSION, which lets the receiving
                // app read the content URIs.
                intent1.addFlags(1)
                // Two URIs go into one list extra: one for the entity's own file and one for the
                // given file through a FileProvider whose authority is the package name plus
                // .fileprovider, which must match the provider declared in the manifest.
                val uri1 = RecorderUtils.getFileUriForSharing(localContext, audioEntity.path, audioEntity.getFileName())
                val freeSpace = DeviceInfo.packageName
                val uri2 = FileProvider.getUriForFile(localContext, localContext.applicationContext.packageName + ".fileprovider", file)
                val bm = ArrayList<Uri?>()
                bm.add(uri1)
                bm.add(uri2)
                intent1.putParcelableArrayListExtra(StringDecoder.p("", ""), bm)
                // The chooser gets an empty title, and onShareStarted is called only after the
                // chooser activity has been started.
                localContext.startActivity(Intent.createChooser(intent1, ""))
                ShareHelper.onShareStarted()
                Unit
            }
            Unit
        }
        5 -> {
            val host = p1 as androidx.activity.ComponentActivity
            val viewBindingClass = target as Class<*>
            // Binders are cached per binding class and call its static bind method on the root view
            val bindCache = ke.n_2.b
            var binder = bindCache[viewBindingClass]
            if (binder == null) {
                binder = ke.b_2(viewBindingClass)
                bindCache[viewBindingClass] = binder
            }
            // extra yields the root view for the host; the binder's reflective method is invoked
            // with a null receiver and its result is returned as this branch's value.
            val rootView = (extra as ke.l_2).invoke(host) as View
            (binder as ke.b_2).a.invoke(null, rootView) as androidx.viewbinding.ViewBinding
        }
        6 -> {
            val context = target as PlaybackHelper
            val res = extra as Long
            // The Long in extra is narrowed to Int, so values outside Int range wrap.
            context.recording.updatePosition(res.toInt())
            Unit
        }
        else -> {
            val array = target as PlaybackHelper
            val amplitudes = extra as Array<IntArray>
            // The position is the first value of the second row plus 50, e.g. amplitudes[1][0] =
            // 200 gives 250; this needs at least two rows and a non-empty second row.
            array.recording.setPosition(amplitudes[1][0] + 50)
            Unit
        }
    }
}
