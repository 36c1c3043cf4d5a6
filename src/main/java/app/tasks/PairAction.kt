/*
 * Function type taking two untyped arguments and returning nothing, declared as an interface.
 */
package app.tasks

interface PairAction : (Any?, Any?) -> Unit
