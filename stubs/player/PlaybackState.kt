// Stand-in for media3's package-private PlaybackInfo: only its track selector result.
package player

import androidx.media3.exoplayer.trackselection.TrackSelectorResult

class PlaybackState(@JvmField val selection: TrackSelectorResult)
