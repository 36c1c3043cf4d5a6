/*
 * Another name for ClickRouter.
 */
package app.clicks

typealias ClickAction = ClickRouter
