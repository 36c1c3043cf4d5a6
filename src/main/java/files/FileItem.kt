/*
 * Describes a list entry that pairs a display label with its audio record.
 */
package files

import app.audio.chunk.AudioEntity

interface FileItem {
    val label: String
    val record: AudioEntity
}
