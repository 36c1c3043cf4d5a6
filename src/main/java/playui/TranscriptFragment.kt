package playui

import androidx.fragment.app.Fragment

/** Stands in the transcript tab when no TranscriptPlugin (feature module) is installed: the tab stays empty. */
class TranscriptFragment : Fragment()
