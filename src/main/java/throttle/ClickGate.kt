package throttle

/**
 * Makes click.ClickGate usable under the throttle package name.
 */
typealias ClickGate = click.ClickGate
