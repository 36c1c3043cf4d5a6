/*
 * Declares an empty marker interface for page state types to implement.
 */
package base

interface PageState
