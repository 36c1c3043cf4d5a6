package callbacks

import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.recorder.viewmodel.RecorderViewModel
import voicerecorder.audiorecorder.voice.activity.RecordActivity
import voicerecorder.audiorecorder.voice.activity.SubscribeActivity

class ViewModelFactoryFunction(private val activity: RecordActivity, private val kind: Int) : () -> RecorderViewModel {
    override fun invoke(): RecorderViewModel = ViewModelProvider(activity)[RecorderViewModel::class.java]
}

/** 5: the "pause recording?" prompt on back: confirming stops and saves. */
class DialogConfirmAction(private val activity: RecordActivity, private val kind: Int) : (Boolean) -> Unit {
    override fun invoke(no: Boolean) {
        if (!no) activity.startRecordingService(true)
    }
}

/** The record screen's more-menu items. */
class PopupItemAction(private val activity: RecordActivity, private val kind: Int) : (Int) -> Unit {
    override fun invoke(item: Int) {
        activity.dismissPopups()
        if (item == 0) SubscribeActivity.Launcher.start(activity, kind)
    }
}

class SubscribeClickHandler(private val activity: RecordActivity, private val kind: Int) : (View) -> Unit {
    override fun invoke(view: View) = SubscribeActivity.Launcher.start(activity, kind)
}
