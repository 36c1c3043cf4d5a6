package ads

import androidx.fragment.app.FragmentActivity

/** The activity the ad managers create their ads for; cleared when an ad is reloaded. */
object AdInstanceHolder {
    @JvmField
    var activity: FragmentActivity? = null
    var instance by ::activity
}
