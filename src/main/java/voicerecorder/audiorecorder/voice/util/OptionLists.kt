/*
 * Supplies the option lists behind the app's selection dialogs. Quality and format lists are built
 * lazily by provider objects, the playback-speed list is fixed, and menus for file naming,
 * settings, cloud drive, network and file management are assembled from string resources. Each
 * lazy list is built on its first value read and then reused. The typed getters cast that cached
 * value to the element type callers expect, and because these generic casts are unchecked, a
 * mismatch shows up only when an element is read. Every menu builder returns a new ArrayList on
 * each call.
 */
package voicerecorder.audiorecorder.voice.util

import android.content.Context
import app.recording.model.DialogData
import app.recording.model.DialogDataF
import app.recording.model.QualityType
import app.recording.model.TypedItem
import strings.decrypt
import voicerecorder.audiorecorder.voice.util.ArgFormatter
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.activity.GoogleDriveActivity
import voicerecorder.audiorecorder.voice.activity.GoogleManageActivity

object OptionLists {
    /**
     * Each provider object acts as the initializer of a synchronized lazy, so it runs once, on the
     * first read of value.
     */
    val primaryList = lazy(LazyListProvider(3))
    val secondaryList =
        lazy(StorageProvider(5))
    val tertiaryList =
        lazy(AudioProvider(6))

    /**
     * Unlike the other getters, this one builds a new list on every call instead of reading
     * primaryList. It has ids 1 to 4, each labelled by Settings2.formatName.
     */
    @JvmName("primaryDialogList") fun getPrimaryList() = (1..4).map { DialogData(it, 12, Settings2.formatName(it), null) }
    @JvmName("secondaryDialogList") fun getSecondaryList() = secondaryList.value as List<DialogData>
    @JvmName("tertiaryDialogList") fun getTertiaryList() = tertiaryList.value as List<DialogData>
    /**
     * sampleRates and bitRates are aliases for the secondary and tertiary dialog lists.
     */
    fun sampleRates() = getSecondaryList()
    fun bitRates() = getTertiaryList()

    val formatList =
        lazy(LazyValueFactory(3))

    @JvmField val playbackSpeeds = arrayListOf(
        DialogDataF(0.5f, decrypt("","")),
        DialogDataF(0.75f, decrypt("","")),
        DialogDataF(1f, decrypt("","")),
        DialogDataF(1.25f, decrypt("","")),
        DialogDataF(1.5f, decrypt("","")),
        DialogDataF(2f, decrypt("",""))
    )

    /**
     * These views cast the same cached lists that the dialog getters use, only to a different
     * element type.
     */
    val primaryList2: List<TypedItem<QualityType>> get() = primaryList.value as List<TypedItem<QualityType>>
    val secondaryList2 get() = secondaryList.value as List<QualityType>
    val tertiaryList2: List<TypedItem<QualityType>> get() = tertiaryList.value as List<TypedItem<QualityType>>

    class QualityList(val qualities: List<TypedItem<QualityType>>) {
        // Returns the first item whose type equals currentQuality. An unknown quality falls back
        // to the last index, and the result is -1 only for an empty list; with three items and no
        // match the result is 2.
        fun indexOf(currentQuality: QualityType): Int {
            val indexOfFirst = qualities.indexOfFirst {
                it.type == currentQuality
            }
            return if (indexOfFirst != -1) {
                indexOfFirst
            } else if (qualities.isNotEmpty()) {
                qualities.lastIndex
            } else {
                -1
            }
        }
    }

    /**
     * File naming options
     */
    fun buildFileNameOptions(context: Context): ArrayList<DialogData> = ArrayList<DialogData>().apply {
        // The description shows a sample name: the fixed prefix followed by the current time
        // formatted by TimeUtils.
        add(
            DialogData(
                1,
                8,
                context.getString(R.string.title_recording_name),
                "URecorder_" + TimeUtils.formatDateTime(context, System.currentTimeMillis())
            )
        )
        val customTitle = context.getString(R.string.custom)
        add(
            DialogData(
                2,
                8,
                customTitle,
                ArgFormatter.format("", "", customTitle, "", "")
            )
        )
    }


    /**
     * Ids run from 1 to 3 here, while the drive, network and manage menus start at 0.
     */
    fun buildSettingsOptions(context: Context): ArrayList<DialogData> = ArrayList<DialogData>().apply {
        add(
            DialogData(
                1,
                8,
                context.getString(R.string.viewMainActivity),
                ""
            )
        )
        add(
            DialogData(
                2,
                8,
                context.getString(R.string.menu_format),
                ""
            )
        )

        add(
            DialogData(
                3,
                8,
                context.getString(R.string.viewResmpleSave),
                ""
            )
        )

    }


    fun buildDriveOptions(activity: GoogleDriveActivity) = ArrayList<DialogData>().apply {
        add(
            DialogData(
                0,
                8,
                activity.getString(R.string.drive_folder_create),
                activity.getString(R.string.menu_create_folder_desc)
            )
        )
        add(
            DialogData(
                1,
                8,
                activity.getString(R.string.menu_refresh),
                activity.getString(R.string.menu_refresh_desc)
            )
        )

    }

    /**
     * Wi-Fi only is id 0, and Wi-Fi plus mobile is id 1.
     */
    fun networkOptions(context: Context) = arrayListOf(
        DialogData(0, 8, context.getString(R.string.network_wifi_only), ""),
        DialogData(1, 8, context.getString(R.string.network_wifi_mobile), "")
    )

    /**
     * Opening is id 0 and deleting is id 1; only the delete entry carries a description.
     */
    fun buildManageOptions(activity: GoogleManageActivity): ArrayList<DialogData> = ArrayList<DialogData>().apply {
        add(
            DialogData(
                0,
                8,
                activity.getString(R.string.menu_open_app),
                ""
            )
        )
        add(
            DialogData(
                1,
                8,
                activity.getString(R.string.delete),
                activity.getString(R.string.menu_delete_desc)
            )
        )

    }

}
