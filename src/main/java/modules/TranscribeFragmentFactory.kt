package modules

import androidx.fragment.app.Fragment

/** Makes the live-transcribe module's transcript page. */
interface TranscribeFragmentFactory {
    fun createFragment(): Fragment
}
