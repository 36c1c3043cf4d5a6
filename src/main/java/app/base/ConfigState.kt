/*
 * Holds mutable display and behavior settings as plain properties with no logic: strings default
 * to empty, numbers to zero and flags to false. Callers set whichever fields they need and read
 * them back; nothing here validates ranges or links fields such as retryCount and maxRetries.
 */
package app.base

open class ConfigState {
    var title: String = ""
    var subtitle: String = ""
    var message: String = ""
    var cancelText: String = ""
    var confirmText: String = ""

    var statusCode: Int = 0
    var colorIndex: Int = 0

    var enabledA: Boolean = false
    var enabledB: Boolean = false
    var enabledC: Boolean = false
    var enabledD: Boolean = false

    var counter: Int = 0
    var timeoutSeconds: Int = 0
    var retryCount: Int = 0
    var maxRetries: Int = 0

    var priority: Int = 0
    var level: Int = 0

    var hintText: String = ""
    var placeholder: String = ""
    var labelB: String = ""
    var labelC: String = ""
    var labelD: String = ""

    var enabledE: Boolean = false
    var enabledF: Boolean = false
    var pageIndex: Int = 0
    var pageSize: Int = 0
    var enabledG: Boolean = false
    var enabledH: Boolean = false
    var enabledI: Boolean = false
    var enabledJ: Boolean = false

}
