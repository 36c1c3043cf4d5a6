/*
 * Turns the character offsets of each transcript segment's label and words into pixel rectangles
 * inside TranscribeView, using its text Layout plus padding. It does nothing until the view has a
 * layout. After positioning everything it clears needsLayout and invalidates the view, so the next
 * draw uses the new bounds. For right-to-left text the offset's x is taken as the right edge and
 * widths extend leftward.
 */
package voicerecorder.audiorecorder.voice.view

import android.view.View
import transcript.TranscriptSegment

class TextLayoutTask(
    private val hostView: View,
    private val transcribeView: TranscribeView,
    private val groups: List<TranscriptSegment>,
    private val isRtl: Boolean,
) : Runnable {

    override fun run() {
        val layout = transcribeView.layout
        // With no layout yet, no bounds change and needsLayout stays as it was, so the task must
        // be posted again later.
        if (layout != null) {
            groups.forEach { group ->
                val head = group.label
                var paint = transcribeView.paint
                var headText = head.text
                var textBound = transcribeView.textBounds
                // The label width comes from tight glyph bounds, while word widths below use
                // measureText or stored metrics.
                paint.getTextBounds(headText, 0, headText.length, textBound)
                if (isRtl) {
                    head.right = layout.getPrimaryHorizontal(head.startOffset) + transcribeView.totalPaddingLeft
                    head.left = head.right - textBound.width()
                } else {
                    head.left = layout.getPrimaryHorizontal(head.startOffset) + transcribeView.totalPaddingLeft
                    head.right = head.left + textBound.width()
                }
                // Top is baseline plus ascent, which is negative, plus top padding: baseline 40,
                // ascent -30 and padding 8 give top 18. With descent 8, bottom is 18 + (8 - (-30))
                // = 56.
                head.top =
                    layout.getLineBaseline(layout.getLineForOffset(head.startOffset)) + transcribeView.paint.ascent() + transcribeView.totalPaddingTop
                head.bottom = head.top + (transcribeView.paint.descent() - transcribeView.paint.ascent())

                group.words.forEach { words ->
                    if (words.startOffset >= 0) {
                        if (isRtl) {
                            words.right =
                                layout.getPrimaryHorizontal(words.startOffset) + transcribeView.totalPaddingLeft
                        } else {
                            words.left =
                                layout.getPrimaryHorizontal(words.startOffset) + transcribeView.totalPaddingLeft
                        }
                        words.top =
                            layout.getLineBaseline(layout.getLineForOffset(words.startOffset)) + transcribeView.paint.ascent() + transcribeView.totalPaddingTop

                        // In continuous groups a word may wrap across lines, so its line span
                        // decides the shape.
                        if (group.isContinuous()) {
                            val startLine = layout.getLineForOffset(words.startOffset)
                            val endLine = layout.getLineForOffset(words.endOffset)
                            if (startLine == endLine) {
                                if (isRtl) {
                                    words.left =
                                        words.right - transcribeView.paint.measureText(words.text)
                                } else {
                                    words.right =
                                        words.left + transcribeView.paint.measureText(words.text)
                                }
                                words.bottom =
                                    words.top + (transcribeView.paint.descent() - transcribeView.paint.ascent())
                            } else {
                                // A wrapped word runs to the edge of the text area on its first
                                // line, and its bottom reaches the descent of its last line.
                                if (isRtl) {
                                    words.left = transcribeView.totalPaddingLeft.toFloat()
                                } else {
                                    // For example, width 1080 and right padding 24 give right =
                                    // 1056.
                                    words.right =
                                        (transcribeView.width - transcribeView.totalPaddingRight).toFloat()
                                }
                                words.bottom =
                                    layout.getLineBaseline(endLine) + transcribeView.paint.descent() + transcribeView.totalPaddingTop
                            }
                        } else {
                            val metrics = words.metrics
                            // Stored metrics width, when present, sets the width instead of
                            // measuring the text.
                            if (metrics != null) {
                                if (isRtl) {
                                    words.left = words.right - metrics.width
                                } else {
                                    words.right = words.left + metrics.width
                                }
                            } else {
                                if (isRtl) {
                                    words.left =
                                        words.right - transcribeView.paint.measureText(words.text)
                                } else {
                                    words.right =
                                        words.left + transcribeView.paint.measureText(words.text)
                                }
                            }
                            words.bottom =
                                words.top + (transcribeView.paint.descent() - transcribeView.paint.ascent())
                        }
                    } else {
                        words.left = 0.0f
                        words.top = 0.0f
                        words.right = 0.0f
                        words.bottom = 0.0f
                    }
                }
            }
            // Cleared only after every group is placed, on the UI thread where the runnable is
            // posted.
            transcribeView.needsLayout = false
            transcribeView.invalidate()
        }
    }
}
