package ads.mediation

import android.content.Context
import app.banner.AdError
import mediation.MediationAdapter

/** The loaders' side of an adapter, as the AdMob adapters call it. */
object MediationAd {
    interface Listener : MediationAdapter.MediationListener {
        fun onLoadFailed(context: Context?, error: AdError)
    }
}
