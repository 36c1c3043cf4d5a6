package callbacks

import android.content.Intent
import android.os.Build
import android.os.Parcelable

/** A Parcelable extra, read with the typed call where the platform has it (API 33+). */
object IntentExtras {
    @Suppress("DEPRECATION")
    fun getParcelable(intent: Intent, key: String): Parcelable? =
        if (Build.VERSION.SDK_INT >= 33) intent.getParcelableExtra(key, Parcelable::class.java) else intent.getParcelableExtra(key)
}
