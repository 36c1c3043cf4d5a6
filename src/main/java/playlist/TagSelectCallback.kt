package playlist

/** After the selected recordings were moved to a tag, leaves multi-choose mode. */
class TagSelectCallback(val audios: ArrayList<*>, val playlist: PlaylistView) : (Boolean) -> Unit {
    override fun invoke(saved: Boolean) {
        if (saved) playlist.setIfMultiChooseMode(false)
    }
}
