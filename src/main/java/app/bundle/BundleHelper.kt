/*
 * Reads a typed parcelable list: the class-checked getter on API 33 and later, the untyped one
 * before.
 */
package app.bundle

import android.os.Bundle
import android.os.Parcelable

object BundleHelper {
    @JvmStatic
    inline fun <reified T : Parcelable> getParcelableList(bundle: Bundle, key: String): ArrayList<T>? =
        if (android.os.Build.VERSION.SDK_INT >= 33) bundle.getParcelableArrayList(key, T::class.java) else bundle.getParcelableArrayList(key)
}
