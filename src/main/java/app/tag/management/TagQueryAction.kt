/*
 * Action carrying a name, which the view model passes to TagStateManager.addTag.
 */
package app.tag.management

class TagQueryAction(val name: String) : TagManageAction
