/*
 * Responds to a switch between trim and delete mode on the radio group, choosing trim when the
 * checked id is rb_trim. It checks the current selection against the one-second minimum for the
 * chosen mode, using start and end rounded down to 100 ms. If the check fails, it rewrites the
 * selection. It then places the playhead, updates the player ranges and time texts, and starts
 * playback. All of this happens only while binding is non-null.
 */
package app.callbacks2

import android.widget.RadioGroup
import strings.StringCodec
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.activity.TrimActivity
import voicerecorder.audiorecorder.voice.util.EventLogger2

class TrimRadioListener(val activity: TrimActivity) :
    RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        activity.binding?.let { binding ->
            val trimRecordView = binding.trimRecordView
            trimRecordView.setTrim(checkedId == R.id.rb_trim)
            //先对齐到100毫秒
            var endTimeForMath = trimRecordView.endLineTime
            // Rounds down to a multiple of 100, for example 2357 to 2300. The rounded values are
            // only used for the checks, and the stored line times are not changed by the rounding.
            endTimeForMath -= endTimeForMath % 100
            var startTimeForMath = trimRecordView.startLineTime
            startTimeForMath -= startTimeForMath % 100
            val durationForMath = trimRecordView.mDuration
            if (trimRecordView.isTrim) {
                // In trim mode a selection shorter than 1000 ms is replaced by a centered 1000 ms
                // window. For example, a duration of 9000 gives a start of 4000 and an end of
                // 5000.
                if (endTimeForMath - startTimeForMath < 1000) {
                    //裁剪后不小于1秒，选中部分不足1秒，居中约束
                    trimRecordView.startLineTime = (durationForMath - 1000) / 2
                    trimRecordView.endLineTime = trimRecordView.startLineTime + 1000
                }
                trimRecordView.invalidate()
                EventLogger2.logEvent(StringCodec.decode("", ""), StringCodec.decode("", ""))
            } else {
                // In delete mode the kept length is duration - (end - start). For example, a
                // duration of 10000 with a start of 300 and an end of 9500 keeps 800, so the
                // selection resets to 500 through 9500.
                if (durationForMath - endTimeForMath + startTimeForMath < 1000) {
                    //删除后不小于1秒，剩余部分不足1秒，重置选区
                    trimRecordView.startLineTime = 500
                    trimRecordView.endLineTime = durationForMath - 500
                }
                trimRecordView.invalidate()
                EventLogger2.logEvent(StringCodec.decode("", ""), StringCodec.decode("", ""))
            }
            if (trimRecordView.isTrim) {
                trimRecordView.playingTime = trimRecordView.startLineTime
            } else {
                trimRecordView.playingTime = 0
            }
            activity.updatePlayerRanges()
            activity.refreshTimeTexts()
            // Playback starts from the new playhead on every mode change.
            activity.player.play(trimRecordView.playingTime)
        }
    }
}
