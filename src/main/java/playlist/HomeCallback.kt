package playlist

/** What the home list runs when its items change (the home view refreshes). */
typealias HomeCallback = () -> Unit
