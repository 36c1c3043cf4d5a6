/*
 * Handles each tag emission by scrolling the pager to that tag's page, and after a switch between
 * tablet and phone layouts also starts a fade-in.
 */
package playlist

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import voicerecorder.audiorecorder.voice.App
import voicerecorder.audiorecorder.voice.tag.Tag
import voicerecorder.audiorecorder.voice.util.DeviceInfo

class TagChangeHandler(private val playlistView: PlaylistView) : suspend (Tag?) -> Unit {
    
    override suspend fun invoke(tag: Tag?) {
        // Read before scrolling, so TagAlphaUpdater compares against the page shown before this
        // change.
        val currentOpenedCategoryIndex = playlistView.binding?.categoryAudioViewPager?.currentItem
        if (playlistView.mainViewModel.wasTablet != DeviceInfo.isTablet(App.getInstance())) {
            playlistView.activity.lifecycleScope.launch(
                block = TagAlphaUpdater(tag, playlistView, currentOpenedCategoryIndex)
            )
            // Storing the new value means only the first tag after a layout switch triggers the
            // fade.
            playlistView.mainViewModel.wasTablet = DeviceInfo.isTablet(App.getInstance())
        }
        PlaylistView.scrollToTagPage(playlistView, tag)
    }
}
