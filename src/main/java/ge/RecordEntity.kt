/*
 * Lets code refer to AudioEntity as RecordEntity; both names denote one type.
 */
package ge

typealias RecordEntity = app.audio.chunk.AudioEntity
