package voicerecorder.audiorecorder.voice.util

import bubble.ShareLinkBubbleView

interface ShareLinkBubbleHost {
    fun showShareLinkBubble(bubble: ShareLinkBubbleView)
    fun onShareLinkChecked()
}
