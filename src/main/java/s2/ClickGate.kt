/*
 * Alias that lets this package refer to click.ClickGate as ClickGate.
 */
package s2

typealias ClickGate = click.ClickGate
