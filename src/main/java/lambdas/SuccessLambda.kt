/*
 * A callback that takes any value and returns nothing.
 */
package lambdas

typealias SuccessLambda = (Any?) -> Unit
