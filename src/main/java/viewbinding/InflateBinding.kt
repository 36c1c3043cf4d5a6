package viewbinding

import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding

/** Calls a binding class's static inflate method. */
interface InflateBinding {
    fun inflate(inflater: LayoutInflater): ViewBinding
}
