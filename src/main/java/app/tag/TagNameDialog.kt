package app.tag

/** The tag name dialog (new tag when the name is empty, else rename) stands in tag.rename. */
typealias TagNameDialog = tag.rename.RenameTagDialog
