/*
 * Lets code in the base package refer to the app's bottom sheet dialog as BaseSheet.
 */
package base

typealias BaseSheet = app.base.BaseBottomSheetDialog
