/*
 * Names app.base.BaseDialogFragment ScrollSheet; as a typealias, both name one type.
 */
package sheets

typealias ScrollSheet = app.base.BaseDialogFragment
