/*
 * Mutable result of an HTTP request: path, status code, success flag and error text.
 */
package app.banner

class HttpResponse {
    var path: String? = null
    var responseCode: Int = 0
    var success: Boolean = true
    var error: String? = null
}
