// Stand-in for a media3 internal (audio sink, obfuscated): the audio track description it reports.
package app.audio

interface AudioOutput {
    interface TrackInfo
}
