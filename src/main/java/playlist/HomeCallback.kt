package playlist

/** What the home pager runs when its pages are enabled again; [fragment] is the home view it serves. */
class HomeCallback(val fragment: HomeView) {
    operator fun invoke() = fragment.enableAndRefresh()
}
