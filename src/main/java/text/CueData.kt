/*
 * Gives media3's CueGroup, a set of subtitle cues, a local name.
 */
package text

typealias CueData = androidx.media3.common.text.CueGroup
