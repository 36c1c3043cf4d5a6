package playui

import androidx.fragment.app.Fragment

/** Stands in the transcript tab when the live-transcribe module (its TranscribeFragmentFactory) is not loaded: the tab stays empty. */
class TranscriptFragment : Fragment()
