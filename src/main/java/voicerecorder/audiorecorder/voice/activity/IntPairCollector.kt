/*
 * A suspending callback over an Int pair, usable as a collectEach handler.
 */
package voicerecorder.audiorecorder.voice.activity

class IntPairCollector {
    suspend operator fun invoke(sizes: Pair<Int, Int>) {
    }
}
