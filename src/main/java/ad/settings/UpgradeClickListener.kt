package ad.settings

import android.view.View
import upgrade.RecordingPrefs
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.util.RecorderUtils
import voicerecorder.audiorecorder.voice.util.Settings2

/** The upgrade page's clicks by [kind]: 0 flips the switch that makes its stored values count, 1 shows the toast of a downloaded update. */
class UpgradeClickListener(private val fragment: UpgradeFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                Settings2.store.putBoolean(RecordingPrefs.statusKey, !RecordingPrefs.isEnabled())
                fragment.onPreInit()
            }
            else -> RecorderUtils.showToast(fragment.getString(R.string.update_downloaded), R.drawable.ic_notice_white, 0, 22, false, false)
        }
    }
}
