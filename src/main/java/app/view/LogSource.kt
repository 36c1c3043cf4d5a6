/*
 * Defines a source that supplies one named JSON log entry, or null.
 */
package app.view

import org.json.JSONObject

interface LogSource {

    class LogData(
        val name: String,
        val data: JSONObject,
    )

    fun getLogData(): LogData?
}
