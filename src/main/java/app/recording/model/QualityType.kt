/*
 * Recording quality as a sample rate and bit rate. Presets fix the bit rate at 128000, High and
 * Medium fix both values, and Custom takes any pair.
 */
package app.recording.model

import java.io.Serializable

sealed class QualityType(val sampleRate: Int, val bitRate: Int) : Serializable {
    /**
     * Every Preset uses 128000, so Sample32000 is 32000 Hz at 128000 bit/s.
     */
    sealed class Preset(sampleRate: Int) : QualityType(sampleRate, 128000)
    object Sample44100 : Preset(44100)
    object Sample32000 : Preset(32000)
    object Sample11025 : Preset(11025)
    object High : QualityType(48000, 192000)
    object Medium : QualityType(22050, 96000)
    class Custom(sampleRate: Int, bitRate: Int) : QualityType(sampleRate, bitRate)
}
