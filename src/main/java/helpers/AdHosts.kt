package helpers

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import ads.AdInstanceHolder

/** The activity ads are created for: the first host since the last reload. */
fun FragmentActivity.resolveActivity(): Activity = AdInstanceHolder.activity ?: this.also { AdInstanceHolder.activity = it }
