/*
 * The three states of a recording: idle, recording or paused.
 */
package record

enum class RecordState { IDLE, RECORDING, PAUSED }
