// Stand-in for the live-transcribe feature module's transcript page: the module is not part of this
// build, so the page is empty.
package transcription

import androidx.fragment.app.Fragment

class TranscribeFragment : Fragment()
