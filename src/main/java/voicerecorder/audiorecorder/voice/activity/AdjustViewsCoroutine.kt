/*
 * Fills the activity's menu list with operation entries for the record and shows them in a
 * four-column grid whose cell clicks go to OperateClickListener, which acts on each entry's
 * integer id. Four entries are always added, and the rest depend on the record, the activity's
 * flags and record, BluetoothHelper and DownloadStateHolder. Entries are appended to the
 * activity's existing list, so it must be empty beforehand or entries repeat.
 */
package voicerecorder.audiorecorder.voice.activity

import androidx.recyclerview.widget.GridLayoutManager
import denoise.DownloadStateHolder
import bluetooth.BluetoothHelper
import app.audio.chunk.AudioEntity
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.activity.RecordSaveActivity.MenuAdapter
import voicerecorder.audiorecorder.voice.activity.RecordSaveActivity.MenuItem

class AdjustViewsCoroutine(
    private val activity: RecordSaveActivity,
    private val record: AudioEntity
) {
    suspend fun run() {
        // This is the activity's own list object, and the adapter built below is given this same
        // list.
        val menuList = activity.menuItems
        menuList.add(
            MenuItem(
                4,
                R.drawable.ic_record_save_share,
                activity.getString(2131886975),
                false
            )
        )
        menuList.add(
            MenuItem(
                3,
                R.drawable.ic_record_save_link,
                activity.getString(2131886983),
                false
            )
        )
        menuList.add(
            MenuItem(
                8,
                R.drawable.ic_record_save_backup,
                activity.getString(2131886177),
                false
            )
        )
        menuList.add(
            MenuItem(
                7,
                R.drawable.ic_record_save_delete,
                activity.getString(2131886323),
                false
            )
        )
        // Ids 4, 3, 8 and 7 come first, so with four columns they fill the first grid row, and the
        // conditional entries follow in the order they are added.
        if (!record.isSelectedForExport()) {
            menuList.add(
                MenuItem(
                    1,
                    R.drawable.ic_record_save_trim,
                    activity.getString(2131887406),
                    false
                )
            )
        }
        if (BluetoothHelper.getConnectionState() != -1) {
            menuList.add(
                MenuItem(
                    5,
                    R.drawable.ic_record_save_voice_change,
                    activity.getString(2131887429),
                    false
                )
            )
        }
        if (!activity.isFromShareFlow && !activity.isFromSavePrompt && !activity.isFromBgm && !record.isWithinLimit()) {
            val extractRecord =
                activity.record
            // This is passed as the entry's last argument: it is true only when the activity has a
            // record whose recordModel is 5 and whose canDelete() is false, and a null record
            // gives false.
            var hasTask = extractRecord != null &&
                    extractRecord.recordModel == 5 &&
                    !extractRecord.canDelete()
            menuList.add(
                MenuItem(
                    2,
                    R.drawable.ic_record_save_continue,
                    activity.getString(2131887259),
                    hasTask
                )
            )
        }

        if (BluetoothHelper.getConnectionState() != -1 && DownloadStateHolder.isDownloaded()) {
            menuList.add(
                MenuItem(
                    6,
                    R.drawable.ic_record_save_noise_reduction,
                    activity.getString(2131886795),
                    false
                )
            )
        }
        val savedRecord = activity.record
        // A null activity record still gets this entry; it is left out only when a record exists
        // with format 4.
        if (savedRecord == null || savedRecord.format != 4) {
            menuList.add(
                MenuItem(
                    9,
                    R.drawable.ic_record_save_add_bg,
                    activity.getString(2131886460),
                    false
                )
            )
        }
        activity.binding.recyclerView.setLayoutManager(
            GridLayoutManager(
                activity,
                4
            )
        )
        val adapter =
            MenuAdapter(R.layout.listitem_record_save_operate, menuList)
        // Clicks are delivered for the child view with this id inside each cell, and the listener
        // gets this same adapter so it can look up the clicked MenuItem.
        adapter.childIds = intArrayOf(R.id.image)
        adapter.childClickListener = OperateClickListener(adapter, activity, record)
        activity.binding.recyclerView.setAdapter(adapter)
    }
}
