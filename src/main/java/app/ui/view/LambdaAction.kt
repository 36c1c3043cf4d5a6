/*
 * A single Function0 that picks one of many small actions by id and casts target to the type that
 * id expects. Some branches return a view, binding, view model or argument value, and others
 * perform a side effect and return Unit. A target of the wrong type for its id throws
 * ClassCastException, and any id not listed falls through to the MainTagHeaderFragment branch.
 */
package app.ui.view

import androidx.lifecycle.ViewModelProvider
import app.audio.chunk.AudioEntity
import app.dialog.AddTagDialog
import app.dialog.EditWordDialog
import app.dialog.FreeSpaceDriveDialog
import app.dialog.InputDialogFragment
import app.dialog.KeepLiveDialog
import app.dialog.MergeSaveDialog
import app.dialog.PermissionDenyDialog
import app.dialog.PhonePermissionDialogFragment
import app.dialog.RenameMarkDialog
import app.dialog.SampleRateBitRateDialog
import app.dialog.ShareDialog
import app.dialog.SortDialog2
import app.drive.task.DriveSyncCallback
import app.drive.task.DriveUploadTask
import app.drive.task.NetworkStateReceiver
import app.strings.StringDecoder
import voicerecorder.audiorecorder.voice.tag.TagViewModel
import voicerecorder.audiorecorder.voice.App
import android.view.View
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.databinding.DialogEditWordBinding
import voicerecorder.audiorecorder.voice.databinding.DialogFreeSpaceDriveBinding
import voicerecorder.audiorecorder.voice.databinding.DialogPermissionBinding
import voicerecorder.audiorecorder.voice.databinding.DialogShareBinding
import voicerecorder.audiorecorder.voice.service.AudioEntityManagerService
import voicerecorder.audiorecorder.voice.tag.header.MainTagHeaderFragment
import voicerecorder.audiorecorder.voice.util.DriveCacheManager
import voicerecorder.audiorecorder.voice.view.BgmRecordView
import voicerecorder.audiorecorder.voice.view.PullRefreshLottieLayout
import voicerecorder.audiorecorder.voice.view.RecyclerViewFastScroller

class LambdaAction(
    val target: Any?,
    val id: Int
) : Function0<Any?> {
    override fun invoke(): Any? {
        when (id) {
            7 -> return ((target as EditWordDialog).titleView.value as DialogEditWordBinding).editText
            5 -> return (target as InputDialogFragment).findView<View>(R.id.confirm_button)
            // Gives 0 when arguments are null, and Bundle.getInt also returns 0 when the key is
            // absent.
            4 -> return (target as SortDialog2).arguments?.getInt(StringDecoder.decode("", "")) ?: 0

            12 -> return (target as RenameMarkDialog).titleView.value.container
            // When the network is ready the target callback receives true; otherwise the callback
            // is not called and a track call on DriveCacheManager is made instead.
            15 -> {
                if (NetworkStateReceiver.isNetworkReady())
                    (target as DriveSyncCallback).invoke(true)
                else {
                    DriveCacheManager.instance.track(StringDecoder.decode("", ""))
                }
                return Unit
            }

            // Binds to the dialog's existing root view; requireView throws if that view has not
            // been created yet.
            6 -> return DialogFreeSpaceDriveBinding.bind((target as FreeSpaceDriveDialog).requireView())
            13 -> return (target as SampleRateBitRateDialog).binding.value.scrollView
            2 -> return FastScrollerOffsetDecoration(
                target as RecyclerViewFastScroller
            )

            // Stops the loading animation and rewinds it to its first frame.
            1 -> {
                (target as PullRefreshLottieLayout).run {
                    loadingView.cancelAnimation()
                    loadingView.progress = 0f
                }
                return Unit
            }

            0 -> {
                (target as BgmRecordView).postInvalidateOnAnimation()
                return Unit
            }

            // Gives false when arguments are null.
            10 -> return (target as PermissionDenyDialog).arguments?.getBoolean(StringDecoder.decode("", ""))
                ?: false

            // True on screens shorter than 708 dp in the current configuration, so 640 dp gives
            // true and 720 dp gives false.
            9 -> return (target as MergeSaveDialog).resources.configuration.screenHeightDp < 708
            11 -> return DialogPermissionBinding.bind((target as PhonePermissionDialogFragment).requireView())
            // Gives 1 both when the key is missing and when arguments are null.
            8 -> return (target as KeepLiveDialog).arguments?.getInt(StringDecoder.decode("", ""), 1) ?: 1
            // Scoped to the dialog as its ViewModelStoreOwner, so repeated calls return the same
            // TagViewModel while the dialog's store lives.
            3 -> return ViewModelProvider(target as AddTagDialog)[TagViewModel::class.java]
            16 -> {
                // The entity's flag is cleared right away on the calling thread, and the
                // DriveUploadTask built with 1 and the entity is posted to run later on the main
                // handler.
                AudioEntityManagerService.getInstance().setAudioFlag(
                    (target as AudioEntity).id,
                    false
                )
                App.mainHandler.post(DriveUploadTask(
                    1,
                    target
                ))
                return Unit
            }

            14 -> return DialogShareBinding.bind((target as ShareDialog).requireView())
            else -> return MainTagHeaderFragment.createViewModel(target as MainTagHeaderFragment)
        }
    }

}
