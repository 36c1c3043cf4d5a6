// Stand-in for media3's AnalyticsListener in the merged form the app's dispatcher calls (one decoder-counters
// callback; the event time is dropped).
package analytics

import androidx.media3.exoplayer.DecoderCounters

interface AnalyticsCallback {
    class EventInfo

    fun onDecoderStats(counters: DecoderCounters)
}
