package playlist

/** What the home pager runs when its pages are enabled again. */
fun interface HomeCallback {
    operator fun invoke()
}

fun HomeCallback(homeView: HomeView): HomeCallback = HomeCallback { homeView.enableAndRefresh() }
