/*
 * Task whose runOnce dispatches on id. Id 0 trims and, when needed, rebuilds a CacheJournal. Id 1
 * runs a ProtocolHandler.Action once. Any other id evicts idle connections from a pool held in a
 * ValueHolder. Each branch returns either -1 or a wait in nanoseconds, based on keepAliveNanos for
 * the pool. Locks are held on the journal or on each connection only while their state is read or
 * changed.
 */
package app.net

import buffering.wrapAsRawSource
import common.closeQuietly
import concurrent.Task
import io.BlackHoleSource
import java.io.IOException
import pool.RealConnection
import pool.ValueHolder
import protocol.ProtocolHandler

class ConnectionCleanupTask(
    val id: Int,
    val target: Any,
    name: String,
) : Task(name, true) {

    /**
     * This constructor always uses id 1, so target is always an Action in that case.
     */
    constructor(name: String, action: ProtocolHandler.Action) : this(1, action, name)

    override fun runOnce(): Long {
        when (id) {
            0 -> {
                val f = target as CacheJournal
                synchronized(f) {
                    // The journal is skipped if it is uninitialized or already closed.
                    if (!f.initialized || f.closed) return -1L
                    // A trim failure only sets hasIOError; the rebuild check below still runs.
                    try { f.trimToSize() } catch (e: IOException) { f.hasIOError = true }
                    try {
                        if (f.needsRebuild()) {
                            f.rebuildJournal()
                            f.redundantOpCount = 0
                        }
                    } catch (e: IOException) {
                        // When a rebuild fails, the journal is marked failed and its writer is
                        // replaced with one built on BlackHoleSource.
                        f.hasFailed = true
                        f.writer = BlackHoleSource().wrapAsRawSource()
                    }
                }
                return -1L
            }

            1 -> {
                val f = target as ProtocolHandler.Action
                f.invoke()
                return -1L
            }

            else -> {
                val f = target as ValueHolder
                val now = System.nanoTime()
                // Starting at Long.MIN_VALUE guarantees that the first idle connection seen
                // becomes the longest-idle candidate.
                var longestIdleDuration = Long.MIN_VALUE
                var longestIdleConnection: RealConnection? = null
                var inUseConnectionCount = 0
                var idleConnectionCount = 0

                for (connection in f.connections) {
                    synchronized(connection) {
                        if (f.pruneAndGetAllocationCount(connection, now) > 0) {
                            inUseConnectionCount++
                        } else {
                            idleConnectionCount++
                            val idleDuration = now - connection.idleAtNanos
                            if (idleDuration > longestIdleDuration) {
                                longestIdleDuration = idleDuration
                                longestIdleConnection = connection
                            }
                        }
                    }
                }

                when {
                    // Eviction happens when the longest idle time reaches keepAliveNanos or when
                    // more than 5 connections are idle; with keepAlive 300s, a connection idle for
                    // 310s is evicted.
                    longestIdleDuration >= f.keepAliveNanos || idleConnectionCount > 5 -> {
                        val connection = longestIdleConnection!!
                        synchronized(connection) {
                            // This recheck under the lock skips eviction if the connection gained
                            // allocations or if its idleAtNanos moved since the scan; returning 0
                            // asks for an immediate rerun.
                            if (connection.allocations.isNotEmpty() ||
                                connection.idleAtNanos + longestIdleDuration != now
                            ) {
                                return 0L
                            }
                            connection.noNewExchanges = true
                            f.connections.remove(connection)
                        }
                        // The socket is closed after the connection lock has been released.
                        connection.socket!!.closeQuietly()
                        if (f.connections.isEmpty()) f.cleanupQueue.cancelAll()
                        return 0L
                    }

                    // With keepAlive 300s and a longest idle time of 120s, this returns 180s in
                    // nanoseconds, which is when that connection would expire.
                    idleConnectionCount > 0 -> return f.keepAliveNanos - longestIdleDuration
                }

                // If only in-use connections remain, the task waits a full keepAlive; with no
                // connections at all it returns -1.
                return if (inUseConnectionCount > 0) f.keepAliveNanos else -1
            }
        }
    }
}
