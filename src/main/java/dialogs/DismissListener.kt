/*
 * DismissListener is another name for settings.DialogActionListener.
 */
package dialogs

typealias DismissListener = settings.DialogActionListener
