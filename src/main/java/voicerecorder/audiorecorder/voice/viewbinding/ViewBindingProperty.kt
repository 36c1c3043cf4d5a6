/*
 * Read-only property delegate type that yields a ViewBinding from its owner.
 */
package voicerecorder.audiorecorder.voice.viewbinding

import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty

interface ViewBindingProperty<in R : Any, out T : ViewBinding> : ReadOnlyProperty<R, T>
