/*
 * One recognized word with its times; only word, startTime and endTime take part in equals,
 * hashCode and copy.
 */
package app.audio.chunk

import voicerecorder.audiorecorder.voice.util.FlagTextSpan

data class WordBean(var word: String, var startTime: Int, var endTime: Int) {
  var wordIndex = 0
  var segmentIndex = 0
  var isSelected = false
  var nextWord: WordBean? = null
  var leftEdge = 0f
  var rightEdge = 0f
  var widthRatio = 0f
  var scale = 0f
  var highlightSpan: FlagTextSpan? = null
  var owner: RecognizeEntity? = null
}
