/*
 * Lets code refer to MemoryChunkWindow by the shorter name ChunkWindow.
 */
package chunk.state

typealias ChunkWindow = MemoryChunkWindow
