package bubble

/** The share-link bubble shown over the play screen (the check-link bubble). */
typealias ShareLinkBubbleView = app.ui.view.CheckLinkBubbleView
