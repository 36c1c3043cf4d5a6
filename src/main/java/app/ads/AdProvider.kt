package app.ads

import android.content.Context
import app.banner.AdError

/** An ad network's loader contract: its listener hears of a failed load. */
interface AdProvider {
    interface AdListener {
        fun onError(context: Context, error: AdError)
    }
}
