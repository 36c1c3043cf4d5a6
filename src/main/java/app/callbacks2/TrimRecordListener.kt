/*
 * Forwards drag events from the trim view's two handles to TrimActivity. A press tints that
 * handle's time chip red and records whether the player was playing. Moving a handle updates its
 * time label and the selection layout. Release restores the normal colours, updates playback and
 * pushes a history entry. History and range changes refresh the undo/redo and zoom buttons.
 */
package app.callbacks2

import android.graphics.Color
import androidx.core.content.ContextCompat
import app.strings.StringLookup
import permission.AppUtils.setBackgroundTint
import permission.AppUtils.tintImage
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.activity.TrimActivity
import voicerecorder.audiorecorder.voice.util.PlaybackHelper
import voicerecorder.audiorecorder.voice.view.TrimRecordView

class TrimRecordListener(private val activity: TrimActivity) : TrimRecordView.TrimListener {

    override fun onPlayheadSet(): Unit = with(activity) {
        // Seeks to 0 when the binding or trim view is missing.
        player.seekTo(binding?.trimRecordView?.playingTime ?: 0)
    }

    override fun onEndHandleMoved(): Unit = with(activity) {
        // In a safe-call assignment the right side is not evaluated at all when binding is null,
        // so the !! runs only after a binding was found.
        binding?.tvTimeEnd?.text =
            TrimActivity.formatTime(binding!!.trimRecordView.endLineTime)
        updateSelectionLength()
        updateHorizontalMargins()
        // Only end-handle moves update the player ranges during a drag. Start-handle moves do not,
        // and the start handle's release calls rewindPlayback instead.
        updatePlayerRanges()
    }

    override fun onStartHandleMoved(): Unit = with(activity) {
        binding?.tvTimeStart?.text =
            TrimActivity.formatTime(binding!!.trimRecordView.startLineTime)
        updateSelectionLength()
        updateHorizontalMargins()
    }

    override fun onEndHandleReleased(): Unit = with(activity) {
        binding?.run {
            StringLookup.decode("", "")
            setBackgroundTint(
                R.color.color_26282f_EDEFF4,
                viewBgTimeEnd
            )
            StringLookup.decode("", "")
            ivTimeEndMinus.tintImage(hostContext(), R.color.color_FFFFFF_23242A)
            StringLookup.decode("", "")
            ivTimeEndPlus.tintImage(hostContext(), R.color.color_FFFFFF_23242A)
            tvTimeEnd.setTextColor(ContextCompat.getColor(hostContext(), R.color.color_FFFFFF_23242A))
        }

        updatePlayerRanges()
        // History is pushed once per drag, at release, not on every move step.
        binding?.trimRecordView?.pushHistory()
    }

    override fun onEndHandlePressed(): Unit = with(activity) {
        binding?.run {
            StringLookup.decode("", "")
            setBackgroundTint(
                R.color.bg_red, viewBgTimeEnd)
            StringLookup.decode("", "")
            ivTimeEndMinus.tintImage(hostContext(), R.color.white)
            StringLookup.decode("", "")
            ivTimeEndPlus.tintImage(hostContext(), R.color.white)
            tvTimeEnd.setTextColor(Color.WHITE)
        }
        // skipFade records whether playback was running when the handle was grabbed.
        skipFade = player.isPlaying
    }

    override fun onStartHandlePressed(): Unit = with(activity) {
        binding?.run {
            StringLookup.decode("", "")
            setBackgroundTint(
                R.color.bg_red, viewBgTimeStart)
            StringLookup.decode("", "")
            ivTimeStartMinus.tintImage(hostContext(), R.color.white)
            StringLookup.decode("", "")
            ivTimeStartPlus.tintImage(hostContext(), R.color.white)
            tvTimeStart.setTextColor(Color.WHITE)
        }
        skipFade = player.isPlaying

        // Only the start handle resets the player on press.
        resetPlayer(true)
    }

    override fun onStartHandleReleased(): Unit = with(activity) {
        binding?.run {
            StringLookup.decode("", "")
            setBackgroundTint(
                R.color.color_26282f_EDEFF4, viewBgTimeStart)
            StringLookup.decode("", "")
            ivTimeStartMinus.tintImage(hostContext(), R.color.color_FFFFFF_23242A)
            StringLookup.decode("", "")
            ivTimeStartPlus.tintImage(hostContext(), R.color.color_FFFFFF_23242A)
            tvTimeStart.setTextColor(ContextCompat.getColor(hostContext(), R.color.color_FFFFFF_23242A))

        }
        rewindPlayback()
        binding?.trimRecordView?.pushHistory()
    }

    override fun onHistoryChanged() = activity.updateUndoRedoButtons()

    override fun onRangeUpdated() = activity.updateZoomButtons()
}
