/*
 * Receives one report made of a kind, a code and a message.
 */
package app.stats

interface StatReporter {
    fun report(kind: Int, code: Int, message: String)
}
