/*
 * Contract for a recording entry: a nullable opaque key and a file name.
 */
package model

interface RecordItem {
    val key: Any?
    fun fileName(): String
}
