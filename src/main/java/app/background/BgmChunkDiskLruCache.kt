package app.background

import com.norletix.audioedit.AudioClip
import com.norletix.audioedit.AudioTrack2

// The background-sound track in the editor: its track and clip.
class BgmChunkDiskLruCache(val track: AudioTrack2, val clip: AudioClip) {
    val id: Int get() = track.trackId.id
}
