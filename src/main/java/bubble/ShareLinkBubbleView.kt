package bubble

typealias ShareLinkBubbleView = app.ui.view.CheckLinkBubbleView
