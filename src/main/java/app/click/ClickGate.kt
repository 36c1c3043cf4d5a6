/*
 * Another name in app.click for click.ClickGate.
 */
package app.click

typealias ClickGate = click.ClickGate
