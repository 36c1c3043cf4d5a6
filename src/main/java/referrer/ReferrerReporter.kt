package referrer

import android.content.Context
import install.InstallInfoStore

/** Reports the install referrer once; no referrer service here, so only the report is recorded. */
object ReferrerReporter {
    @JvmStatic
    fun report(context: Context) {
        InstallInfoStore.getInstance().save(System.currentTimeMillis())
    }
}
