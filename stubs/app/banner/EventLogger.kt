// Stand-in for the myTarget ad SDK's statistics sender: sends nothing here.
package app.banner

import android.content.Context

object EventLogger {
    class Batch(val campaign: String, val sink: String, val listener: String?, val events: List<String>) {
        constructor(campaign: String, sink: String, events: List<String>) : this(campaign, sink, null, events)
    }

    fun send(batch: Batch, context: Context) {}
}
