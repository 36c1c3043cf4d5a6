/*
 * Describes audio capture settings: channels, source type code, sample rate and encoding.
 */
package app.recorder.state

interface AudioConfig {
    interface Source {
        val typeCode: Int
    }

    val stereo: Boolean
    val source: Source
    val sampleRate: Int
    val encoding: Int
}
