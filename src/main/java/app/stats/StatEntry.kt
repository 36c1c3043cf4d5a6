/*
 * A stat to report: its URL, whether getValidUrl must URL-decode it first, and its type.
 */
package app.stats

interface StatEntry {
    val statUrl: String
    val needDecode: Boolean
    val statType: String
}
