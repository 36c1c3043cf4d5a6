/*
 * A transcribed text segment with its timed words, flags, status, duration and an offline marker.
 */
package transcript

class TranscriptSegment(
    val text: String,
    val words: List<Word> = emptyList(),
    val flags: List<Long> = emptyList(),
    val status: Int = 0,
    val duration: Long = 0L,
    private val offline: Boolean = false,
) {
    class Word(val text: String, val startTime: Int, val endTime: Int) {
        /**
         * Both indexes start at -1, which is no valid position in the text.
         */
        var startIndex = -1
        var endIndex = -1
        var flagged = false
    }

    /**
     * offline is private, so callers read it only here.
     */
    fun isOffline() = offline
}
