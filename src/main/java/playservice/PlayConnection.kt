/*
 * Makes PlayConnection another name for app.service.LoggingServiceConnection.
 */
package playservice

typealias PlayConnection = app.service.LoggingServiceConnection
