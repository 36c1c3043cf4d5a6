package app.background

import com.norletix.audioedit.AudioClip
import com.norletix.audioedit.AudioPlayer
import com.norletix.audioedit.AudioTrack2

// The background-sound track in the editor: its player, track and clip.
class BgmChunkDiskLruCache(val player: AudioPlayer, val track: AudioTrack2, val clip: AudioClip)
