/*
 * Reads a Parcelable from a Bundle, with the deprecation warning silenced.
 */
package compat

import android.os.Bundle
import android.os.Parcelable

@Suppress("DEPRECATION")
fun Bundle.getParcelableCompat(key: String): Parcelable? = getParcelable(key)
