package adtask

import android.content.Context
import com.google.android.gms.ads.internal.util.client.zzf

// Stand-in for the ad SDK's ping thread: no ad network is reachable here, so nothing is sent.
class AdRequestThread(val client: zzf, val context: Context, val url: String) : Thread()
