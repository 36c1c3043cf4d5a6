// Stand-in for the myTarget ad SDK's per-campaign event statistics (kept per sink and per listener): collects nothing here.
package app.banner

import android.content.Context

class StatsCollector {
    class ListenerStats {
        val events = ArrayList<String>()
    }

    class SinkStats {
        val events = ArrayList<String>()
        val listenerStats = HashMap<String, ListenerStats>()
    }

    var pendingStats = HashMap<String, SinkStats>()
    var enabled = false
    var context: Context? = null
    var campaign = ""
}
