/*
 * Triggers an audioRecordView redraw on each call; a null view is skipped.
 */
package voicerecorder.audiorecorder.voice.activity

class ViewInvalidator(private val activity: RecordActivity) {
    fun invoke(timestamp: Long) {
        activity.audioRecordView?.invalidate()
    }
}
