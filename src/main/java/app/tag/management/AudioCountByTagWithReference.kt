package app.tag.management

import voicerecorder.audiorecorder.voice.tag.TagOrderManager.TagReference
import voicerecorder.audiorecorder.voice.tag.TagStateManager.AudioCountByTag

data class AudioCountByTagWithReference(
    val audioCountByTag: AudioCountByTag,
    val reference: TagReference,
)
