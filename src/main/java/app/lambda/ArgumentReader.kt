/*
 * Reads a Parcelable from a Bundle through BundleCompat, giving null when it is absent.
 */
package app.lambda

object ArgumentReader {
    fun getParcelable(bundle: android.os.Bundle, key: String): android.os.Parcelable? =
        androidx.core.os.BundleCompat.getParcelable(bundle, key, android.os.Parcelable::class.java)
}
