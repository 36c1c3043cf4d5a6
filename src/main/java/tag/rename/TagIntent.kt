/*
 * Closed set of tag-rename intents: a pending name, or a change from an existing tag name to a new
 * one.
 */
package tag.rename

sealed interface TagIntent

class PendingNameChange(val name: String) : TagIntent

class TagNameChange(val tagName: String, val newName: String) : TagIntent
